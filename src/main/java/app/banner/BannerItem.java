/*
 * Holds one banner's display and action data as fixed fields, with its image wrapped in an
 * observable for data binding. The publisher id, tag list and user manager also go to the parent
 * state view model. copy and copyAll build new instances from the same field values, so each copy
 * gets its own image observable.
 */
package app.banner;

import androidx.databinding.ObservableField;

import com.dorvoza.readawrite.business.users.UserManager;
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.TagData;

import app.model3.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class BannerItem extends BlockStateViewModel {
    final public String imageUrl;
    final public int actionType;
    final public String actionValue;
    final public String extraValue;
    final public String campaignName;
    public int publisherId;
    public boolean collaboration;
    public List<TagData> tagDataList;
    final public ObservableField<ImageItem> image;

    public BannerItem(String imageUrl, int actionType, String actionValue, String extraValue, String campaignName,
                      int publisherId, boolean collaboration, List<TagData> tagDataList, UserManager userManager) {
        super(publisherId, tagDataList, userManager);
        this.imageUrl = imageUrl;
        this.actionType = actionType;
        this.actionValue = actionValue;
        this.extraValue = extraValue;
        this.campaignName = campaignName;
        this.publisherId = publisherId;
        this.collaboration = collaboration;
        this.tagDataList = tagDataList;
        this.image = new ObservableField<>(ImageItem.Companion.createSimple(imageUrl, null));
    }

    /**
     * The copy shares the same tagDataList reference and user manager as the source. Only the
     * object and its image observable are new.
     */
    public BannerItem copy() {
        return new BannerItem(imageUrl, actionType, actionValue, extraValue, campaignName, publisherId, collaboration, tagDataList, getUserManager());
    }

    /**
     * Returns a new list in input order, and an empty input gives an empty list.
     */
    public static List<BannerItem> copyAll(List<BannerItem> itemList) {
        List<BannerItem> copiedList = new ArrayList<>();
        for(BannerItem bannerItem : itemList) {
            BannerItem copiedItem = bannerItem.copy();
            copiedList.add(copiedItem);
        }
        return copiedList;
    }
}
