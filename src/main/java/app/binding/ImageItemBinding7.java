/*
 * Binds one image cell to a CampaignItem, which supplies the image, background, heights and
 * whether the image reacts to taps. setViewModel and setPreviewItem store their object, set a
 * dirty bit and request a rebind, and executeBindings applies the item's values. A tap goes
 * through the single IndexedClickListener to clickItem, which passes the item's type to the
 * ReadingView.
 */
package app.binding;

import app.binding.adapters.ImageBindingAdapter;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import app.binding.adapters.CampaignItem;
import app.binding.adapters.ListBindingAdapters;
import app.binding.adapters.ReadingView;
import app.binding.adapters.ViewBindingAdapter;
import app.model3.ImageItem;
import app.ui.listener.IndexedClickListener;

public class ImageItemBinding7 extends CoverImageBinding2 implements IndexedClickListener.ClickHandler {

    /**
     * Both are null because mapBindings needs neither: it fills just two slots, the root (0) and
     * the image (1).
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;

    // views
    @Nullable
    private final ConstraintLayout constraintRoot;
    @Nullable
    private final View.OnClickListener clickListener;
    // map field changes to "dirtyflag" bit
    private long dirtyFlags = -1L;

    public ImageItemBinding7(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }

    private ImageItemBinding7(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ShapeableImageView) bindings[1]
        );
        this.coverImage.setTag(null);
        this.constraintRoot = (ConstraintLayout) bindings[0];
        this.constraintRoot.setTag(null);
        setRootTag(root);
        this.clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (85 == variableId) {
            setPreviewItem((ReadingView) variable);
        }
        else if (135 == variableId) {
            setViewModel((CampaignItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x1 is outside mask 0x6, so a new ReadingView changes no view and is read only when
     * clickItem runs.
     */
    public void setPreviewItem(@Nullable ReadingView previewItem) {
        this.actionModel = previewItem;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }

    public void setViewModel(@Nullable CampaignItem viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }


    @Override
    public final void clickItem(int sourceId, View callbackView) {
        ReadingView profileAction = this.actionModel;
        CampaignItem campaignItem = this.viewModel;

        if(campaignItem != null && !campaignItem.isDonationCampaign() && profileAction != null) {
            profileAction.onItemSelected(campaignItem.getType());
        }

    }


    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final CampaignItem campaignItem = this.viewModel;
        float viewModelBaseHeight = 0f;
        boolean viewModelISDonationCampaignNot = false;
        ColorDrawable viewModelBackground = null;
        float viewModelItemHeight = 0f;
        ImageItem viewModelBuildViewModelContextGetContext = null;

        // Mask 0x6 means a new item (0x2) or a full invalidation (0x4). Each sizing and image
        // getter receives the root's Context.
        if ((dirtyFlags & 0x6L) != 0) {
            if(campaignItem != null) {
                viewModelBuildViewModelContextGetContext = campaignItem.buildViewModel(getRoot().getContext());
                viewModelItemHeight = campaignItem.getItemHeight(getRoot().getContext());
                viewModelBaseHeight = campaignItem.getBaseHeight(getRoot().getContext());
                viewModelISDonationCampaignNot = campaignItem.isDonationCampaign();
                viewModelBackground = campaignItem.getBackground();
            }
            // The flag is negated after the null check, so with no item it is true: the image is
            // focusable and clickable, yet clickItem then does nothing because the item is null.
            // For a donation item, isDonationCampaign returns true, which gives false, so the
            // image is neither focusable nor clickable.
            viewModelISDonationCampaignNot = !viewModelISDonationCampaignNot;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.coverImage, viewModelBackground);
            this.coverImage.setFocusable(viewModelISDonationCampaignNot);
            // Attaches the listener and sets the view's clickable state from the same flag.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.coverImage, clickListener, viewModelISDonationCampaignNot);
            ImageBindingAdapter.setImage(this.coverImage, viewModelBuildViewModelContextGetContext, null, null, null, false, null);
            ViewBindingAdapter.setBaseHeight(this.constraintRoot, viewModelBaseHeight);
            ViewBindingAdapter.setItemHeight(this.constraintRoot, viewModelItemHeight);
        }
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
            // Replaces the initial -1 with bit 0x4, which falls inside mask 0x6 and forces a full
            // apply.
            dirtyFlags = 0x4;
        }
        requestRebind();
    }

}
