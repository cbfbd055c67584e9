/*
 * Binds a card layout whose only binding work is tinting five image views. Construction maps the
 * inflated view tree into a 26-slot array and hands the slots to the superclass as typed fields.
 * It then clears the binding tags and marks everything dirty. A rebind runs executeBindings, which
 * snapshots the dirty bits under the lock and applies the colour filter to each image when bit 0
 * is set. There are no variables or observable fields, so a later pass does work only after
 * invalidateAll sets bit 0 again.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.adapters.ViewBindingAdapter;

import com.dorvoza.readawrite.R;

public class CardLayoutBinding2 extends GuidelineLayoutBinding2 {

    /**
     * This layout includes no other layouts, so mapBindings receives null for the included-layout
     * table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps resource ids to slots 6–25 of the bindings array; slots 0–5 are not listed here
        // because mapBindings finds those views by their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.textContainer, 6);
        sViewsWithIds.put(R.id.titleEndGuideline, 7);
        sViewsWithIds.put(R.id.subjectStartGuideline, 8);
        sViewsWithIds.put(R.id.contentEndGuideline, 9);
        sViewsWithIds.put(R.id.contentBottomGuideline, 10);
        sViewsWithIds.put(R.id.titleText, 11);
        sViewsWithIds.put(R.id.infoContainer, 12);
        sViewsWithIds.put(R.id.lockIconImage, 13);
        sViewsWithIds.put(R.id.groupText, 14);
        sViewsWithIds.put(R.id.likeIconImage, 15);
        sViewsWithIds.put(R.id.statusContainer, 16);
        sViewsWithIds.put(R.id.singleStatusText, 17);
        sViewsWithIds.put(R.id.winkIconImage, 18);
        sViewsWithIds.put(R.id.winkStatusText, 19);
        sViewsWithIds.put(R.id.readIconImage, 20);
        sViewsWithIds.put(R.id.readStatusText, 21);
        sViewsWithIds.put(R.id.contentBarrier, 22);
        sViewsWithIds.put(R.id.descriptionTextView, 23);
        sViewsWithIds.put(R.id.closeButton, 24);
        sViewsWithIds.put(R.id.viewWinkFeaturesButton, 25);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public CardLayoutBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the array length: slot 0 is the root and slots 1–25 are the other views, so every
        // index in the id map must stay below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private CardLayoutBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable local fields, which is why onFieldChange has no cases. Each slot is
        // cast to the type the superclass expects, so any change to the layout's views or to the
        // id map must be matched in these casts.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (android.widget.ImageView) bindings[22]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[21]
            , (androidx.constraintlayout.widget.Barrier) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[14]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[17]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[19]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (androidx.constraintlayout.widget.Barrier) bindings[20]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[9]
            , (android.widget.TextView) bindings[23]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.TextView) bindings[25]
            );
        // mapBindings located these views by their tags; clearing the tags leaves each one free
        // for other use once binding is set up.
        this.coverImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.bottomImage.setTag(null);
        this.rightImage.setTag(null);
        this.topImage.setTag(null);
        this.thumbnailImage.setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x1 and schedules the first pass, so the tint
        // is applied even though no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locked because executeBindings reads and clears the same field on the binding thread.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Right after construction the flags are 0x1, so this returns true until executeBindings
        // clears them to 0.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so any id is reported as set without anything being
        // stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every change is ignored and no rebind is
        // requested.
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing happen as one locked step, so an invalidateAll that arrives between
        // them is not lost and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0 is the only flag. With flags 0x1 the five calls below run once; a pass that finds
        // 0 does nothing.
        if ((dirtyFlags & 0x1L) != 0) {
                    ViewBindingAdapters.applyColorFilterImage(this.coverImage, true);
                    ViewBindingAdapters.applyColorFilterImage(this.bottomImage, true);
                    ViewBindingAdapters.applyColorFilterImage(this.rightImage, true);
                    ViewBindingAdapters.applyColorFilterImage(this.topImage, true);
                    ViewBindingAdapters.applyColorFilterImage(this.thumbnailImage, true);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
