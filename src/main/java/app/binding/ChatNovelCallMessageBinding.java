/*
 * Hosts three included call layouts in a FrameLayout and sets each one's visibility from the view
 * model's call message: the normal include follows isNormalCall, the non-response include
 * isVoiceCall and the reject include isVideoCall. All three receive the same call message and the
 * same integer variable, and the lifecycle owner, invalidation and pending-binding checks are
 * forwarded to them. Each executeBindings pass finishes by running the three children's bindings.
 * Root clicks and long clicks go through IndexedClickListener and IndexedLongClickListener into
 * clickItem and onIndexedLongClick, which read the callbacks and view model at that moment.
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

import app.chatnovel.reader.ChatNovelReaderCallMessageViewModel;
import app.chatnovel.reader.ChatNovelReaderCallbacks;
import app.ui.listener.IndexedClickListener;
import app.ui.listener.IndexedLongClickListener;

import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelCallMessageModel;

/**
 * Picks one of three call layouts for a call message and routes root clicks to
 * ChatNovelReaderCallbacks. Dirty bits: 0x1 mIntValue, 0x2 mSecondaryValue, 0x4 mPrimaryValue, 0x8
 * full rebind.
 */
public class ChatNovelCallMessageBinding extends ValueSelectorBinding implements IndexedClickListener.ClickHandler, IndexedLongClickListener.LongClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final FrameLayout mRoot;

    /**
     * This is binding slot 1, the first of the three includes declared in the static block; slots
     * 2 and 3 hold the other two.
     */
    @NonNull
    private final ChatNovelCallBinding2 mNormalCall;

    @NonNull
    private final ChatNovelCallBinding mNonResponseCall;

    @NonNull
    private final CallMessageBinding2 mRejectCall;

    @Nullable
    private final View.OnClickListener mCallback1;

    @Nullable
    private final View.OnLongClickListener mCallback2;

    /**
     * Bits from 0x10 up are set only on the local copy inside executeBindings to record which
     * branch a value took, and they are never stored back here.
     */
    private long mDirtyFlags = -1L;

    public ChatNovelCallMessageBinding(
            @NonNull DataBindingComponent component,
            @NonNull View view
    ) {
        // There are four slots: the root at 0 and the three includes at 1 to 3, as laid out in
        // sIncludes.
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, sIncludes, sViewsWithIds));
    }

    private ChatNovelCallMessageBinding(
            @NonNull DataBindingComponent component,
            @NonNull View view,
            @NonNull Object[] bindings
    ) {
        // With zero local fields nothing observable is registered, which is why onFieldChange
        // always returns false.
        super(component, view, 0);
        mNormalCall = (ChatNovelCallBinding2) bindings[1];
        // Registers the include as a child binding, so its rebind requests are routed through this
        // one.
        setContainedBinding(mNormalCall);

        mRoot = (FrameLayout) bindings[0];
        mRoot.setTag(null);
        mNonResponseCall = (ChatNovelCallBinding) bindings[2];
        setContainedBinding(mNonResponseCall);
        mRejectCall = (CallMessageBinding2) bindings[3];
        setContainedBinding(mRejectCall);
        setRootTag(view);

        // The listeners are made once and call back into clickItem and onIndexedLongClick. Those
        // methods read the current fields at click time, so changing mSecondaryValue needs no
        // rebind.
        mCallback1 = new IndexedClickListener(this, 2);
        mCallback2 = new IndexedLongClickListener(this, 1);

        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, @NonNull Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mNormalCall.setLifecycleOwner(lifecycleOwner);
        mNonResponseCall.setLifecycleOwner(lifecycleOwner);
        mRejectCall.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Ids 34, 69 and 135 carry the integer, the reader callbacks and the call message view
        // model; any other id returns false.
        if (34 == variableId) {

            setIntValue((Integer) value);
        }
        else if (69 == variableId) {

            setSecondaryValue((ChatNovelReaderCallbacks) value);
        }
        else if (135 == variableId) {

            setPrimaryValue((ChatNovelReaderCallMessageViewModel) value);
        }
        else {
            return false;
        }
        return true;
    }

    @Override
    public void setIntValue(@Nullable Integer IntValue) {
        this.mIntValue = IntValue;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public void setSecondaryValue(@Nullable ChatNovelReaderCallbacks SecondaryValue) {
        this.mSecondaryValue = SecondaryValue;
        synchronized (this) {
            // No mask in executeBindings tests 0x2, so new callbacks change no view; they matter
            // only when a click is handled.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public void setPrimaryValue(@Nullable ChatNovelReaderCallMessageViewModel PrimaryValue) {
        this.mPrimaryValue = PrimaryValue;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer mIntValue = this.mIntValue;
        ChatNovelReaderCallMessageViewModel mPrimaryValue = this.mPrimaryValue;
        boolean isNonResponseCallCallMessage1 = false;
        boolean voiceCallCallMessage1 = false;
        boolean normalCallCallMessage1 = false;
        boolean hasPrimaryValue = false;
        int normalCallVisibility = 0;
        int nonResponseCallVisibility = 0;
        int rejectCallVisibility = 0;
        ChatNovelCallMessageModel callMessage = null;
        // 0xc means mPrimaryValue changed or a full rebind. callMessage stays null when
        // mPrimaryValue is null.
        if ((dirtyFlags & 0xcL) != 0) {

            // Example: with a view model present, the local flags gain 0xa20, which enables the
            // three getter reads below. With none, they gain 0x510 and the reads are skipped.
            hasPrimaryValue = (mPrimaryValue) != (null);
            if ((dirtyFlags & 0xcL) != 0) {
                if (hasPrimaryValue) {
                    dirtyFlags |= 0xa20L;
                } else {
                    dirtyFlags |= 0x510L;
                }
            }
            if (hasPrimaryValue) {
                // getModel may itself return null. In that case the three flags stay false and
                // every include is hidden.
                callMessage = mPrimaryValue.getModel();
            }
        }
        // 0x200, 0x20 and 0x800 are added only by the 0xa20 branch above, so these reads run only
        // with a non-null view model.
        if ((dirtyFlags & 0x200L) != 0) {
            if (callMessage != null) {
                voiceCallCallMessage1 = callMessage.isVoiceCall();
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {
            if (callMessage != null) {
                normalCallCallMessage1 = callMessage.isNormalCall();
            }
        }
        if ((dirtyFlags & 0x800L) != 0) {
            if (callMessage != null) {
                isNonResponseCallCallMessage1 = callMessage.isVideoCall();
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            if (!hasPrimaryValue) {
                normalCallCallMessage1 = false;
                voiceCallCallMessage1 = false;
                isNonResponseCallCallMessage1 = false;
            }
            if ((dirtyFlags & 0xcL) != 0) {
                if (normalCallCallMessage1) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0xcL) != 0) {
                if (voiceCallCallMessage1) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0xcL) != 0) {
                if (isNonResponseCallCallMessage1) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }

            // The reject include is shown for a rejected call, the non-response include for a
            // no-response call, and the normal include for a normal call. 0 is VISIBLE and 8 is GONE.
            rejectCallVisibility = ((isNonResponseCallCallMessage1) ? (0x0) : (0x8));
            nonResponseCallVisibility = ((voiceCallCallMessage1) ? (0x0) : (0x8));
            normalCallVisibility = ((normalCallCallMessage1) ? (0x0) : (0x8));
        }
        // The three flags are tested independently, so more than one include is shown if the model
        // reports more than one of them as true.
        if ((dirtyFlags & 0xcL) != 0) {

            mNormalCall.getRoot().setVisibility(normalCallVisibility);
            // Every include receives the call message, null included, whether or not it is
            // visible.
            mNormalCall.setMessage(callMessage);
            mNonResponseCall.getRoot().setVisibility(nonResponseCallVisibility);
            mNonResponseCall.setCallMessage(callMessage);
            mRejectCall.getRoot().setVisibility(rejectCallVisibility);
            mRejectCall.setMessageModel(callMessage);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // mIntValue goes to each child under a different setter name. The 0x9 test means
            // mIntValue changed or a full rebind.
            mNormalCall.setPosition(mIntValue);
            mNonResponseCall.setCallStatus(mIntValue);
            mRejectCall.setMessageId(mIntValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The listeners never change, so they are attached only on a full rebind.
            mRoot.setOnLongClickListener(mCallback2);
            mRoot.setOnClickListener(mCallback1);
        }
        // These calls run on every pass, even with no parent bits set, so each child then applies
        // whatever it has pending.
        ViewDataBinding.executeBindingsOn(mNormalCall);
        ViewDataBinding.executeBindingsOn(mNonResponseCall);
        ViewDataBinding.executeBindingsOn(mRejectCall);
    }

    @Override
    public final void clickItem(int position, View view) {
        // Both fields are read into locals once, so the call uses a consistent pair. A null
        // mPrimaryValue is still passed on.
        ChatNovelReaderCallbacks chatNovelReaderCallbacks = mSecondaryValue;
        ChatNovelReaderCallMessageViewModel modelJavaLangObject = mPrimaryValue;

        // The position from the listener is not used, and without callbacks the click does
        // nothing.
        if (chatNovelReaderCallbacks != null) {
            chatNovelReaderCallbacks.onItemClick(modelJavaLangObject);
        }
    }

    @Override
    public final boolean onIndexedLongClick(int position, View view) {
        ChatNovelReaderCallbacks callbacks = mSecondaryValue;
        ChatNovelReaderCallMessageViewModel modelJavaLangObject = mPrimaryValue;

        // The return value is the long-click consumed flag: false without callbacks, otherwise
        // whatever isItemVisible answers for the view model.
        if (callbacks == null) {
            return false;
        }
        return callbacks.isItemVisible(modelJavaLangObject);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This binding's own bits are checked first, then each include's pending bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mNormalCall.hasPendingBindings()) {
            return true;
        }
        if (mNonResponseCall.hasPendingBindings()) {
            return true;
        }
        if (mRejectCall.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x8 discards other pending bits. The 0xc and 0x9 masks both contain 0x8,
            // so a full pass refreshes visibility, messages, the integer and the listeners.
            mDirtyFlags = 0x8L;
        }
        // The children are invalidated too, so their next pass also rebinds everything.
        mNormalCall.invalidateAll();
        mNonResponseCall.invalidateAll();
        mRejectCall.invalidateAll();
        requestRebind();
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // At root index 0 the three layouts are included into binding slots 1, 2 and 3 in the
        // order normal, non-response, reject.
        sIncludes.setIncludes(
                0,
                new String[]{"chat_novel_message_normal_call", "chat_novel_message_non_response_call", "chat_novel_message_reject_call"},
                new int[]{1, 2, 3},
                new int[]{R.layout.chat_novel_message_normal_call, R.layout.chat_novel_message_non_response_call, R.layout.chat_novel_message_reject_call}
        );
        sViewsWithIds = null;
    }

}


//End of ChatNovelCallMessageBinding Class.
