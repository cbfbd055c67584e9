/*
 * Binds a tap-to-retry row. A TapToRetryItem supplies an observable message, enabled flag,
 * progress-visible flag and retry-visible flag, and a BasePresenter receives retry calls. Setters
 * and change callbacks set bits in mDirtyFlags; executeBindings snapshots them, reads and
 * re-registers only the observed fields whose bits are set, then pushes text and visibility to the
 * views. Clicking the info layout calls clickItem, which retries only if the item's retry flag is
 * true at that moment. Bits: 1 message, 2 enabled, 4 progress visible, 8 presenter, 16 item, 32
 * full invalidation; higher bits are set only inside executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.BasePresenter;
import app.binding.adapters.ViewBindingAdapters;
import app.model3.TapToRetryItem;
import app.ui.listener.IndexedClickListener;
import format.BindingAdapters;

public class ClickableItemBinding extends RelativeInfoBinding implements IndexedClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    private final View.OnClickListener clickCallback;
    private long mDirtyFlags;

    public ClickableItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots; with sViewsWithIds null, the views are located by their binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    /**
     * Local field 1 is the item's enabled field. Only a change with field id 0 counts; it sets bit
     * 2 so the next pass re-reads the enabled value.
     */
    private boolean onChangeBooleanField(ObservableField<Boolean> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 0 is the item's message; bit 1 makes the next pass recompute the name text.
     */
    private boolean onChangeStringField(ObservableField<String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 2 is the item's progress-visible flag; bit 4 makes the next pass re-read it.
     */
    private boolean onChangeObservableBoolean(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the first argument of each updateRegistration call in
        // executeBindings: 0 message, 1 enabled, 2 progress visible.
        switch (localFieldId) {
            case 0:
                return onChangeStringField((ObservableField) object, fieldId);
            case 1:
                return onChangeBooleanField((ObservableField) object, fieldId);
            case 2:
                return onChangeObservableBoolean((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        // Id 69 takes the presenter and id 135 the item. A value of the wrong type makes the cast
        // throw ClassCastException.
        if (69 == variableId) {
            setDetailModel((BasePresenter) variable);
        } else if (135 != variableId) {
            handled = false;
        } else {
            setHeaderModel((TapToRetryItem) variable);
        }
        return handled;
    }

    @Override
    public void setDetailModel(@Nullable BasePresenter basePresenter) {
        this.detailModel = basePresenter;
        synchronized (this) {
            // No mask in executeBindings includes bit 8; the presenter is read only in clickItem.
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public void setHeaderModel(@Nullable TapToRetryItem tapToRetryItem) {
        this.headerModel = tapToRetryItem;
        synchronized (this) {
            // Bit 16 is part of the 49, 50 and 52 masks, so a new item causes all three observed
            // fields to be re-read and re-registered, and the text to be recomputed.
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        Boolean enabled;
        boolean headerMissing;
        ObservableField<Boolean> enabledField;
        ObservableBoolean progressVisibleField;
        boolean progressVisible;
        String message;
        ObservableField<String> messageField;
        String text = null;
        boolean messageMissing = false;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        TapToRetryItem tapToRetryItem = this.headerModel;
        // 49 combines bits 1, 16 and 32: the message changed, the item was replaced, or everything
        // was invalidated.
        long headerDirty = dirtyFlags & 49;
        if (headerDirty != 0) {
            headerMissing = tapToRetryItem == null;
            if (headerDirty != 0) {
                // Bit 64 marks a present item and gates the message read below; bit 128 marks a
                // missing one.
                if (headerMissing) {
                    dirtyFlags |= 128;
                } else {
                    dirtyFlags |= 64;
                }
            }
        } else {
            headerMissing = false;
        }
        // 50 combines bits 2, 16 and 32. With a null item, null is passed to updateRegistration,
        // which drops any earlier subscription in slot 1, and enabled stays null.
        long enabledDirty = dirtyFlags & 50;
        if (enabledDirty != 0) {
            if (tapToRetryItem != null) {
                enabledField = tapToRetryItem.getEnabled();
            } else {
                enabledField = null;
            }
            updateRegistration(1, enabledField);
            if (enabledField != null) {
                enabled = enabledField.get();
            } else {
                enabled = null;
            }
        } else {
            enabled = null;
        }
        // 52 combines bits 4, 16 and 32; a null item or field leaves progressVisible false.
        long progressDirty = dirtyFlags & 52;
        if (progressDirty != 0) {
            if (tapToRetryItem != null) {
                progressVisibleField = tapToRetryItem.getProgressVisible();
            } else {
                progressVisibleField = null;
            }
            updateRegistration(2, progressVisibleField);
            if (progressVisibleField != null) {
                progressVisible = progressVisibleField.get();
            } else {
                progressVisible = false;
            }
        } else {
            progressVisible = false;
        }
        // Bit 64 is set above only when the 49 mask matched and the item was non-null, so a change
        // limited to the enabled or progress flag neither re-reads nor re-registers the message.
        long messageDirty = dirtyFlags & 64;
        if (messageDirty != 0) {
            if (tapToRetryItem != null) {
                messageField = tapToRetryItem.getMessage();
            } else {
                messageField = null;
            }
            updateRegistration(0, messageField);
            if (messageField != null) {
                message = messageField.get();
            } else {
                message = null;
            }
        } else {
            message = null;
        }
        // Resolves the name text. With no item, the fallback string resource is used. With an
        // item, its message is used unless it is null, and then the fallback is used. Example: a
        // message of "Failed" shows "Failed", and a null message or null item shows the fallback.
        long textDirty = dirtyFlags & 49;
        if (textDirty != 0) {
            if (headerMissing) {
                message = this.nameText.getResources().getString(2131952734);
            }
            if (message == null) {
                messageMissing = true;
            }
            if (textDirty != 0) {
                if (messageMissing) {
                    dirtyFlags |= 512;
                } else {
                    dirtyFlags |= 256;
                }
            }
            if (!messageMissing) {
                text = message;
            } else {
                text = this.nameText.getResources().getString(2131952734);
            }
        }
        if ((49 & dirtyFlags) != 0) {
            BindingAdapters.setText(this.nameText, text);
        }
        // Bit 32 comes only from invalidateAll, so the avatar's colour filter, its shown state and
        // the info layout's click listener are applied once per full invalidation.
        if ((dirtyFlags & 32) != 0) {
            ViewBindingAdapters.applyColorFilterImage(this.avatarImage, true);
            ViewBindingAdapters.setGoneIfTrue(this.avatarImage, Boolean.valueOf(false));
            this.infoLayout.setOnClickListener(this.clickCallback);
        }
        if ((dirtyFlags & 50) != 0) {
            // enabled can be null when there is no item or field; it is passed to the adapter
            // unchanged.
            ViewBindingAdapters.setVisibleIfTrue(this.infoLayout, enabled);
        }
        if ((dirtyFlags & 52) != 0) {
            ViewBindingAdapters.setVisibleIfTrue(this.dateText, progressVisible);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with 32. The 49, 50 and 52 masks all include 32, so every view
            // step runs on the next pass.
            this.mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public final void clickItem(int sourceId, View view) {
        // Both models are read when the click arrives. A retry needs a non-null item, a non-null
        // retry flag that is currently true, and a non-null presenter. The retry flag is never
        // registered for observation, so only its value at click time matters.
        BasePresenter basePresenter = this.detailModel;
        TapToRetryItem tapToRetryItem = this.headerModel;
        if (tapToRetryItem != null) {
            ObservableBoolean retryVisible = tapToRetryItem.getRetryVisible();
            if (retryVisible != null && retryVisible.get() && basePresenter != null) {
                basePresenter.retry();
            }
        }
    }

    private ClickableItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed local fields. Slot 0 is the root header layout, and slots 1 to 4 are the
        // info layout, avatar, name text and date text.
        super(bindingComponent, root, 3, (TextView) bindings[3], (RelativeLayout) bindings[0], (ImageView) bindings[2], (LinearLayout) bindings[1], (TextView) bindings[4]);
        // -1 marks everything dirty until invalidateAll below narrows it to 32.
        this.mDirtyFlags = -1;
        this.nameText.setTag(null);
        this.headerLayout.setTag(null);
        this.avatarImage.setTag(null);
        this.infoLayout.setTag(null);
        this.dateText.setTag(null);
        setRootTag(root);
        // One listener is shared for the info layout and created with id 1; clickItem ignores the
        // id.
        this.clickCallback = new IndexedClickListener(this, 1);
        invalidateAll();
    }
}
