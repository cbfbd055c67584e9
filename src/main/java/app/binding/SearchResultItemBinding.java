/*
 * Binds one SearchResultItem and a YoutubeSearchPresenter onto a list row with an image and two
 * text views. The setters mark dirty bits (0x1 presenter, 0x2 item, 0x4 full refresh) and request
 * a rebind. executeBindings attaches the row's click listener on a full refresh and copies item
 * fields into the views when the item changes or on a full refresh. A click reaches clickItem,
 * which hands the current item to the presenter.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.listener.IndexedClickListener;
import youtube.search.SearchResultItem;
import youtube.search.YoutubeSearchPresenter;

public class SearchResultItemBinding extends BaseCardBinding3 implements IndexedClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout mRoot;
    private final LinearLayout itemLayout;
    private final ImageView imageView;
    private final TextView nameView;
    private final TextView titleView;
    private final View.OnClickListener mOnItemClick;
    private long dirtyFlags = -1;

    public SearchResultItemBinding(DataBindingComponent bindingComponent,
                                   View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SearchResultItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots: nothing on the item is observed, so the row's content changes
        // only when setItem is called again.
        super(bindingComponent, root, 0);
        this.mRoot = (android.widget.LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.itemLayout = (android.widget.LinearLayout) bindings[1];
        this.itemLayout.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[2];
        this.imageView.setTag(null);
        this.nameView = (android.widget.TextView) bindings[4];
        this.nameView.setTag(null);
        this.titleView = (android.widget.TextView) bindings[3];
        this.titleView.setTag(null);
        setRootTag(root);
        // listeners
        mOnItemClick = new IndexedClickListener(this, 1);
        invalidateAll();
    }
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registered observables there is nothing to dispatch, so every call reports no
        // change.
        switch (localFieldId) {
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (69 == variableId) {
            setViewModel((youtube.search.YoutubeSearchPresenter) variable);
        }
        else if (135 == variableId) {
            setItem((youtube.search.SearchResultItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    /**
     * No executeBindings step tests 0x1, so a new presenter only changes which presenter clickItem
     * calls.
     */
    public void setViewModel(YoutubeSearchPresenter ViewModel) {
        this.presenter = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    public void setItem(SearchResultItem ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        youtube.search.SearchResultItem viewModel = this.viewModel;
        String url = null;
        String thumbnail = null;
        String title = null;
        // 0x6 covers a new item or a full refresh. With a null item, all three strings stay null
        // and null is passed to each view.
        if ((dirtyFlags & 0x6L) != 0) {
            if (viewModel != null) {
                thumbnail = viewModel.getThumbnail();
                url = viewModel.getUrl();
                title = viewModel.getTitle();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.itemLayout.setOnClickListener(mOnItemClick);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The image loads from getUrl, titleView shows the title and nameView shows
            // getThumbnail.
            app.binding.adapters.ViewBindingAdapters.loadImageWithPlaceholder(this.imageView, url, 0, null);
            format.BindingAdapters.setText(this.titleView, title);
            format.BindingAdapters.setText(this.nameView, thumbnail);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is in both masks, so the first pass attaches the listener and fills the views.
            dirtyFlags = 0x4L;
        }
        super.requestRebind();
    }
    @Override
    public final void clickItem(int bookIndex, View view) {
        youtube.search.YoutubeSearchPresenter presenter = this.presenter;
        youtube.search.SearchResultItem viewModel = this.viewModel;
        if (presenter != null) {
            presenter.onItemClicked(viewModel);
        }
    }
}
