/*
 * Abstract data-binding base for a sheet layout with the same frames, panels and icons as the
 * panel binding but no nested header. The constructor stores the views as public final fields, and
 * subclasses assign the two bound variables.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import app.chatnovel.create.ItemActionListener;
import app.chatnovel.create.BaseChatNovelItem;

public abstract class AbstractSheetBinding extends ViewDataBinding {
    public final FrameLayout leftContainer;

    public final RelativeLayout topPanel;

    public final FrameLayout centerContainer;

    public final RelativeLayout bottomPanel;

    public final ImageView leftIcon;

    public final FrameLayout rightContainer;

    public final FrameLayout footerContainer;

    public final ImageView rightIcon;

    /**
     * The frames and the icons share types, so only the argument order decides which view lands in
     * which field, and a swapped argument would still compile.
     */
    protected AbstractSheetBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout leftContainer, RelativeLayout topPanel, FrameLayout centerContainer, RelativeLayout bottomPanel, ImageView leftIcon, FrameLayout rightContainer, FrameLayout footerContainer, ImageView rightIcon) {
        super(bindingComponent, root, localFieldCount);
        this.leftContainer = leftContainer;
        this.topPanel = topPanel;
        this.centerContainer = centerContainer;
        this.bottomPanel = bottomPanel;
        this.leftIcon = leftIcon;
        this.rightContainer = rightContainer;
        this.footerContainer = footerContainer;
        this.rightIcon = rightIcon;
    }

    /**
     * Both stay null until a subclass's setters assign them; nothing in this class reads them.
     */
    protected ItemActionListener pageViewModel;

    protected BaseChatNovelItem viewModel;
}
