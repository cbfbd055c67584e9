/*
 * Holds references to a frame grid layout like FrameGridBinding3's but without the nested status
 * binding. It keeps five FrameLayouts, two icons and a RelativeLayout container, plus protected
 * slots for a chat novel item and an item action listener.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import app.chatnovel.create.BaseChatNovelItem;
import app.chatnovel.create.ItemActionListener;

public abstract class FrameGridCompactBinding extends ViewDataBinding {
    public final FrameLayout frameOne;

    public final FrameLayout frameTwo;

    public final FrameLayout frameThree;

    protected BaseChatNovelItem frameListModel;

    public final RelativeLayout gridLayout;

    public final ImageView iconOne;

    public final FrameLayout frameFour;

    protected ItemActionListener frameActionModel;

    public final FrameLayout frameFive;

    public final ImageView iconTwo;

    /**
     * Views are stored by argument position. The five FrameLayout parameters share a type, so
     * passing them in another order still compiles but mixes up frameOne to frameFive.
     */
    protected FrameGridCompactBinding(Object obj, View view, int i, FrameLayout frameLayout, FrameLayout frameLayout2, FrameLayout frameLayout3, RelativeLayout relativeLayout, ImageView imageView, FrameLayout frameLayout4,
            FrameLayout frameLayout5, ImageView imageView2) {
        super(obj, view, i);
        this.frameOne = frameLayout;
        this.frameTwo = frameLayout2;
        this.frameThree = frameLayout3;
        this.gridLayout = relativeLayout;
        this.iconOne = imageView;
        this.frameFour = frameLayout4;
        this.frameFive = frameLayout5;
        this.iconTwo = imageView2;
    }
}
