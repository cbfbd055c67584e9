/*
 * Abstract base for a binding over eight views: four frames, two relative-layout rows and two
 * icons. The constructor hands the binding component, root and local field count to
 * ViewDataBinding, then stores each view once in a public final field. The protected chat-novel
 * item and item action listener start null for subclasses to assign.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import app.chatnovel.create.ItemActionListener;
import app.chatnovel.create.BaseChatNovelItem;

public abstract class BaseEightViewBinding extends ViewDataBinding {

    // region views

    public final FrameLayout leftFrame;
    public final RelativeLayout topRow;
    public final FrameLayout centerFrame;
    public final RelativeLayout bottomRow;
    public final ImageView leftIcon;
    public final FrameLayout rightFrame;
    public final FrameLayout bottomFrame;
    public final ImageView rightIcon;

    // endregion

    // region variables

    protected BaseChatNovelItem mediaModel;
    protected ItemActionListener footerModel;

    // endregion

    // region constructor

    protected BaseEightViewBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            FrameLayout leftFrame,
            RelativeLayout topRow,
            FrameLayout centerFrame,
            RelativeLayout bottomRow,
            ImageView leftIcon,
            FrameLayout rightFrame,
            FrameLayout bottomFrame,
            ImageView rightIcon) {
        // Subclasses must pass the views in this parameter order. Swapping two FrameLayout or two
        // ImageView arguments still compiles but stores the wrong view in each field.
        super(bindingComponent, root, localFieldCount);
        this.leftFrame = leftFrame;
        this.topRow = topRow;
        this.centerFrame = centerFrame;
        this.bottomRow = bottomRow;
        this.leftIcon = leftIcon;
        this.rightFrame = rightFrame;
        this.bottomFrame = bottomFrame;
        this.rightIcon = rightIcon;
    }

    // endregion
}
