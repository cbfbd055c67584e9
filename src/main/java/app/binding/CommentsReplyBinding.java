/*
 * Binds a comment view model and a reply listener to a layout with a ConstraintLayout root, a
 * Guideline and two included bindings, a header and a footer. Setters and observed-field callbacks
 * only set bits in dirtyFlags and request a rebind. executeBindings later reads and clears those
 * bits under the object lock and pushes only the values those bits cover. The view model goes to
 * both included bindings and sets header visibility and guideline padding, and its primaryTint
 * ObservableInt sets the root background.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.article.list2.CommentItemViewModel;
import app.binding.adapters.ListBindingAdapters;
import app.binding.adapters.ViewBindingAdapter;
import format.BackgroundBindingAdapter;
import format.ColorBindingAdapter;
import app.writecomment.CommentItemListener;

public class CommentsReplyBinding extends GuidelineBinding2 {

    /**
     * Tells mapBindings that the root view at index 0 holds two included layouts, placed in
     * binding slots 2 and 3.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES;

    /**
     * Passed to mapBindings as null, so no extra views are looked up by id.
     */
    private static final SparseIntArray VIEW_IDS;

    // 1: footer binding, 2: header binding, 4: view model primary tint,
    // 8: view model, 16: reply listener, 32: rebind everything
    private long dirtyFlags;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(4);
        // Slots 2 and 3 become objArr[2] (header) and objArr[3] (footer) in the private
        // constructor, so these indexes must match its casts.
        INCLUDES.setIncludes(0, new String[]{"comment", "comment_view_reply_new"}, new int[]{2, 3}, new int[]{2131558533, 2131558547});
        VIEW_IDS = null;
    }

    public CommentsReplyBinding(DataBindingComponent bindingComponent, View view) {
        // The array of 4 mapped objects is ordered by slot: root layout, guideline, header
        // binding, footer binding.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, INCLUDES, VIEW_IDS));
    }

    /**
     * Handles local field 1, the header. Only fieldId 0 marks bit 2; any other field id returns
     * false and schedules no rebind.
     */
    private boolean onChangeCommentBinding(ChatNovelDetailBinding commentBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles local field 0, the footer, in the same way, but marks bit 1.
     */
    private boolean onChangeCommentViewReplyNewBinding(ChapterBinding chapterBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(CommentItemViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    /**
     * A tint change sets only bit 4. That matches mask 44 but not 40, so the next pass redraws
     * only the background.
     */
    private boolean onChangeViewModelCounter(ObservableInt counter, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids are 0 footer, 1 header, 2 primaryTint and 3 view model, matching the
        // updateRegistration slots used below. Unknown ids return false.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        return false;
                    }
                    return onChangeViewModel((CommentItemViewModel) object, fieldId);
                }
                return onChangeViewModelCounter((ObservableInt) object, fieldId);
            }
            return onChangeCommentBinding((ChatNovelDetailBinding) object, fieldId);
        }
        return onChangeCommentViewReplyNewBinding((ChapterBinding) object, fieldId);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.headerView.setLifecycleOwner(lifecycleOwner);
        this.footerView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 69 is the reply listener and 135 is the view model; any other id returns
        // false so the caller knows it was not consumed.
        if (69 == variableId) {
            setReply((CommentItemListener) variable);
        } else if (135 != variableId) {
            return false;
        } else {
            setViewModel((CommentItemViewModel) variable);
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        int viewModelBackgroundTint;
        int viewModelPaddingDp;
        long dirtyFlags;
        boolean viewModelIsEnabled = false;
        // Snapshotting and clearing under the lock means bits set while this pass runs stay in
        // place for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CommentItemListener detailViewModel = this.detailViewModel;
        CommentItemViewModel viewModel = this.contentViewModel;
        // 48 is bits 16 and 32, so the listener is pushed again only after setReply or a full
        // invalidation.
        long j = dirtyFlags & 48;
        // 44 is bits 4, 8 and 32. For example, dirty = 8 gives 8 & 44 = 8, so the tint is read;
        // dirty = 16 gives 0, so it is skipped.
        if ((dirtyFlags & 44) != 0) {
            int viewModelPrimaryTintVar = 0;
            if ((dirtyFlags & 40) != 0) {
                boolean viewModelIsEnabledVar;
                if (viewModel != null) {
                    viewModelPaddingDp = viewModel.paddingDp;
                    viewModelIsEnabledVar = viewModel.isEnabled();
                } else {
                    viewModelIsEnabledVar = false;
                    viewModelPaddingDp = 0;
                }
                // The flag is inverted: the header is shown only when isEnabled() returns false or
                // the view model is null.
                if (!viewModelIsEnabledVar) {
                    viewModelIsEnabled = true;
                }
            } else {
                viewModelPaddingDp = 0;
            }
            ObservableInt viewModelPrimaryTint = viewModel != null ? viewModel.primaryTint : null;
            // Moves the observer to the current view model's primaryTint, or drops it when there
            // is none, so later tint changes reach onChangeViewModelCounter.
            updateRegistration(2, viewModelPrimaryTint);
            if (viewModelPrimaryTint != null) {
                viewModelPrimaryTintVar = viewModelPrimaryTint.get();
            }
            viewModelBackgroundTint = viewModelPrimaryTintVar;
        } else {
            viewModelBackgroundTint = 0;
            viewModelPaddingDp = 0;
        }
        // 40 is bits 8 and 32. With dirty = 4 (tint only), header, footer and padding are left as
        // they were.
        if ((dirtyFlags & 40) != 0) {
            ViewBindingAdapters.setVisibleIfTrue(this.headerView.getRoot(), viewModelIsEnabled);
            this.headerView.setUserProfile(viewModel);
            this.footerView.setSecondItem(viewModel);
            ListBindingAdapters.applyGuidelinePadding(this.guideline, viewModelPaddingDp, this.rootLayout);
        }
        if (j != 0) {
            this.headerView.setChapter(detailViewModel);
            this.footerView.setFirstItem(detailViewModel);
        }
        if ((dirtyFlags & 44) != 0) {
            BackgroundBindingAdapter.setBackground(this.rootLayout, ColorBindingAdapter.convertColorToDrawable(viewModelBackgroundTint));
        }
        // Runs after the variables are pushed above, so the included layouts bind the new values
        // in this same pass.
        ViewDataBinding.executeBindingsOn(this.headerView);
        ViewDataBinding.executeBindingsOn(this.footerView);
    }

    public void setReply(CommentItemListener reply) {
        this.detailViewModel = reply;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setViewModel(CommentItemViewModel viewModel) {
        // Registers the view model as local field 3, so its whole-object notifications set bit 8.
        updateRegistration(3, viewModel);
        this.contentViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own bits are checked first; otherwise pending work in either included binding counts
            // too.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.headerView.hasPendingBindings()) {
            return true;
        } else if (this.footerView.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 32 matches masks 44, 40 and 48, so every value is pushed again on the next pass.
            this.dirtyFlags = 32;
        }
        this.headerView.invalidateAll();
        this.footerView.invalidateAll();
        requestRebind();
    }

    private CommentsReplyBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 4, (ChatNovelDetailBinding) objArr[2], (ChapterBinding) objArr[3], (ConstraintLayout) objArr[0], (Guideline) objArr[1]);
        this.dirtyFlags = -1;
        // Registers both included bindings as children of this binding.
        setContainedBinding(this.headerView);
        setContainedBinding(this.footerView);
        // Clears the tags used while mapping views so they do not stay on the views.
        this.rootLayout.setTag(null);
        this.guideline.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
