/*
 * Binds the list-review writing screen to a ListWriteReviewViewModel: a note input with two-way
 * text, a character count, a send badge enabled only while nothing is sending, a right frame shown
 * while sending, and back and cover taps that dismiss. setDetail stores the model, sets a dirty
 * bit and requests a rebind. executeBindings takes and clears the dirty bits under the lock,
 * re-registers the three StateFlow observers and updates only the views whose bits are set. Flow
 * changes come back through onFieldChange, which sets the matching bit for the next pass, and taps
 * reach clickItem through IndexedClickListener by index.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import app.binding.adapters.ViewBindingAdapter;
import format.BindingAdapters;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.store.mylist.detail.ListWriteReviewViewModel;

/**
 * Implementing ClickHandler lets the IndexedClickListener instances created in the constructor
 * route every tap back to clickItem with their own index.
 */
public class MyListDetailBinding extends StoreDetailBinding3 implements IndexedClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that are only looked up, not bound, to slots 7 to 12 of the bindings array
     * that mapBindings fills.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private InverseBindingListener titleCallback;
    private long mDirtyFlags;
    private final ConstraintLayout rootLayout26;
    private final FrameLayout leftFrame;
    private final FrameLayout rightFrame;
    private final View.OnClickListener nextClickListener;
    private final View.OnClickListener backClickListener;
    private final View.OnClickListener coverClickListener;

    static {
        MyListDetailBinding.sViewsWithIds.put(R.id.tv_sending_time, 7);
        MyListDetailBinding.sViewsWithIds.put(R.id.fl_right_button, 8);
        MyListDetailBinding.sViewsWithIds.put(R.id.ib_action, 9);
        MyListDetailBinding.sViewsWithIds.put(R.id.rl_input, 10);
        MyListDetailBinding.sViewsWithIds.put(R.id.ll_note, 11);
        MyListDetailBinding.sViewsWithIds.put(R.id.clv_sending, 12);
    }

    public MyListDetailBinding(final DataBindingComponent bindingComponent, final View root) {
        // mapBindings walks the view tree into a 13-slot array, and the private constructor hands
        // those slots by index to the base class and its own fields.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, MyListDetailBinding.sIncludes, MyListDetailBinding.sViewsWithIds));
    }

    private MyListDetailBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 3, (TextView)bindings[8], (ConstraintLayout)bindings[12], (LinearLayout)bindings[11], (ConstraintLayout)bindings[10], (TextView)bindings[4], (EditText)bindings[3], (Barrier)bindings[9], (ImageView)bindings[2], (RelativeLayout)bindings[5], (ConstraintLayout)bindings[7]);
        // Two-way binding: pushes edits of the note input back into the view model
        this.titleCallback = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Reads the edited text and writes it into the model's review text flow; with no
                // detail or no flow the edit stays only in the view.
                final String titleString = BindingAdapters.getTextString(MyListDetailBinding.this.noteInput);
                final ListWriteReviewViewModel detail = MyListDetailBinding.this.detail;
                if (detail != null) {
                    final MutableStateFlow<String> reviewText = detail.getReviewText();
                    if (reviewText != null) {
                        reviewText.setValue(titleString);
                    }
                }
            }
        };
        // Setting every bit first keeps all groups dirty until invalidateAll at the end narrows
        // the flags to 0x10 and requests the first bind.
        this.mDirtyFlags = -1L;
        this.countText.setTag((Object)null);
        this.noteInput.setTag((Object)null);
        this.coverImage.setTag((Object)null);
        this.rootLayout26 = (ConstraintLayout) bindings[0];
        this.rootLayout26.setTag((Object)null);
        this.leftFrame = (FrameLayout) bindings[1];
        this.leftFrame.setTag((Object)null);
        this.rightFrame = (FrameLayout) bindings[6];
        this.rightFrame.setTag((Object)null);
        this.badgeLayout.setTag((Object)null);
        this.setRootTag(root);
        // The index given to each listener is what clickItem switches on: 1 for the left frame, 2
        // for the cover image, 3 for the badge.
        this.nextClickListener = new IndexedClickListener(this, 3);
        this.backClickListener = new IndexedClickListener(this, 1);
        this.coverClickListener = new IndexedClickListener(this, 2);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int n) {
        // Local field ids match the registration slots used in executeBindings: 0 is the sending
        // flow behind the badge's enabled state, 1 the review text, 2 the sending flow behind the
        // right frame.
        switch (localFieldId) {
            case 0: {
                return this.onChangeLoading((StateFlow<Boolean>) object, n);
            }
            case 1: {
                return this.onChangeTitle((MutableStateFlow<String>) object, n);
            }
            case 2: {
                return this.onChangeEnabled((StateFlow<Boolean>) object, n);
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        // Only variable id 135, the same id setDetail notifies, is accepted; any other id returns
        // false.
        boolean b = true;
        if (135 == n) {
            this.setDetail((ListWriteReviewViewModel)o);
        }
        else {
            b = false;
        }
        return b;
    }

    @Override
    public void setDetail(final ListWriteReviewViewModel detail) {
        // The model is stored before bit 0x8 is set, so the rebind requested below reads it; 0x8
        // is part of all three group masks, so a new model refreshes every flow-driven view.
        this.detail = detail;
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshotting and clearing the flags under the lock means a flow change arriving mid-pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final ListWriteReviewViewModel mDetail = this.detail;
        boolean b;
        String value;
        String value2;
        Boolean value3;
        // Bits: 0x1, 0x2 and 0x4 are flow changes, 0x8 a new detail, 0x10 the first bind; 0x1F
        // means any of them.
        if ((0x1FL & dirtyFlags) != 0x0L) {
            // Mask 0x19 covers first bind, new detail or a change in slot 0. b is the inverse of
            // sending, and a null flow or value unboxes to false, so b is true and the badge stays
            // enabled.
            if ((dirtyFlags & 0x19L) != 0x0L) {
                StateFlow<Boolean> sendingFlow = null;
                if (mDetail != null) {
                    sendingFlow = mDetail.getSendingFlow();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, sendingFlow);
                b = !ViewDataBinding.safeUnbox(sendingFlow != null ? sendingFlow.getValue() : null);
            } else {
                b = false;
            }
            if ((dirtyFlags & 0x1AL) != 0x0L) {
                MutableStateFlow<String> reviewText = null;
                if (mDetail != null) {
                    reviewText = mDetail.getReviewText();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, reviewText);
                if (reviewText != null) {
                    value = reviewText.getValue();
                } else {
                    value = null;
                }
                // A null text counts as 0; for example, a review text of "Great" gives length 5,
                // which is formatted into the count string.
                final int length = value != null ? value.length() : 0;
                value2 = this.countText.getResources().getString(R.string.format_number_of_title, Integer.valueOf(length));
            } else {
                value2 = null;
                value = null;
            }
            // The same sending flow is registered again in slot 2, and its raw Boolean, which may
            // be null, drives the right frame's visibility.
            if ((dirtyFlags & 0x1CL) != 0x0L) {
                StateFlow<Boolean> sendingFlow2 = null;
                if (mDetail != null) {
                    sendingFlow2 = mDetail.getSendingFlow();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, sendingFlow2);
                if (sendingFlow2 != null) {
                    value3 = sendingFlow2.getValue();
                } else {
                    value3 = null;
                }
            } else {
                value3 = null;
            }
        } else {
            value2 = null;
            value3 = null;
            value = null;
            b = false;
        }
        // Count and input are both rewritten whenever the review text group is dirty, so the count
        // always matches the text just bound.
        if ((dirtyFlags & 0x1AL) != 0x0L) {
            BindingAdapters.setText(this.countText, value2);
            BindingAdapters.setText(this.noteInput, value);
        }
        // Bit 0x10 is set only by invalidateAll, so the text watcher and the three click listeners
        // are attached on a full invalidation, not on every data change.
        if ((dirtyFlags & 0x10L) != 0x0L) {
            BindingAdapters.setTextWatcher(this.noteInput, null, null, null, this.titleCallback);
            this.coverImage.setOnClickListener(this.coverClickListener);
            this.leftFrame.setOnClickListener(this.backClickListener);
            this.badgeLayout.setOnClickListener(this.nextClickListener);
        }
        if ((dirtyFlags & 0x1CL) != 0x0L) {
            ViewBindingAdapters.setVisibleIfTrue(this.rightFrame, value3);
        }
        if ((dirtyFlags & 0x19L) != 0x0L) {
            ViewBindingAdapters.setEnabledIfSet(this.badgeLayout, b);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the first-bind bit is needed because every group mask in executeBindings
            // includes 0x10.
            this.mDirtyFlags = 16L;
        }
        this.requestRebind();
    }

    private boolean onChangeEnabled(final StateFlow<Boolean> observableValue, final int n) {
        // Only field id 0 sets the bit and returns true, which is what makes the framework
        // schedule a rebind; other ids are ignored.
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeLoading(final StateFlow<Boolean> observableValue, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeTitle(final MutableStateFlow<String> mutableStateFlow, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void clickItem(int n, View view) {
        // Index 3 sends, while 1 and 2 both dismiss; with no detail set, any tap does nothing.
        switch (n) {
            case 3: {
                final ListWriteReviewViewModel mDetail = this.detail;
                if (mDetail != null) {
                    mDetail.onClickSend();
                    break;
                }
                break;
            }
            case 2: {
                final ListWriteReviewViewModel mDetail2 = this.detail;
                if (mDetail2 != null) {
                    mDetail2.postDismiss();
                    break;
                }
                break;
            }
            case 1: {
                final ListWriteReviewViewModel mDetail3 = this.detail;
                if (mDetail3 != null) {
                    mDetail3.postDismiss();
                    break;
                }
                break;
            }
        }
    }
}
