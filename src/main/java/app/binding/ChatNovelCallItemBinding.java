/*
 * Binds a call item made of a LinearLayout root and one TextView. The message model's observable
 * text color and background drawable are registered as local fields 0 and 1, so a change to either
 * marks a bit and triggers a rebind, while the message id picks the text view's font through
 * ViewBindingAdapters.setFontByIndex. Setters and observable callbacks OR bits into mDirtyFlags
 * under the instance lock, and executeBindings takes and clears them, then touches only the views
 * whose mask matches.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.adapters.ViewAdapters;
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelCallMessageModel;

public class ChatNovelCallItemBinding extends CallMessageBinding2 {
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray sViewsWithIds;
    private final TextView valueText;
    private final LinearLayout rootLayout;
    /**
     * Starts at -1 and is replaced by 0x10 in the constructor's invalidateAll. Bits are 0x1 text
     * color observable, 0x2 background observable, 0x4 message id, 0x8 message model and 0x10 full
     * rebind.
     */
    private long mDirtyFlags = -1;

    static {
        includes = null;
        sViewsWithIds = null;
    }

    public ChatNovelCallItemBinding(DataBindingComponent dbindingComponent, View root) {
        this(dbindingComponent, root, ViewDataBinding.mapBindings(dbindingComponent, root, 2, includes, sViewsWithIds));
    }

    private ChatNovelCallItemBinding(DataBindingComponent dbindingComponent, View root, Object[] bindings) {
        // Two local fields match the two observables registered in executeBindings.
        super(dbindingComponent, root, 2);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.valueText = (TextView) bindings[1];
        this.valueText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is a plain assignment, so any pending bits are replaced. Every mask in
            // executeBindings contains 0x10, so the full-rebind bit alone refreshes all three
            // outputs.
            mDirtyFlags = 0x10;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings: 0 is the text color
        // and 1 the background. Any other slot is reported as unhandled.
        switch (localFieldId) {
            case 0:
                return onChangeTextColor((ObservableInt) object, fieldId);
            case 1:
                return onChangeBackground((ObservableField<Drawable>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTextColor(ObservableInt observableInt, int fieldId) {
        // Only field id 0, meaning the whole observable changed, sets the bit; other ids return
        // false.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1;
        }
        return true;
    }

    private boolean onChangeBackground(ObservableField<Drawable> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x2;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 34 and 135 route to the id and model setters, and any other id returns false so the
        // caller knows the variable was not taken.
        if (34 == variableId) {
            setMessageId((Integer) variable);
        } else if (135 == variableId) {
            setMessageModel((ChatNovelCallMessageModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMessageId(Integer messageId) {
        this.messageId = messageId;
        synchronized (this) {
            mDirtyFlags |= 0x4;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public void setMessageModel(ChatNovelCallMessageModel messageModel) {
        this.messageModel = messageModel;
        synchronized (this) {
            // Bit 0x8 is in both observable masks, so a new model makes executeBindings
            // re-register the text color and background against it.
            mDirtyFlags |= 0x8;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        Drawable backgroundget = null;
        int textColorget = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so changes that arrive during this
            // pass set fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer messageId = this.messageId;
        ChatNovelCallMessageModel messageModel = this.messageModel;
        ObservableInt observableInt = null;
        // Example: after setMessageModel alone the flags are 0x8. Both 0x8 & 0x19 and 0x8 & 0x1a
        // are nonzero, so both observables are re-read, while 0x8 & 0x14 is 0 and the font stays
        // as it was.
        if ((dirtyFlags & 0x1b) != 0) {
            if ((dirtyFlags & 0x19) != 0) {
                // A null model gives a null observable. updateRegistration then drops any earlier
                // listener in slot 0, and the color falls back to 0.
                observableInt = messageModel != null ? messageModel.getTextColor() : null;
                updateRegistration(0, observableInt);
                textColorget = observableInt != null ? observableInt.get() : 0;
            }
            if ((dirtyFlags & 0x1a) != 0) {
                ObservableField<Drawable> observableField = messageModel != null ? messageModel.getBackground() : null;
                updateRegistration(1, observableField);
                backgroundget = observableField != null ? observableField.get() : null;
            }
        }
        if ((dirtyFlags & 0x1a) != 0) {
            format.BackgroundBindingAdapter.setBackground(this.rootLayout, backgroundget);
        }
        if ((dirtyFlags & 0x19) != 0) {
            this.valueText.setTextColor(textColorget);
        }
        if ((dirtyFlags & 0x14) != 0) {
            // This runs on a message id change or a full rebind, and the Integer is passed as is,
            // null included.
            ViewBindingAdapters.setFontByIndex(this.valueText, messageId);
        }
    }
}
