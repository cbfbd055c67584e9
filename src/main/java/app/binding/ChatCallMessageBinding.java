/*
 * Shows a call message in a chat row: the root's background and the icon drawable come from a
 * ChatNovelCallMessageModel, and the name text's font from an Integer call status. The model's
 * background and icon are observables that executeBindings registers as local fields 0 and 1, so
 * later changes return through onFieldChange with their own dirty bits. Every setter or callback
 * only records a bit and requests a rebind; executeBindings clears the bits and updates just the
 * views whose masks they hit.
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
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ViewBindingAdapter;
import format.BackgroundBindingAdapter;

import com.dorvoza.readawrite.ui.chatnovel.ChatNovelCallMessageModel;

public class ChatCallMessageBinding extends ChatNovelCallBinding {

    // Views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final ImageView iconImage;
    @NonNull
    private final TextView nameText;

    // Bindings
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    /**
     * Bits: 0x1 background observable changed, 0x2 icon observable changed, 0x4 call status set,
     * 0x8 call message set, 0x10 full invalidate. -1L keeps every bit set until the constructor's
     * invalidateAll.
     */
    private long dirtyFlags = -1L;

    public ChatCallMessageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private ChatCallMessageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Two local fields, matching the two observables executeBindings registers.
        super(bindingComponent, root, 2
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconImage = (ImageView) bindings[1];
        this.iconImage.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        setRootTag(root);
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
            // Replaces any pending bits; 0x10 is part of every mask tested in executeBindings, so
            // one invalidate refreshes all views.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    // Field Change Handlers
    private boolean onCountChanged(ObservableInt callMessageModelBackgroundResId, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onDrawableChanged(ObservableField<Drawable> callMessageModelIconDrawable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is always the background ObservableInt and slot 1 the icon
                // ObservableField, as registered in executeBindings, which is what makes these
                // casts hold.
                return onCountChanged((ObservableInt) object, fieldId);
            case 1 :
                return onDrawableChanged((ObservableField<Drawable>) object, fieldId);
        }
        return false;
    }

    // Binding Callbacks
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch(variableId) {
            // Id 34 takes the call status and 135 the call message; any other id is refused with
            // false.
            case 34: {
                setCallStatus((java.lang.Integer) variable);
                return true;
            }
            case 135: {
                setCallMessage((ChatNovelCallMessageModel) variable);
                return true;
            }
        }
        return false;
    }

    // Model Setters
    @Override
    public void setCallStatus(@Nullable java.lang.Integer model) {
        this.callStatus = model;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    @Override
    public void setCallMessage(@Nullable ChatNovelCallMessageModel model) {
        this.callMessage = model;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Model Variables
        java.lang.Integer callStatus = this.callStatus;
        ChatNovelCallMessageModel callMessage = this.callMessage;

        // Calculations
        ObservableInt callMessageBackgroundResId = null;
        int callMessageTextColor = 0;
        ObservableField<Drawable> callMessageIconDrawable = null;
        Drawable callMessageIconDrawableValue = null;

        // 0x1b is every bit except 0x4, because a new call status alone needs no model values
        // read.
        if ((dirtyFlags & 0x1bL) != 0) {


            // Example: setCallMessage sets 0x8, which hits both 0x19 and 0x1a, so background and
            // icon are re-read; an icon observable change sets only 0x2 and skips this block.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (callMessage != null) {
                        callMessageBackgroundResId = callMessage.getBackgroundResId();
                    }
                    // Re-points local field 0 at the current message's observable, so only that
                    // one's changes reach onCountChanged.
                    updateRegistration(0, callMessageBackgroundResId);
        
                if (callMessageBackgroundResId != null) {
                    // The backgroundResId value is the root's background. It stays 0 when the
                    // message or the observable is null.
                    callMessageTextColor = callMessageBackgroundResId.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (callMessage != null) {
                        callMessageIconDrawable = callMessage.getIconDrawable();
                    }
                    // Same for local field 1 and the icon observable; with no message the drawable
                    // stays null.
                    updateRegistration(1, callMessageIconDrawable);
        
                if (callMessageIconDrawable != null) {
                    callMessageIconDrawableValue = callMessageIconDrawable.get();
                }
            }
        }

        // Update Views
        if ((dirtyFlags & 0x1aL) != 0) {
            // A null drawable clears the image.
            this.iconImage.setImageDrawable(callMessageIconDrawableValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Depends only on 0x10, so the color filter is applied on a full invalidate and not on
            // model changes.
            ViewBindingAdapters.applyColorFilterImage(this.iconImage, true);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Example: a change to the background ObservableInt sets 0x1, which matches 0x19 here
            // but not 0x1a, so only the background is reset.
            this.rootLayout.setBackgroundResource(callMessageTextColor);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // Mask 0x14 runs on a new call status or a full invalidate; the status is passed on as
            // is, possibly null.
            ViewBindingAdapters.setFontByIndex(this.nameText, callStatus);
        }
    }
}
