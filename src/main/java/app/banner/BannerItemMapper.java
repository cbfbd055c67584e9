/*
 * Converts business Banner objects into BannerItem view models in input order. It looks up the
 * UserManager once and gives that same instance to every item, and an empty input list yields an
 * empty result.
 */
package app.banner;

import app.callback3.ManagerLocator;

import com.dorvoza.readawrite.business.banner.Banner;
import com.dorvoza.readawrite.business.users.UserManager;

import java.util.ArrayList;
import java.util.List;

public class BannerItemMapper {
    public static List<BannerItem> toBannerItems(List<Banner> list) {
        List<BannerItem> result = new ArrayList<>();
        UserManager userManager = ManagerLocator.getUserManager();
        for (Banner banner : list) {
            result.add(new BannerItem(banner.getImageUrl(),
                    banner.actionType,
                    banner.actionValue,
                    banner.extraValue,
                    banner.bannerCampaignName,
                    banner.publisherId,
                    banner.isCollaboration,
                    banner.tagDataList,
                    userManager));
        }
        return result;
    }

}
