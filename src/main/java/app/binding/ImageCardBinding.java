/*
 * Binds a grid article row. A GridArticleItem supplies a cover image field, a StateFlow
 * saving-mode flag, a spanned title, the article id text and a text size resource, and a
 * GridArticleListener receives row clicks. Setters and observable callbacks OR bits into
 * dirtyFlags: 0x1 flag flow, 0x2 cover, 0x4 size, 0x8 listener, 0x10 item and 0x20 full
 * invalidation. They then schedule executeBindings, which takes a snapshot of the bits and updates
 * only the views whose masks match. Title and article id are read with plain getters rather than
 * observed, so later changes to them show only after setItemModel or invalidateAll.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import format.BindingAdapters;
import app.binding.adapters.ListBindingAdapters;
import app.binding.adapters.ViewBindingAdapter;
import kotlinx.coroutines.flow.StateFlow;
import app.model3.ImageItem;
import app.ui.listener.IndexedClickListener;
import storearticle.GridArticleItem;
import storearticle.GridArticleListener;

import com.google.android.material.imageview.ShapeableImageView;
import com.dorvoza.readawrite.R;

/**
 * Item with an image, a title and a subtitle
 */
public class ImageCardBinding extends ShapeImageBinding implements IndexedClickListener.ClickHandler{
    /**
     * There are no included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 4 and 5 hold untagged views that are passed to the superclass as the Barrier and the
     * Guideline.
     */
    private static final SparseIntArray sViewsWithIds;

    // views
    private final TextView subtitleText;

    // click listener
    private final View.OnClickListener clickListener;

    // variable
    private long dirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider, 4);
        sViewsWithIds.put(R.id.chatroomNameText, 5);
    }

    /**
     * mapBindings fills a 6-slot array from root for the private constructor.
     */
    public ImageCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 3, the subtitle view, is kept here. The rest go to ShapeImageBinding with 3 observable
     * local fields.
     */
    private ImageCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3,
                (ConstraintLayout) bindings[0],
                (Guideline) bindings[5],
                (ShapeableImageView) bindings[1],
                (Barrier) bindings[4],
                (TextView) bindings[2]);
        // views
        this.rootLayout.setTag(null);
        this.avatarImage.setTag(null);
        this.subtitleText = (TextView) bindings[3];
        this.subtitleText.setTag(null);
        this.nameText.setTag(null);
        // Stores this binding on the root view so it can be found from that view.
        setRootTag(root);
        // click listener
        this.clickListener = new IndexedClickListener(this, 1);
        // Sets 0x20, so the first pass attaches the click listener to rootLayout and binds every
        // view.
        invalidateAll();
    }

    /**
     * Slot 0 is the StateFlow (bit 0x1), slot 1 the cover field (0x2) and slot 2 the size (0x4).
     * These ids must match the ones used for registration in executeBindings.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onEnabledChanged((StateFlow)object, fieldId);
            case 1:
                return this.onItemChanged((ObservableField)object, fieldId);
            case 2:
                return this.onCountChanged((ObservableInt)object, fieldId);
            default:
                return false;
        }
    }
    private boolean onItemChanged(ObservableField<ImageItem> observable, int fieldId) {
        // Only the whole-value change (fieldId 0) marks the cover as dirty.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Emissions of the saving-mode flow arrive here on slot 0, through the registration made with
     * ViewDataBindingKtx.
     */
    private boolean onEnabledChanged(StateFlow<Boolean> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 re-reads the size resource and applies it to both text views.
     */
    private boolean onCountChanged(ObservableInt observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Variable id 69 is the click listener and 135 the item. Any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (69 == variableId) {
            this.setActionHandler((GridArticleListener) variable);
        } else if (135 == variableId) {
            this.setItemModel((GridArticleItem) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock, so a change that arrives mid-bind schedules another
        // pass.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableField<ImageItem> observable;
        // enabled stays null when there is no flag flow, and that null is passed to setImage
        // unchanged.
        Boolean enabled = null;
        GridArticleItem stateModel;
        ImageItem imageItem = null;
        Spanned title = null;
        String subtitle = null;
        // authorSize stays 0 when there is no item or no size field.
        int authorSize = 0;

        // has data based on view model
        if ((dirtyFlags & 0x37L) != 0) {
            // This block is entered for any bit except 0x8, so a new listener alone reads no item
            // data.
            stateModel = this.stateModel;

            // image and its flag
            if ((dirtyFlags & 0x33L) != 0) {
                // The flag flow and the cover field are read together. A change to either one (0x1
                // or 0x2) refreshes the image with the current values of both.
                StateFlow<Boolean> enabledObservable = null;
                observable = null;
                if (stateModel != null) {
                    enabledObservable = stateModel.getInternetSavingModeFlow();
                    observable = stateModel.getCoverObservable();
                }
                // Registering null for a missing item drops the previous subscription on that
                // slot.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, enabledObservable);
                updateRegistration(1 , observable);

                if (enabledObservable != null) {
                    enabled = enabledObservable.getValue();
                }
                if (observable != null) {
                    imageItem = observable.get();
                }
            }

            // Title and id are not observed, so they refresh only on 0x10 or 0x20. With a null
            // item, both views get null text.
            if ((dirtyFlags & 0x30L) != 0 && stateModel != null) {
                title = stateModel.getSpannedTitle();
                subtitle = stateModel.getArticleId();
            }
            // text size
            if ((dirtyFlags & 0x34L) != 0) {
                ObservableInt size;
                // The ObservableInt from getCoverResId is used as a text size resource. It is
                // observed on slot 2.
                size = stateModel != null ? stateModel.getCoverResId(): null;
                updateRegistration(2, size);
                if (size != null) {
                    authorSize = size.get();
                }
            }
        }

        // click listener
        if ((dirtyFlags & 0x20L) != 0) {
            // 0x20 comes only from invalidateAll, so the listener is attached once per full
            // invalidation.
            this.rootLayout.setOnClickListener(this.clickListener);
        }
        // display image
        if ((dirtyFlags & 0x33L) != 0) {
            // The four nulls and false are fixed arguments. Only the image item and the
            // saving-mode flag change between calls.
            app.binding.adapters.ImageBindingAdapter.setImage(this.avatarImage, imageItem, null, null, null, false, enabled);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            BindingAdapters.setText(this.subtitleText, subtitle);
            BindingAdapters.setText(this.nameText, title);
        }
        // Both text views take the same size resource.
        if ((dirtyFlags & 0x34L) != 0) {
            ViewBindingAdapters.setTextSizeRes(this.subtitleText, authorSize);
            ViewBindingAdapters.setTextSizeRes(this.nameText, authorSize);
        }
    }

    /**
     * Bit 0x8 matches no view mask. The listener is read only in clickItem.
     */
    public void setActionHandler(GridArticleListener viewModel) {
        this.dataModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    /**
     * Bit 0x10 is in every data mask, so a new item refreshes the image, both texts and the size.
     */
    public void setItemModel(GridArticleItem viewModel) {
        this.stateModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including 0x8, which updates no view.
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        // 0x20 alone matches every mask in executeBindings, so every value is recomputed.
        synchronized (this) {
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * sourceId is ignored because only listener 1 exists. Nothing happens without a listener, and
     * with no item set the listener receives null.
     */
    @Override
    public final void clickItem(int sourceId, View view) {
        GridArticleListener viewModel = this.dataModel;
        GridArticleItem stateModel = this.stateModel;
        if (viewModel != null) {
            viewModel.onGridItemClick(stateModel);
        }
    }
}
