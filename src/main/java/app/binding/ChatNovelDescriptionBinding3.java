/*
 * Drives a chat-novel description item's three included layouts from one model and four numeric
 * values. Each setter stores its value, sets its dirty bit under the lock and requests a rebind.
 * executeBindings later takes and clears the bits, recomputes only what the set bits touch, pushes
 * the results into the children, and then runs each child's own pending bindings. onChangeModel
 * adds a bit when observed local field 0 reports a change. invalidateAll seeds a full pass with a
 * bit that every later mask includes.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelDescriptionImageModel;
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelDescriptionMessageModel;
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelDescriptionModel;
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelDescriptionUnsupportedModel;

/**
 * Binds one description item to three included child layouts and shows at most one of them, chosen
 * by the runtime type of mChatNovel. Dirty bits: 0x1 content change, 0x2 intValue, 0x4
 * secondIntValue, 0x8 secondFloatValue, 0x10 mChatNovel, 0x20 floatValue, 0x40 full rebind.
 */
public class ChatNovelDescriptionBinding3 extends ChatNovelBinding7 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final FrameLayout mRoot;

    /**
     * Included layout from bindings slot 1, which sIncludes fills with the message layout. It
     * receives the message model and all four numeric values, as limit, weight, offset and ratio.
     */
    @NonNull
    private final CounterBinding2 mDescriptionContentImage;

    /**
     * Included unsupported-message layout from slot 3. Only its visibility is set here.
     */
    @NonNull
    private final IntegerValueBinding mDescriptionUnsupported;

    /**
     * Starts with every bit set, but the constructor's invalidateAll immediately replaces this
     * with 0x40.
     */
    private long mDirtyFlags = -1L;

    public ChatNovelDescriptionBinding3(
            @NonNull DataBindingComponent component,
            @NonNull View view
    ) {
        // Maps the view tree into four slots using the include table built in the static block.
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, sIncludes, sViewsWithIds));
    }

    private ChatNovelDescriptionBinding3(
            @NonNull DataBindingComponent component,
            @NonNull View view,
            @NonNull Object[] bindings
    ) {
        // Slot 2 holds the image-description include, which the superclass keeps as content. The
        // constructor below then registers it as a contained binding.
        super(component, view, 1, (ChatNovelBinding8) bindings[2]);
        setContainedBinding(content);
        mDescriptionContentImage = (CounterBinding2) bindings[1];
        setContainedBinding(mDescriptionContentImage);

        mRoot = (FrameLayout) bindings[0];
        // mapBindings has already located this view through its tag, so the tag is cleared.
        mRoot.setTag(null);
        mDescriptionUnsupported = (IntegerValueBinding) bindings[3];
        setContainedBinding(mDescriptionUnsupported);
        setRootTag(view);
        // Runs last, after every child field is assigned, so the first scheduled pass can cover
        // all bits and all three children.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, @NonNull Object object, int fieldId) {
        // Only local field 0 is observed here. Any other id is ignored and reported as unhandled.
        switch (localFieldId) {
            case 0:
                return onChangeModel((ChatNovelBinding8) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is forwarded to each included child so that their own observers follow the
        // same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        mDescriptionContentImage.setLifecycleOwner(lifecycleOwner);
        content.setLifecycleOwner(lifecycleOwner);
        mDescriptionUnsupported.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Returns true only for the five variable ids declared here, each matching the id its
        // setter notifies. For any other id nothing is stored, and false tells the caller the
        // variable does not belong to this layout.
        if (34 == variableId) {

            setIntValue((Integer) value);
        } else if (82 == variableId) {

            setSecondIntValue((Integer) value);
        } else if (116 == variableId) {

            setSecondFloatValue((Float) value);
        } else if (135 == variableId) {

            setChatNovel((ChatNovelDescriptionModel) value);
        } else if (68 == variableId) {

            setFloatValue((Float) value);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setIntValue(@Nullable Integer IntValue) {
        // The value is written before the bit is set under the lock, and executeBindings reads the
        // fields only after taking the bits. A pass that sees 0x2 therefore also sees this value.
        this.mIntValue = IntValue;
        synchronized (this) {
            // Bit 0x2 matches only mask 0x42, so this change reaches just setLimit.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public void setFloatValue(@Nullable Float FloatValue) {
        this.mFloatValue = FloatValue;
        synchronized (this) {
            // Bit 0x20 matches only mask 0x60, which drives setRatio.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    public void setSecondIntValue(@Nullable Integer SecondIntValue) {
        this.mSecondIntValue = SecondIntValue;
        synchronized (this) {
            // Bit 0x4 matches only mask 0x44, the setOffset step.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and cleared under the same lock the setters use. A setter racing with
        // this pass leaves its bit for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals after the snapshot, so the whole pass works from one set of
        // values.
        java.lang.Integer intValue = this.mIntValue;
        java.lang.Integer secondIntValue = this.mSecondIntValue;
        java.lang.Float floatValue = this.mFloatValue;
        ChatNovelDescriptionModel mChatNovel = this.mChatNovel;
        java.lang.Float secondFloatValue = this.mSecondFloatValue;
        boolean chatNovelDescriptionImageModelBoolean = false;
        boolean chatNovelDescriptionUnsupportedModelBoolean = false;
        boolean chatNovelDescriptionMessageModelBoolean = false;
        int chatNovelVisibleDescriptionContent = 0;
        int chatNovelVisibleDescriptionError = 0;
        int chatNovelVisibleDescriptionContentImage = 0;
        ChatNovelDescriptionMessageModel chatNovelAsChatNovelDescriptionMessageModel = null;
        ChatNovelDescriptionImageModel chatNovelAsChatNovelDescriptionImageModel = null;
        // 0x50 means mChatNovel changed or a full rebind. Only then are the type tests and
        // visibilities recomputed.
        if ((dirtyFlags & 0x50L) != 0) {
            // A null mChatNovel fails every instanceof, so all three children get 8 (GONE) and
            // receive null models.
            chatNovelDescriptionImageModelBoolean = (mChatNovel) instanceof ChatNovelDescriptionImageModel;
            chatNovelDescriptionUnsupportedModelBoolean = (mChatNovel) instanceof ChatNovelDescriptionUnsupportedModel;
            chatNovelDescriptionMessageModelBoolean = (mChatNovel) instanceof ChatNovelDescriptionMessageModel;
            // Repeats the outer test. The extra bits set here steer the cast steps below. For
            // example, an image model adds 0x4400, and its 0x400 enables the image cast. A
            // non-image model adds 0x2200, and the image value stays null.
            if ((dirtyFlags & 0x50L) != 0) {
                if (chatNovelDescriptionImageModelBoolean) {
                    dirtyFlags |= 0x4400L;
                } else {
                    dirtyFlags |= 0x2200L;
                }
            }
            if ((dirtyFlags & 0x50L) != 0) {
                // Neither 0x1000 nor 0x800 is tested by a later step. Only the visibility derived
                // below uses this result.
                if (chatNovelDescriptionUnsupportedModelBoolean) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x50L) != 0) {
                if (chatNovelDescriptionMessageModelBoolean) {
                    // 0x100 from a message model enables the message cast; 0x8080 leaves that
                    // value null.
                    dirtyFlags |= 0x10100L;
                } else {
                    dirtyFlags |= 0x8080L;
                }
            }

            // 0 is View.VISIBLE and 8 is View.GONE, so each child is visible only for its matching
            // model type. For example, a message model gives content 8, mDescriptionContentImage 0
            // and the unsupported child 8.
            chatNovelVisibleDescriptionContent = ((chatNovelDescriptionImageModelBoolean) ? (0x0) : (0x8));
            chatNovelVisibleDescriptionError = ((chatNovelDescriptionUnsupportedModelBoolean) ? (0x0) : (0x8));
            chatNovelVisibleDescriptionContentImage = ((chatNovelDescriptionMessageModelBoolean) ? (0x0) : (0x8));
        }
        if ((dirtyFlags & 0x400L) != 0) {

            // 0x400 is set only when the image instanceof test passed, so this cast never meets
            // another type.
            if (mChatNovel != null) {
                chatNovelAsChatNovelDescriptionImageModel = ((ChatNovelDescriptionImageModel) (mChatNovel));
            }
        }
        if ((dirtyFlags & 0x100L) != 0) {

            if (mChatNovel != null) {
                chatNovelAsChatNovelDescriptionMessageModel = ((ChatNovelDescriptionMessageModel) (mChatNovel));
            }
        }
        ChatNovelDescriptionMessageModel value = null;
        ChatNovelDescriptionImageModel value1 = null;
        if ((dirtyFlags & 0x50L) != 0) {
            // Each child gets its model only when the type matched and null otherwise, so a hidden
            // child keeps no model from an earlier item.
            value = ((chatNovelDescriptionMessageModelBoolean) ? chatNovelAsChatNovelDescriptionMessageModel : null);
            value1 = ((chatNovelDescriptionImageModelBoolean) ? chatNovelAsChatNovelDescriptionImageModel : (ChatNovelDescriptionImageModel) null);
        }
        // Model and visibility updates run only for 0x10 or 0x40. A change to a numeric value
        // alone skips them.
        if ((dirtyFlags & 0x50L) != 0) {

            content.getRoot().setVisibility(chatNovelVisibleDescriptionContent);
            content.setChatState(value1);
            mDescriptionContentImage.getRoot().setVisibility(chatNovelVisibleDescriptionContentImage);
            mDescriptionContentImage.setChatModel(value);
            mDescriptionUnsupported.getRoot().setVisibility(chatNovelVisibleDescriptionError);
        }
        // Each numeric value is pushed only when its own bit or the full-rebind bit 0x40 is set.
        // The other three are left untouched.
        if ((dirtyFlags & 0x42L) != 0) {

            mDescriptionContentImage.setLimit(intValue);
        }
        if ((dirtyFlags & 0x48L) != 0) {

            mDescriptionContentImage.setWeight(secondFloatValue);
        }
        if ((dirtyFlags & 0x44L) != 0) {

            mDescriptionContentImage.setOffset(secondIntValue);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            mDescriptionContentImage.setRatio(floatValue);
        }
        // The children run their pending bindings now, inside this pass, even when none of this
        // binding's bits touched them.
        ViewDataBinding.executeBindingsOn(mDescriptionContentImage);
        ViewDataBinding.executeBindingsOn(content);
        ViewDataBinding.executeBindingsOn(mDescriptionUnsupported);
    }

    @Override
    public void setSecondFloatValue(@Nullable Float SecondFloatValue) {
        this.mSecondFloatValue = SecondFloatValue;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(116);
        super.requestRebind();
    }

    @Override
    public void setChatNovel(@Nullable ChatNovelDescriptionModel ChatNovel) {
        this.mChatNovel = ChatNovel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding still has bits, or if any of the three children
        // does.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mDescriptionContentImage.hasPendingBindings()) {
            return true;
        }
        if (content.hasPendingBindings()) {
            return true;
        }
        if (mDescriptionUnsupported.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x40 is contained in every mask in executeBindings, so this
            // one bit is enough to recompute everything.
            mDirtyFlags = 0x40L;
        }
        mDescriptionContentImage.invalidateAll();
        content.invalidateAll();
        mDescriptionUnsupported.invalidateAll();
        requestRebind();
    }

    private boolean onChangeModel(ChatNovelBinding8 Model, int fieldId) {
        // Only fieldId 0, a change of the whole observed object, sets 0x1. Since 0x1 appears in no
        // executeBindings mask, it only marks pending work for hasPendingBindings.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    static {
        // Four slots in all: view 0 holds three includes in slots 1 to 3, in the order message,
        // image, unsupported. This order fixes the casts done in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(
                0,
                new String[]{"chat_novel_description_content_message", "chat_novel_description_content_image", "chat_novel_message_content_unsupported"},
                new int[]{1, 2, 3},
                new int[]{R.layout.chat_novel_description_content_message, R.layout.chat_novel_description_content_image, R.layout.chat_novel_message_content_unsupported}
        );
        // No views beyond the root and the includes are bound by id.
        sViewsWithIds = null;
    }

}


//End of ChatNovelDescriptionBinding3 Class.
