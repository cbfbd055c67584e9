/*
 * Drives one TextView: setters store a value, set their dirty bit and request a rebind, and
 * executeBindings copies and clears the bits under the lock and applies only the parts whose bit,
 * or the full-refresh bit 0x20, is set. Bits are 0x2 for text size, 0x4 for the font index and 0x8
 * for the label. A tap goes through an IndexedClickListener to clickItem, which hands the item
 * model to the callbacks.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ViewBindingAdapters;
import app.chatnovel.reader.ChatNovelItemViewModel;
import app.chatnovel.reader.ChatNovelReaderCallbacks;
import app.ui.listener.IndexedClickListener;
import format.BindingAdapters;

/**
 * Binding of chat_novel_message_character_name: the character's name above a message, in the
 * message's font and size.
 */
public class StyledTextBindingImpl extends StyledTextBinding implements IndexedClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final TextView nameText;
    // listeners
    @Nullable
    private final View.OnClickListener nameClickListener;
    /**
     * All bits set until the constructor's invalidateAll replaces them with 0x20.
     */
    private long mDirtyFlags = -1;

    public StyledTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot, for the root, which is the TextView itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private StyledTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.nameText = (TextView) bindings[0];
        this.nameText.setTag(null);
        setRootTag(root);
        // Created once; the 1 comes back as sourceId in clickItem, which does not use it.
        this.nameClickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Each known id goes to its setter and returns true; a value of another type throws
        // ClassCastException on the cast, and an unknown id returns false.
        switch (variableId) {
            case 135 : {
                setSizeModel((ChatNovelItemViewModel) variable);
                return true;
            }
            case 116 : {
                setFontSize((Float) variable);
                return true;
            }
            case 34 : {
                setColor((Integer) variable);
                return true;
            }
            case 14 : {
                setLabel((String) variable);
                return true;
            }
            case 69 : {
                setStyle((ChatNovelReaderCallbacks) variable);
                return true;
            }
        }
        return false;
    }

    @Override
    public void setSizeModel(@Nullable ChatNovelItemViewModel sizeModel) {
        // No dirty bit or rebind: only clickItem reads this field, and it reads it at tap time.
        this.sizeModel = sizeModel;
        notifyPropertyChanged(135);
    }

    @Override
    public void setFontSize(@Nullable Float fontSize) {
        this.fontSize = fontSize;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(116);
        super.requestRebind();
    }

    @Override
    public void setColor(@Nullable Integer colorResId) {
        this.colorResId = colorResId;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public void setLabel(@Nullable String title) {
        this.title = title;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setStyle(@Nullable ChatNovelReaderCallbacks colorModel) {
        this.colorModel = colorModel;
        // Like setSizeModel, this only stores the field for clickItem.
        notifyPropertyChanged(69);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock lets a setter that runs during this pass mark
            // its bit for the next pass instead of losing it.
            mDirtyFlags = 0;
        }
        Float fontSize = this.fontSize;
        Integer fontIndex = this.colorResId;
        String label = this.title;

        if ((dirtyFlags & 0x20L) != 0) {
            this.nameText.setOnClickListener(nameClickListener);
        }
        // A null size skips the call, so the view keeps its previous size; for example flags 0x2
        // with 14f sets size 14, while 0x20 alone with a null size changes nothing.
        if ((dirtyFlags & 0x22L) != 0 && fontSize != null) {
            BindingAdapters.setTextSize(this.nameText, fontSize.floatValue());
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // The font index comes from the colorResId field and is passed on even when null.
            ViewBindingAdapters.setFontByIndex(this.nameText, fontIndex);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            BindingAdapters.setText(this.nameText, label);
        }
    }

    @Override
    public final void clickItem(int sourceId, View callbackArg_0) {
        ChatNovelReaderCallbacks callbacks = this.colorModel;
        ChatNovelItemViewModel item = this.sizeModel;
        // Both the callbacks and the item must be set, otherwise the tap is dropped.
        if (callbacks != null && item != null) {
            callbacks.onItemClick(item);
        }
    }
}
