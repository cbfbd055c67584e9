/*
 * Shows the name of a TagViewModel in a text view, observing the model object itself rather than a
 * field on it. setTagModel registers the model under local field 0 and sets bit 1, and a
 * whole-object change notification from the model sets the same bit. executeBindings re-reads
 * getName and writes it to the text view whenever bit 1 or the invalidation bit 2 is pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.reader.detail.viewmodel.TagViewModel;

public class TagItemBinding6 extends TagBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    /**
     * Bits: 1 tag model replaced or changed, 2 full invalidation; mask 3 in executeBindings covers
     * both.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        sIncludes = null;
        // One view is found by id into slot 2; slots 0 and 1 are the tagged root and text view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362313, 2);
    }

    public TagItemBinding6(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private TagItemBinding6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves the slot that setTagModel uses to observe the model.
        super(bindingComponent, root, 1, (ImageView) bindings[2], (TextView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Only field id 0, the library's id for a change to the whole object, marks the tag dirty; a
     * change reported for a single named property returns false and is ignored.
     */
    private boolean onChangeTagModel(TagViewModel tagModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean result;
        switch (localFieldId) {
            case 0:
                result = this.onChangeTagModel((TagViewModel) object, fieldId);
                break;
            default:
                result = false;
        }

        return result;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean result;
        if (135 == variableId) {
            this.setTagModel((TagViewModel) variable);
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    public void setTagModel(@Nullable TagViewModel tagModel) {
        // Registering first makes the binding listen to the new model, and stop listening to the
        // old one, before the rebind is requested; a null model removes the registration.
        this.updateRegistration(0, tagModel);
        this.viewModel = tagModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        TagViewModel tagModel = this.viewModel;
        // Model swaps and the model's own change notifications share bit 1, so both paths end in
        // the same text refresh.
        long tagModelDirty = dirty & 3L;
        String name = null;
        // A null model leaves name null, and that null is what the text adapter receives.
        if (tagModelDirty != 0L && tagModel != null) {
            name = tagModel.getName();
        }

        if (tagModelDirty != 0L) {
            format.BindingAdapters.setText(this.textView, name);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) return true;
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 2, inside mask 3, so the first pass writes the text even before a model is
            // set.
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }
}
