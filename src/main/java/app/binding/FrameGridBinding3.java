/*
 * Holds references to a frame grid layout of five FrameLayouts, two icons, a container and a
 * nested status binding. It also keeps protected slots for a chat novel call-message view model
 * and an item action listener. The constructor only hands the base values to ViewDataBinding and
 * stores each view it is given.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import app.chatnovel.create.CreateChatNovelCallMessageViewModel;
import app.chatnovel.create.ItemActionListener;

public abstract class FrameGridBinding3 extends ViewDataBinding {
    protected CreateChatNovelCallMessageViewModel frameViewModel;

    public final FrameLayout frameOne;

    protected ItemActionListener frameActionModel;

    public final FrameLayout frameTwo;

    public final FrameLayout frameThree;

    /**
     * This is a nested binding for an included layout, so its views are reached through this
     * object rather than directly.
     */
    public final ValueBinding statusView;

    public final RelativeLayout gridLayout;

    public final ImageView iconOne;

    public final FrameLayout frameFour;

    public final FrameLayout frameFive;

    public final ImageView iconTwo;

    /**
     * Five parameters are FrameLayouts, and positions alone decide which field each one fills.
     */
    protected FrameGridBinding3(Object obj, View view, int i, FrameLayout frameLayout, FrameLayout frameLayout2, FrameLayout frameLayout3, ValueBinding valueBinding, RelativeLayout relativeLayout, ImageView imageView,
            FrameLayout frameLayout4, FrameLayout frameLayout5, ImageView imageView2) {
        super(obj, view, i);
        this.frameOne = frameLayout;
        this.frameTwo = frameLayout2;
        this.frameThree = frameLayout3;
        this.statusView = valueBinding;
        this.gridLayout = relativeLayout;
        this.iconOne = imageView;
        this.frameFour = frameLayout4;
        this.frameFive = frameLayout5;
        this.iconTwo = imageView2;
    }
}
