package app.store.youmayalsolike;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

/**
 * One cover card of a "you may also like" row (recyclerview_item_you_may_also_like): cover image,
 * title, subtitle, author avatar and count. displayType 1 shows the icon and subtitle, 3 hides the
 * avatar and count.
 */
public class YouMayAlsoLikeItem extends BaseObservable {
    public final ObservableInt displayType = new ObservableInt();
    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<String> subtitle = new ObservableField<>();
    public final ObservableField<String> countText = new ObservableField<>();
    public final ObservableInt titleTextSize = new ObservableInt();
    public final ObservableInt subtitleTextSize = new ObservableInt();
    public final ObservableInt countTextSize = new ObservableInt();
    public final ObservableInt avatarRes = new ObservableInt();
    public final ObservableInt actionHeight = new ObservableInt();
    public final boolean coverVisible;
    private final String imageUrl;

    public YouMayAlsoLikeItem(String imageUrl, boolean coverVisible) {
        this.imageUrl = imageUrl;
        this.coverVisible = coverVisible;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
