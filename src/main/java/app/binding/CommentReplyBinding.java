/*
 * Binds one comment reply row to a CommentItemViewModel and a CommentItemListener, driving two
 * included child bindings, infoView and actionView, and two line views. Observable inputs are
 * registered under local field indices 0 to 4, and both their change callbacks and the setters set
 * one bit each in dirtyFlags. executeBindings takes and clears those bits and reads only the
 * inputs whose bits are set. It toggles the line views by the liked state, tints the root
 * background, hands the handler and item to both children, and then runs the children's own
 * bindings. Invalidation, lifecycle owner and pending checks are passed on to the children.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import format.BackgroundBindingAdapter;
import format.ColorBindingAdapter;
import app.binding.adapters.VisibilityBindingAdapter;
import app.article.list2.CommentItemViewModel;
import app.writecomment.CommentItemListener;

import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.ReplyCommentLineView;
import com.dorvoza.readawrite.ui.ReplyEndLineView;

public class CommentReplyBinding extends ReplyLinesBinding {

    /**
     * Has one slot per mapped view, 8 in all. The static block records which of them come from
     * included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(8);
    /**
     * The bits are 1 liked, 2 actionView include, 4 infoView include, 8 primary tint, 16 item, 32
     * handler and 64 full invalidation. Starting at -1 marks everything dirty.
     */
    private long dirtyFlags = -1L;
    private static final SparseIntArray VIEWS_WITH_IDS;
    private final ConstraintLayout rootLayout;

    public CommentReplyBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, INCLUDES, VIEWS_WITH_IDS));
    }

    private CommentReplyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observed local fields, matching cases 0 to 4 in onFieldChange.
        // Indices 3 and 4 are the included bindings, 1 and 2 the line views, and 5 to 7 the views
        // listed in VIEWS_WITH_IDS.
        super(bindingComponent, root, 5, (Barrier)bindings[7], (ChatNovelDetailBinding)bindings[3], (ReplyEndLineView)bindings[2], (ReplyCommentLineView)bindings[1], (Barrier)bindings[5], (ChapterBinding)bindings[4], (View)bindings[6]);

        // Registering the children as contained bindings routes their rebind requests through this
        // binding.
        this.setContainedBinding(this.infoView);
        endLineView.setTag((Object)null);
        commentLineView.setTag((Object)null);
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag((Object)null);
        this.setContainedBinding(this.actionView);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Only field id 0, a change to the whole object, sets bit 4. Any other id returns false and
     * leaves the flags untouched.
     */
    private boolean onChangeCommentInclude(ChatNovelDetailBinding include, int includeType) {
        if (includeType != 0) {
            return false;
        } else {
            synchronized(this) {
                this.dirtyFlags |= 4L;
                return true;
            }
        }
    }

    private boolean onChangeReplyInclude(ChapterBinding include, int includeType) {
        if (includeType != 0) {
            return false;
        } else {
            synchronized(this) {
                this.dirtyFlags |= 2L;
                return true;
            }
        }
    }

    /**
     * setItem registers the item under field 4, so a whole-object change from it sets bit 16, the
     * same bit setItem uses.
     */
    private boolean onChangeReplyItem(CommentItemViewModel replyItemViewModel, int mapChangeFlag) {
        if (mapChangeFlag != 0) {
            return false;
        } else {
            synchronized(this) {
                this.dirtyFlags |= 16L;
                return true;
            }
        }
    }

    private boolean onChangeEnabled(ObservableBoolean enabledObservable, int mapChangeFlag) {
        if (mapChangeFlag != 0) {
            return false;
        } else {
            synchronized(this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        }
    }

    private boolean onChangeIndex(ObservableInt indexObservable, int mapChangeFlag) {
        if (mapChangeFlag != 0) {
            return false;
        } else {
            synchronized(this) {
                this.dirtyFlags |= 8L;
                return true;
            }
        }
    }

    /**
     * The case number is the index given to updateRegistration: 0 liked, 3 primary tint, 4 item; 1
     * and 2 are the included bindings.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeEnabled((ObservableBoolean)object, fieldId);
            case 1:
                return this.onChangeReplyInclude((ChapterBinding)object, fieldId);
            case 2:
                return this.onChangeCommentInclude((ChatNovelDetailBinding)object, fieldId);
            case 3:
                return this.onChangeIndex((ObservableInt)object, fieldId);
            case 4:
                return this.onChangeReplyItem((CommentItemViewModel)object, fieldId);
            default:
                return false;
        }
    }

    /**
     * The included bindings get the same owner as this one.
     */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);

        this.infoView.setLifecycleOwner(lifecycleOwner);
        this.actionView.setLifecycleOwner(lifecycleOwner);
    }

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (69 == variableId) {
            this.setHandler((CommentItemListener) variable);
        } else if (135 == variableId) {
            this.setItem((CommentItemViewModel) variable);
        } else {
           variableSet = false;
        }
        return variableSet;
    }

    protected void executeBindings() {
        long dirtyFlags_0 = 0;
        synchronized(this) {
            dirtyFlags_0 = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ObservableBoolean commentViewModelLikedObservable = null;
        boolean uiShowEndLine = false;
        boolean uiShowCommentLine_1 = false;
        ObservableInt commentViewModelPrimaryTintObservable = null;
        boolean commentViewModelLikedValue = false;
        boolean uiShowCommentLine = false;
        CommentItemViewModel commentViewModel = this.commentViewModel;
        int commentViewModelPrimaryTintValue = 0;
        CommentItemListener replyViewModel = this.replyViewModel;
        // 89 is 64|16|8|1, so this block runs when an observable needs re-reading, the item
        // changed or everything is invalid.
        boolean dirtyFlags_0_0Obj1 = (dirtyFlags_0 & 89L) != 0L;
        if (dirtyFlags_0_0Obj1) {
            // 81 is 64|16|1. When liked is true, the end line shows and the comment line hides;
            // when it is false or the item is null, the reverse happens.
            if ((dirtyFlags_0 & 81L) != 0L) {
                if (commentViewModel != null) {
                    commentViewModelLikedObservable = commentViewModel.getLiked();
                }

                // Field 0 now tracks the current liked observable, so its later changes come back
                // through onChangeEnabled.
                this.updateRegistration(0, commentViewModelLikedObservable);
                if (commentViewModelLikedObservable != null) {
                    commentViewModelLikedValue = commentViewModelLikedObservable.get();
                }
                uiShowCommentLine = !commentViewModelLikedValue;
                uiShowCommentLine_1 = uiShowCommentLine;
                uiShowEndLine = commentViewModelLikedValue;
            }

            // 88 is 64|16|8. With no item or no observable, the tint stays 0.
            if ((dirtyFlags_0 & 88L) != 0L) {
                if (commentViewModel != null) {
                    commentViewModelPrimaryTintObservable = commentViewModel.primaryTint;
                }

                this.updateRegistration(3, commentViewModelPrimaryTintObservable);
                if (commentViewModelPrimaryTintObservable != null) {
                    commentViewModelPrimaryTintValue = commentViewModelPrimaryTintObservable.get();
                }
            }
        }

        // 96 is 64|32, so a handler change reaches both children.
        boolean dirtyFlags_0_1Obj2 = (dirtyFlags_0 & 96L) != 0L;
        if (dirtyFlags_0_1Obj2) {
            this.infoView.setChapter(replyViewModel);
            this.actionView.setFirstItem(replyViewModel);
        }

        // 80 is 64|16: an item change or full invalidation hands the view model to both children.
        if ((dirtyFlags_0 & 80L) != 0L) {

            this.infoView.setUserProfile(commentViewModel);
            this.actionView.setSecondItem(commentViewModel);
        }

        if ((dirtyFlags_0 & 81L) != 0L) {
            ViewBindingAdapters.setVisibleIfTrue(this.endLineView, uiShowEndLine);
            ViewBindingAdapters.setVisibleIfTrue(this.commentLineView, uiShowCommentLine_1);
        }

        if ((dirtyFlags_0 & 88L) != 0L) {
            BackgroundBindingAdapter.setBackground(this.rootLayout, ColorBindingAdapter.convertColorToDrawable(commentViewModelPrimaryTintValue));
        }

        // The children run their pending bindings on every pass, whatever bits were set here, and
        // only after they received the new values above.
        ViewDataBinding.executeBindingsOn(this.infoView);

        ViewDataBinding.executeBindingsOn(this.actionView);
    }

    public void setHandler(CommentItemListener Handler) {
        this.replyViewModel = Handler;
        synchronized(this) {
            // The handler is not observed, so only this bit and the rebind request carry its
            // change.
            this.dirtyFlags |= 32L;
        }
        this.notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setItem(CommentItemViewModel Item) {
        // Registering before storing moves the observer from the old item to the new one.
        this.updateRegistration(4, Item);
        this.commentViewModel = Item;
        synchronized(this) {
            this.dirtyFlags |= 16L;
        }
        this.notifyPropertyChanged(135);
        super.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work in either child also counts, so the row stays dirty until both have run.
        if (this.infoView.hasPendingBindings()) {
            return true;
        } else {
            return this.actionView.hasPendingBindings();
        }
    }

    public void invalidateAll() {
        synchronized(this) {
            // Bit 64 is in every mask executeBindings tests, so the next pass redoes all updates.
            this.dirtyFlags = 64L;
        }

        this.infoView.invalidateAll();
        this.actionView.invalidateAll();
        this.requestRebind();
    }

    static {
        // The views at indices 3 and 4 under the root view at index 0 are filled from the included
        // layouts named here.
        INCLUDES.setIncludes(0, new String[]{"comment", "comment_view_reply_new"}, new int[]{3, 4}, new int[]{2131558533, 2131558547});
        // These id-bearing views get the fixed slots 5 to 7 in the bindings array.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.barrier, 5);
        VIEWS_WITH_IDS.put(R.id.view, 6);
        VIEWS_WITH_IDS.put(R.id.barrier_bottom, 7);
    }

}
