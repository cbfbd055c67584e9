/*
 * Binds a clickable row of an image preview, a content layout and an icon. All view setup uses
 * fixed values and runs only on a full invalidate, so the LifecycleAware view model never changes
 * what is shown. The model is read only when the content layout is clicked, and clickItem forwards
 * that click to its onRowClicked.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.LifecycleAware;
import app.binding.adapters.ViewBindingAdapter;
import app.ui.listener.IndexedClickListener;

public class ClickableRowBinding4 extends ImagePreviewBinding
        implements IndexedClickListener.ClickHandler
{

    // Views
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final LinearLayout contentLayout;
    @NonNull
    private final ImageView iconImage;

    // Bindings
    @Nullable
    private final View.OnClickListener clickListener;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    /**
     * Bits: 0x1 view model set, 0x2 full invalidate.
     */
    private long dirtyFlags = -1L;

    public ClickableRowBinding4(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private ClickableRowBinding4(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Zero local fields: nothing observable is registered, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
        );
        imagePreview.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[2];
        this.contentLayout.setTag(null);
        this.iconImage = (ImageView) bindings[3];
        this.iconImage.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the only bit executeBindings acts on, so this is what triggers the row's view
            // setup.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // Field Change Handlers
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Binding Callbacks
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch(variableId) {
            case 69: {
                setViewModel((LifecycleAware) variable);
                return true;
            }
        }
        return false;
    }

    // Model Setters
    @Override
    public void setViewModel(@Nullable LifecycleAware model) {
        this.viewModel = model;
        synchronized(this) {
            // Bit 0x1 is set, but executeBindings tests only 0x2, so setting a model schedules a
            // pass that changes no view; clickItem reads the new model directly.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Update Views
        if ((dirtyFlags & 0x2L) != 0) {
            // All arguments are constants: the preview gets visibility TRUE and a tint, the
            // content layout a tint and the click listener, and the icon FALSE for setGoneIfTrue.
            // Re-running the block gives the same result.
            ViewBindingAdapters.setVisibleOrInvisible(this.imagePreview, Boolean.TRUE);
            ViewBindingAdapters.applyColorFilterImage(this.imagePreview, true);
            ViewBindingAdapters.applyColorFilterLinear(this.contentLayout, true);
            // Only the content layout is given the listener here.
            this.contentLayout.setOnClickListener(this.clickListener);
            ViewBindingAdapters.setGoneIfTrue(this.iconImage, Boolean.FALSE);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void clickItem(int viewId, View view) {
        // localize variables for thread safety
        LifecycleAware viewModel = this.viewModel;
        // With no view model set, the click is dropped.
        if (viewModel != null) {
            viewModel.onRowClicked();
        }
    }
}
