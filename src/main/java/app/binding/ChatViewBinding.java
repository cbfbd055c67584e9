/*
 * Binds one chat message item to a row made of a date label and two frame containers, one holding
 * an included text-message layout and one an included sticker layout. Only the container whose
 * layout matches the item's content type is shown. The constructor takes six views and bindings
 * from a mapped array. setItem stores the item and sets a dirty bit, and executeBindings later
 * reads and clears those bits under the instance lock and pushes the item's parts into the label
 * and both nested bindings.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.chat.MessageContent;
import app.chat.MessageItem;

import com.dorvoza.readawrite.R;

public class ChatViewBinding extends SingleTextBinding8  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final DraftItemBinding messageBinding;
    @NonNull
    private final ImageBinding stickerBinding;
    @NonNull
    private final FrameLayout messageContainer;
    @NonNull
    private final FrameLayout stickerContainer;

    static {
        // Six slots: 0 is the root layout, 1 and 2 the two frame containers, 3 the date label, and
        // 4 and 5 the bindings of the two included layouts.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The message layout is included inside slot 1 with its binding stored in slot 4, and the
        // sticker layout inside slot 2 with its binding in slot 5.
        sIncludes.setIncludes(
                1, new String[]{"chat_view_message"},
                new int[]{4},
                new int[]{R.layout.chat_view_message});
        sIncludes.setIncludes(
                2, new String[]{"chat_view_sticker"},
                new int[]{5},
                new int[]{R.layout.chat_view_sticker});
        sViewsWithIds = null;
    }

    public ChatViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the six-slot array that the private constructor casts by index, so the
        // slot layout above must match those casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ChatViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Tags are reset to null once each view is held in a field.
        this.rootLayout.setTag(null);
        this.messageContainer = (FrameLayout) bindings[1];
        this.messageContainer.setTag(null);
        this.messageBinding = (DraftItemBinding) bindings[4];
        setContainedBinding(this.messageBinding);
        this.stickerContainer = (FrameLayout) bindings[2];
        this.stickerContainer.setTag(null);
        this.stickerBinding = (ImageBinding) bindings[5];
        setContainedBinding(this.stickerBinding);
        this.label.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings pass pushes the current item into
        // all views even if it is still null.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Nested bindings are asked as well, so pending work there counts even when this binding's
        // own flags are clear.
        if (messageBinding.hasPendingBindings()) {
            return true;
        }
        if (stickerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Bit 0x2 is the full-refresh bit and replaces any bits already set. Together with
                // 0x1 from setItem it makes up the 0x3 mask that executeBindings tests.
                mDirtyFlags = 2;
        }
        messageBinding.invalidateAll();
        stickerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Nested bindings get the same owner so they follow the same lifecycle.
        this.messageBinding.setLifecycleOwner(lifecycleOwner);
        this.stickerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 75 is accepted. Any other id returns false, telling the caller the variable does
        // not belong to this layout.
        if (75 == variableId) {
            setItem((MessageItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable MessageItem Item) {
        // Stored in the inherited field that executeBindings reads, and bit 0x1 marks it as
        // changed.
        this.textModel = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a snapshot and clearing it under the lock means a setItem call during this
            // pass sets a fresh bit for the next rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MessageContent.StickerContent stickerContentDetail = null;
        MessageContent.TextContent textContentDetail = null;
        boolean stickerDetail = false;
        boolean textDetail = false;
        MessageItem Item = this.textModel;
        String labelDateLabel = null;
        MessageContent itemDetail = null;

        if ((dirtyFlags & 0x3L) != 0) {
                if (Item != null) {
                    labelDateLabel = Item.dateLabel;
                    itemDetail = Item.detail;
                }

                // instanceof is false for null, so a null item or null detail hides both
                // containers.
                textDetail = itemDetail instanceof MessageContent.TextContent;
                stickerDetail = itemDetail instanceof MessageContent.StickerContent;

                // Bits 0x8 and 0x4 record the text branch, and bits 0x20 and 0x10 record the
                // sticker branch. For example, a sticker item after setItem gives 0x1|0x4|0x20 =
                // 0x25, so only the sticker cast below runs.
                if((dirtyFlags & 0x3L) != 0) {
                    if(textDetail) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(stickerDetail) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
        }

        if ((dirtyFlags & 0x20L) != 0) {

                if (itemDetail != null) {
                    stickerContentDetail = (MessageContent.StickerContent) itemDetail;
                }
        }

        if ((dirtyFlags & 0x8L) != 0) {

                if (itemDetail != null) {
                    textContentDetail = (MessageContent.TextContent) itemDetail;
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {

                // Passing null to the nested binding that does not match clears any content it
                // still holds from a previous item.
                if (!textDetail) {
                    textContentDetail = null;
                }
                if (!stickerDetail) {
                    stickerContentDetail = null;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

                app.binding.adapters.ViewBindingAdapters.setVisibleIfTrue(this.messageContainer, textDetail);
                this.messageBinding.setDraftItem(textContentDetail);
                app.binding.adapters.ViewBindingAdapters.setVisibleIfTrue(this.stickerContainer, stickerDetail);
                this.stickerBinding.setItem(stickerContentDetail);
                format.BindingAdapters.setText(this.label, labelDateLabel);
        }
        // Runs the nested bindings now, so their views update in this same pass, including when
        // only their own flags are dirty.
        executeBindingsOn(this.messageBinding);
        executeBindingsOn(this.stickerBinding);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
