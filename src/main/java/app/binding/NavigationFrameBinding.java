/*
 * Abstract binding base for a navigation layout with setting, topics and search button frames, a
 * create header, a logo, a container and footer frame, a close image and a nested toolbar binding.
 * It also declares a chat-novel create view model and an item action listener as protected
 * variables for a subclass to bind. The constructor only stores the views it receives.
 */
package app.binding;

import android.view.View;

public abstract class NavigationFrameBinding extends androidx.databinding.ViewDataBinding {

    // views
    public final android.widget.FrameLayout flButtonSetting;
    public final android.widget.FrameLayout flButtonTopics;
    public final android.widget.FrameLayout flButtonSearch;
    public final android.widget.RelativeLayout rlHeaderCreate;
    public final android.widget.ImageView imgLogo;
    public final android.widget.FrameLayout flNavigationCreateContainer;
    /**
     * Holds a nested binding rather than a view, so toolbar widgets are reached through that
     * binding's fields.
     */
    public final app.binding.ChatNovelSocialMessageBinding4 toolbar;
    public final android.widget.FrameLayout flNavigationCreateFooter;
    public final android.widget.ImageView btnClose2;
    // variables
    protected app.chatnovel.create.CreateChatNovelSocialViewModel gridViewModel;
    protected app.chatnovel.create.ItemActionListener sideViewModel;

    /**
     * Views are matched by position; six of the nine parameters are FrameLayout or ImageView, so
     * swapping two of the same type would compile yet wire the wrong view.
     */
    protected NavigationFrameBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout flButtonSetting
        , android.widget.FrameLayout flButtonTopics
        , android.widget.FrameLayout flButtonSearch
        , android.widget.RelativeLayout rlHeaderCreate
        , android.widget.ImageView imgLogo
        , android.widget.FrameLayout flNavigationCreateContainer
        , app.binding.ChatNovelSocialMessageBinding4 toolbar
        , android.widget.FrameLayout flNavigationCreateFooter
        , android.widget.ImageView btnClose2
    ) {
        // _localFieldCount sizes the parent's table of observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.flButtonSetting = flButtonSetting;
        this.flButtonTopics = flButtonTopics;
        this.flButtonSearch = flButtonSearch;
        this.rlHeaderCreate = rlHeaderCreate;
        this.imgLogo = imgLogo;
        this.flNavigationCreateContainer = flNavigationCreateContainer;
        this.toolbar = toolbar;
        this.flNavigationCreateFooter = flNavigationCreateFooter;
        this.btnClose2 = btnClose2;
    }

}
