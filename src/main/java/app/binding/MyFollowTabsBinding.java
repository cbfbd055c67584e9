/*
 * Binds a follow-list screen that hosts three included child bindings: an action bar, a retry
 * block inside tabFrame and a login prompt inside loginFrame. headerState (EditMyFollowView) is
 * handed to two children. listState (TapToRetryItem) supplies an observable enabled flag for
 * tabFrame's visibility and is passed to one child. pagerState (DetailPresenter) is itself
 * observed, and its value sets loginFrame's visibility flag. Setters and field callbacks set
 * dirtyFlags bits; executeBindings writes only the matching groups and then always flushes the
 * three children. A click on tabFrame calls headerState.onRetry.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dorvoza.readawrite.BR;
import com.dorvoza.readawrite.R;

import app.binding.adapters.BasePresenter;
import app.binding.adapters.ViewBindingAdapters;
import app.myfollow.EditMyFollowView;
import app.ui.listener.IndexedClickListener;
import app.model3.DetailPresenter;
import app.model3.TapToRetryItem;

public class MyFollowTabsBinding extends PagerLayoutBinding implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private final ConstraintLayout rootLayout;
    private final FrameLayout tabFrame;
    /**
     * Binding of the full_tap_to_retry_item include, which fills slot 5 inside tabFrame's slot 2.
     */
    private final RelativeInfoBinding myFollowTabs;
    private final FrameLayout loginFrame;
    /**
     * Binding of the require_login_layout include, which fills slot 6 inside loginFrame's slot 3.
     */
    private final ImagePreviewBinding loginLayout;

    /**
     * One listener, created in the constructor and attached to tabFrame only on full rebinds.
     */
    private final View.OnClickListener clickListener;

    // one bit per observed field or variable; 0x20 forces a full rebind
    private long dirtyFlags = -1L;

    static {
        // Ten binding slots. Each setIncludes call names the slot of the enclosing view, the
        // include's layout name, the slot its child binding fills and the layout resource. Here
        // slot 4 is inside view 1, slot 5 inside view 2 and slot 6 inside view 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, new String[] {"tablayout_edit_my_follow"}, new int[] {4}, new int[] {R.layout.tablayout_edit_my_follow});
        sIncludes.setIncludes(2, new String[] {"full_tap_to_retry_item"}, new int[] {5}, new int[] {R.layout.full_tap_to_retry_item});
        sIncludes.setIncludes(3, new String[] {"require_login_layout"}, new int[] {6}, new int[] {R.layout.require_login_layout});
        // Views with an id but no expression take slots 7 to 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.actionbar, 7);
        sViewsWithIds.put(R.id.progress_bar, 8);
        sViewsWithIds.put(R.id.content_page, 9);
    }

    /**
     * mapBindings fills the 10-slot array, including the child bindings of the three includes.
     */
    public MyFollowTabsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    /**
     * Bit 8 matches only mask 40 (32|8), which hands the new value to myFollowTabs and
     * loginLayout. It is not registered, so changes inside it do not reach onFieldChange.
     */
    @Override
    public void setHeaderState(EditMyFollowView _presenter) {
        this.headerState = _presenter;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }

    /**
     * Bit 0x10 is in masks 49 and 48, so the enabled flag is re-read and myFollowTabs receives the
     * new value. The item itself is not registered; only its enabled field is, during
     * executeBindings.
     */
    @Override
    public void setListState(TapToRetryItem _retryState) {
        this.listState = _retryState;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(111);
        super.requestRebind();
    }
    /**
     * Unlike the other two setters, this registers the presenter itself under slot 1. Its BR._all
     * notifications then reach onChangeFollowState and set bit 2, and mask 34 re-reads its value
     * for loginFrame.
     */
    @Override
    public void setPagerState(DetailPresenter _followState) {
        updateRegistration(1, _followState);
        this.pagerState = _followState;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    /**
     * Recognises ids 85, 135 and 111, the same ids the setters fire; any other id returns false. A
     * value of the wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        var handled = true;
        if (85 == variableId) {
            setHeaderState((EditMyFollowView) variable);
        } else if (135 == variableId) {

            setPagerState((DetailPresenter) variable);
        } else if (111 == variableId) {

            setListState((TapToRetryItem) variable);
        } else {

            handled = false;
        }
        return handled;
    }

    /**
     * Slots: 0 is the enabled field of listState, 1 is pagerState and 2 is a TabLayoutBinding2.
     * Returning true requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeFollowFlag((ObservableField<Boolean>) object, fieldId);
            case 1:
                return onChangeFollowState((DetailPresenter) object, fieldId);
            case 2:
                return onChangeRetry((TabLayoutBinding2) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Slot 2 handler: a BR._all notification sets bit 4.
     */
    private boolean onChangeRetry(TabLayoutBinding2 self, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        return true;
    }

    /**
     * The enabled field changed; bit 1 matches mask 49, so only tabFrame's visibility is
     * rewritten.
     */
    private boolean onChangeFollowFlag(ObservableField<Boolean> self, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        return true;
    }

    /**
     * The registered presenter notified; bit 2 matches mask 34, so loginFrame's visibility flag is
     * recomputed.
     */
    private boolean onChangeFollowState(DetailPresenter self, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        return true;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a bit set during this pass survives for the next
        // one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Variables are read once, so the whole pass sees one consistent set even if a setter runs
        // meanwhile.
        EditMyFollowView presenter = this.headerState;
        DetailPresenter followState = this.pagerState;
        TapToRetryItem retryState = this.listState;


        boolean followStateFollowing = false;
        Boolean retryGet = null;

        // Mask 34 is 32|2: a full rebind or a pagerState change. followStateFollowing stays false
        // when pagerState is null.
        if ((dirtyFlags & 34L) != 0) {


            if ((dirtyFlags & 34L) != 0) {
                if (followState != null) {
                    // read followState.following
                    followStateFollowing = followState.get();
                }
            }
        }
        // Mask 49 is 32|16|1. Example: calling set on the enabled field leaves dirtyFlags = 1.
        // Then 1 & 49 = 1 while 1 & 40, 1 & 48 and 1 & 34 are 0, so only tabFrame's visibility is
        // rewritten.
        if ((dirtyFlags & 49L) != 0) {


            ObservableField<Boolean> retryTapToRetryItemEnabled = null;
            if (retryState != null) {
                // read retry.tapToRetryItem.enabled
                retryTapToRetryItemEnabled = retryState.getEnabled();
            }
            // Registering again follows whichever field the current listState returns. A null
            // listState registers null here and leaves retryGet null.
            updateRegistration(0, retryTapToRetryItemEnabled);


            if (retryTapToRetryItemEnabled != null) {
                // read retry.tapToRetryItem.enabled.get()
                retryGet = retryTapToRetryItemEnabled.get();
            }
        }

        if ((dirtyFlags & 49) != 0) {

            ViewBindingAdapters.setVisibleIfTrue(this.tabFrame, retryGet);
        }
        if ((dirtyFlags & 32) != 0) {

            this.tabFrame.setOnClickListener(this.clickListener);
        }
        // Mask 40 is 32|8: a new headerState reaches both children in the same pass.
        if ((dirtyFlags & 40) != 0) {

            this.myFollowTabs.setDetailModel(presenter);
            this.loginLayout.setViewModel(presenter);
        }
        // Mask 48 is 32|16: a new listState is handed to myFollowTabs.
        if ((dirtyFlags & 48) != 0) {

            this.myFollowTabs.setHeaderModel(retryState);
        }
        // pagerState's value sets loginFrame's visibility flag.
        if ((dirtyFlags & 34) != 0) {

            ViewBindingAdapters.setVisibleIfTrue(this.loginFrame, followStateFollowing);
        }
        // These run on every pass, even with no bits of its own set, so child bindings flush their
        // pending changes together with this one.
        ViewDataBinding.executeBindingsOn(this.actionBar);
        ViewDataBinding.executeBindingsOn(this.myFollowTabs);
        ViewDataBinding.executeBindingsOn(this.loginLayout);
    }

    /**
     * Pending if this binding has bits set or any of the three children has pending work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (actionBar.hasPendingBindings()) {
            return true;
        }
        if (myFollowTabs.hasPendingBindings()) {
            return true;
        }
        if (loginLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Resets to the full-rebind bit and invalidates every child, so the next pass rebinds the
     * whole tree.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x20L;
        }
        actionBar.invalidateAll();
        myFollowTabs.invalidateAll();
        loginLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Passes the owner to each child so their lifecycle-aware observers share it.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        actionBar.setLifecycleOwner(lifecycleOwner);
        myFollowTabs.setLifecycleOwner(lifecycleOwner);
        loginLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * ClickHandler callback for the listener on tabFrame. The index is not consulted, and nothing
     * happens while headerState is null.
     */
    @Override
    public final void clickItem(int index, View view) {

        EditMyFollowView presenter = this.headerState;


        if (presenter != null) {
            presenter.onRetry();
        }
    }

    /**
     * The 3 is the number of observable slots, matching local ids 0 to 2 in onFieldChange. The
     * remaining arguments are the mapped views and bindings the superclass stores.
     */
    private MyFollowTabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
                , (android.widget.FrameLayout) bindings[8]
                , (android.widget.ProgressBar) bindings[9]
                , (android.widget.FrameLayout) bindings[1]
                , (TabLayoutBinding2) bindings[4]
                , (androidx.viewpager2.widget.ViewPager2) bindings[7]
        );

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tabFrame = (FrameLayout) bindings[2];
        this.tabFrame.setTag(null);
        this.myFollowTabs = (RelativeInfoBinding) bindings[5];
        // Links the child to this binding so that its rebind requests are routed through this
        // parent.
        setContainedBinding(this.myFollowTabs);
        this.loginFrame = (FrameLayout) bindings[3];
        this.loginFrame.setTag(null);
        this.loginLayout = (ImagePreviewBinding) bindings[6];
        setContainedBinding(this.loginLayout);
        this.contentFrame.setTag(null);
        setContainedBinding(this.actionBar);

        // Tags the root with this binding. The listener is then created before invalidateAll, so
        // the first full pass has it to attach.
        setRootTag(root);

        // listeners
        this.clickListener = new IndexedClickListener(this, 1);
        // listeners end
        invalidateAll();
    }
}
