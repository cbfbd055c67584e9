/*
 * Binds a card layout whose container view, when tapped, calls onClickFrameProfile on an
 * EditImageProfileViewModel. Six views are found by id, along with the root and the container.
 * executeBindings only shows the container and attaches a single IndexedClickListener, and
 * clickItem forwards each tap to whichever model is held at that moment.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ViewBindingAdapters;
import app.ui.listener.IndexedClickListener;
import app.imageprofile.EditImageProfileViewModel;

import com.google.android.material.imageview.ShapeableImageView;

public class ItemCardBinding extends ProfileItemBinding2 implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Views in slots 2 to 7 are found by id; slot 0 is the root and slot 1 the container.
     */
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    static {
        VIEW_ID_MAP.put(2131364477, 2);
        VIEW_ID_MAP.put(2131362314, 3);
        VIEW_ID_MAP.put(2131362210, 4);
        VIEW_ID_MAP.put(2131363584, 5);
        VIEW_ID_MAP.put(2131364706, 6);
        VIEW_ID_MAP.put(2131362535, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Built with source id 1 and attached to the container on full invalidation; clickItem treats
     * every source id the same.
     */
    @NonNull
    private final View.OnClickListener clickListener;

    // We use a bitmask to identify dirty bindings.
    private long dirtyFlags = -1;

    public ItemCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, INCLUDES, VIEW_ID_MAP));
    }

    private ItemCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (ImageView) bindings[3]
            , (TextView) bindings[7]
            , (LinearLayout) bindings[1]
            , (ShapeableImageView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[6]
            );
        this.container.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit, and the only bit executeBindings checks.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Only id 135 is accepted; other ids return false.
        boolean variableSet = true;
        if (135 == variableId) {
            setModel((EditImageProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1, but no view depends on the model. A new model takes effect at the next tap,
     * because clickItem reads mModel then.
     */
    @Override
    public void setModel(@Nullable EditImageProfileViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Runs once per invalidateAll: the container is made visible with a constant TRUE and
        // wired to the click listener.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewBindingAdapters.setVisibleIfTrue(this.container, Boolean.TRUE);
            this.container.setOnClickListener(clickListener);
        }
    }

    /**
     * Does nothing when no model has been set.
     */
    @Override
    public final void clickItem(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        EditImageProfileViewModel model = ItemCardBinding.this.mModel;
        if (model != null) {
            model.onClickFrameProfile();
        }
    }
}
