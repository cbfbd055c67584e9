/*
 * Binds a tag chip. The tag model's name fills the text view, its selected ObservableInt sets the
 * root's height in pixels, and a tap reports the model to a TagSelectionListener. The model itself
 * is registered as observable slot 0 and its selected value as slot 1. Changes to either mark bits
 * through onFieldChange and lead to executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.ui.listener.IndexedClickListener;
import app.coin.ui.TagSelectionListener;
import format.TextBindingAdapter;
import app.binding.adapters.ViewBindingAdapters;

import com.dorvoza.readawrite.ui.reader.detail.viewmodel.TagViewModel;

public class TagItemBinding3 extends TagBinding2 implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludedBindings;

    private static final SparseIntArray sViewIds;

    private final RelativeLayout rootLayout;

    private final View.OnClickListener clickListener;

    /**
     * Bits: 1 is the tag model changed or replaced, 2 the selected value changed, 4 the listener,
     * and 8 comes from invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public TagItemBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludedBindings, sViewIds));
    }

    /**
     * Any property-0 change on the registered model marks bit 1, so the name and the height are
     * re-read.
     */
    private boolean onChangeTagModel(TagViewModel tagViewModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Slot 1 is the model's selected ObservableInt. A change marks bit 2, which refreshes only the
     * height.
     */
    private boolean onChangeTagCount(ObservableInt observableInt, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Field 0 is the tag model and field 1 the selected value, matching the updateRegistration
     * calls in setTagModel and executeBindings. Any other field returns false.
     */
    @Override
    protected boolean onFieldChange(int i2, Object obj, int i3) {
        if (i2 != 0) {
            if (i2 != 1) {
                return false;
            }
            return onChangeTagCount((ObservableInt) obj, i3);
        }
        return onChangeTagModel((TagViewModel) obj, i3);
    }

    /**
     * Variable 69 is the listener and 135 the tag model; other ids are rejected.
     */
    @Override
    public boolean setVariable(int variableId, Object object) {
        if (69 == variableId) {
            setListener((TagSelectionListener) object);
        } else if (135 != variableId) {
            return false;
        } else {
            setTagModel((TagViewModel) object);
        }
        return true;
    }

    /**
     * The listener goes into the inherited viewModel field that clickItem reads. Bit 4 is in no
     * mask, so this matters only at tap time.
     */
    public void setListener(TagSelectionListener listener) {
        this.viewModel = listener;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Take the pending dirty bits and clear them.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        TagViewModel tagViewModel = this.tagViewModel;
        ObservableInt observableInt = null;
        String tagList = null;
        int rootHeight = 0;

        // Mask 11 is 8|2|1 and mask 9 is 8|1. For example, a selection change sets the flags to 2:
        // 2 & 11 runs this block, but 2 & 9 is 0, so the name is skipped.
        if ((dirtyFlags & 11) != 0) {
            if ((dirtyFlags & 9) != 0) {
                if (tagViewModel != null) {
                    tagList = tagViewModel.getName();
                }
            }

            // The selection observable is fetched and re-registered every time this block runs.
            // Replacing the model (bit 1) therefore moves slot 1 to the new model's ObservableInt.
            // With a null model, the slot is cleared and the height is 0.
            if (tagViewModel != null) {
                observableInt = tagViewModel.getSelected();
            }
            updateRegistration(1, observableInt);
            if (observableInt != null) {
                rootHeight = observableInt.get();
            }
        }

        if ((dirtyFlags & 9) != 0) {
            TextBindingAdapter.setText(this.name, tagList);
        }
        if ((dirtyFlags & 11) != 0) {
            ViewBindingAdapters.setHeightPx(this.root, rootHeight);
        }
        // Bit 8 appears only after invalidateAll, so the click listener is set on the first pass.
        if ((dirtyFlags & 8) != 0) {
            this.root.setOnClickListener(this.clickListener);
        }
    }

    /**
     * The model is registered before it is stored, which makes it the observed slot 0. Later
     * property changes on it then mark bit 1 without another setTagModel call.
     */
    public void setTagModel(TagViewModel tagViewModel) {
        updateRegistration(0, tagViewModel);
        this.tagViewModel = tagViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Sets only bit 8, which both masks 9 and 11 include, so everything is re-evaluated.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    /**
     * Slot 0 is the outer RelativeLayout, 1 the ConstraintLayout, and 2 the name text handed to
     * the superclass. Two observable slots are reserved: one for the model and one for its
     * selected value.
     */
    private TagItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (TextView) bindings[2], (ConstraintLayout) bindings[1]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.name.setTag(null);
        this.root.setTag(null);
        setRootTag(root);
        this.clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    /**
     * The index is ignored. When a listener is set, it receives the current model, which may be
     * null, through onTagSelected.
     */
    @Override
    public final void clickItem(int index, View view) {
        TagSelectionListener adapter = this.viewModel;
        TagViewModel viewModel = this.tagViewModel;
        if (adapter != null) {
            adapter.onTagSelected(viewModel);
        }
    }

    static {
        sIncludedBindings = null;
        sViewIds = null;
    }
}
