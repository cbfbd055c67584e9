/*
 * Holds the views of a chat novel item layout for data binding: the constructor hands the binding
 * component, root and observed-field count to ViewDataBinding, then keeps each child view in a
 * final field, so callers reach the frames and icons without looking them up.
 */
package bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import app.chatnovel.create.BaseChatNovelItem;
import app.chatnovel.create.ItemActionListener;

public abstract class ChatNovelItemBinding extends ViewDataBinding {
    public final FrameLayout leftFrame;
    public final FrameLayout centerFrame;
    public final FrameLayout rightFrame;
    public final RelativeLayout headerLayout;
    public final ImageView leftIcon;
    public final FrameLayout bottomFrame;
    public final FrameLayout topFrame;
    public final ImageView rightIcon;

    /**
     * The two variables the layout's bindings read; this class only declares them.
     */
    protected BaseChatNovelItem itemHandler;
    protected ItemActionListener itemModel;

    protected ChatNovelItemBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout leftFrame, FrameLayout centerFrame, FrameLayout rightFrame, RelativeLayout headerLayout, ImageView leftIcon, FrameLayout bottomFrame, FrameLayout topFrame, ImageView rightIcon) {
        // Java requires the ViewDataBinding set-up first; the views are stored afterwards as
        // given.
        super(_bindingComponent, _root, _localFieldCount);
        this.leftFrame = leftFrame;
        this.centerFrame = centerFrame;
        this.rightFrame = rightFrame;
        this.headerLayout = headerLayout;
        this.leftIcon = leftIcon;
        this.bottomFrame = bottomFrame;
        this.topFrame = topFrame;
        this.rightIcon = rightIcon;
    }
}
