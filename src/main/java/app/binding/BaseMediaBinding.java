/*
 * Abstract binding for a message row. It stores eight view references passed in by a subclass and
 * holds an item and an action listener for subclasses to assign and read.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.databinding.ViewDataBinding;

import app.chatnovel.create.ItemActionListener;
import app.chatnovel.create.BaseChatNovelItem;

/**
 * Base for a chat novel letter message row: its frames and icons, the message item and its actions.
 */
public abstract class BaseMediaBinding extends ViewDataBinding {

    public final FrameLayout centerFrame;
    public final FrameLayout topFrame;
    public final FrameLayout bottomFrame;
    public final RelativeLayout messageLayout;
    public final ImageView leftIcon;
    public final FrameLayout switchButtonFrame;
    public final FrameLayout sideFrame;
    public final ImageView rightIcon;

    /**
     * Both variables start null, and nothing in this class assigns or reads them.
     */
    protected BaseChatNovelItem itemHandler;
    protected ItemActionListener itemModel;

    /**
     * Each view goes into the field of the same name in parameter order, and a null argument is
     * stored as is.
     */
    protected BaseMediaBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout centerFrame, FrameLayout topFrame, FrameLayout bottomFrame, RelativeLayout messageLayout, ImageView leftIcon, FrameLayout switchButtonFrame, FrameLayout sideFrame, ImageView rightIcon) {
        super(bindingComponent, root, localFieldCount);
        this.centerFrame = centerFrame;
        this.topFrame = topFrame;
        this.bottomFrame = bottomFrame;
        this.messageLayout = messageLayout;
        this.leftIcon = leftIcon;
        this.switchButtonFrame = switchButtonFrame;
        this.sideFrame = sideFrame;
        this.rightIcon = rightIcon;
    }
}
