/*
 * Shows or hides a row's message text based on the checked state of a ToggleItem. Setting the
 * item, or a change of its ObservableBoolean, marks dirtyFlags and requests a rebind.
 * executeBindings then re-registers the observable of the current item and hides the text when the
 * item is unchecked or missing.
 */
package bindings;

import app.binding.adapters.ViewBindingAdapters;
import app.binding.SimpleRowBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.adapters.ViewAdapters;
import app.article.list2.ToggleItem;

public class SimpleRowBindingImpl extends SimpleRowBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bits: 1 is the observed checked value, 2 the item, and 4 a full rebind.
     */
    private long dirtyFlags;

    public SimpleRowBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean flag = false;

        // Only local field 0, the checked ObservableBoolean, is observed; other ids report no
        // change.
        if (localFieldId != 0) {
            return flag;
        } else {
            return this.onExpandedChanged((ObservableBoolean)object, fieldId);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = false;
        // Only variable id 135 applies to this layout; any other id returns false.
        if (135 == variableId) {
            this.setToggleModel((ToggleItem)variable);
            handled = true;
        }

        return handled;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

    private boolean onExpandedChanged(ObservableBoolean observableBoolean, int fieldId) {
        synchronized (this) {
            if (fieldId == 0) {
                this.dirtyFlags |= 1L;
                return true;
            } else {
                return false;
            }
        }
    }

    public void setToggleModel(@Nullable ToggleItem item) {
        this.viewModel = item;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags = 0L;
        boolean isCollapsed = false;

        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ToggleItem model = this.viewModel;
        // Mask 7 covers all three bits, so any pending change reruns the whole binding.
        long changed = flags & 7L;
        if (changed != 0L) {
            ObservableBoolean obs = null;
            if (model != null) {
                obs = model.getChecked();
            }

            // Swaps observation to the current item's checked value, so a later toggle reaches
            // onExpandedChanged; null stops observing the previous one.
            this.updateRegistration(0, obs);
            if (obs != null) {
                isCollapsed = obs.get();
            }

            // Holds the inverse of checked. Example: checked true gives false and the text shows.
            // Checked false, a null observable or a null item all give true, and the text is gone.
            isCollapsed = !isCollapsed;
        }

        if (changed != 0L) {
            ViewBindingAdapters.setGone(this.messageText, isCollapsed);
        }
    }

    private SimpleRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (LinearLayout)bindings[0], (TextView)bindings[1]);
        // Replaced by the invalidateAll call at the end, which leaves only bit 4.
        this.dirtyFlags = -1L;
        this.container.setTag((Object)null);
        this.messageText.setTag((Object)null);

        this.setRootTag(root);
        this.invalidateAll();
    }
}
