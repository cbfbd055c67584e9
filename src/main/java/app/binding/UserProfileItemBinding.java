/*
 * Binds a BlockUserItem to a profile image, a title text view and a RawButton, and turns a button
 * click into the item's unBlock call. setItemModel stores the item and sets dirty bit 1, and
 * invalidateAll sets bit 2. executeBindings clears the flags and, on either bit, loads the model's
 * image URL and display name and the item's title as button text, attaching the click listener
 * only on bit 2. No observables are registered, so views change only through setItemModel or
 * invalidateAll.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.block.BlockUserItem;
import app.ui.listener.IndexedClickListener;

import com.dorvoza.readawrite.business.comments.model.BlockUser;
import com.dorvoza.readawrite.ui.view.button.RawButton;

import app.binding.adapters.ViewBindingAdapters;

public class UserProfileItemBinding extends FrameTextButtonBinding implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Maps one view id to slot 4 of the bindings array, the FrameLayout the constructor hands to
     * the superclass. The other views are found by their layout tags.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(2131363099, 4);
    }

    /**
     * Created once in the constructor and attached to the button on each pass that has bit 2 set.
     */
    private final View.OnClickListener clickListener;

    private final ConstraintLayout rootLayout;

    private final ImageView profileImage;

    // One bit per variable whose binding must be re-evaluated in executeBindings()
    private long dirtyFlags;

    public UserProfileItemBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, includedLayouts, viewIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because this binding registers no observables and no field change can
        // dirty it.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (135 != variableId) {
            return false;
        }
        setItemModel((BlockUserItem) variable);
        return true;
    }

    @Override
    protected void executeBindings() {
        long flags;
        String displayName;
        String buttonText;
        String imageProfileUrl;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        BlockUserItem blockUserItem = this.mItem;
        // Either bit re-reads everything. A null item leaves all three values null, and an item
        // with a null model still supplies the button text while the name and URL stay null.
        if ((flags & 3) != 0) {
            if (blockUserItem != null) {
                buttonText = blockUserItem.getTitle();
                BlockUser user = blockUserItem.getModel();
                if (user != null) {
                    imageProfileUrl = user.getImageProfileUrl();
                    displayName = user.getDisplayName();
                } else {
                    displayName = null;
                    imageProfileUrl = null;
                }
            } else {
                displayName = null;
                buttonText = null;
                imageProfileUrl = null;
            }
        } else {
            displayName = null;
            buttonText = null;
            imageProfileUrl = null;
        }
        if ((flags & 3) != 0) {
            ViewBindingAdapters.loadImageWithCallback(this.profileImage, imageProfileUrl, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTitle, displayName);
            this.mButton.setRawButtonText(buttonText);
        }
        // setItemModel alone never re-attaches the listener, which works because the click reads
        // the current item at click time.
        if ((flags & 2) != 0) {
            this.mButton.setOnClickListener(this.clickListener);
        }
    }

    public void setItemModel(BlockUserItem blockUserItem) {
        this.mItem = blockUserItem;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replacing the flags is enough, because bit 2 alone passes both checks in
            // executeBindings.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void clickItem(int sourceId, View view) {
        // The item bound most recently is used, and with no item bound the click is ignored.
        // sourceId and view are not consulted.
        BlockUserItem blockUserItem = this.mItem;
        if (blockUserItem != null) {
            blockUserItem.unBlock();
        }
    }

    private UserProfileItemBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Array slots: 0 root, 1 profile image, 2 title, 3 button, 4 the id-mapped FrameLayout.
        // The 0 before them reserves no observable slots, which matches onFieldChange.
        super(dataBindingComponent, view, 0, (FrameLayout) bindings[4], (TextView) bindings[2], (RawButton) bindings[3]);
        // All bits set keeps hasPendingBindings true until the first executeBindings clears them.
        this.dirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        // Clears the binding tags that mapBindings used to locate each view.
        constraintLayout.setTag(null);
        ImageView imageView = (ImageView) bindings[1];
        this.profileImage = imageView;
        imageView.setTag(null);
        this.mTitle.setTag(null);
        this.mButton.setTag(null);
        setRootTag(view);
        // Created before invalidateAll() so that the first pass attaches a listener that is not null.
        this.clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }
}
