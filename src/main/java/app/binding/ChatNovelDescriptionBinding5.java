/*
 * Binds a clickable description row whose included message layout is driven by a reader view
 * model's description and four observable values from it. setChatItem or a full rebind makes
 * executeBindings read the model, register the four observables under local field ids 0 to 3, and
 * push their values into the include. A later change to any of those observables returns through
 * onFieldChange as a single bit, so only that value is re-read and pushed. Clicks and long clicks
 * go to clickItem and onIndexedLongClick, which hand the current view model to the presenter.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.ui.listener.IndexedLongClickListener;
import app.chatnovel.reader.ChatNovelReaderCallbacks;
import app.chatnovel.reader.ChatNovelReaderViewModel;
import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelDescriptionMessageModel;
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelDescriptionModel;

public class ChatNovelDescriptionBinding5 extends PanelBinding3 implements IndexedLongClickListener.LongClickListener, IndexedClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final RelativeLayout mboundView0;
    private final FrameLayout mboundView1;
    /**
     * Included message layout in slot 2. It receives the message model plus the four observable
     * values as limit, weight, offset and ratio.
     */
    private final CounterBinding2 mboundView2;
    /**
     * Built with source id 2; clickItem ignores the id.
     */
    private final View.OnClickListener mCallback6;
    /**
     * Built with source id 1; onIndexedLongClick ignores the id.
     */
    private final View.OnLongClickListener mCallback7;
    // One bit per observed field or variable whose binding still has to be executed.
    private long mDirtyFlags;

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(3);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(1, new String[]{"chat_novel_description_content_message"}, new int[]{2}, new int[]{R.layout.chat_novel_description_content_message});
        sViewsWithIds = null;
    }

    public ChatNovelDescriptionBinding5(DataBindingComponent bindingComponent, View view) {
        // Three slots: the root layout, the click frame and the included message layout.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    /**
     * Local field 0 holds the observable from getFontSize, and bit 1 makes the next pass re-read
     * it for setWeight. Only fieldId 0 counts, which is how ObservableFloat reports a new value
     * from set.
     */
    private boolean onChangeFloatField0(ObservableFloat observableFloat, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 3 holds the observable from getLineSpacing; bit 8 drives setRatio.
     */
    private boolean onChangeFloatField3(ObservableFloat observableFloat, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 1 holds the observable from getPadding; bit 2 drives setOffset.
     */
    private boolean onChangeIntField1(ObservableInt observableInt, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 2 holds the observable from getFontType; bit 4 drives setLimit.
     */
    private boolean onChangeIntField2(ObservableInt observableInt, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 and 3 carry ObservableFloat and ids 1 and 2 carry ObservableInt, matching the
        // updateRegistration calls in executeBindings. Any other id is unhandled.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        return false;
                    }
                    return onChangeFloatField3((ObservableFloat) object, fieldId);
                }
                return onChangeIntField2((ObservableInt) object, fieldId);
            }
            return onChangeIntField1((ObservableInt) object, fieldId);
        }
        return onChangeFloatField0((ObservableFloat) object, fieldId);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner to the included layout so its observers share this lifecycle.
        this.mboundView2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 69 stores the presenter and id 135 stores the chat item. Any other id returns false.
        if (69 == variableId) {
            setPresenter((ChatNovelReaderCallbacks) variable);
        } else if (135 != variableId) {
            return false;
        } else {
            setChatItem((ChatNovelReaderViewModel) variable);
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        // Bits: 1, 2, 4 and 8 mark changes of local fields 0 to 3; 16 marks the presenter, 32 the
        // chat item and 64 a full rebind.
        long dirtyFlags;
        float weight = 0.0f;
        int offset;
        int limit;
        ChatNovelDescriptionMessageModel chatNovelDescriptionMessageModel;
        float ratio;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ChatNovelReaderViewModel chatItem = this.firstModel;
        // 111 is every bit except 16. The presenter affects no view, so its bit alone skips all
        // reads.
        if ((111 & dirtyFlags) != 0) {
            // 97 is 64, 32 and 1 combined. For example, if only the font-size observable changed,
            // the bits are 1. This branch runs while the 98, 100, 96 and 104 branches fall back to
            // defaults. Only setWeight then runs below, because each setter is guarded by its own
            // read mask.
            if ((dirtyFlags & 97) != 0) {
                ObservableFloat observableFloat;
                if (chatItem != null) {
                    observableFloat = chatItem.getFontSize();
                } else {
                    observableFloat = null;
                }
                // Moves the field 0 observer onto the current observable, so a change on it comes
                // back as local field 0. With a null item, null is passed and the weight falls
                // back to 0.
                updateRegistration(0, observableFloat);
                weight = observableFloat != null ? observableFloat.get() : 0.0f;
            } else {
                weight = 0.0f;
            }
            if ((dirtyFlags & 98) != 0) {
                ObservableInt observableInt;
                if (chatItem != null) {
                    observableInt = chatItem.getPadding();
                } else {
                    observableInt = null;
                }
                updateRegistration(1, observableInt);
                offset = observableInt != null ? observableInt.get() : 0;
            } else {
                offset = 0;
            }
            if ((dirtyFlags & 100) != 0) {
                ObservableInt observableInt;
                if (chatItem != null) {
                    observableInt = chatItem.getFontType();
                } else {
                    observableInt = null;
                }
                updateRegistration(2, observableInt);
                limit = observableInt != null ? observableInt.get() : 0;
            } else {
                limit = 0;
            }
            // The description model is not observed. It is re-read only for a new chat item or a
            // full rebind, and stays null when the item or its model is null.
            if ((dirtyFlags & 96) != 0) {
                ChatNovelDescriptionModel chatNovelDescriptionModel;
                if (chatItem != null) {
                    chatNovelDescriptionModel = chatItem.getDescriptionModel();
                } else {
                    chatNovelDescriptionModel = null;
                }
                if (chatNovelDescriptionModel != null) {
                    chatNovelDescriptionMessageModel = (ChatNovelDescriptionMessageModel) chatNovelDescriptionModel;
                } else {
                    chatNovelDescriptionMessageModel = null;
                }
            } else {
                chatNovelDescriptionMessageModel = null;
            }
            if ((dirtyFlags & 104) != 0) {
                ObservableFloat observableFloat;
                if (chatItem != null) {
                    observableFloat = chatItem.getLineSpacing();
                } else {
                    observableFloat = null;
                }
                updateRegistration(3, observableFloat);
                ratio = observableFloat != null ? observableFloat.get() : 0.0f;
            } else {
                ratio = 0.0f;
            }
        } else {
            // These defaults are never pushed. Every setter below needs a bit that would also have
            // entered the branch above.
            ratio = 0.0f;
            offset = 0;
            limit = 0;
            chatNovelDescriptionMessageModel = null;
        }
        // The listener objects are fixed at construction, so they are attached only on the
        // full-rebind pass.
        if ((64 & dirtyFlags) != 0) {
            this.mboundView1.setOnLongClickListener(this.mCallback7);
            this.mboundView1.setOnClickListener(this.mCallback6);
        }
        // Each setter uses the same mask as its read above, so a value is pushed only when it was
        // freshly read in this pass.
        if ((dirtyFlags & 100) != 0) {
            this.mboundView2.setLimit(limit);
        }
        if ((dirtyFlags & 97) != 0) {
            this.mboundView2.setWeight(weight);
        }
        if ((dirtyFlags & 98) != 0) {
            this.mboundView2.setOffset(offset);
        }
        if ((dirtyFlags & 104) != 0) {
            this.mboundView2.setRatio(ratio);
        }
        if ((dirtyFlags & 96) != 0) {
            this.mboundView2.setChatModel(chatNovelDescriptionMessageModel);
        }
        // Runs the included layout's pending bindings within this pass, whether or not any of its
        // setters ran.
        ViewDataBinding.executeBindingsOn(this.mboundView2);
    }

    @Override
    public final boolean onIndexedLongClick(int sourceId, View view) {
        ChatNovelReaderCallbacks chatNovelReaderCallbacks = this.secondModel;
        ChatNovelReaderViewModel chatNovelReaderViewModel = this.firstModel;
        boolean handled = false;
        // With no presenter, false is returned and the long click is not consumed.
        if (chatNovelReaderCallbacks != null) {
            handled = chatNovelReaderCallbacks.isItemVisible(chatNovelReaderViewModel);
        }
        return handled;
    }

    @Override
    public void setChatItem(ChatNovelReaderViewModel chatNovelReaderViewModel) {
        // Bit 32 is in every read mask. A new item therefore re-reads all four observables and the
        // model, moving each observer onto the new item's observables.
        this.firstModel = chatNovelReaderViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public void setPresenter(ChatNovelReaderCallbacks chatNovelReaderCallbacks) {
        // Bit 16 is tested by no mask. clickItem and onIndexedLongClick read secondModel when they
        // fire, so no view needs updating.
        this.secondModel = chatNovelReaderCallbacks;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work if bits remain here or the included layout has its own.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 64 is in every mask, so this single bit re-reads everything and reattaches the
            // listeners.
            this.mDirtyFlags = 64L;
        }
        this.mboundView2.invalidateAll();
        requestRebind();
    }

    @Override
    public final void clickItem(int sourceId, View view) {
        ChatNovelReaderCallbacks chatNovelReaderCallbacks = this.secondModel;
        ChatNovelReaderViewModel chatNovelReaderViewModel = this.firstModel;
        if (chatNovelReaderCallbacks != null) {
            // Reads the presenter at click time; without one, the click does nothing.
            chatNovelReaderCallbacks.onItemBound(chatNovelReaderViewModel);
        }
    }

    private ChatNovelDescriptionBinding5(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 4);
        this.mDirtyFlags = -1L;
        RelativeLayout relativeLayout = (RelativeLayout) bindings[0];
        this.mboundView0 = relativeLayout;
        relativeLayout.setTag(null);
        FrameLayout frameLayout = (FrameLayout) bindings[1];
        this.mboundView1 = frameLayout;
        frameLayout.setTag(null);
        CounterBinding2 counterBinding2 = (CounterBinding2) bindings[2];
        this.mboundView2 = counterBinding2;
        setContainedBinding(counterBinding2);
        setRootTag(view);
        // The listeners are created after the views are mapped and before invalidateAll, so the
        // first full pass attaches assigned objects.
        this.mCallback7 = new IndexedLongClickListener(this, 1);
        this.mCallback6 = new IndexedClickListener(this, 2);
        invalidateAll();
    }
}
