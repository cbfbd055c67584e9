/*
 * Abstract data-binding base for a panel layout built from frame layouts for the left, right,
 * bottom, start and end areas, plus a container, two icons and an included message binding. The
 * constructor passes the component, root and local field count to ViewDataBinding and stores each
 * view in a public final field. Subclasses bind the presenter and view model onto these views.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.chatnovel.create.ItemActionListener;
import app.chatnovel.create.CreateChatNovelSocialViewModel;

public abstract class ReaderPanelBinding3 extends androidx.databinding.ViewDataBinding {

    /**
     * Both variables start null and are assigned only by subclass code.
     */
    protected ItemActionListener          presenter;
    protected CreateChatNovelSocialViewModel viewModel;

    // ── Views ─────────────────────────────────────────────────────────────────
    public final FrameLayout                leftPanel;
    public final FrameLayout                rightPanel;
    public final FrameLayout                bottomPanel;
    public final RelativeLayout             container;
    /**
     * Binding object of an included layout, so the views inside it are reached through this
     * object.
     */
    public final ChatNovelSocialMessageBinding3 sideMenu;
    public final ImageView                  icon;
    public final FrameLayout                startPanel;
    public final FrameLayout                endPanel;
    public final ImageView                  closeIcon;

    protected ReaderPanelBinding3(
            Object bindingComponent,
            View   root,
            int    localFieldCount,
            FrameLayout                leftPanel,
            FrameLayout                rightPanel,
            FrameLayout                bottomPanel,
            RelativeLayout             container,
            ChatNovelSocialMessageBinding3 sideMenu,
            ImageView                  icon,
            FrameLayout                startPanel,
            FrameLayout                endPanel,
            ImageView                  closeIcon) {
        super(bindingComponent, root, localFieldCount);
        this.leftPanel   = leftPanel;
        this.rightPanel  = rightPanel;
        this.bottomPanel = bottomPanel;
        this.container   = container;
        this.sideMenu    = sideMenu;
        this.icon        = icon;
        this.startPanel  = startPanel;
        this.endPanel    = endPanel;
        this.closeIcon   = closeIcon;
    }
}
