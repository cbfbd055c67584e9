/*
 * Shows one call-message row as a root frame holding three included call layouts, and picks which
 * of them is visible from the call message in the first model. The setters store a value, set a
 * dirty bit and request a rebind, and executeBindings later reads and clears those bits to decide
 * which views to touch. The count is forwarded to every include. The first model's message and
 * visibility go to each include only when the model changes or on a full rebind. A click on the
 * root frame is routed through clickItem to the second model with the first model as argument.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dorvoza.readawrite.ui.chatnovel.ChatNovelCallMessageModel;

import app.chatnovel.create.ItemActionListener;
import app.chatnovel.create.CreateChatNovelCallMessageViewModel;

public class CallMessagesBinding extends ValueBinding implements IndexedClickListener.ClickHandler {

    private final FrameLayout rootFrame;
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Included binding shown when the message reports isNormalCall.
     */
    private final ChatNovelCallBinding normalCall;
    /**
     * Included binding shown when the message reports isVoiceCall.
     */
    private final ChatNovelCallBinding nonResponseCall;
    /**
     * Included binding shown when the message reports isVideoCall.
     */
    private final CallMessageBinding rejectCall;
    private final View.OnClickListener callClickListener;
    /**
     * Dirty bits: 1 count, 2 second model, 4 first model, 8 full rebind. executeBindings ORs
     * higher bits into its local copy only, never into this field.
     */
    private long dirtyFlags;

    public CallMessagesBinding(DataBindingComponent bindingComponent, View root) {
        // Four binding slots: slot 0 is the root frame and slots 1 to 3 are the included layouts,
        // in the order declared in sIncludes.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CallMessagesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // All bits are set at first, but invalidateAll at the end of the constructor replaces them
        // with the full-rebind bit 8.
        this.dirtyFlags = -1L;
        this.normalCall = (ChatNovelCallBinding) bindings[1];
        this.setContainedBinding(this.normalCall);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.nonResponseCall = (ChatNovelCallBinding) bindings[2];
        this.setContainedBinding(this.nonResponseCall);
        this.rejectCall = (CallMessageBinding) bindings[3];
        this.setContainedBinding(this.rejectCall);
        setRootTag(root);
        // The listener reports source id 1 to clickItem; it is attached to the root frame only
        // during a full rebind.
        this.callClickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The owner is passed to the three included bindings so that they share this binding's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.normalCall.setLifecycleOwner(lifecycleOwner);
        this.nonResponseCall.setLifecycleOwner(lifecycleOwner);
        this.rejectCall.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 34, 69 and 135 match the ids each setter notifies; any other id returns false to
        // mark the variable as not handled here.
        if(34 == variableId) {
            this.setCount((Integer)variable);
        } else if(69 == variableId) {
            this.setSecondModel((ItemActionListener) variable);
        } else {
            if(135 != variableId) {
                return false;
            }

            this.setFirstModel((CreateChatNovelCallMessageViewModel) variable);
        }

        return true;
    }

    @Override
    public void setCount(Integer count) {
        this.count = count;
        // Guarded by the same lock that executeBindings uses to read and clear the bits, so a bit
        // set during a bind is kept for the next pass.
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public void setSecondModel(ItemActionListener secondModel) {
        this.secondModel = secondModel;
        synchronized(this) {
            // No view update in executeBindings depends on bit 2; the second model is read only
            // when a click happens.
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public void setFirstModel(CreateChatNovelCallMessageViewModel firstModel) {
        this.firstModel = firstModel;
        synchronized(this) {
            this.dirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so changes in observed fields never mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        // The bits are copied and cleared together, so a setter that runs while binding is in
        // progress queues another pass and its change is not lost.
        synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        Integer count = this.count;
        CreateChatNovelCallMessageViewModel firstModel = this.firstModel;
        int normalCallVisibility = 0;
        ChatNovelCallMessageModel callMessage = null;
        // Bit 4 marks a first model change, bit 8 a full rebind.
        long firstModelChanged = flags & 12L;
        boolean hasFirstModel;
        if(firstModelChanged != 0L) {
            hasFirstModel = firstModel != null;
            if(firstModelChanged != 0L) {
                if(hasFirstModel) {
                    // 2592 is 2048|512|32, which allows the three call predicates below to be
                    // read; 1296 is 1024|256|16 and allows none of them.
                    flags |= 2592L;
                } else {
                    flags |= 1296L;
                }
            }

            if(firstModel != null) {
                // Stays null when there is no first model. It is also null when getModel returns
                // null, in which case each predicate below stays false.
                callMessage = firstModel.getModel();
            }
        } else {
            hasFirstModel = false;
        }

        boolean voiceCall;
        // The predicate is read only if its enabling bit is set and a message exists; otherwise it
        // defaults to false.
        if((flags & 512L) != 0L && callMessage != null) {
            voiceCall = callMessage.isVoiceCall();
        } else {
            voiceCall = false;
        }

        boolean videoCall;
        if((flags & 32L) != 0L && callMessage != null) {
            videoCall = callMessage.isVideoCall();
        } else {
            videoCall = false;
        }

        boolean normalCallShown;
        if((flags & 2048L) != 0L && callMessage != null) {
            normalCallShown = callMessage.isNormalCall();
        } else {
            normalCallShown = false;
        }

        long visibilityChanged = flags & 12L;
        int rejectCallVisibility;
        int nonResponseCallVisibility;
        if(visibilityChanged != 0L) {
            // Without a first model all three predicates are false, so every included layout ends
            // up hidden.
            if(!hasFirstModel) {
                videoCall = false;
            }

            if(!hasFirstModel) {
                voiceCall = false;
            }

            if(!hasFirstModel) {
                normalCallShown = false;
            }

            if(visibilityChanged != 0L) {
                if(videoCall) {
                    flags |= 8192L;
                } else {
                    flags |= 4096L;
                }
            }

            if((flags & 12L) != 0L) {
                if(voiceCall) {
                    flags |= 32768L;
                } else {
                    flags |= 16384L;
                }
            }

            if((flags & 12L) != 0L) {
                if(normalCallShown) {
                    flags |= 128L;
                } else {
                    flags |= 64L;
                }
            }

            // 0 is View.VISIBLE and 8 is View.GONE. For example, a message that reports only
            // isVideoCall gives reject 0, non-response 8 and normal 8.
            rejectCallVisibility = videoCall ? 0 : 8;
            nonResponseCallVisibility = voiceCall ? 0 : 8;
            if(!normalCallShown) {
                normalCallVisibility = 8;
            }
        } else {
            // These placeholders are never applied, because the view updates below run only under
            // mask 12, which takes the other branch.
            nonResponseCallVisibility = 0;
            rejectCallVisibility = 0;
        }

        // The message may be null here; it is passed to each include as it is.
        if((12L & flags) != 0L) {
            this.normalCall.getRoot().setVisibility(normalCallVisibility);
            this.normalCall.setCallMessage(callMessage);
            this.nonResponseCall.getRoot().setVisibility(nonResponseCallVisibility);
            this.nonResponseCall.setCallMessage(callMessage);
            this.rejectCall.getRoot().setVisibility(rejectCallVisibility);
            this.rejectCall.setMessage(callMessage);
        }

        // Mask 9 means the count changed (bit 1) or a full rebind is under way (bit 8). The count
        // may be null and is forwarded unchanged.
        if((9L & flags) != 0L) {
            this.normalCall.setCallStatus(count);
            this.nonResponseCall.setCallStatus(count);
            this.rejectCall.setPosition(count);
        }

        // Only the full-rebind bit attaches the listener. The listener is a final field, so
        // attaching it once is enough.
        if((flags & 8L) != 0L) {
            this.rootFrame.setOnClickListener(this.callClickListener);
        }

        // Runs the includes' pending bindings now, so that the values set above appear in this
        // same pass.
        ViewDataBinding.executeBindingsOn(this.normalCall);
        ViewDataBinding.executeBindingsOn(this.nonResponseCall);
        ViewDataBinding.executeBindingsOn(this.rejectCall);
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding or any of its three includes has dirty bits.
        synchronized(this) {
            if(this.dirtyFlags != 0L) {
                return true;
            }
        }

        if(this.normalCall.hasPendingBindings()) {
            return true;
        } else if(this.nonResponseCall.hasPendingBindings()) {
            return true;
        } else {
            if(this.rejectCall.hasPendingBindings()) {
                return true;
            }

            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 8 replaces any earlier bits, since a full rebind covers every view update.
            this.dirtyFlags = 8L;
        }

        this.normalCall.invalidateAll();
        this.nonResponseCall.invalidateAll();
        this.rejectCall.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final void clickItem(int sourceId, View view) {
        // Both fields are read when the click happens, so the models set most recently are used.
        // Nothing happens if the second model is null, and a null first model is passed through as
        // is.
        ItemActionListener secondModel = this.secondModel;
        CreateChatNovelCallMessageViewModel firstModel = this.firstModel;
        if(secondModel != null) {
            secondModel.onItemSelect(firstModel);
        }

    }

    static {
        // No views are mapped by id; the three named layouts are included under slot 0 and fill
        // slots 1, 2 and 3 in the listed order.
        sViewsWithIds = null;
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"chat_novel_message_normal_call", "chat_novel_message_non_response_call", "chat_novel_message_reject_call"}, new int[]{1, 2, 3}, new int[]{2131558510, 2131558509, 2131558511});
    }
}
