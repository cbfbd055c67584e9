/*
 * Abstract base for a binding over frames, rows, icons and one nested PageTabBinding. The
 * constructor forwards the component, root and local field count to ViewDataBinding, then stores
 * the nine arguments in public final fields. The protected YouTube view model and item action
 * listener stay null until a subclass assigns them.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import app.chatnovel.create.ItemActionListener;
import app.chatnovel.create.CreateChatNovelYoutubeViewModel;

public abstract class BaseTwelveViewBinding extends ViewDataBinding {

    // region views

    public final FrameLayout leftFrame;
    public final RelativeLayout topRow;
    public final FrameLayout centerFrame;
    public final PageTabBinding statusView;
    public final RelativeLayout bottomRow;
    public final ImageView leftIcon;
    public final FrameLayout rightFrame;
    public final FrameLayout bottomFrame;
    public final ImageView rightIcon;

    // endregion

    // region variables

    protected CreateChatNovelYoutubeViewModel youtubeModel;
    protected ItemActionListener actionsModel;

    // endregion

    // region constructor

    protected BaseTwelveViewBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            FrameLayout leftFrame,
            RelativeLayout topRow,
            FrameLayout centerFrame,
            PageTabBinding statusView,
            RelativeLayout bottomRow,
            ImageView leftIcon,
            FrameLayout rightFrame,
            FrameLayout bottomFrame,
            ImageView rightIcon) {
        super(bindingComponent, root, localFieldCount);
        this.leftFrame = leftFrame;
        this.topRow = topRow;
        this.centerFrame = centerFrame;
        // statusView is a binding, not a View, and is stored as given. This class neither
        // registers it as a contained binding nor forwards rebinds or lifecycle owners to it, so
        // any subclass must do that itself.
        this.statusView = statusView;
        this.bottomRow = bottomRow;
        this.leftIcon = leftIcon;
        this.rightFrame = rightFrame;
        this.bottomFrame = bottomFrame;
        this.rightIcon = rightIcon;
    }

    // endregion
}
