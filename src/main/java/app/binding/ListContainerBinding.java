/*
 * Abstract data-binding base for a layout with a frame container and a linear container. It
 * exposes both views as final fields and holds a ChapterGroupItem and an ItemSelectionListener
 * variable for subclasses to bind.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.article.list2.ChapterGroupItem;
import app.coin.ui.ItemSelectionListener;

public abstract class ListContainerBinding extends ViewDataBinding {

    public final FrameLayout frameContainer;
    public final LinearLayout linearContainer;
    protected ChapterGroupItem actionView;
    protected ItemSelectionListener badgeView;

    /**
     * The int is passed unchanged to ViewDataBinding as the number of observed local fields.
     */
    protected ListContainerBinding(final Object o, final View view, final int n, final FrameLayout frameContainer, final LinearLayout linearContainer) {
        super(o, view, n);
        this.frameContainer = frameContainer;
        this.linearContainer = linearContainer;
    }
}
