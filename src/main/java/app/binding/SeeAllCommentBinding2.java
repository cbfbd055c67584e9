/*
 * Binds a layout with a list, header views and an included retry row to a single presenter. It
 * wires three clickable views to that presenter through IndexedClickListener source ids 1 to 3. No
 * view content reads the presenter: setting it only marks a dirty bit, and clickItem reads it on
 * each tap, so a presenter set after the last rebind still receives clicks. The included retry row
 * is registered as a child, invalidated, rebound and given the lifecycle owner with this binding.
 * The click listeners are attached only on the initial bind pass.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorvoza.readawrite.R;

import app.ui.listener.IndexedClickListener;
import com.dorvoza.readawrite.ui.seeallcomment.SeeAllCommentPresenter;

public class SeeAllCommentBinding2 extends SeeAllCommentBinding implements IndexedClickListener.ClickHandler {

    /**
     * Fifteen slots; only container slot 3 has an include, whose binding lands at slot 4 as
     * tapToRetryLayout.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(3, new String[]{"tap_to_retry"},
                new int[]{4},
                new int[]{2131559511});
        // Ten views found by id occupy slots 5 to 14 and are handed to the superclass constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.creatorView, 5);
        sViewsWithIds.put(R.id.titleView, 6);
        sViewsWithIds.put(R.id.titleBarrier, 7);
        sViewsWithIds.put(R.id.resultRecyclerView, 8);
        sViewsWithIds.put(R.id.avatarView, 9);
        sViewsWithIds.put(R.id.bgAvatarView, 10);
        sViewsWithIds.put(R.id.closeButton, 11);
        sViewsWithIds.put(R.id.creator_symbol, 12);
        sViewsWithIds.put(R.id.creator_name, 13);
        sViewsWithIds.put(R.id.sysbol_list, 14);
    }

    // views
    @NonNull
    private final android.widget.FrameLayout retryButton;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener mBackClickListener;
    private final android.view.View.OnClickListener mRetryClickListener;
    private final android.view.View.OnClickListener mRefreshClickListener;

    public SeeAllCommentBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree once to fill the 15-entry array that the private
        // constructor reads by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private SeeAllCommentBinding2(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // 1 is the number of observable slots, matching the single case in onFieldChange.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[11]
                , (android.widget.ImageView) bindings[2]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[12]
                , (android.widget.TextView) bindings[13]
                , (android.widget.FrameLayout) bindings[10]
                , (android.widget.FrameLayout) bindings[9]
                , (android.widget.ProgressBar) bindings[14]
                , (androidx.recyclerview.widget.RecyclerView) bindings[8]
                , (app.binding.AbstractSettingItemBinding) bindings[4]
                , (android.widget.FrameLayout) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (androidx.constraintlayout.widget.Barrier) bindings[7]
        );
        this.backButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.retryButton = (android.widget.FrameLayout) bindings[1];
        this.retryButton.setTag(null);
        setContainedBinding(this.tapToRetryLayout);
        this.retryContainer.setTag(null);
        setRootTag(root);
        // listeners
        mBackClickListener = new IndexedClickListener(this, 3);
        mRetryClickListener = new IndexedClickListener(this, 2);
        mRefreshClickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Initial-bind bit; it is the only bit that executeBindings tests, so only
            // invalidateAll leads to the listeners being attached.
            mDirtyFlags = 0x4L;
        }
        tapToRetryLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (tapToRetryLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 69 is accepted; anything else returns false.
        if (69 == variableId) {
            setPresenter((com.dorvoza.readawrite.ui.seeallcomment.SeeAllCommentPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.dorvoza.readawrite.ui.seeallcomment.SeeAllCommentPresenter CommentListViewModel) {
        this.presenter = CommentListViewModel;
        synchronized (this) {
            // Bit 0x2 only requests a rebind; no view reads the presenter, which clickItem fetches
            // at tap time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        tapToRetryLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 sets bit 0x1 and returns true to schedule a rebind, which only reruns the child
        // binding.
        switch (localFieldId) {
            case 0 :
                return onChangeSeeAllCommentViewModelRetryContainer((app.binding.AbstractSettingItemBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSeeAllCommentViewModelRetryContainer(app.binding.AbstractSettingItemBinding SeeAllCommentViewModelRetryContainer, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot-and-clear under the lock, so bits set during the pass cause another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // flag 0x4 is only set by invalidateAll: one-time bindings
        if ((dirtyFlags & 0x4L) != 0) {
            // As wired, backButton uses source 2 and retryButton source 1, so both end in
            // emitDismiss, while retryContainer uses source 3 and ends in onTapToRetry.
            this.backButton.setOnClickListener(mRetryClickListener);
            this.retryButton.setOnClickListener(mRefreshClickListener);
            this.retryContainer.setOnClickListener(mBackClickListener);
        }
        // The child runs on every pass, even when only 0x1 or 0x2 was set.
        executeBindingsOn(tapToRetryLayout);
    }

    @Override
    public final void clickItem(int source, @Nullable View view) {
        // Each branch re-reads the presenter, and a null presenter makes the tap a no-op; source
        // ids outside 1 to 3 match no case and do nothing.
        switch (source) {
            case 1: {
                SeeAllCommentPresenter presenter = this.presenter;

                if (presenter != null) {
                    presenter.emitDismiss();
                }
                break;
            }

            case 2: {
                SeeAllCommentPresenter presenter = this.presenter;

                if (presenter != null) {
                    presenter.emitDismiss();
                }
                break;
            }

            case 3: {
                SeeAllCommentPresenter commentListViewModel = this.presenter;

                if (commentListViewModel != null) {
                    commentListViewModel.onTapToRetry();
                }
                break;
            }
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
