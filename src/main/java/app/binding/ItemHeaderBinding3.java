/*
 * Binds one DonationItem to a header row. setHeader stores the item and sets a dirty bit, and
 * requestRebind schedules executeBindings, which copies the item's amount, item name, thumbnail
 * path, donator name and donator id into three text views and two images. The setters and the
 * binding pass share one dirty-flag word, guarded by synchronizing on the binding. The view
 * references are the inherited GuidelineItemBinding fields that the constructor fills from the
 * bindings array.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ViewBindingAdapters;
import app.reader.chapter.DonationItem;
import format.TextBindingAdapter;

import com.google.android.material.imageview.ShapeableImageView;

public class ItemHeaderBinding3 extends GuidelineItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view ids to slots 6 to 9 of the bindings array so mapBindings also finds those views by
     * id. The constructor passes them to the superclass as a Guideline, a ConstraintLayout, a
     * TextView and an ImageView.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131362933, 6);
        sViewsWithIds.put(2131362416, 7);
        sViewsWithIds.put(2131362660, 8);
        sViewsWithIds.put(2131362332, 9);
    }

    private final ConstraintLayout rootLayout;

    /**
     * Bit value 1 means a new item was set and value 2 means a full rebind. Starting at -1 keeps
     * every bit pending until the constructor's invalidateAll replaces it with 2.
     */
    private long dirtyFlags = -1;

    public ItemHeaderBinding3(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 10, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int index, Object observable,
                                    int fieldId) {
        // No observable slots are registered (the superclass gets a count of 0), so no change
        // notification can dirty this binding.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, telling the caller that the variable does not belong to this
        // layout.
        boolean variableSet = true;
        // 135 is the generated id of the bound variable
        if (135 == variableId) {
            setHeader((DonationItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHeader(DonationItem presenter) {
        // The item is stored before the flag is set so that the pass scheduled by requestRebind
        // reads the new item. The flag write is locked because executeBindings reads and clears
        // the flags under the same lock.
        this.presenter = presenter;
        synchronized (this) {
            dirtyFlags |= 1 << 0;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing the flags in one locked step means a setHeader arriving during
            // a pass sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DonationItem presenter = this.presenter;
        String donatorId = null;
        String amountText = null;
        String donatorName = null;
        String donateItemName = null;
        String donateItemThumbnailPath = null;
        // Mask 3 covers both bits. With a null item the five values stay null and are still
        // written below, which passes null text and a null path to every view. For example,
        // setHeader(null) sets the flags to 1, and 1 & 3 is non-zero, so all five views are reset.
        if ((dirtyFlags & 3) != 0 && presenter != null) {
            donatorId = presenter.getDonatorId();
            amountText = presenter.getDisplayAmount();
            donatorName = presenter.getDonatorName();
            donateItemName = presenter.getDonateItemName();
            donateItemThumbnailPath = presenter.getDonateItemThumbnailPath();
        }
        if ((dirtyFlags & 3) != 0) {
            TextBindingAdapter.setText(this.titleText, amountText);
            ViewBindingAdapters.loadPlaceholderFit(this.rightImage, donateItemThumbnailPath);
            TextBindingAdapter.setText(this.firstText, donateItemName);
            TextBindingAdapter.setText(this.thirdText, donatorName);
            // The cover image loader receives the donator id, not a path, and no callback.
            ViewBindingAdapters.loadImageWithCallback(this.coverImage, donatorId, null);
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
            // Value 2 is bit 1 alone, which still passes the mask 3 test, so the next pass
            // rewrites every view.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    private ItemHeaderBinding3(DataBindingComponent component, View root, Object[] bindings) {
        // The 0 is the count of observable slots. The order of the casts must match the superclass
        // constructor's parameters, so moving one view shifts every later field.
        super(component, root, 0
                , (ImageView) bindings[9]
                , (TextView) bindings[4]
                , (ConstraintLayout) bindings[7]
                , (ImageView) bindings[5]
                , (TextView) bindings[3]
                , (TextView) bindings[8]
                , (TextView) bindings[2]
                , (Guideline) bindings[6]
                , (ShapeableImageView) bindings[1]
        );
        // Clears the tags that mapBindings used to locate the bound views.
        this.titleText.setTag(null);
        this.rightImage.setTag(null);
        this.firstText.setTag(null);
        this.thirdText.setTag(null);
        this.coverImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, after every view field is assigned, because the pass it schedules writes to
        // all of them.
        invalidateAll();
    }

}
