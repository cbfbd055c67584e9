/*
 * Binds an IconToggleItem to an included empty_layout binding. The item's label state supplies an
 * icon, two float values and an observable message, which executeBindings copies onto the include.
 * Both the label state and its message field are observed, so a change to either sets a dirty bit
 * through onFieldChange and schedules another pass. A change to the message alone rebinds only the
 * label and leaves the icon and float values untouched.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dorvoza.readawrite.R;

import app.binding.adapters.EmptyStateViewModel;
import app.items.IconToggleItem;

public class EmptyLayoutBinding extends ViewModelBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final IconTextBinding3 emptyLayout;
    /**
     * Bit 1 is the message field, bit 2 the label state, bit 4 a new item and bit 8 a full
     * invalidation. Mask 15 drives the label, and mask 14 drives the icon and float values.
     */
    private long mDirtyFlags;
    private final RelativeLayout rootLayout;

    static {
        // There are two bound views: the root at index 0 includes empty_layout at index 1, and no
        // views are looked up by id.
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes = includes;
        includes.setIncludes(0, new String[] {"empty_layout"}, new int[] {1}, new int[] {R.layout.empty_layout});
        sViewsWithIds = null;
    }

    public EmptyLayoutBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private boolean onChangeItemViewModel(EmptyStateViewModel emptyStateViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemTitle(ObservableField<String> titleField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the message field and 1 is the label state, matching the
        // updateRegistration slots in executeBindings. Any other id returns false.
        if (localFieldId == 0) {
            return onChangeItemTitle((ObservableField) object, fieldId);
        }
        if (localFieldId != 1) {
            return false;
        }
        return onChangeItemViewModel((EmptyStateViewModel) object, fieldId);
    }

    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.emptyLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object value) {
        if (135 != variableId) {
            return false;
        }
        setItemPresenter((IconToggleItem) value);
        return true;
    }

    public void setItemPresenter(IconToggleItem iconToggleItem) {
        this.viewModel = iconToggleItem;
        synchronized (this) {
            // Bit 4 falls inside both masks, so a new item refreshes the icon, the float values
            // and the label.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        float width = 0.0f;
        float height;
        Drawable drawable = null;
        ObservableField<String> messageField;
        String message;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        IconToggleItem iconToggleItem = this.viewModel;
        long labelFlags = dirtyFlags & 15;
        String label = null;
        if (labelFlags != 0) {
            EmptyStateViewModel labelState = iconToggleItem != null ? iconToggleItem.getLabelState() : null;
            // Registering on every pass moves the observers to the current label state and message
            // field, and a null removes them.
            updateRegistration(1, labelState);
            if (labelState != null) {
                messageField = labelState.getMessage();
            } else {
                messageField = null;
            }
            updateRegistration(0, messageField);
            if (messageField != null) {
                message = messageField.get();
            } else {
                message = null;
            }
            // Example: when only the message changed, dirtyFlags is 1 and masking with 14 gives 0.
            // The drawable, width and height then stay null, 0 and 0, and they are not applied
            // below. A null label state with a relevant bit yields the same null and zero values.
            if ((dirtyFlags & 14) == 0 || labelState == null) {
                height = 0.0f;
            } else {
                width = labelState.getWidth();
                drawable = labelState.getIcon();
                height = labelState.getHeight();
            }
            label = message;
        } else {
            height = 0.0f;
        }
        if ((dirtyFlags & 14) != 0) {
            this.emptyLayout.setIcon(drawable);
            // The width value goes to setEndAlpha and the height value to setStartAlpha, exactly
            // as read. No range is checked here.
            this.emptyLayout.setEndAlpha(width);
            this.emptyLayout.setStartAlpha(height);
        }
        if (labelFlags != 0) {
            this.emptyLayout.setLabel(label);
        }
        // The include flushes its own pending changes on every pass.
        ViewDataBinding.executeBindingsOn(this.emptyLayout);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.emptyLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 falls inside both masks, so the next pass reloads the label state, message,
            // icon and float values.
            this.mDirtyFlags = 8L;
        }
        this.emptyLayout.invalidateAll();
        requestRebind();
    }

    private EmptyLayoutBinding(DataBindingComponent bindingComponent, View view, Object[] boundViews) {
        // The two local field slots passed here match the ids handled in onFieldChange.
        super(bindingComponent, view, 2);
        this.mDirtyFlags = -1L;
        IconTextBinding3 iconTextBinding = (IconTextBinding3) boundViews[1];
        this.emptyLayout = iconTextBinding;
        setContainedBinding(iconTextBinding);
        RelativeLayout relativeLayout = (RelativeLayout) boundViews[0];
        this.rootLayout = relativeLayout;
        relativeLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
