/*
 * Binds one row of a comment pick list to a PickCommentItem. Avatar, name, time, comment text and
 * icons come from the item and its PickComment data; the like icon, action button label, color,
 * icon and row alpha follow the item's picked LiveData. setViewModel and LiveData changes set
 * dirty bits and request a rebind; executeBindings snapshots them and writes only the affected
 * view groups. Tapping the action button calls togglePick on the item.
 */
package app.binding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.comment.CommentTextView;
import com.dorvoza.readawrite.ui.comment.pickcomment.PickComment;
import com.dorvoza.readawrite.ui.view.button.RawButton;
import com.dorvoza.readawrite.ui.view.button.ButtonBindingAdapter;

import app.binding.adapters.ViewBindingAdapters;
import app.pickcomment.PickCommentItem;
import app.ui.listener.IndexedClickListener;
import format.DrawableBindingAdapter;
import format.TextBindingAdapter;

public class PickCommentItemBinding extends CommentViewBinding implements IndexedClickListener.ClickHandler
{
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final View.OnClickListener mCallback2;
    /**
     * 0x1 is the picked LiveData slot, 0x2 a new view model, 0x4 full invalidation; it starts at
     * -1 until the constructor's invalidateAll sets 0x4.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mboundView0;
    private final ConstraintLayout mboundView1;
    
    static {
        (sViewsWithIds = new SparseIntArray()).put(2131364623, 10);
        PickCommentItemBinding.sViewsWithIds.put(2131363090, 11);
        PickCommentItemBinding.sViewsWithIds.put(2131364627, 12);
    }
    
    public PickCommentItemBinding(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 13, PickCommentItemBinding.sIncludes, PickCommentItemBinding.sViewsWithIds));
    }
    
    private PickCommentItemBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // 1 observable slot, the picked LiveData; the array indices decide which layout view each
        // base field receives.
        super(bindingComponent, view, 1, (CommentTextView)array[2], (TextView)array[8], (ImageView)array[4], (RelativeLayout)array[11], (ImageView)array[3], (ImageView)array[5], (ImageView)array[6], (RawButton)array[9], (RelativeLayout)array[10], (TextView)array[7], (LinearLayout)array[12]);
        this.commentText.setTag((Object)null);
        this.timeText.setTag((Object)null);
        this.avatarImage.setTag((Object)null);
        this.likeIcon.setTag((Object)null);
        this.mboundView0 = (ConstraintLayout)array[0];
        this.mboundView0.setTag((Object)null);
        this.mboundView1 = (ConstraintLayout)array[1];
        this.mboundView1.setTag((Object)null);
        this.replyIcon.setTag((Object)null);
        this.moreIcon.setTag((Object)null);
        this.actionButton.setTag((Object)null);
        this.nameText.setTag((Object)null);
        this.setRootTag(view);
        // Listener id 1 sends action-button taps to clickItem; it is attached on the
        // full-invalidation pass.
        this.mCallback2 = new IndexedClickListener(this, 1);
        this.invalidateAll();
    }
    
    /**
     * Slot 0 callback: id 0 means the LiveData value changed and marks 0x1, so only the
     * picked-dependent views are rewritten.
     */
    private boolean onChangeLoadingState(final androidx.lifecycle.LiveData<Boolean> n_2, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        switch (n) {
            default: {
                return false;
            }
            case 0: {
                return this.onChangeLoadingState((androidx.lifecycle.LiveData<Boolean>)o, n2);
            }
        }
    }
    
    @Override
    public final void clickItem(int n, View view) {
        // The field is read once so the null check and the call use the same item; n and the view
        // are ignored, and with no item the tap does nothing.
        final PickCommentItem authorModel = this.authorModel;
        if (authorModel != null) {
            authorModel.togglePick();
        }
    }
    
    @Override
    public boolean setVariable(final int n, final Object o) {
        // Only variable id 135 is accepted; it goes through setViewModel so the dirty bit and
        // rebind follow.
        if (135 == n) {
            this.setViewModel((PickCommentItem)o);
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x4 alone, which every write block tests, so the first pass writes all
            // views.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    public void setViewModel(final PickCommentItem authorModel) {
        this.authorModel = authorModel;
        synchronized (this) {
            // 0x2 is in both the 0x6 and 0x7 masks, so a new item rewrites the data-driven and the
            // picked-driven views.
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock so a change during binding sets fresh bits and
            // triggers another pass.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final PickCommentItem authorModel = this.authorModel;
        // Any of the three bits re-reads the picked state; the item's data fields are read only
        // for 0x2 or 0x4 (mask 0x6).
        final long pickedDirty = mDirtyFlags & 0x7L;
        int timeVisibility;
        int iconVisibility;
        int textColor;
        Spanned spannedText2;
        String commentTime;
        boolean notPicked;
        String buttonText;
        String avatarUrl;
        Drawable icon;
        float alpha;
        ColorStateList colorStateList;
        Drawable pickIcon;
        String iconUrl;
        String name;
        if (pickedDirty != 0x0L) {
            if ((mDirtyFlags & 0x6L) != 0x0L) {
                PickComment pickComment;
                // With no item, visibilities stay 0, which is View.VISIBLE, and the text color
                // stays 0, which is fully transparent.
                if (authorModel != null) {
                    timeVisibility = authorModel.getTimeVisibility();
                    iconVisibility = authorModel.getIconVisibility();
                    textColor = authorModel.getTextColor();
                    pickComment = authorModel.getData();
                    icon = authorModel.getIcon();
                }
                else {
                    timeVisibility = 0;
                    iconVisibility = 0;
                    textColor = 0;
                    pickComment = null;
                    icon = null;
                }
                if (authorModel != null) {
                    authorModel.getSpannedText2(authorModel, this.commentText);
                    spannedText2 = authorModel.getSpannedText2(authorModel, this.commentText);
                }
                else {
                    spannedText2 = null;
                }
                // With no PickComment the time, icon URL, name and avatar URL all stay null.
                if (pickComment != null) {
                    commentTime = pickComment.getEditDate();
                    iconUrl = pickComment.getRatingBarContentUrl();
                    name = pickComment.getUserName();
                    avatarUrl = pickComment.getProfileUrl();
                }
                else {
                    commentTime = null;
                    avatarUrl = null;
                    iconUrl = null;
                    name = null;
                }
            }
            else {
                // Only the picked bit changed: the data fields keep their defaults and the 0x6
                // write block below is skipped, so these defaults never reach the views.
                spannedText2 = null;
                commentTime = null;
                timeVisibility = 0;
                iconVisibility = 0;
                textColor = 0;
                avatarUrl = null;
                icon = null;
                iconUrl = null;
                name = null;
            }
            androidx.lifecycle.LiveData<Boolean> picked;
            if (authorModel != null) {
                picked = authorModel.getPickedLiveData();
            }
            else {
                picked = null;
            }
            // Registering on each pass moves observation to whatever LiveData the current item
            // returns, or drops it when that is null.
            this.updateLiveDataRegistration(0, picked);
            // safeUnbox turns a null value, or a null LiveData, into false, so an unset state
            // reads as not picked.
            final boolean isPicked = safeUnbox(picked != null ? picked.getValue() : null);
            if (pickedDirty != 0x0L) {
                mDirtyFlags |= isPicked ? 80L : 40L;
            }
            notPicked = !isPicked;
            // A picked row fades to 0.3 opacity; an unpicked one stays at 1.0.
            if (isPicked) {
                alpha = 0.3f;
            }
            else {
                alpha = 1.0f;
            }
            // The label is one of two string resources chosen by isPicked.
            buttonText = isPicked ? this.actionButton.getResources().getString(2131951650) : this.actionButton.getResources().getString(2131953649);
            if (authorModel != null) {
                // The item supplies the button icon and text color for the current picked state;
                // with no item both are null.
                pickIcon = authorModel.getPickIcon(isPicked);
                colorStateList = authorModel.getColorStateList(isPicked);
            }
            else {
                pickIcon = null;
                colorStateList = null;
            }
        }
        else {
            // No bits set: these defaults, alpha 0 included, are never applied, because the write
            // blocks test subsets of the same bits.
            name = null;
            buttonText = null;
            iconUrl = null;
            spannedText2 = null;
            commentTime = null;
            timeVisibility = 0;
            iconVisibility = 0;
            avatarUrl = null;
            icon = null;
            notPicked = false;
            textColor = 0;
            pickIcon = null;
            colorStateList = null;
            alpha = 0.0f;
        }
        if ((0x6L & mDirtyFlags) != 0x0L) {
            // 0x6 group: everything drawn from the item and its PickComment, including moreIcon's
            // visibility and its image from iconUrl with placeholder 0.
            TextBindingAdapter.setText(this.commentText, spannedText2);
            TextBindingAdapter.setText(this.timeText, commentTime);
            ViewBindingAdapters.loadImageWithCallback(this.avatarImage, avatarUrl, null);
            this.replyIcon.setVisibility(timeVisibility);
            this.moreIcon.setVisibility(iconVisibility);
            ViewBindingAdapters.loadImageWithPlaceholder(this.moreIcon, iconUrl, 0, null);
            DrawableBindingAdapter.setDrawable(this.nameText, icon);
            TextBindingAdapter.setText(this.nameText, name);
            this.nameText.setTextColor(textColor);
        }
        if ((0x7L & mDirtyFlags) != 0x0L) {
            // 0x7 group: views that follow the picked state, so a LiveData change alone reaches
            // them without touching the data views.
            ViewBindingAdapters.setVisibleOrInvisible(this.likeIcon, notPicked);
            this.actionButton.setRawButtonText(buttonText);
            ButtonBindingAdapter.bindTextColorState(this.actionButton, colorStateList);
            com.dorvoza.readawrite.ui.view.button.ButtonBindingAdapter.bindIconLeft(this.actionButton, pickIcon);
            // View.setAlpha exists from API level 11, hence the build check.
            if (getBuildSdkInt() >= 11) {
                this.mboundView1.setAlpha(alpha);
            }
        }
        if ((mDirtyFlags & 0x4L) != 0x0L) {
            // One-time work on full invalidation: the color filter on replyIcon and the action
            // button's click listener.
            ViewBindingAdapters.applyColorFilterImage(this.replyIcon, true);
            this.actionButton.setOnClickListener(this.mCallback2);
        }
    }
}
