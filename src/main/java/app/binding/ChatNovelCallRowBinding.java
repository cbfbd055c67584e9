/*
 * Binds a donor row to a TopDonorItem, using views the constructor hands to AvatarBaseBinding.
 * setModel flags bit 2 and requests a rebind. executeBindings then writes the name, amount, donor
 * id text, avatar image and container visibility from the item, and applies the badge color filter
 * only on a full rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.ViewBindingAdapters;
import app.model3.ImageItem;
import format.BindingAdapters;
import topdonor.TopDonorItem;

/**
 * Row binding for a TopDonorItem. Dirty bit 2 means the item changed and bit 4 means a full
 * rebind. The click listener has no dirty bit.
 */
public class ChatNovelCallRowBinding extends AvatarBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout rootLayout;
    private long dirtyFlags;

    public ChatNovelCallRowBinding(DataBindingComponent bindingComponent, View root) {
        // There are seven binding slots: the root and the six views passed to the superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ChatNovelCallRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, is kept here, and slots 1 to 6 go to the superclass constructor in the
        // order it declares them.
        super(bindingComponent, root, 0, (TextView) bindings[3], (View) bindings[6], (TextView) bindings[4], (ImageView) bindings[5], (ShapeableImageView) bindings[2], (TextView) bindings[1]);
        // This is set after super returns; the invalidateAll at the end replaces it with 4.
        this.dirtyFlags = -1L;
        this.nameText.setTag(null);
        this.container.setTag(null);
        this.amountText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.badgeImage.setTag(null);
        this.avatarImage.setTag(null);
        this.rankText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 85 is the click listener and 135 the item; any other id returns false.
        if(85 == variableId) {
            this.setClickListener((View.OnClickListener)variable);
        } else {
            if(135 != variableId) {
                return false;
            }

            this.setModel((TopDonorItem)variable);
        }

        return true;
    }

    public void setClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setModel(TopDonorItem item) {
        this.item = item;
        synchronized(this) {
            // Bit 2 lies in the item mask 6 but not in the badge mask 4, so a new item refreshes
            // the texts and image without touching the badge.
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setModel call during this pass
            // sets bit 2 for the next one.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        TopDonorItem item = this.item;
        String donorIdText = null;
        // Bit 2 marks a item change, bit 4 a full rebind.
        long modelChanged = flags & 6L;
        String name = null;
        String donateAmount = null;
        boolean anonymous = false;
        ImageItem avatar = null;
        if(modelChanged != 0L) {
            int donorId;
            // With a null item, donorId falls back to 0, so the id view shows "0". The texts and
            // avatar are null and the badge gets false.
            if(item != null) {
                donorId = item.getDonorId();
                name = item.getDisplayName();
                donateAmount = item.getDonateAmount();
                anonymous = item.getAnonymous();
                avatar = item.getProfileImage();
            } else {
                donorId = 0;
            }

            donorIdText = String.valueOf(donorId);
        }

        if(modelChanged != 0L) {
            BindingAdapters.setText(this.nameText, name);
            // The container's visibility follows the anonymous flag through setVisibleIfTrue.
            ViewBindingAdapters.setVisibleIfTrue(this.container, anonymous);
            BindingAdapters.setText(this.amountText, donateAmount);
            // Only the avatar is supplied; the other setImage arguments are null or false.
            app.binding.adapters.ImageBindingAdapter.setImage(this.avatarImage, avatar, null, null, null, false, null);
            BindingAdapters.setText(this.rankText, donorIdText);
        }

        // The badge filter depends on no item value, so it is applied only on the full-rebind bit.
        if((flags & 4L) != 0L) {
            ViewBindingAdapters.applyColorFilterImage(this.badgeImage, true);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads, under the lock, the flags that setModel and invalidateAll write.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This is a plain assignment. Bit 4 alone still refreshes the item views because the
            // item mask is 6.
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }
}
