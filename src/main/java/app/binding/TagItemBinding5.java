/*
 * Binds one tag row: the label shows the tag name of a TagItem, and tapping the row passes that
 * item's TagData to a TagClickListener. setPresenter and setItem store their values and mark bits
 * 1 and 2, and invalidateAll sets bit 4. executeBindings clears the bits, sets the label when the
 * item changed or on a full rebind, and attaches the row's click listener only on a full rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.listener.IndexedClickListener;
import app.listitem.TagItem;
import app.search.TagClickListener;

import com.dorvoza.readawrite.dataaccess.webservice.tagapi.TagData;

public class TagItemBinding5 extends LabelBinding3 implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = null;
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener clickListener;
    private long dirtyFlags = -1L;

    public TagItemBinding5(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns two views: the root layout in slot 0 and the label in slot 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, viewIdMap));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (69 == variableId) {
            this.setPresenter((TagClickListener)variable);
        } else if (135 == variableId) {
            this.setItem((TagItem)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setPresenter(TagClickListener presenter) {
        // The presenter is read only in clickItem, and bit 1 is in no mask in executeBindings, so
        // no view is rewritten for it.
        this.mItem = presenter;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setItem(TagItem item) {
        this.mState = item;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        TagItem item = this.mState;
        String txt = null;

        // Mask 6 is the item bit or a full rebind. A null item or null TagData leaves txt null,
        // which empties the label.
        if ((dirtyFlags & 6L) != 0L) {
            TagData tagData = item != null ? item.getTagData() : null;
            if (tagData != null) {
                txt = tagData.getTag_name();
            }
        }

        if ((dirtyFlags & 4L) != 0L) {
            // The listener never changes, so it is attached only on a full rebind.
            this.rootLayout.setOnClickListener(this.clickListener);
        }

        if ((dirtyFlags & 6L) != 0L) {
            TextViewBindingAdapter.setText(this.labelText, txt);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public final void clickItem(int index, View view) {
        TagClickListener presenter = this.mItem;
        TagItem item = this.mState;
        if (presenter != null && item != null) {
            TagData tagData = item.getTagData();
            presenter.onTagClicked(tagData);
        }

    }

    private TagItemBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing observable is tracked. Slot 1 becomes the
        // superclass's labelText.
        super(bindingComponent, root, 0, (TextView)bindings[1]);
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.labelText.setTag(null);
        this.setRootTag(root);
        this.clickListener = new IndexedClickListener(this, 1);
        // Sets the flags to 4, so the first pass attaches the listener and fills the label.
        this.invalidateAll();
    }
}
