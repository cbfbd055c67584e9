/*
 * Binds one call-message row to a ChatNovelCallMessageModel and a position. The container's
 * background comes from the message's background resource id, the icon from its drawable field,
 * and the title from its call type label, with a font picked by the position. Setters and
 * observable-field callbacks only OR bits into dirtyFlags and request a rebind. executeBindings
 * later copies and clears those bits under the lock, then touches only the views whose bits are
 * set. Bits 0x1 and 0x2 come from the two registered observables, 0x4 from the position, 0x8 from
 * the message and 0x10 from invalidateAll, which every mask includes so a full invalidation
 * refreshes every view.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ObservableField;

import common.CommonBindingAdapters;
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelCallMessageModel;
import format.BindingAdapters;
import format.ChatNovelAdapterBindingAdapter;

public class CallMessageBinding extends ChatNovelCallBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Both maps are null, so no included layout is expected and none of the three views is located
     * by view id.
     */
    @Nullable
    private static final SparseIntArray viewIdToIndex = null;
    @NonNull
    private final LinearLayout container;
    @NonNull
    private final ImageView icon;
    @NonNull
    private final TextView titleText;
    /**
     * Holds one bit per input changed since the last executeBindings pass. It is read and written
     * only inside synchronized (this), so a setter running during a pass cannot lose its bit.
     */
    private long dirtyFlags;

    public CallMessageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are mapped, and the private constructor reads them in this order: 0 is the
        // container, 1 the icon, 2 the title text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewIdToIndex));
    }

    private CallMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of local observable slots; executeBindings registers ids 0 and 1,
        // the same ids onFieldChange switches on.
        super(bindingComponent, root, 2
        );
        // The -1 marks every bit dirty only until invalidateAll below, which replaces the value
        // with 0x10.
        this.dirtyFlags = -1L;
        this.container = ((LinearLayout) bindings[0]);
        // The tag is cleared once mapBindings has used it to find the view.
        this.container.setTag(null);
        this.icon = ((ImageView) bindings[1]);
        this.icon.setTag(null);
        this.titleText = ((TextView) bindings[2]);
        this.titleText.setTag(null);
        setRootTag(root);
        // Bit 0x10 makes the first pass set every view, including the color filter that is applied
        // only on a full invalidation.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including one whose requested rebind has not run yet.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR, so earlier bits are dropped. Nothing is lost,
            // because 0x10 is part of every mask executeBindings tests.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds the message's background resource ObservableInt and slot 1 its icon
        // ObservableField, as registered in executeBindings. Any other slot returns false, so no
        // rebind follows.
        switch (localFieldId) {
            case 0:
                return onCountChanged((ObservableInt) object, fieldId);
            case 1:
                return onIconChanged((ObservableField<Drawable>) object, fieldId);
        }
        return false;
    }

    private boolean onIconChanged(ObservableField<Drawable> Icon, int fieldId) {
        // Only a fieldId of 0 sets bit 0x2, which refreshes the icon alone; any other fieldId
        // returns false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onCountChanged(ObservableInt Count, int fieldId) {
        // Bit 0x1 passes only the 0x19 mask, so a change to the background id alone resets just
        // the container background.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 34 selects the position and 135 the message. Any other id returns false, so the caller
        // knows this layout has no such variable.
        if (34 == variableId) {
            setPosition((Integer) variable);
        } else if (135 == variableId) {
            setMessage((ChatNovelCallMessageModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPosition(@Nullable Integer Position) {
        // The value is stored before the flag is set, so the pass this triggers reads the new
        // position.
        this.mPosition = Position;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        // The property is announced to binding observers, and the rebind is only scheduled here;
        // executeBindings does not run inline.
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public void setMessage(@Nullable ChatNovelCallMessageModel Message) {
        this.mMessage = Message;
        synchronized (this) {
            // Bit 0x8 is part of 0x19, 0x1a and 0x18, so a new message refreshes the background,
            // icon and title together, but not the position font.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared in one locked step, so a change arriving during the pass
        // sets fresh bits and causes another pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Integer position = this.mPosition;
        ChatNovelCallMessageModel message = this.mMessage;
        // 0x14 is the position bit 0x4 plus the full-invalidation bit 0x10.
        long positionDirty = 0x14L & dirtyFlags;
        int messageTextColor = 0;
        Drawable messageIconDrawable = null;
        String messageCallTypeLabel;

        // 0x1b covers 0x1, 0x2, 0x8 and 0x10, so a position-only change (0x4) skips every message
        // lookup.
        if ((dirtyFlags & 0x1bL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                ObservableInt messageBackgroundResId;
                if (message != null) {
                    messageBackgroundResId = message.getBackgroundResId();
                } else {
                    messageBackgroundResId = null;
                }
                // The observation in slot 0 moves to this message's field, so later changes to it
                // arrive as local field 0 in onFieldChange.
                updateRegistration(0, messageBackgroundResId);

                if (messageBackgroundResId != null) {
                    // The resource id stays 0 when the field is missing, so the container
                    // background is cleared.
                    messageTextColor = messageBackgroundResId.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                ObservableField<Drawable> messageIconField;
                if (message != null) {
                    messageIconField = message.getIconDrawable();
                } else {
                    messageIconField = null;
                }
                // Slot 1 follows the current message's icon field in the same way; with no
                // message, null is registered.
                updateRegistration(1, messageIconField);

                if (messageIconField != null) {
                    messageIconDrawable = messageIconField.get();
                } else {
                    messageIconDrawable = null;
                }
            } else {
                messageIconDrawable = null;
            }
            // The label is read only when the message bit or full-invalidation bit is set, and it
            // stays null when there is no message.
            messageCallTypeLabel = (dirtyFlags & 0x18L) != 0 && message != null ? message.getCallTypeLabel() : null;
        } else {
            messageCallTypeLabel = null;
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // The icon image follows the icon drawable field, and a null drawable is
            // passed through as is.
            this.icon.setImageDrawable(messageIconDrawable);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The argument is constant, so the filter is applied only on invalidateAll, never on a
            // message or position change.
            ViewBindingAdapters.applyColorFilterImage(this.icon, true);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            BindingAdapters.setText(this.titleText, messageCallTypeLabel);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // messageTextColor actually holds the background resource id read from the
            // ObservableInt.
            this.container.setBackgroundResource(messageTextColor);
        }
        if (positionDirty != 0) {
            // The Integer is passed unboxed-free, so it is null if setPosition was never called.
            ViewBindingAdapters.setFontByIndex(this.titleText, position);
        }
    }
}
