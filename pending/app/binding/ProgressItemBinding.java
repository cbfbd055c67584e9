/*
 * Binds a list row to an ItemState: a content container is shown for a loaded state and a retry
 * text for an error state. Each setter stores its value, sets a dirty bit under the object lock
 * and requests a rebind. executeBindings then takes and clears the bits and updates only the views
 * those bits affect. A tap on the retry text goes through an IndexedClickListener to clickItem,
 * which forwards it to the presenter.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.BasePresenter;
import app.binding.adapters.PlaceholderItem;
import app.binding.adapters.ViewBindingAdapter;
import app.state.ItemState;
import app.ui.listener.IndexedClickListener;

import com.dorvoza.readawrite.R;

public class ProgressItemBinding extends LoadingBinding5 implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final View.OnClickListener clickListener;
    /**
     * Bit 0x1 marks a new item state, 0x2 a new presenter and 0x8 a full invalidation. The
     * constructor's call to invalidateAll replaces the initial -1.
     */
    private long dirtyFlags = -1L;
    private final RelativeLayout rootLayout;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        ProgressItemBinding.sViewsWithIds.put(R.id.spinner_progress_item, 3);
        ProgressItemBinding.sViewsWithIds.put(R.id.text_error, 4);
    }

    public ProgressItemBinding(final DataBindingComponent component, final View view) {
        // mapBindings fills a five-slot array: 0 is the root, 1 the content container, 2 the retry
        // text, 3 the spinner and 4 the error text. Slots 3 and 4 are found by the ids in
        // sViewsWithIds.
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, ProgressItemBinding.sIncludes, ProgressItemBinding.sViewsWithIds));
    }

    private ProgressItemBinding(final DataBindingComponent component, final View view, final Object[] array) {
        super(component, view, 0, (ProgressBar) array[3], (RelativeLayout) array[1], (TextView) array[4], (TextView) array[2]);
        // Binding tags are cleared once the views have been captured in fields.
        this.linear_parent.setTag(null);
        this.rootLayout = (RelativeLayout) array[0];
        this.rootLayout.setTag(null);
        this.retryText.setTag(null);
        this.setRootTag(view);
        // Listener id 1 is what clickItem receives; this binding uses only that one id.
        this.clickListener = new IndexedClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        // No observable fields are registered here, so a field change never schedules a rebind.
        return false;
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        // Returns true only for ids 70, 69 and 135; any other id returns false and nothing is set.
        if (70 == n) {
            this.setItemState((ItemState) o);
        }
        else if (69 == n) {
            this.setPresenter((BasePresenter) o);
        }
        else {
            if (135 != n) {
                return false;
            }
            this.setCallback((PlaceholderItem) o);
        }
        return true;
    }

    public void setPresenter(final BasePresenter presenter) {
        this.presenter = presenter;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        // No mask in executeBindings includes bit 0x2, so a new presenter changes no view.
        // clickItem reads the field when a tap happens.
        this.notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final ItemState itemState = this.itemState;
        // 0x9 selects an item-state change or a full invalidation. For example, dirty is 0x2 after
        // setPresenter, so 0x2 & 0x9 = 0 and visibility is left alone.
        final long stateFlags = dirtyFlags & 0x9L;
        boolean isLoaded;
        boolean isError;
        if (stateFlags != 0x0L) {
            // A null state matches neither type, so both flags are false.
            isLoaded = itemState instanceof ItemState.Loaded;
            isError = itemState instanceof ItemState.Error;
        }
        else {
            isLoaded = false;
            isError = false;
        }
        if (stateFlags != 0x0L) {
            ViewBindingAdapters.setVisibleIfTrue(this.linear_parent, isLoaded);
            ViewBindingAdapters.setVisibleIfTrue(this.retryText, isError);
        }
        // The listener is attached only on full invalidation, because it never changes afterwards.
        if ((dirtyFlags & 0x8L) != 0x0L) {
            this.retryText.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public final void clickItem(int n, View view) {
        final BasePresenter presenter = this.presenter;
        // With no presenter set, the tap is dropped.
        if (presenter != null) {
            presenter.onClick();
        }
    }

    public void setItemState(final ItemState itemState) {
        this.itemState = itemState;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(70);
        super.requestRebind();
    }

    public void setCallback(final PlaceholderItem callback) {
        // Unlike the other setters, this one only stores the value; it sets no dirty bit and
        // requests no rebind.
        this.callback = callback;
    }
}
