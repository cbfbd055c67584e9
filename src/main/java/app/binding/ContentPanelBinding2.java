/*
 * Holds a layout's RecyclerView, FrameLayout and LinearLayout container, plus a ReaderDetailView
 * presenter field and a CharacterListItem field. Nothing here sets the two protected fields, so
 * they stay null unless a subclass assigns them.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.coin.ui.CharacterListItem;
import app.coin.ui.ReaderDetailView;

public abstract class ContentPanelBinding2 extends ViewDataBinding
{
    public final RecyclerView mRecyclerView;
    public final FrameLayout mFrame;
    public final LinearLayout mContainer;
    protected ReaderDetailView mPresenter;
    protected CharacterListItem mAdapterHolder;

    /**
     * The constructor takes the container before the frame, the reverse of the field order, so
     * callers must follow this parameter list.
     */
    protected ContentPanelBinding2(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView, LinearLayout container, FrameLayout frame)
    {
        super(bindingComponent, root, localFieldCount);

        this.mRecyclerView = recyclerView;
        this.mContainer = container;
        this.mFrame = frame;
    }
}
