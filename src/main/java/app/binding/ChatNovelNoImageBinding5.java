/*
 * Binds a list row to a CommentItem2: the mention tag, author name and user name go to three text
 * views, and the item's image is loaded into the icon. Two frames are shown or hidden by
 * isOwnItem, and a third follows the item's expanded flag. A private long of dirty bits records
 * what changed (1 the expanded flag, 2 a new item, 4 a full refresh), and executeBindings clears
 * those bits and updates only the views they cover. An included layout is bound alongside this one
 * and receives the same lifecycle owner, invalidation and pending-state checks.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.binding.adapters.ListBindingAdapters;
import app.binding.adapters.ViewBindingAdapter;
import imageloader.ImageLoadCallback;
import app.model3.ImageItem;
import app.chatnovel.social2.CommentItem2;
import format.BindingAdapters;

import com.dorvoza.readawrite.R;

public class ChatNovelNoImageBinding5 extends SixViewBinding {

    /**
     * Filled in the static block with one included layout, which sits inside view slot 3 and whose
     * binding is stored in slot 8 of the mapped array.
     */
    private static final IncludedLayouts sIncludes;
    /**
     * Maps the layoutSave id to slot 9, a view that has an id but no binding expression, so
     * mapBindings still finds it for the superclass.
     */
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mRootLayout;
    private final FrameLayout mLayoutA;
    private final FrameLayout mLayoutB;
    private final EmptyStateBinding3 mIncludeOval;
    /**
     * The -1 start value is overwritten when invalidateAll runs at the end of the constructor.
     */
    private long mDirtyFlags = -1;

    public ChatNovelNoImageBinding5(DataBindingComponent dataBindingComponent, View view) {
        // mapBindings walks the view tree into a 10-slot array, and the private constructor
        // unpacks it by index.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mIncludeOval.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // 135 is the id that setItem also announces; any other id returns false so the caller
        // knows this binding does not hold that variable.
        if (135 == i) {
            setItem((CommentItem2) obj);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered (the item's expanded flag), so changes reported for any
        // other slot are ignored.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeModelVisible((ObservableBoolean) object, fieldId);
    }

    private boolean onChangeModelVisible(ObservableBoolean observableBoolean, int i) {
        // Field id 0 is the whole-object change that ObservableBoolean.set reports; returning true
        // makes the framework schedule a rebind.
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts too, so a caller waiting for a clean state
        // also waits for it.
        if (this.mIncludeOval.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 4 instead of OR-ing it in clears bits 1 and 2, but every mask
            // executeBindings tests includes bit 4, so nothing is skipped.
            this.mDirtyFlags = 4;
        }
        this.mIncludeOval.invalidateAll();
        requestRebind();
    }

    public void setItem(CommentItem2 commentItem2) {
        // mHelper is the superclass field that executeBindings reads, and it is set before the
        // dirty bit, so the rebind sees the new item.
        this.mHelper = commentItem2;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and cleared under the lock, so a change that arrives during
            // binding sets fresh bits for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        CommentItem2 commentItem2 = this.mHelper;
        boolean isOwnItem = false;
        ObservableBoolean expanded = null;
        String mentionTag = null;
        // This is non-zero for any of the three bits. Example: after setItem the flags are 2, so 2
        // & 7 and 2 & 6 are both non-zero and every item value is read. If only the expanded flag
        // toggles, the flags are 1, so 1 & 6 is zero and only mLayoutB's visibility is refreshed.
        long expandedDirty = 7L & dirtyFlags;
        String authorName;
        boolean notOwnItem;
        ImageLoadCallback<Drawable> imageLoadCallback;
        boolean isExpanded;
        ImageItem image;
        String userName;
        if (expandedDirty != 0L) {
            if ((dirtyFlags & 6L) != 0L) {
                if (commentItem2 != null) {
                    authorName = commentItem2.getAuthorName();
                    imageLoadCallback = commentItem2.getImageCallback();
                    image = commentItem2.getComments();
                    isOwnItem = commentItem2.isOwnItem();
                    mentionTag = commentItem2.getMentionTag();
                    userName = commentItem2.getUserName();
                } else {
                    authorName = null;
                    imageLoadCallback = null;
                    image = null;
                    mentionTag = null;
                    userName = null;
                    isOwnItem = false;
                }
                // mFrame gets isOwnItem and mLayoutA gets its negation, so they are a
                // complementary pair; a null item counts as not own.
                notOwnItem = !isOwnItem;
            } else {
                authorName = null;
                imageLoadCallback = null;
                image = null;
                mentionTag = null;
                userName = null;
                isOwnItem = false;
                notOwnItem = false;
            }
            if (commentItem2 != null) {
                expanded = commentItem2.getExpanded();
            }
            // The registration is redone on each such pass, so replacing the item moves the
            // listener to the new item's observable; a null item leaves slot 0 with nothing to
            // observe.
            updateRegistration(0, expanded);
            if (expanded != null) {
                isExpanded = expanded.get();
            } else {
                isExpanded = false;
            }
        } else {
            authorName = null;
            userName = null;
            image = null;
            imageLoadCallback = null;
            isExpanded = false;
            notOwnItem = false;
        }
        if ((6L & dirtyFlags) != 0L) {
            BindingAdapters.setText(this.mTitle, mentionTag);
            BindingAdapters.setText(this.mSubtitle, authorName);
            ViewBindingAdapters.setVisibleIfTrue(this.mFrame, isOwnItem);
            app.binding.adapters.ImageBindingAdapter.setImage(this.mIcon, image, null, null, imageLoadCallback, false, null);
            ViewBindingAdapters.setVisibleIfTrue(this.mLayoutA, notOwnItem);
            BindingAdapters.setText(this.mFooter, userName);
        }
        if ((dirtyFlags & 4L) != 0L) {
            // This runs only on a full refresh (bit 4), so the filter is applied once per
            // invalidateAll and not for each new item.
            ViewBindingAdapters.applyColorFilterImage(this.mIcon, true);
        }
        if (expandedDirty != 0L) {
            ViewBindingAdapters.setVisibleIfTrue(this.mLayoutB, isExpanded);
        }
        // Runs the included binding's own pending work on every pass, whatever bits were set here.
        ViewDataBinding.executeBindingsOn(this.mIncludeOval);
    }

    static {
        IncludedLayouts includedLayouts = new IncludedLayouts(10);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(3, new String[]{"chat_novel_no_image_oval"}, new int[]{8}, new int[]{R.layout.chat_novel_no_image_oval});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.layoutSave, 9);
    }

    private ChatNovelNoImageBinding5(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Index order decides which mapped view becomes which superclass field; slot 9 is the
        // id-only view from sViewsWithIds. The 1 is the number of observable slots this binding
        // registers.
        super(dataBindingComponent, view, 1, (TextView) objArr[5], (TextView) objArr[6], (FrameLayout) objArr[7], (ImageView) objArr[2], (FrameLayout) objArr[9], (TextView) objArr[4]);
        this.mTitle.setTag(null);
        this.mSubtitle.setTag(null);
        this.mFrame.setTag((Object) null);
        this.mIcon.setTag((Object) null);
        this.mRootLayout = (ConstraintLayout) objArr[0];
        this.mRootLayout.setTag((Object) null);
        this.mLayoutA = (FrameLayout) objArr[1];
        this.mLayoutA.setTag((Object) null);
        this.mLayoutB = (FrameLayout) objArr[3];
        this.mLayoutB.setTag((Object) null);
        this.mIncludeOval = (EmptyStateBinding3) objArr[8];
        setContainedBinding(this.mIncludeOval);
        this.mFooter.setTag((Object) null);
        setRootTag(view);
        // Sets bit 4 so the first executeBindings fills every view.
        invalidateAll();
    }
}
