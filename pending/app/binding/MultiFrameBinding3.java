/*
 * Keeps typed references to five frame layouts, a relative layout and two image views from one
 * inflated layout. It also has two protected slots, a ChatNovelRowItem and a
 * ChatNovelActionListener, which a data-binding subclass fills and binds.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import app.chatnovel.create.ChatNovelActionListener;
import app.chatnovel.create.ChatNovelRowItem;

public abstract class MultiFrameBinding3 extends ViewDataBinding {

    public final FrameLayout frameOne;
    public final FrameLayout frameTwo;
    public final FrameLayout frameThree;
    public final RelativeLayout innerLayout;
    public final ImageView imageOne;
    public final FrameLayout frameFour;
    public final FrameLayout frameFive;
    public final ImageView imageTwo;
    protected ChatNovelRowItem firstViewModel;
    protected ChatNovelActionListener secondViewModel;

    /**
     * The constructor passes the binding component, root view and observed-field count to
     * ViewDataBinding. It then stores each view argument unchanged in a final field, so the view
     * set stays fixed for the life of the binding.
     */
    protected MultiFrameBinding3(final Object o, final View view, final int n, final FrameLayout frameOne, final FrameLayout frameTwo, final FrameLayout frameThree, final RelativeLayout innerLayout, final ImageView imageOne, final FrameLayout frameFour, final FrameLayout frameFive, final ImageView imageTwo) {
        super(o, view, n);
        this.frameOne = frameOne;
        this.frameTwo = frameTwo;
        this.frameThree = frameThree;
        this.innerLayout = innerLayout;
        this.imageOne = imageOne;
        this.frameFour = frameFour;
        this.frameFive = frameFive;
        this.imageTwo = imageTwo;
    }

}
