/*
 * Binds a comment title row: it shows a CommentItem's text in one view and a reply-count label in
 * a second view. The label is shown only while the item has replies and its observed expanded
 * state is false. Setters and the expanded-state observer OR bits into mDirtyFlags and request a
 * rebind; executeBindings clears them and updates just the affected views. A click on the label
 * hands the current item to the CommentExpandListener, and the label's visibility then follows any
 * change to the item's expanded state.
 */
package app.binding;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ViewBindingAdapters;
import app.ui.listener.IndexedClickListener;
import app.chatnovel.social2.CommentExpandListener;
import app.chatnovel.social2.CommentItem;
import format.BindingAdapters;

public class ChatNovelSocialMessageTitleBinding extends TitleItemBinding4 implements IndexedClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView subtitleText;
    @Nullable
    private final View.OnClickListener clickListener;

    // Bit 0: observed field, 1-2: variables, 3: full rebind, 4-5: collapsible branch.
    private long mDirtyFlags = -1L;

    public ChatNovelSocialMessageTitleBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings collects 3 views: the root at 0, the subtitle at 1, and at 2 the label the
        // superclass keeps as tvSettingTitle.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private ChatNovelSocialMessageTitleBinding(DataBindingComponent bindingComponent, View view, Object[] objectArray) {
        // 1 is the number of observable slots; only slot 0, the expanded state, is used.
        super(bindingComponent, view, 1, (TextView)objectArray[2]);
        this.rootLayout = (LinearLayout)objectArray[0];
        this.rootLayout.setTag(null);
        this.subtitleText = (TextView)objectArray[1];
        this.subtitleText.setTag(null);
        this.tvSettingTitle.setTag(null);
        this.setRootTag(view);
        this.clickListener = new IndexedClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int n, @Nullable Object object) {
        // Id 69 carries the listener and 135 the item; other ids return false.
        if (69 == n) {
            this.setListViewModel((CommentExpandListener)object);
        } else {
            if (135 != n) return false;
            this.setItemViewModel((CommentItem)object);
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int n, Object object, int n2) {
        // Slot 0 is the only registered observable, so any other slot is not handled.
        if (n != 0) return false;
        return this.onChangeExpandedState((ObservableBoolean)object, n2);
    }

    @Override
    protected void executeBindings() {
        boolean visible = false;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        CommentItem commentItem = this.itemViewModel;
        // 13 combines the expanded-state, item and full-rebind bits, any of which can change
        // whether the label is visible.
        long visibilityFlags = dirtyFlags & 13L;
        SpannableStringBuilder subtitle;
        String moreText;
        boolean collapsible;
        if (visibilityFlags != 0L) {
            // 12 covers only the item and full-rebind bits, so an expanded-state change alone
            // leaves both texts untouched.
            if ((dirtyFlags & 12L) != 0L) {
                int moreCount;
                if (commentItem != null) {
                    subtitle = commentItem.getText();
                    moreCount = commentItem.getReplyCount();
                } else {
                    subtitle = null;
                    moreCount = 0;
                }
                // The reply count is formatted into a string resource and prefixed with "- "; a
                // null item gives a count of 0.
                moreText = "- " + this.tvSettingTitle.getResources().getString(2131953610, Integer.valueOf(moreCount));
            } else {
                subtitle = null;
                moreText = null;
            }
            if (commentItem != null) {
                collapsible = commentItem.getHasReplies();
            } else {
                collapsible = false;
            }
            if (visibilityFlags != 0L) {
                // Bit 32 or 16 is added to the local copy only; it decides whether the expanded
                // state is read below.
                if (collapsible) {
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 16L;
                }
            }
        } else {
            subtitle = null;
            moreText = null;
            collapsible = false;
        }
        boolean notExpanded;
        if ((32L & dirtyFlags) != 0L) {
            ObservableBoolean expandedState = commentItem != null ? commentItem.getExpandedState() : null;
            // The expanded state is registered in slot 0 only when the item has replies.
            this.updateRegistration(0, expandedState);
            notExpanded = !(expandedState != null ? expandedState.get() : false);
        } else {
            notExpanded = false;
        }
        long bindFlags = dirtyFlags & 13L;
        // Example: with replies and expanded false, visible is true. Once expanded becomes true,
        // bit 1 starts a pass that re-reads collapsible as true, sets notExpanded to false and
        // hides the label. Without replies, visible stays false.
        if (bindFlags != 0L && collapsible) {
            visible = notExpanded;
        }
        if ((12L & dirtyFlags) != 0L) {
            BindingAdapters.setText(this.subtitleText, subtitle);
            BindingAdapters.setText(this.tvSettingTitle, moreText);
        }
        if ((dirtyFlags & 8L) != 0L) {
            // The listener is attached once, on the full-rebind bit set by invalidateAll.
            this.tvSettingTitle.setOnClickListener(this.clickListener);
        }
        if (bindFlags != 0L) {
            ViewBindingAdapters.setVisible(this.tvSettingTitle, visible);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0L) return false;
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 8 is enough, because every mask used in executeBindings includes bit 8.
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }

    private boolean onChangeExpandedState(ObservableBoolean observableBoolean, int n) {
        if (n != 0) return false;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    public void setListViewModel(@Nullable CommentExpandListener commentExpandListener) {
        // Bit 2 matches no mask in executeBindings; the new listener takes effect because
        // clickItem reads the field on each click.
        this.listViewModel = commentExpandListener;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setItemViewModel(@Nullable CommentItem commentItem) {
        this.itemViewModel = commentItem;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public final void clickItem(int n, View view) {
        CommentExpandListener commentExpandListener = this.listViewModel;
        CommentItem commentItem = this.itemViewModel;
        // With no listener the click is ignored; the item is passed as it is, even when null.
        if (commentExpandListener == null) return;
        commentExpandListener.onCommentExpanded(commentItem);
    }
}
