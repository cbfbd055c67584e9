/*
 * Binds a list layout to a NotificationViewModel using one dirty bit set. setItems marks bit 16,
 * invalidateAll sets bit 32, and changes reported by observed objects mark bits 1 to 8.
 * executeBindings snapshots and clears those bits, then pushes only the values whose mask bits are
 * set into the empty-state and login includes, and then runs each include's own pending bindings.
 * The empty-state item and its message field are re-registered on each relevant pass, so a later
 * change to either returns through onFieldChange as a dirty bit and schedules another pass. A tap
 * on the retry frame reaches clickItem, which asks the model to retry.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.listener.IndexedClickListener;
import app.binding.adapters.EmptyStateViewModel;
import app.notification.ui.NotificationViewModel;

public class ListingBinding extends ListRefreshBinding implements IndexedClickListener.ClickHandler {
    /**
     * Frames in slots 1 to 4 each host one included layout, and the included bindings land in
     * slots 5 to 8.
     */
    private static final ViewDataBinding.IncludedLayouts includeBindings;
    private static final SparseIntArray viewIdMap;
    // bit set of the bindings that still have to be executed
    private long mDirtyFlags;

    private final RelativeLayout rootLayout;

    private final ImagePreviewBinding requireLoginLayout;

    private final FrameLayout contentFrame2;

    private final IconTextBinding3 emptyLayout;

    private final FrameLayout retryFrame;

    private final FrameLayout errorFrame;

    private final View.OnClickListener retryClickListener;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131363781, 9);
        viewIdMap.put(2131363862, 10);
        viewIdMap.put(2131362750, 11);
        viewIdMap.put(2131363747, 12);
        viewIdMap.put(2131363931, 13);
        viewIdMap.put(2131362780, 14);
        // Fifteen slots: 0 is the root, 1 to 4 the frames hosting includes, 5 to 8 the included
        // bindings, and 9 to 14 the views listed in viewIdMap.
        includeBindings = new ViewDataBinding.IncludedLayouts(15);
        includeBindings.setIncludes(1, new String[]{"require_login_layout"}, new int[]{5}, new int[]{2131559474});
        includeBindings.setIncludes(2, new String[]{"empty_layout"}, new int[]{6}, new int[]{2131558672});
        includeBindings.setIncludes(3, new String[]{"tap_to_retry"}, new int[]{7}, new int[]{2131559511});
        includeBindings.setIncludes(4, new String[]{"tap_to_retry"}, new int[]{8}, new int[]{2131559511});
    }

    public ListingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree once and returns the 15-slot array, which the private
        // constructor unpacks by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, includeBindings, viewIdMap));
    }

    private ListingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the count of local observable fields, matching the four cases of onFieldChange;
        // slots 7 and 8 are the two tap_to_retry includes.
        super(bindingComponent, root, 4, (NestedScrollView) bindings[11], (NestedScrollView) bindings[14], (FrameLayout) bindings[1], (NestedScrollView) bindings[12], (SwipeRefreshLayout) bindings[9], (RecyclerView) bindings[10], (NestedScrollView) bindings[13], (AbstractSettingItemBinding) bindings[7], (AbstractSettingItemBinding) bindings[8]);
        // Starts with every bit set; invalidateAll at the end replaces this with 32 and requests
        // the first pass.
        this.mDirtyFlags = -1;
        // Clears the view tag left from the layout now that the view is held in a field.
        this.loginLayout.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.requireLoginLayout = (ImagePreviewBinding) bindings[5];
        // Links the include to this binding as its container, so rebinds it requests go through
        // this binding.
        setContainedBinding(this.requireLoginLayout);
        this.contentFrame2 = (FrameLayout) bindings[2];
        this.contentFrame2.setTag(null);
        this.emptyLayout = (IconTextBinding3) bindings[6];
        setContainedBinding(this.emptyLayout);
        this.retryFrame = (FrameLayout) bindings[3];
        this.retryFrame.setTag(null);
        this.errorFrame = (FrameLayout) bindings[4];
        this.errorFrame.setTag(null);
        setContainedBinding(this.headerInclude);
        setContainedBinding(this.footerInclude);
        setRootTag(root);
        // Uses listener id 1, the only id clickItem can receive here, and clickItem does not read
        // it.
        this.retryClickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so earlier bits are dropped; 32 on its own passes every
            // mask in executeBindings.
            this.mDirtyFlags = 32;
        }
        // The includes are invalidated too, because their dirty flags are kept apart from this
        // binding's bits.
        this.requireLoginLayout.invalidateAll();
        this.emptyLayout.invalidateAll();
        this.headerInclude.invalidateAll();
        this.footerInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.requireLoginLayout.setLifecycleOwner(lifecycleOwner);
        this.emptyLayout.setLifecycleOwner(lifecycleOwner);
        this.headerInclude.setLifecycleOwner(lifecycleOwner);
        this.footerInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other variable id returns false, telling the caller this binding does not accept it.
        if (135 != variableId) {
            return false;
        }
        setItems((NotificationViewModel) variable);
        return true;
    }

    @Override
    public void setItems(NotificationViewModel refreshHandler) {
        // Stored before the bit is set, so the next executeBindings reads the new model.
        this.refreshHandler = refreshHandler;
        synchronized (this) {
            // Bit 16 reaches the login include (mask 48), the icon and alpha values (56) and the
            // label (58).
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the first argument of updateRegistration: 3 is the empty-state item
        // and 1 its message; executeBindings registers nothing in slots 0 and 2.
        switch (localFieldId) {
            case 0:
                return onChangeRequireLoginState((TapToRetryBinding) object, fieldId);
            case 1:
                return onChangeTitleState((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeEmptyState((TapToRetryBinding) object, fieldId);
            case 3:
                return onChangeSwipeState((EmptyStateViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeRequireLoginState(TapToRetryBinding tapToRetry, int fieldId) {
        // fieldId 0 is the catch-all change id data binding sends; any other field id returns
        // false, so no rebind is scheduled.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeTitleState(ObservableField<String> observableTitle, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeEmptyState(TapToRetryBinding tapToRetry, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeSwipeState(EmptyStateViewModel emptyState, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        // Bits read in this pass: 2 means the message changed, 8 the empty-state item, 16 a new
        // model and 32 a full invalidate; bits 1 and 4 trigger a pass without updating any view
        // here.
        long dirtyFlags;
        NotificationViewModel refreshHandler;
        float startAlpha;
        float endAlpha;
        Drawable iconDrawable;
        String message;
        // Snapshot and clear under the lock, so a change arriving during this pass sets a fresh
        // bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        refreshHandler = this.refreshHandler;
        // 58 is 32|16|8|2. For example, when only the message changes, dirtyFlags is 2: 2 & 58 is
        // nonzero, so the label is refreshed, while 2 & 56 is zero, so the icon and alpha keep
        // their values.
        long j = dirtyFlags & 58;
        startAlpha = 0.0f;
        endAlpha = 0.0f;
        iconDrawable = null;
        message = null;
        if (j != 0) {
            EmptyStateViewModel emptyStateItem;
            if (refreshHandler != null) {
                emptyStateItem = refreshHandler.getEmptyStateItem();
            } else {
                emptyStateItem = null;
            }
            // Re-registering replaces the previously observed item; with a null model it passes
            // null and slot 3 observes nothing.
            updateRegistration(3, emptyStateItem);
            ObservableField<String> message2 = emptyStateItem != null ? emptyStateItem.getMessage() : null;
            updateRegistration(1, message2);
            // A null model, item or field leaves message null, and that null is what setLabel
            // receives.
            if (message2 != null) {
                message = message2.get();
            }
            // The item's values are read only when bit 8 or a higher bit is set; they stay 0 and
            // null when the item is null.
            if ((dirtyFlags & 56) != 0 && emptyStateItem != null) {
                startAlpha = emptyStateItem.getWidth();
                endAlpha = emptyStateItem.getHeight();
                iconDrawable = emptyStateItem.getIcon();
            }
        }
        if ((dirtyFlags & 48) != 0) {
            // Passes the model, even when it is null, only when the model was replaced or
            // everything was invalidated.
            this.requireLoginLayout.setViewModel(refreshHandler);
        }
        if ((dirtyFlags & 56) != 0) {
            this.emptyLayout.setIcon(iconDrawable);
            this.emptyLayout.setEndAlpha(startAlpha);
            this.emptyLayout.setStartAlpha(endAlpha);
        }
        if ((dirtyFlags & 58) != 0) {
            this.emptyLayout.setLabel(message);
        }
        if ((dirtyFlags & 32) != 0) {
            // Attached only on the full-invalidate pass, since the listener object is final and
            // never changes.
            this.retryFrame.setOnClickListener(this.retryClickListener);
        }
        // Included bindings run their pending work after this binding has pushed its values into
        // them, so they see the new values in the same pass.
        ViewDataBinding.executeBindingsOn(this.requireLoginLayout);
        ViewDataBinding.executeBindingsOn(this.emptyLayout);
        ViewDataBinding.executeBindingsOn(this.headerInclude);
        ViewDataBinding.executeBindingsOn(this.footerInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // The includes are checked because their pending state is not mirrored into this binding's
        // bits.
        if (this.requireLoginLayout.hasPendingBindings() || this.emptyLayout.hasPendingBindings() || this.headerInclude.hasPendingBindings() || this.footerInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void clickItem(int index, View view) {
        NotificationViewModel refreshHandler = this.refreshHandler;
        if (refreshHandler != null) {
            refreshHandler.onTapToRetry();
        }
    }
}
