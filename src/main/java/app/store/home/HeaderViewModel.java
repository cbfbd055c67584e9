/*
 * Holds the bindable state of a home sub-article header card. Its observable fields are public and
 * final, and each also has a getter, so callers can set values on either path and bound views
 * follow them. The icon size, icon drawable and width ratio are fixed by the constructor and have
 * no setters. getWidthRatio turns the ratio into pixels from the current screen width.
 */
package app.store.home;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.model3.ImageItem;
import app.utils.UiHelper;

/**
 * The header card of a home sub-article row (recyclerview_item_lunar_home_sub_article): cover,
 * title, author, comment/share counts, like and view badges, and a menu icon. The tag strip is
 * widthRatio of the screen wide; sizeRes is the dimension of the avatar, card and menu icon.
 */
public class HeaderViewModel {
    /**
     * Starts at 0 until a caller sets it.
     */
    public final ObservableInt sizeRes = new ObservableInt();
    public final ObservableField<ImageItem> imageModel = new ObservableField<>();
    /**
     * Starts collapsed (false).
     */
    public final ObservableBoolean expanded = new ObservableBoolean(false);
    public final ObservableField<String> titleText = new ObservableField<>();
    public final ObservableField<String> authorName = new ObservableField<>();
    public final ObservableField<String> commentText = new ObservableField<>();
    public final ObservableField<String> sharesText = new ObservableField<>();
    /**
     * Defaults to false, so the like badge is shown until a caller hides it.
     */
    public final ObservableBoolean likeHidden = new ObservableBoolean(false);
    /**
     * Defaults to true, so the view badge is shown from the start.
     */
    public final ObservableBoolean viewsVisible = new ObservableBoolean(true);
    private final int iconSize;
    private final Drawable iconDrawable;
    /**
     * A fraction of the screen width, turned into pixels by getWidthRatio.
     */
    private final float widthRatio;

    public HeaderViewModel(int iconSize, Drawable iconDrawable, float widthRatio) {
        this.iconSize = iconSize;
        this.iconDrawable = iconDrawable;
        this.widthRatio = widthRatio;
    }

    public ObservableInt getSizeRes() {
        return sizeRes;
    }

    public int getIconSize() {
        return iconSize;
    }

    public Drawable getIconDrawable() {
        return iconDrawable;
    }

    /**
     * Returns a pixel width rather than the stored ratio: a 1080 px screen with widthRatio 0.5
     * gives 540f. The value follows the screen width at call time, so it changes after rotation.
     */
    public float getWidthRatio(Context context) {
        return UiHelper.getScreenWidthPx(context) * widthRatio;
    }

    public ObservableField<ImageItem> getImageModel() {
        return imageModel;
    }

    /**
     * Returns the observable itself rather than its boolean value, so the getter name reads like a
     * check but a binding can watch it.
     */
    public ObservableBoolean isExpanded() {
        return expanded;
    }

    public ObservableField<String> getSharesText() {
        return sharesText;
    }

    public ObservableField<String> getAuthorName() {
        return authorName;
    }

    /**
     * Returns the ObservableBoolean, not a boolean value; true hides the like badge.
     */
    public ObservableBoolean isLikeHidden() {
        return likeHidden;
    }

    public ObservableBoolean isViewsVisible() {
        return viewsVisible;
    }

    public ObservableField<String> getTitleText() {
        return titleText;
    }

    public ObservableField<String> getCommentText() {
        return commentText;
    }
}
