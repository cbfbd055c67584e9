/*
 * Binds a comment status row that has a status text and a progress bar. For a read-only item, the
 * row is shown only when both the liked and highlighted flags are true, and the text is a fixed
 * string. For any other item, the row follows the loading flag, and the text is a formatted reply
 * count. The collapsed flag swaps the text for the progress bar. Setters and per-flag handlers
 * only set dirty bits and request a rebind. executeBindings derives further bits from the
 * read-only type and the liked flag, so each observable is read and registered only when the
 * branch that uses it is active.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.article.list2.CommentItemViewModel;
import app.binding.adapters.ViewBindingAdapters;
import app.ui.listener.IndexedClickListener;
import app.writecomment.CommentItemListener;

/**
 * Shows either a reply-count or read-only status with a progress bar for a comment item. Dirty
 * bits: 0x1 highlighted, 0x2 liked, 0x4 collapsed, 0x8 loading, 0x10 mSecondItem, 0x20 mFirstItem,
 * 0x40 mSecondItem property 93, 0x80 full rebind.
 */
public class ChatNovelMessageStatusBinding extends ChapterBinding implements IndexedClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final ConstraintLayout mRoot;

    @NonNull
    private final TextView mStatusText;

    @NonNull
    private final ProgressBar mProgress;

    @Nullable
    private final View.OnClickListener mCallback;

    /**
     * The constructor's invalidateAll replaces the initial all-set value with 0x80. Bits above
     * 0x80 are never stored in this field, only in the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ChatNovelMessageStatusBinding(
            @NonNull DataBindingComponent component,
            @NonNull View view
    ) {
        // The three tagged views are the root at index 0, the status text at 1 and the progress
        // bar at 2.
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, sIncludes, sViewsWithIds));
    }

    private ChatNovelMessageStatusBinding(
            @NonNull DataBindingComponent component,
            @NonNull View view,
            @NonNull Object[] bindings
    ) {
        // Five local fields: ids 0 to 3 are the highlighted, liked, collapsed and loading flags,
        // and id 4 is the item itself, matching the cases in onFieldChange.
        super(component, view, 5);
        mRoot = (ConstraintLayout) bindings[0];
        mRoot.setTag(null);
        mStatusText = (TextView) bindings[1];
        mStatusText.setTag(null);
        mProgress = (ProgressBar) bindings[2];
        mProgress.setTag(null);
        setRootTag(view);

        mCallback = new IndexedClickListener(this, 1);

        invalidateAll();
    }

    /**
     * Each flag handler accepts only fieldId 0, meaning the whole object changed. The item handler
     * also accepts property 93.
     */
    @Override
    protected boolean onFieldChange(final int localFieldId, @NonNull Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeHighlighted((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeLiked((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeCollapsed((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeLoading((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeSecondItem((CommentItemViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Any id other than 69 or 135 is left unhandled, and the method returns false.
        if (69 == variableId) {

            setFirstItem((CommentItemListener) value);
        }
        else if (135 == variableId) {

            setSecondItem((CommentItemViewModel) value);
        }
        else {
            return false;
        }
        return true;
    }

    @Override
    public void setFirstItem(@Nullable CommentItemListener FirstItem) {
        this.mFirstItem = FirstItem;
        synchronized (this) {
            // Bit 0x20 feeds no binding, because clickItem reads mFirstItem when the click happens.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public void setSecondItem(@Nullable CommentItemViewModel SecondItem) {
        // Registering the item as local field 4 before storing it routes later changes on it to
        // onChangeSecondItem, and it also drops the previous item's registration.
        updateRegistration(4, SecondItem);
        this.mSecondItem = SecondItem;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CommentItemViewModel mSecondItem = this.mSecondItem;
        boolean secondItemHighlightedK = false;
        boolean secondItemLiked = false;
        boolean secondItemLikedK = false;
        boolean secondItemCollapsedK = false;
        boolean secondItemCollapsedKNull = false;
        boolean secondItemIsReadOnlyType = false;
        boolean statusTextVisibleChatNovelMessageStatusChatNovelMessageStatus2View = false;
        boolean secondItemLoadingK = false;
        boolean secondItemHighlighted = false;
        java.lang.String statusText = null;
        // 0xdf covers every bit except mFirstItem. Bits are derived step by step below, so each
        // later block reads values that an earlier block filled.
        if ((dirtyFlags & 0xdfL) != 0) {
            // 0x94 covers the collapsed flag, a new item or a full rebind, the only bits that can
            // change the collapsed state.
            if ((dirtyFlags & 0x94L) != 0) {

                ObservableBoolean observableBoolean = mSecondItem != null ? mSecondItem.getCollapsed() : null;
                updateRegistration(2, observableBoolean);

                if (observableBoolean != null) {
                    secondItemCollapsedK = observableBoolean.get();
                }

                // A null item or null flag counts as not collapsed, so the status text shows and
                // the progress bar hides.
                secondItemCollapsedKNull = !(secondItemCollapsedK);
            }
            // 0xdb adds the highlighted, liked and loading bits to the item bits, because each of
            // them feeds the row visibility, and that depends on the read-only type.
            if ((dirtyFlags & 0xdbL) != 0) {
                if (mSecondItem != null) {
                    secondItemIsReadOnlyType = mSecondItem.isReadOnlyType();
                }
                // Example: a non-read-only item with only 0x8 (loading) dirty skips the text bits,
                // since 0x8 & 0xd0 is 0. It still gets 0x400 through the 0x9b mask, so loading is
                // read again.
                if ((dirtyFlags & 0xd0L) != 0) {
                    if (secondItemIsReadOnlyType) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                if ((dirtyFlags & 0x9bL) != 0) {
                    if (secondItemIsReadOnlyType) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
            }
        }
        // Runs only when one of the bits just derived is set: 0x100, 0x400 or 0x800.
        if ((dirtyFlags & 0xd00L) != 0) {
            if ((dirtyFlags & 0x800L) != 0) {

                // The liked flag is observed only for read-only items. For other items, local
                // field 1 is not updated in this pass.
                ObservableBoolean observableBoolean = mSecondItem != null ? mSecondItem.getLiked() : null;
                updateRegistration(1, observableBoolean);

                if (observableBoolean != null) {
                    secondItemLikedK = observableBoolean.get();
                }

                if ((dirtyFlags & 0x800L) != 0) {
                    if (secondItemLikedK) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
            }
            if ((dirtyFlags & 0x400L) != 0) {

                ObservableBoolean observableBoolean = mSecondItem != null ? mSecondItem.getLoading() : null;
                updateRegistration(3, observableBoolean);

                if (observableBoolean != null) {
                    secondItemLoadingK = observableBoolean.get();
                }
            }
            if ((dirtyFlags & 0x100L) != 0) {

                // A null item gives a count of 0. The count is passed as a format argument to the
                // string resource, so a count of 3 is formatted into the text as 3.
                int secondItemReplyCount = mSecondItem != null ? mSecondItem.getReplyCount() : 0;

                statusText = mStatusText.getResources().getString(2131954182
                        , secondItemReplyCount);
            }
        }
        // Outside 0xd0 the text is set to null here, but setText below is guarded by the same
        // mask, so the view keeps its current text.
        if ((dirtyFlags & 0xd0L) != 0) {

            // read-only items replace the reply count text
            if (secondItemIsReadOnlyType) {
                statusText = mStatusText.getResources().getString(2131954183);
            }
        } else {
            statusText = null;
        }
        // 0x2000 is set only for a read-only item whose liked flag is true, so the highlighted
        // flag is read and observed only in that case.
        if ((dirtyFlags & 0x2000L) != 0) {

            ObservableBoolean observableBoolean = mSecondItem != null ? mSecondItem.getHighlighted() : null;
            updateRegistration(0, observableBoolean);

            if (observableBoolean != null) {
                secondItemHighlightedK = observableBoolean.get();
            }

            secondItemHighlighted = (secondItemLikedK) && (secondItemHighlightedK);
        }
        if ((dirtyFlags & 0x800L) != 0) {

            // For a read-only item, this comes out true only when liked and highlighted are both
            // true. A false liked flag leaves 0x2000 clear, so the value is false.
            secondItemLiked = (secondItemLikedK) && (secondItemHighlighted);
        }
        if ((dirtyFlags & 0x9bL) != 0) {

            // Example: a read-only item with liked true and highlighted false gives false, which
            // hides the row. A non-read-only item shows the row exactly while loading is true.
            statusTextVisibleChatNovelMessageStatusChatNovelMessageStatus2View = ((secondItemIsReadOnlyType) ? (secondItemLiked) : (secondItemLoadingK));
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // The callback is fixed at construction, so it is attached only on a full rebind.
            mRoot.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x9bL) != 0) {

            ViewBindingAdapters.setVisibleIfTrue(mRoot, statusTextVisibleChatNovelMessageStatusChatNovelMessageStatus2View);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            format.TextBindingAdapter.setText(this.mStatusText, statusText);
        }
        if ((dirtyFlags & 0x94L) != 0) {

            // The two views are always shown opposite each other: a collapsed item shows only the
            // progress bar.
            ViewBindingAdapters.setVisibleIfTrue(mStatusText, secondItemCollapsedKNull);
            ViewBindingAdapters.setVisibleIfTrue(mProgress, secondItemCollapsedK);
        }
    }

    @Override
    public final void clickItem(int position, View view) {
        // The listener and item are read at tap time. A null listener drops the tap, while a null
        // item is passed on.
        CommentItemListener commentItemListener = mFirstItem;
        CommentItemViewModel modelJavaLangObject = mSecondItem;

        if (commentItemListener != null) {
            commentItemListener.onBlockClicked(modelJavaLangObject);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    private boolean onChangeHighlighted(ObservableBoolean Highlighted, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeLiked(ObservableBoolean Liked, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeCollapsed(ObservableBoolean Collapsed, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeLoading(ObservableBoolean Loading, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Property 93 sets 0x40, which is in 0xd0 but not in 0x94 or 0x9b. So it redoes only the
     * status text, not the visibility or the collapsed state.
     */
    private boolean onChangeSecondItem(CommentItemViewModel SecondItem, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 93: {
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    static {
        // With no included layouts and no id-only views, mapBindings collects just the three
        // tagged views.
        sIncludes = null;
        sViewsWithIds = null;
    }

}


//End of ChatNovelMessageStatusBinding Class.
