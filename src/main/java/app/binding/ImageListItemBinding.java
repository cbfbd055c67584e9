/*
 * Makes the TrophyCoverHolder's observable cover drawable the background of both the root
 * RelativeLayout and the RecyclerView. Setters and change callbacks only OR bits into mDirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits under the object lock,
 * rereads the cover and applies it. Registering the cover field at slot 0 sends its later changes
 * back through onFieldChange.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.dorvoza.readawrite.R;
import trophy.detail.TrophyCoverHolder;

public class ImageListItemBinding extends app.binding.ImageRecyclerBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 2 of the bindings array receives the view with this id; slot 0 is the root and slot
        // 1 the RecyclerView, as the constructor casts them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imagePreview_img, 2);
    }

    // views
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Bits: 0x1 cover field changed, 0x2 view model replaced, 0x4 full invalidation. Starts at -1,
     * but invalidateAll in the constructor overwrites it with 0x4.
     */
    private long mDirtyFlags = -1L;

    public ImageListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ImageListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots this binding can register; only slot 0, the
        // cover field, uses it.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that marked this view for binding lookup.
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass binds the views even before a view model is
        // set.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable java.lang.Object variable) {
        boolean variableSet = true;
        // Any id other than 135 returns false, telling the caller the variable does not belong to
        // this layout.
        if (135 == variableId) {
            setViewModel((TrophyCoverHolder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TrophyCoverHolder ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Take and clear the flags in one locked step, so a change arriving during binding
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TrophyCoverHolder viewModel = mViewModel;
        ObservableField<Drawable> viewModelCover = null;
        Drawable viewModelCoverGet = null;


        // 0x7 holds all three bits, so any change rereads the cover. With a null view model the
        // field is null and the background becomes null.
        if ((dirtyFlags & 0x7L) != 0) {


            if (viewModel != null) {
                // read viewModel.cover
                viewModelCover = viewModel.getCover();
            }
            // Re-registering after each read moves the listener to the current cover field, or
            // releases it when the field is null.
            updateRegistration(0, viewModelCover);


            if (viewModelCover != null) {
                // read viewModel.cover.get()
                viewModelCoverGet = viewModelCover.get();
            }
        }
        // Example: a cover change sets 0x1, and 0x1 & 0x7 is nonzero, so both views get the new
        // drawable.
        if ((dirtyFlags & 0x7L) != 0) {
            ViewBindingAdapter.setBackground(this.mboundView0, viewModelCoverGet);
            ViewBindingAdapter.setBackground(this.recyclerView, viewModelCoverGet);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial 0x4, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR, because 0x4 alone already falls inside the 0x7 mask.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelCover((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelCover(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelCover, int fieldId) {
        // Only fieldId 0, the whole-value notification that ObservableField.set sends, marks the
        // cover dirty; returning true asks the base class to rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
