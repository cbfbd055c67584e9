/*
 * Binds a UserChatImageItem onto a picker cell with a fixed-ratio image, a selection container and
 * a label, and sends taps on the root to an ImageClickListener. Setters and observable callbacks
 * set bits in mDirtyFlags and request a rebind. executeBindings then reads only the model values
 * whose masks match. The bits are 0x1 selected (slot 0), 0x2 label (slot 1), 0x4 actions, 0x8 item
 * model and 0x10 full bind. No mask in executeBindings contains 0x4, so changing the actions
 * alters only what clickItem calls, never a view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.business.users.UserChatImage;
import com.dorvoza.readawrite.ui.view.FixRatioImageView;

import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.ViewBindingAdapters;
import format.TextBindingAdapter;
import app.ui.listener.IndexedClickListener;
import app.chatimage.picker.ImageClickListener;
import app.chatimage.picker.UserChatImageItem;

public class ChatImageItemBinding extends AbstractImageBinding implements IndexedClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final RelativeLayout clickableContainer;
    private final RelativeLayout imageContainer;
    private final TextView nameView;
    private final View.OnClickListener clickListener;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // No id-only views, so all four views are found through their binding tags.
        sViewsWithIds = null;
    }

    public ChatImageItemBinding(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, ChatImageItemBinding.sIncludes, ChatImageItemBinding.sViewsWithIds));
    }

    private ChatImageItemBinding(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        // Two observable slots are reserved, and bindings[1] is the image passed to the superclass
        // as mImage.
        super(bindingComponent, view, 2, (FixRatioImageView) bindings[1]);
        this.mDirtyFlags = -1L;
        this.mImage.setTag(null);
        this.clickableContainer = (RelativeLayout) bindings[0];
        this.clickableContainer.setTag(null);
        (this.imageContainer = (RelativeLayout) bindings[2]).setTag(null);
        (this.nameView = (TextView) bindings[3]).setTag(null);
        this.setRootTag(view);
        // One listener with source id 1; clickItem ignores the id because it is the only click
        // source.
        this.clickListener = new IndexedClickListener(this, 1);
        this.invalidateAll();
    }

    /**
     * Slot 1 is the item's label field; a whole-value change (fieldId 0) dirties the label with
     * 0x2.
     */
    private boolean onTitleChanged(final ObservableField<String> observableField, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 0 is the item's selected flag; a change dirties the selection container with 0x1.
     */
    private boolean onVisibleChanged(final ObservableBoolean observableBoolean, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            default: {
                return false;
            }
            case 1: {
                return this.onTitleChanged((ObservableField<String>) object, fieldId);
            }
            case 0: {
                return this.onVisibleChanged((ObservableBoolean) object, fieldId);
            }
        }
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // Variable id 69 takes the click listener and 135 the item model; any other id is rejected
        // with false.
        if (69 == variableId) {
            this.setActions((ImageClickListener) variable);
        }
        else {
            if (135 != variableId) {
                return false;
            }
            this.setItemModel((UserChatImageItem) variable);
        }
        return true;
    }

    public void setActions(final ImageClickListener mHelper) {
        this.mHelper = mHelper;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public final void clickItem(int sourceId, View view) {
        // Both fields are read into locals once; a tap arriving before both the listener and the
        // item are set does nothing.
        final ImageClickListener mHelper = this.mHelper;
        final UserChatImageItem mViewModel = this.mViewModel;
        if (mHelper != null && mViewModel != null) {
            mHelper.onImageClicked(mViewModel.getChatImage());
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final UserChatImageItem mViewModel = this.mViewModel;
        boolean selected = false;
        String label = null;
        String imagePath;
        // 0x1B covers selected, label, item model and full bind; if none is set, the image path
        // and label stay null.
        if ((0x1BL & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0x19L) != 0L) {
                ObservableBoolean selectedState;
                if (mViewModel != null) {
                    selectedState = mViewModel.getSelected();
                } else {
                    selectedState = null;
                }
                // Re-registering slot 0 moves the listener to the current item's selected flag; a
                // null item leaves selected false.
                this.updateRegistration(0, selectedState);
                if (selectedState != null) {
                    selected = selectedState.get();
                }
            }
            // The image path depends only on the item model or full bind (0x18), since the chat
            // image is not observed.
            if ((dirtyFlags & 0x18L) != 0L) {
                UserChatImage image;
                if (mViewModel != null) {
                    image = mViewModel.getChatImage();
                } else {
                    image = null;
                }
                if (image != null) {
                    imagePath = image.getImagePath2x();
                } else {
                    imagePath = null;
                }
            } else {
                imagePath = null;
            }
            if ((dirtyFlags & 0x1AL) != 0L) {
                ObservableField<String> labelField;
                if (mViewModel != null) {
                    labelField = mViewModel.getLabel();
                } else {
                    labelField = null;
                }
                this.updateRegistration(1, labelField);
                if (labelField != null) {
                    label = labelField.get();
                }
            }
        } else {
            label = null;
            imagePath = null;
        }
        // On a full bind only, the color filter is turned on and the click listener is attached
        // once.
        if ((dirtyFlags & 0x10L) != 0L) {
            ViewBindingAdapters.applyColorFilterImage(this.mImage, true);
            this.clickableContainer.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x18L) != 0L) {
            ImageBindingAdapter.setImageUrl(this.mImage, imagePath);
        }
        if ((dirtyFlags & 0x19L) != 0L) {
            // The selection container is shown only while selected is true.
            ViewBindingAdapters.setVisibleIfTrue(this.imageContainer, selected);
        }
        if ((dirtyFlags & 0x1AL) != 0L) {
            TextBindingAdapter.setText(this.nameView, label);
        }
    }

    public void setItemModel(final UserChatImageItem mViewModel) {
        // The item itself is not registered; only its selected and label observables are watched,
        // through executeBindings.
        this.mViewModel = mViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 is 0x10, the full-bind bit, which every view mask in executeBindings includes.
            this.mDirtyFlags = 16L;
        }
        this.requestRebind();
    }
}
