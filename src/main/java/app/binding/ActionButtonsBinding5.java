/*
 * Binds a button-bar layout to a TagActionListener and sends taps on two of its views to that
 * listener. The public constructor resolves the layout's views into an array through mapBindings,
 * using the id table from the static block. The private constructor casts those views into the
 * base-class fields, creates two indexed click listeners and schedules a first binding.
 * executeBindings attaches the listeners only while dirty bit 0x2, set by invalidateAll, is
 * pending. clickItem then turns index 1 into NO_ACTION and index 2 into TAG_ACTION_WHAT_IS_PASS on
 * the current actionState.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.reader.chapter.TagAction;
import app.reader.chapter.TagActionListener;
import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.view.button.RawButton;

public class ActionButtonsBinding5 extends ButtonBarBinding6 implements IndexedClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that have no binding expression to their slots in the mapBindings array, here
     * slots 3 to 5.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bit 0x1 records a new action handler and bit 0x2 records that the click listeners still need
     * to be attached. Both reads and writes are guarded by this object's monitor.
     */
    private long mDirtyFlags;
    private final RelativeLayout rootLayout;
    private final View.OnClickListener actionClickListener;
    private final View.OnClickListener labelClickListener;

    static {
        ActionButtonsBinding5.sViewsWithIds.put(R.id.fl_action_button, 3);
        ActionButtonsBinding5.sViewsWithIds.put(R.id.ib_action_button, 4);
        ActionButtonsBinding5.sViewsWithIds.put(R.id.ll_what_happen_label, 5);
    }

    public ActionButtonsBinding5(final DataBindingComponent bindingComponent, final View root) {
        // The array has 6 slots. Slot 0 is the root layout, slots 1 and 2 are the button and
        // label, and slots 3 to 5 are the three ids registered above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, ActionButtonsBinding5.sIncludes, ActionButtonsBinding5.sViewsWithIds));
    }

    private ActionButtonsBinding5(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        super(bindingComponent, view, 0, (LinearLayout)array[5], (FrameLayout)array[3], (RawButton)array[1], (ImageView)array[4], (TextView)array[2]);
        this.mDirtyFlags = -1L;
        this.actionButton.setTag((Object)null);
        this.rootLayout = (RelativeLayout) array[0];
        this.rootLayout.setTag((Object)null);
        this.labelText.setTag((Object)null);
        this.setRootTag(view);
        // The index given here is the value clickItem switches on: 1 for the action button and 2
        // for the label text.
        this.actionClickListener = new IndexedClickListener(this, 1);
        this.labelClickListener = new IndexedClickListener(this, 2);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        // Only id 69 is accepted, and it goes to setActionHandler. Every other id returns false.
        if (69 == n) {
            this.setActionHandler((TagActionListener)o);
            return true;
        }
        return false;
    }

    public void setActionHandler(final TagActionListener actionState) {
        this.actionState = actionState;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags = 0L;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Only bit 0x2 is tested, so changing the handler alone (bit 0x1) attaches nothing new.
        // The listeners read actionState at tap time, so they still reach the newest handler.
        if ((mDirtyFlags & 0x2L) != 0x0L) {
            this.actionButton.setOnClickListener(this.actionClickListener);
            this.labelText.setOnClickListener(this.labelClickListener);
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
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final void clickItem(int n, View view) {
        switch (n) {
            case 2: {
                // The handler is read when the tap happens, so a tap before any setActionHandler
                // call, or after a null handler is set, is silently dropped.
                final TagActionListener tagActionListener = this.actionState;
                if (tagActionListener != null) {
                    tagActionListener.onTagAction(TagAction.TAG_ACTION_WHAT_IS_PASS);
                    break;
                }
                break;
            }
            case 1: {
                final TagActionListener tagActionListener2 = this.actionState;
                if (tagActionListener2 != null) {
                    tagActionListener2.onTagAction(TagAction.NO_ACTION);
                    break;
                }
                break;
            }
        }
    }
}
