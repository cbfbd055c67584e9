/*
 * Binds a shimmer placeholder list item whose only dynamic work is a one-time color filter on two
 * image views. The view model can be set but is never read and marks nothing dirty, so only
 * invalidateAll, which the constructor calls, triggers the binding pass. No observable fields are
 * registered, which is why onFieldChange has no cases.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ViewBindingAdapters;
import app.winkprofile.WinkProfileViewModel;

import com.dorvoza.readawrite.R;

public class ShimmerLoadingBindingImpl extends ShimmerListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps ids of views without binding expressions to slots 3 to 26 of the 27-entry bindings
        // array.
        sViewsWithIds.put(R.id.tag_position, 3);
        sViewsWithIds.put(R.id.textView2, 4);
        sViewsWithIds.put(R.id.textView15, 5);
        sViewsWithIds.put(R.id.textView17, 6);
        sViewsWithIds.put(R.id.textView19, 7);
        sViewsWithIds.put(R.id.readCountText, 8);
        sViewsWithIds.put(R.id.textView25, 9);
        sViewsWithIds.put(R.id.subtitleText, 10);
        sViewsWithIds.put(R.id.homeGuide, 11);
        sViewsWithIds.put(R.id.tag_like, 12);
        sViewsWithIds.put(R.id.textView13, 13);
        sViewsWithIds.put(R.id.item_cost, 14);
        sViewsWithIds.put(R.id.readVolumeLayout, 15);
        sViewsWithIds.put(R.id.totalVolumeText, 16);
        sViewsWithIds.put(R.id.frameLayout2, 17);
        sViewsWithIds.put(R.id.img, 18);
        sViewsWithIds.put(R.id.img_option, 19);
        sViewsWithIds.put(R.id.img_follow_option, 20);
        sViewsWithIds.put(R.id.img_poem_option, 21);
        sViewsWithIds.put(R.id.img_type, 22);
        sViewsWithIds.put(R.id.updateLayout, 23);
        sViewsWithIds.put(R.id.writerText, 24);
        sViewsWithIds.put(R.id.writerImage, 25);
        sViewsWithIds.put(R.id.imgGuide, 26);
    }
    // views
    @NonNull
    private final android.widget.ImageView mLoadingImage;
    // dirty flags
    private long mDirtyFlags = -1;

    public ShimmerLoadingBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 matches the slot count above; slot 1 is kept here as mLoadingImage and the rest go to
        // the superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }

    private ShimmerLoadingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked for this layout.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.TextView) bindings[23]
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[24]
                , (androidx.constraintlayout.widget.Guideline) bindings[18]
                , (androidx.constraintlayout.widget.Guideline) bindings[21]
                , (androidx.constraintlayout.widget.Guideline) bindings[19]
                , (androidx.constraintlayout.widget.Guideline) bindings[20]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.LinearLayout) bindings[14]
                , (com.facebook.shimmer.ShimmerFrameLayout) bindings[17]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[26]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[15]
                , (android.widget.ProgressBar) bindings[25]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.TextView) bindings[10]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[4]
                , (androidx.constraintlayout.widget.Barrier) bindings[9]
                , (androidx.constraintlayout.widget.Guideline) bindings[5]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (androidx.constraintlayout.widget.Barrier) bindings[11]
        );
        // Clears the tags the bound views carried for index mapping.
        this.rootLayout.setTag(null);
        this.mLoadingImage = (android.widget.ImageView) bindings[1];
        this.mLoadingImage.setTag(null);
        this.favoriteIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 69 is accepted and other ids return false; a value of another type fails the
        // cast.
        if (69 == variableId) {
            setViewModel((WinkProfileViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable WinkProfileViewModel viewModel) {
        // Only stores the reference: no dirty bit or rebind follows, and executeBindings never
        // reads it.
        this.mViewModel = viewModel;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit executeBindings checks; the starting value of -1 also contains
            // it until this assignment replaces it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Empty because nothing was registered, so every change report returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {
            // Both image views get the color filter only on a full refresh; any other pass does
            // nothing.
            ViewBindingAdapters.applyColorFilterImage(this.mLoadingImage, true);
            ViewBindingAdapters.applyColorFilterImage(this.favoriteIcon, true);
        }
    }
}
