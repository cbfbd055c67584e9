/*
 * Abstract data-binding base for a panel layout. The constructor stores public final fields for
 * the layout's four frames, its top and bottom panels, two icons and a nested header binding, and
 * subclasses assign the two bound variables and render from them.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import app.chatnovel.create.ItemActionListener;
import app.chatnovel.create.CreateChatNovelCallMessageViewModel;

public abstract class AbstractPanelBinding extends ViewDataBinding {
    public final FrameLayout leftContainer;

    public final RelativeLayout topPanel;

    public final FrameLayout centerContainer;

    /**
     * Unlike the other fields, this holds a nested binding rather than a view, so the header's own
     * views are reached through it.
     */
    public final ValueBinding contentHeader;

    public final RelativeLayout bottomPanel;

    public final ImageView leftIcon;

    public final FrameLayout rightContainer;

    public final FrameLayout footerContainer;

    public final ImageView rightIcon;

    protected AbstractPanelBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout leftContainer, RelativeLayout topPanel, FrameLayout centerContainer, ValueBinding contentHeader, RelativeLayout bottomPanel, ImageView leftIcon, FrameLayout rightContainer, FrameLayout footerContainer, ImageView rightIcon) {
        super(bindingComponent, root, localFieldCount);
        this.leftContainer = leftContainer;
        this.topPanel = topPanel;
        this.centerContainer = centerContainer;
        this.contentHeader = contentHeader;
        this.bottomPanel = bottomPanel;
        this.leftIcon = leftIcon;
        this.rightContainer = rightContainer;
        this.footerContainer = footerContainer;
        this.rightIcon = rightIcon;
    }

    /**
     * Bound variables, null until a subclass's setters assign them; nothing in this class reads
     * them.
     */
    protected CreateChatNovelCallMessageViewModel viewModel;

    protected ItemActionListener pageViewModel;
}
