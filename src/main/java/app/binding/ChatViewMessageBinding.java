/*
 * Binds one chat message item to a row that shows a sender image, a date label and either a text
 * panel or a sticker panel. A message is handed in through setChatMessage or setVariable, which
 * record it, raise a dirty bit and ask for a rebind. executeBindings later takes and clears those
 * bits, reads the message's date label, sender name and detail, and picks the panel from the
 * detail's runtime type. The two included layouts are held as child bindings: they get the chosen
 * detail, the same lifecycle owner and their own binding pass.
 */
package app.binding;

import com.dorvoza.readawrite.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.chat.MessageContent;
import app.chat.MessageItem;

public class ChatViewMessageBinding extends IconTextBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // The table has seven binding slots; slot 2 hosts the text panel's layout at slot 5, and
        // slot 3 hosts the sticker layout at slot 6.
        includedLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        includedLayouts.setIncludes(2, 
            new String[] {"chat_view_message"},
            new int[] {5},
            new int[] {R.layout.chat_view_message});
        includedLayouts.setIncludes(3, 
            new String[] {"chat_view_sticker"},
            new int[] {6},
            new int[] {R.layout.chat_view_sticker});
        viewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.FrameLayout leftFrame;
    @NonNull
    private final DraftItemBinding chatViewBinding;
    @NonNull
    private final android.widget.FrameLayout stickerFrame;
    @NonNull
    private final ImageBinding chatStickerBinding;

    // region onChange

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so updates come only through setChatMessage or
        // invalidateAll.
        return false;
    }

    // endregion onChange

    public ChatViewMessageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a seven-slot array, cast below as: 0 root layout, 1 image, 2 left
        // frame, 3 sticker frame, 4 label, 5 and 6 the two child bindings.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewsWithIds));
    }
    private ChatViewMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, matching onFieldChange, which always
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // Each mapped view's tag is cleared once its slot has been read from the array.
        this.iconImage.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.leftFrame = (android.widget.FrameLayout) bindings[2];
        this.leftFrame.setTag(null);
        this.chatViewBinding = (DraftItemBinding) bindings[5];
        // Registering the child ties it to this binding, so its own pending work is seen by this
        // parent.
        setContainedBinding(this.chatViewBinding);
        this.stickerFrame = (android.widget.FrameLayout) bindings[3];
        this.stickerFrame.setTag(null);
        this.chatStickerBinding = (ImageBinding) bindings[6];
        setContainedBinding(this.chatStickerBinding);
        this.labelText.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass binds all views even before any message is set.
        invalidateAll();
    }

    @Override
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Children get the same owner so any lifecycle-aware data they observe follows this row.
        chatViewBinding.setLifecycleOwner(lifecycleOwner);
        chatStickerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 75 is accepted; any other id returns false and changes nothing.
        if (75 == variableId) {
            setChatMessage((MessageItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setChatMessage(@Nullable MessageItem ChatMessage) {
        this.viewModel = ChatMessage;
        synchronized(this) {
            // Bit 0x1 means the message changed; the lock pairs with the read-and-clear in
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    // region finaly

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed together, so a message set during this pass raises a bit
        // again and asks for another rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MessageItem chatMessage = this.viewModel;
        java.lang.String chatMessageDateLabel = null;
        java.lang.String chatMessageSenderName = null;
        MessageContent chatMessageDetail = null;

        boolean chatMessageDetailIsChatUITextContent = false;
        boolean chatMessageDetailIsChatUIStickerContent = false;
        app.chat.MessageContent.TextContent chatMessageDetailAsChatUITextContent = null;
        app.chat.MessageContent.StickerContent chatMessageDetailAsChatUIStickerContent = null;


        // Mask 0x3 covers a new message (0x1) or a full invalidation (0x2); with neither, no view
        // is touched.
        if ((dirtyFlags & 0x3L) != 0) {


                // A null message leaves label, name and detail null, so both panels end up hidden
                // and both children receive null.
                if (chatMessage != null) {
                    // read ChatMessage.dateLabel
                    chatMessageDateLabel = chatMessage.dateLabel;
                    // read ChatMessage.senderName
                    chatMessageSenderName = chatMessage.senderName;
                    // read ChatMessage.detail
                    chatMessageDetail = chatMessage.detail;
                }


                // Bits 0x8/0x4 and 0x20/0x10 only record which branch each type test took in this
                // pass. Example: a text detail with flags 0x1 gives 0x1|0x8|0x10 = 0x19, so the
                // text cast below runs and the sticker value stays null.
                if((dirtyFlags & 0x3L) != 0) {
                    if (chatMessageDetail instanceof MessageContent.TextContent) {
                        dirtyFlags |= 0x8L;
                    }
                    else {
                        dirtyFlags |= 0x4L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if (chatMessageDetail instanceof MessageContent.StickerContent) {
                        dirtyFlags |= 0x20L;
                    }
                    else {
                        dirtyFlags |= 0x10L;
                    }
                }
                    // read ChatMessage.detail instanceof MessageContent.TextContent
                    chatMessageDetailIsChatUITextContent = chatMessageDetail instanceof MessageContent.TextContent;
                    // read ChatMessage.detail instanceof MessageContent.StickerContent
                    chatMessageDetailIsChatUIStickerContent = chatMessageDetail instanceof MessageContent.StickerContent;
                // The cast happens only when the type test passed, so it cannot throw.
                if((dirtyFlags & 0x20L) != 0) {

                        // read (ChatMessage.detail) instanceof (app.chat.MessageContent.StickerContent) ? (ChatMessage.detail) : (null)
                        chatMessageDetailAsChatUIStickerContent = ((chatMessageDetailIsChatUIStickerContent) ? ((MessageContent.StickerContent) (chatMessageDetail)) : (null));
                }
                if((dirtyFlags & 0x8L) != 0) {

                        // read (ChatMessage.detail) instanceof (app.chat.MessageContent.TextContent) ? (ChatMessage.detail) : (null)
                        chatMessageDetailAsChatUITextContent = ((chatMessageDetailIsChatUITextContent) ? ((MessageContent.TextContent) (chatMessageDetail)) : (null));
                }

                if((dirtyFlags & 0x3L) != 0) {
                    if(chatMessageDetailIsChatUITextContent) {
                        // read (ChatMessage.detail) instanceof (app.chat.MessageContent.TextContent) ? (ChatMessage.detail) : (null)
                        chatMessageDetailAsChatUITextContent = ((MessageContent.TextContent) (chatMessageDetail));
                    }

                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(chatMessageDetailIsChatUIStickerContent) {
                        // read (ChatMessage.detail) instanceof (app.chat.MessageContent.StickerContent) ? (ChatMessage.detail) : (null)
                        chatMessageDetailAsChatUIStickerContent = ((MessageContent.StickerContent) (chatMessageDetail));
                    }

                }
        }
        // Every panel and its child binding get a value, null for the type that does not match, so
        // the child for the other type does not keep data from an earlier message.
        if ((dirtyFlags & 0x3L) != 0) {

            // The sender name is the image source here, passed with a null callback.
            app.binding.adapters.ViewBindingAdapters.loadImageWithCallback(this.iconImage, chatMessageSenderName, null);
            app.binding.adapters.ViewBindingAdapters.setVisibleIfTrue(this.leftFrame, chatMessageDetailIsChatUITextContent);
            this.chatViewBinding.setDraftItem(chatMessageDetailAsChatUITextContent);
            app.binding.adapters.ViewBindingAdapters.setVisibleIfTrue(this.stickerFrame, chatMessageDetailIsChatUIStickerContent);
            this.chatStickerBinding.setItem(chatMessageDetailAsChatUIStickerContent);
            format.TextBindingAdapter.setText(this.labelText, chatMessageDateLabel);
        }
        // Children run on every pass, not only under the mask, because they may hold pending work
        // of their own.
        ViewDataBinding.executeBindingsOn(this.chatViewBinding);
        ViewDataBinding.executeBindingsOn(this.chatStickerBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending when this binding or either child still has dirty state.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (chatViewBinding.hasPendingBindings()) {
            return true;
        }
        if (chatStickerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 0x2 drops any 0x1, but 0x2 alone passes the 0x3 mask, so a full bind still
            // follows.
            mDirtyFlags = 0x2L;
        }
        chatViewBinding.invalidateAll();
        chatStickerBinding.invalidateAll();
        requestRebind();
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    // endregion finaly
}
