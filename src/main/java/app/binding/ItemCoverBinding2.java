/*
 * Binds a TrophyChildItem to a row: the image key goes to the base's imageView through a
 * placeholder loader, the featured flag shows or hides coverImage, and the title and description
 * fill two text views. Nothing is observed, so only setCoverItem and invalidateAll mark work, and
 * executeBindings reads the item's getters once per pass.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import common.CommonBindingAdapters;
import app.binding.text.TextViewBindings;
import trophy.detail.TrophyChildItem;

public class ItemCoverBinding2 extends ImageBinding5 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    private final ConstraintLayout rootLayout;

    private final ImageView coverImage;

    private final TextView titleView;

    private final TextView descriptionView;

    /**
     * Bit 0x1 means a new item was set and 0x2 a full invalidation. The field starts at -1 until
     * the constructor's invalidateAll.
     */
    private long dirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemCoverBinding2(DataBindingComponent bindingComponent, View root) {
        // Five slots: 0 is the root layout, 1 the base's image view, 2 the cover image, 3 the
        // title and 4 the description.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemCoverBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero observed fields, so changes inside the item do not refresh the row until
        // setCoverItem is called again.
        super(bindingComponent, root, 0, (ImageView) bindings[1]);
        imageView.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        coverImage = (ImageView) bindings[2];
        coverImage.setTag(null);
        titleView = (TextView) bindings[3];
        titleView.setTag(null);
        descriptionView = (TextView) bindings[4];
        descriptionView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Only id 135 is handled; any other id returns false.
            case 135:
                setCoverItem((TrophyChildItem) variable);
                return true;
        }
        return false;
    }

    public void setCoverItem(TrophyChildItem item) {
        this.model = item;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        TrophyChildItem coverItem = this.model;
        String imageKeyGet = null;
        boolean isFeaturedGet = false;
        String titleGet = null;
        String descriptionGet = null;

        // With a null item the defaults stay: a null key and null texts, and featured false.
        if ((dirtyFlags & 0x3L) != 0 && coverItem != null) {
            imageKeyGet = coverItem.getImageKey();
            isFeaturedGet = coverItem.isFeatured();
            titleGet = coverItem.getTitle();
            descriptionGet = coverItem.getDescription();
        }

        // 0x3 = 0x1|0x2, so either bit rewrites all four views together; there is no finer
        // grouping.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapters.loadImageWithPlaceholder(this.imageView, imageKeyGet, 0, null);
            CommonBindingAdapters.setVisibleOrGone(this.coverImage, isFeaturedGet);
            TextViewBindings.setText(this.titleView, titleGet);
            TextViewBindings.setText(this.descriptionView, descriptionGet);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x2 can clear a pending 0x1, but both bits take the same full path, so no
            // update is lost.
            dirtyFlags = 0x2;
        }
        requestRebind();
    }
}
