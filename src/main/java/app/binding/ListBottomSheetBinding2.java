/*
 * Binds a bottom-sheet layout of one root ConstraintLayout and one title TextView to a
 * ListBottomSheetLiveItem. Setting the item through setVariable or setBottomSheetItem marks a
 * dirty bit and requests a rebind. executeBindings later takes and clears the flags under the
 * lock, then pushes the item's description text and scale into the title view. No fields are
 * observed, so the view refreshes only when the item is set again or everything is invalidated.
 */
package app.binding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorvoza.readawrite.ui.view.listbottomsheet.ListBottomSheetLiveItem;

import format.BindingAdapters;
import format.BackgroundBindingAdapter;

public class ListBottomSheetBinding2 extends BottomSheetBinding2 {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // bit 0: item changed, bit 1: invalidate all
    private long mDirtyFlags;

    private final ConstraintLayout rootLayout;

    public ListBottomSheetBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: the layout has no observed fields (the local field count passed up is 0),
        // so no change callback can dirty this binding.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 135 is the item's variable id; any other id returns false, so the caller knows the value
        // was not taken.
        if (135 == variableId) {
            setBottomSheetItem((ListBottomSheetLiveItem) variable);
            return true;
        }
        return false;
    }

    public void setBottomSheetItem(ListBottomSheetLiveItem listBottomSheetLiveItem) {
        this.sheetViewModel = listBottomSheetLiveItem;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        Spanned spanned;
        float descriptionScale;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ListBottomSheetLiveItem listBottomSheetLiveItem = this.sheetViewModel;
        // Mask 3 covers both bits, so a new item and a full invalidation both recompute; a null
        // item yields null text and a scale of 0.
        if ((dirtyFlags & 3) != 0) {
            if (listBottomSheetLiveItem != null) {
                spanned = listBottomSheetLiveItem.getDescription();
                descriptionScale = listBottomSheetLiveItem.getDescriptionScale();
            } else {
                spanned = null;
                descriptionScale = 0.0f;
            }
        } else {
            spanned = null;
            descriptionScale = 0.0f;
        }
        if ((dirtyFlags & 3) != 0) {
            // The title view's layout height is taken from the description scale, and its text
            // from the description.
            BackgroundBindingAdapter.setLayoutHeight(titleText, descriptionScale);
            BindingAdapters.setText(titleText, spanned);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    private ListBottomSheetBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (TextView) bindings[1]);
        // All bits start set; invalidateAll below narrows them to bit 1, which still passes the
        // mask of 3 on the first bind.
        this.mDirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        // Clears the tags that mapBindings read to locate the views.
        constraintLayout.setTag(null);
        titleText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
