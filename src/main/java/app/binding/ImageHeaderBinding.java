/*
 * Binds a header row to a UserItem: it loads the item's profile URL into the shaped icon and shows
 * its status text and author name. A click on the root passes the item's user id to a
 * SelectionListener. Each setter sets a dirty bit and requests a rebind. executeBindings applies
 * item values when bit 2 or 4 is set, and attaches the click listener only on a full invalidation
 * (bit 4). No observable fields are registered, so only the setters and invalidateAll lead to
 * work.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import format.BindingAdapters;
import collaboration.SelectionListener;
import collaboration.UserItem;
import app.binding.adapters.ViewBindingAdapter;

public class ImageHeaderBinding extends ShapeImageBinding4 implements IndexedClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mRoot;
    private final View.OnClickListener mCallback8;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The lone id entry puts that view in slot 4, which the constructor casts to the
        // ShapeableImageView passed to super.
        sViewsWithIds.put(2131362975, 4);
    }

    public ImageHeaderBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ImageHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots; the views in slots 1 to 3 are found by binding tag.
        super(bindingComponent, root, 0, (ShapeableImageView) bindings[4], (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);
        this.mDirtyFlags = -1;
        this.icon.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        this.mCallback8 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so every field change is ignored.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (69 == variableId) {
            setEventHandler((SelectionListener) variable);
        } else if (135 != variableId) {
            return false;
        } else {
            setItemData((UserItem) variable);
        }
        return true;
    }

    /**
     * Bit 1 is checked by no mask in executeBindings; the listener is read only at click time.
     */
    public void setEventHandler(SelectionListener eventHandler) {
        this.selectionListener = eventHandler;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    /**
     * Bit 2 makes the next pass reread the item's three values.
     */
    public void setItemData(UserItem itemData) {
        this.viewModel = itemData;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        UserItem itemData = this.viewModel;
        String authorName = null;
        String profileUrl = null;
        String statusText = null;
        // Example: after setItemData alone the flags are 2, so j is 2; the texts and image are
        // rebound but the click listener is not attached again.
        long j = dirtyFlags & 6;
        // A null item leaves all three values null, so the icon is loaded with a null URL and both
        // texts are bound to null.
        if (j != 0 && itemData != null) {
            authorName = itemData.getAuthorName();
            profileUrl = itemData.getProfileUrl();
            statusText = itemData.getStatusText();
        }
        if (j != 0) {
            ViewBindingAdapters.loadImageWithCallback(this.icon, profileUrl, null);
            BindingAdapters.bindText(this.titleText, statusText);
            BindingAdapters.bindText(this.subtitleText, authorName);
        }
        // Bit 4 comes only from invalidateAll, which the constructor calls, so the root listener
        // is attached on full passes.
        if ((dirtyFlags & 4) != 0) {
            this.mRoot.setOnClickListener(this.mCallback8);
        }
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

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final void clickItem(int sourceId, View view) {
        SelectionListener listener = this.selectionListener;
        UserItem userItem = this.viewModel;
        if (listener != null && userItem != null) {
            listener.onSelected(userItem.getUserId());
        }
    }
}
