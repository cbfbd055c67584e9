/*
 * Concrete binding for a clickable header row that shows a PageTypeHeaderItem's title.
 * setPresenter (id 69) stores a SuggestListener and setItem (id 135) stores the header item; each
 * sets a dirty bit and requests a rebind. executeBindings copies the title into the text view and,
 * after full invalidation, attaches a click listener to the row. A tap goes through
 * IndexedClickListener to clickItem, which passes the current item to the presenter's
 * onFilterChanged. The bits are 1 for the presenter, 2 for the item and 4 for full invalidation.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import format.BindingAdapters;
import app.listitem.PageTypeHeaderItem;
import app.search.SuggestListener;
import app.ui.listener.IndexedClickListener;
import com.dorvoza.readawrite.R;

public class TitleRowBinding extends BaseImageBinding implements IndexedClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray excludes = new SparseIntArray();

    static {
        // imageView2 is mapped to slot 2, the slot the constructor passes to BaseImageBinding.
        excludes.put(R.id.imageView2, 2);
    }

    private final RelativeLayout rowLayout;
    private final TextView titleView;
    private final View.OnClickListener clickListener;
    private long dirtyFlags = -1;

    public TitleRowBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots are resolved: the row layout at 0, the title view at 1 and the image view at
        // 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, excludes));
    }

    private TitleRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are observed, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0, (ImageView) bindings[2]);
        this.rowLayout = (RelativeLayout) bindings[0];
        this.rowLayout.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        setRootTag(root);
        // The id 1 is handed back as the position to clickItem, which does not use it.
        this.clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (69 == variableId) {
            setPresenter((SuggestListener) variable);
        } else if (135 != variableId) {
            return false;
        } else {
            setItem((PageTypeHeaderItem) variable);
        }
        return true;
    }

    public void setPresenter(SuggestListener value) {
        this.itemViewModel = value;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setItem(PageTypeHeaderItem value) {
        this.stateBinding = value;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags2;
        String value;
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PageTypeHeaderItem item = this.stateBinding;
        // Mask 6 includes bit 4, so after invalidateAll the title is read even if setItem was
        // never called, and it is null when there is no item.
        if ((6 & dirtyFlags2) != 0) {
            if (item != null) {
                value = item.getTitle();
            } else {
                value = null;
            }
        } else {
            value = null;
        }
        // Only bit 4 attaches the listener, so it is set after full invalidation, not on each item
        // or presenter change.
        if ((dirtyFlags2 & 4) != 0) {
            this.rowLayout.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags2 & 6) != 0) {
            // The text view receives null when no item is set.
            BindingAdapters.setText(this.titleView, value);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final void clickItem(int position, View view) {
        SuggestListener presenter = this.itemViewModel;
        PageTypeHeaderItem item = this.stateBinding;
        if (presenter != null) {
            presenter.onFilterChanged(item);
        }
    }
}
