/*
 * Abstract data-binding base that keeps one public field per view or included binding of a layout
 * with a horizontal recycler view, a second recycler view, several frames and bars, and a title
 * text. It also declares the presenter and item variables that subclasses bind. The constructor
 * passes the component, root and local field count to ViewDataBinding and stores every other
 * argument in a field.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.adapters.HomeFanFicHorizontalAdapterItem;
import app.binding.adapters.ItemLongClickListener;
import com.dorvoza.readawrite.ui.view.HorizontalRecyclerView;

public abstract class HorizontalListBinding7 extends ViewDataBinding {

    public final FrameLayout headerFrame;

    public final LinearLayout listLayout;

    public final HorizontalRecyclerView recyclerView;

    public final RecyclerView itemList;

    public final AbstractSettingItemBinding emptyView;

    public final FrameLayout footerFrame;

    public final RelativeLayout bottomBar;

    public final FrameLayout topFrame;

    public final FrameLayout contentFrame;

    public final TextView titleText;

    public final RelativeLayout toolbar;

    /**
     * These bound variables are only declared here, and subclasses hold and apply their values.
     */
    protected ItemLongClickListener presenter;
    protected HomeFanFicHorizontalAdapterItem item;

    /**
     * Arguments are stored by position, not by parameter name, so a subclass must pass the views
     * in the same order as the fields above.
     */
    protected HorizontalListBinding7(Object bindingComponent, View root, int localFieldCount, FrameLayout emptyImage, LinearLayout emptyText, HorizontalRecyclerView emptyLayout, RecyclerView emptyButton, AbstractSettingItemBinding emptyButtonId, FrameLayout bottomFrame, RelativeLayout middleFrame, FrameLayout middleLayout, FrameLayout middleImage, TextView top, RelativeLayout bottomText) {
        super(bindingComponent, root, localFieldCount);
        this.headerFrame = emptyImage;
        this.listLayout = emptyText;
        this.recyclerView = emptyLayout;
        this.itemList = emptyButton;
        this.emptyView = emptyButtonId;
        this.footerFrame = bottomFrame;
        this.bottomBar = middleFrame;
        this.topFrame = middleLayout;
        this.contentFrame = middleImage;
        this.titleText = top;
        this.toolbar = bottomText;
    }
}
