/*
 * Declares an abstract data-bound layout base with a RelativeLayout container, an avatar image and
 * a nested ListBinding4 header. It declares five variables: link, badge, profile, follow and
 * pinned. Each has an abstract setter that a subclass implements to store the value, and a
 * concrete getter here that returns the stored field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import app.search.SearchViewModel;
import app.search.SearchParamsUpdater;
import app.search.TagSearchView;
import app.search.TagSearchViewModel;

public abstract class ProfileBinding4 extends ViewDataBinding {
    public final RelativeLayout container;
    public final ImageView avatar;
    /**
     * Nested binding for the header section; it arrives as the listHeaderOne constructor argument
     * and is kept under this name.
     */
    public final ListBinding4 header;
    protected SearchViewModel link;
    protected TagSearchViewModel badge;

    public abstract void setLink(SearchViewModel Link);
    public abstract void setPinned(Boolean pinned);

    protected ProfileBinding4(Object bindingComponent, View view, int intField, RelativeLayout container, ImageView avatar, ListBinding4 listHeaderOne) {
        super(bindingComponent, view, intField);
        this.container = container;
        this.avatar = avatar;
        this.header = listHeaderOne;
    }

    protected TagSearchView profile;
    public abstract void setProfile(TagSearchView Profile);
    protected SearchParamsUpdater follow;
    public abstract void setFollow(SearchParamsUpdater Follow);
    public abstract void setBadge(TagSearchViewModel Badge);
    /**
     * Boxed, so it stays null until setPinned stores a value; anyone unboxing the result of
     * getPinned must handle null.
     */
    protected Boolean pinned;

    public SearchViewModel getLink() {
        return link;
    }

    public TagSearchViewModel getBadge() {
        return badge;
    }

    public TagSearchView getProfile() {
        return profile;
    }

    public SearchParamsUpdater getFollow() {
        return follow;
    }

    public Boolean getPinned() {
        return pinned;
    }
}
