/*
 * Binds a social post item to a card with an avatar, post image, title, @-handle, body, post time
 * and view count, plus frames whose visibility follows the item, and two included bindings.
 * setContentItem stores the item and marks bit 4, and invalidateAll marks bit 8 and invalidates
 * both included bindings. The item's error and loading ObservableBooleans are registered under
 * local ids 0 and 1 and mark bits 1 and 2 when they change. executeBindings snapshots the bits and
 * uses masks so that each source refreshes only the views that depend on it. It then always
 * flushes the included bindings.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import app.chatnovel.social2.SocialItem;
import app.model3.ImageItem;
import app.binding.adapters.ListBindingAdapters;
import imageloader.ImageLoadCallback;

import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.view.FixRatioImageView;

public class ChatNovelNoImageBinding4 extends FixRatioImageBinding6 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(  2, new String[]{"chat_novel_no_image_oval"}, new int[]{14}, new int[]{R.layout.chat_novel_no_image_oval});
        sIncludes.setIncludes(  7, new String[]{"chat_novel_no_image"}, new int[]{15}, new int[]{R.layout.chat_novel_no_image});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout actionLayout;
    @NonNull
    private final TextView bodyText;
    @NonNull
    private final FrameLayout flagFrame;
    @NonNull
    private final TextView handleText;
    @NonNull
    private final ImageView avatarImage;
    @NonNull
    private final TextView postTimeText;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final TextView viewsText;
    @NonNull
    private final FrameLayout loadingFrame;
    @NonNull
    private final FrameLayout actionFrame;
    @NonNull
    private final LinearLayout viewsLayout;
    @NonNull
    private final LinearLayout rootLayout;
    // variables
    private long mDirtyFlags = -1L;
    private final EmptyStateBinding3 mEmptyState;
    private final ToggleImageTextBinding mToggleImage;
    @NonNull
    private final LinearLayout countLayout;
    public ChatNovelNoImageBinding4(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ChatNovelNoImageBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, matching the two ids handled in
        // onFieldChange. Slot 6 becomes the superclass's mImageView.
        super(bindingComponent, root, 2
                // views
                , (FixRatioImageView) bindings[6]);
        this.mImageView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatarImage = (ImageView) bindings[1];
        this.avatarImage.setTag(null);
        this.countLayout = (LinearLayout) bindings[10];
        this.countLayout.setTag(null);
        this.postTimeText = (TextView) bindings[11];
        this.postTimeText.setTag(null);
        this.viewsLayout = (LinearLayout) bindings[12];
        this.viewsLayout.setTag(null);
        this.viewsText = (TextView) bindings[13];
        this.viewsText.setTag(null);
        this.loadingFrame = (FrameLayout) bindings[2];
        this.loadingFrame.setTag(null);
        this.mEmptyState = (EmptyStateBinding3) bindings[14];
        setContainedBinding(this.mEmptyState);
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        this.handleText = (TextView) bindings[4];
        this.handleText.setTag(null);
        this.bodyText = (TextView) bindings[5];
        this.bodyText.setTag(null);
        this.flagFrame = (FrameLayout) bindings[7];
        this.flagFrame.setTag(null);
        this.mToggleImage = (ToggleImageTextBinding) bindings[15];
        setContainedBinding(this.mToggleImage);
        this.actionFrame = (FrameLayout) bindings[8];
        this.actionFrame.setTag(null);
        this.actionLayout = (LinearLayout) bindings[9];
        this.actionLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        // Id 0 is the error boolean and id 1 the loading boolean, as registered in
        // executeBindings.
        switch (localFieldId) 
        {
            case 0:
                return onChangeContentFlag((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeVisibleFlag((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContentFlag(ObservableBoolean observableBoolean, int fieldId) {
        // Only field id 0, the catch-all id of an ObservableBoolean, counts as a change.
        switch (fieldId) {
            case 0:
            {
                synchronized(this) {
                        mDirtyFlags |= 1L;
                    }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVisibleFlag(ObservableBoolean observableBoolean, int fieldId) {
        switch (fieldId) {
            case 0:
            {
                synchronized(this) {
                        mDirtyFlags |= 2L;
                    }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both included bindings follow this binding's lifecycle owner.
        this.mEmptyState.setLifecycleOwner(lifecycleOwner);
        this.mToggleImage.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)
    {
        boolean variableSet = true;
        // Only id 135 is accepted. Any other id returns false.
        if (135 == variableId) 
        {
            setContentItem((SocialItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    public void setContentItem(@Nullable SocialItem ContentItem) 
    {
        // Replacing the item marks only bit 4. The old item's booleans stay registered until
        // executeBindings registers the new item's booleans.
        this.mImageHandler = ContentItem;
        synchronized(this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding also counts as pending.
        if (mEmptyState.hasPendingBindings()) {
            return true;
        }
        if (mToggleImage.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 8L;
        }
        // Both included bindings are invalidated too, so one full pass rebinds everything.
        mEmptyState.invalidateAll();
        mToggleImage.invalidateAll();
        requestRebind();
    }


    @Override
    protected void executeBindings()
    {
        // The bits are 1 for the error boolean, 2 for the loading boolean, 4 for the content item
        // and 8 for a full invalidation. The -1 start value is replaced by 8 in the constructor's
        // invalidateAll.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String contentItemName = null;
        String contentItemHandle = null;
        String contentItemBody = null;
        String contentItemViewCount = null;
        String contentItemPostTime = null;
        ImageItem contentItemAvatar = null;
        ImageItem contentItemImage = null;
        ImageLoadCallback<Drawable> avatarLoadCallback = null;
        ImageLoadCallback<Drawable> imageLoadCallback = null;
        boolean contentItemShow = false;
        boolean contentItemShow1 = false;
        boolean contentItemShow2 = false;
        boolean viewsVisible = false;
        boolean getFlag = false;
        boolean getFlag1 = false;

        SocialItem imageHandler = this.mImageHandler;
        // Mask 0xf matches any of the four bits.
        if ((dirtyFlags & 0xfL) != 0)
        {
            // Mask 0xc matches an item change or a full pass, and only then are the item's plain
            // values re-read.
            if ((dirtyFlags & 0xcL) != 0) 
            {
                // A null item leaves every value null or false, and those values are still applied
                // to the views below.
                if (imageHandler != null)
                {
                    viewsVisible = imageHandler.getHasViews();
                    avatarLoadCallback = imageHandler.getAvatarListener();
                    // True whenever an item is present. It is passed as the fourth argument of
                    // both setImage calls.
                    contentItemShow1 = true;
                    contentItemAvatar = imageHandler.getAuthorItem();
                    contentItemName = imageHandler.getTitle();
                    contentItemShow = imageHandler.isLocked();
                    contentItemBody = imageHandler.getBody();
                    imageLoadCallback = imageHandler.getImageListener();
                    contentItemShow2 = imageHandler.getHasCount();
                    contentItemViewCount = imageHandler.getViewsText();
                    contentItemImage = imageHandler.getReplyItem();
                    contentItemPostTime = imageHandler.getPostTime();
                }
                // These extra bits live only in the local copy and never reach mDirtyFlags.
                dirtyFlags |= contentItemShow2 ? 32L : 16L;
                // For example, a title "abc" becomes the handle "@abc". A null title leaves the
                // handle null rather than "@null".
                contentItemHandle = contentItemName != null ? "@" + contentItemName : null;
            }
            // Mask 0xd matches an error change, an item change or a full pass. The item's error
            // boolean is re-registered under id 0 so that later flips set bit 1.
            if ((dirtyFlags & 0xdL) != 0)
            {
                ObservableBoolean obs = null;
                if (imageHandler != null) {
                    obs = imageHandler.getErrorState();
                }
                updateRegistration(0, obs);
                if (obs != null) {
                    getFlag = obs.get();
                }
            }

            // Mask 0xe does the same for the loading boolean, under id 1 and bit 2.
            if ((dirtyFlags & 0xeL) != 0) {
                ObservableBoolean obs = null;
                if (imageHandler != null) {
                    obs = imageHandler.getLoading();
                }
                updateRegistration(1, obs);
                if (obs != null) {
                    getFlag1 = obs.get();
                }
            }
        }

        // 카운트 또는 조회수가 보이면 액션 영역을 표시
        boolean actionVisible = false;
        if ((dirtyFlags & 0xcL) != 0) {
            actionVisible = contentItemShow2 ? true : viewsVisible;
        }

        // Only on a full pass are the colour filters applied to both images and both toggle flags
        // reset to false.
        if ((dirtyFlags & 0x8L) != 0) 
        {
            ViewBindingAdapters.applyColorFilterImage(this.mImageView, true);
            ViewBindingAdapters.applyColorFilterImage(this.avatarImage, true);
            this.mToggleImage.setFlagA(false);
            this.mToggleImage.setFlagB(false);
        }
        if ((dirtyFlags & 0xcL) != 0) 
        {
            // The post image's visibility follows isLocked().
            ViewBindingAdapters.setVisibleIfTrue(this.mImageView, contentItemShow);
            app.binding.adapters.ImageBindingAdapter.setImage(this.mImageView, contentItemImage, null, contentItemShow1, imageLoadCallback, false, null);
            app.binding.adapters.ImageBindingAdapter.setImage(this.avatarImage, contentItemAvatar, null, contentItemShow1, avatarLoadCallback, false, null);
            ViewBindingAdapters.setVisibleIfTrue(this.countLayout, contentItemShow2);
            TextViewBindingAdapter.setText(this.postTimeText, contentItemPostTime);
            ViewBindingAdapters.setVisibleIfTrue(this.viewsLayout, viewsVisible);
            TextViewBindingAdapter.setText(this.viewsText, contentItemViewCount);
            TextViewBindingAdapter.setText(this.titleText, contentItemName);
            TextViewBindingAdapter.setText(this.handleText, contentItemHandle);
            TextViewBindingAdapter.setText(this.bodyText, contentItemBody);
            // The action frame and the action layout share one value, so they are shown or hidden
            // together.
            ViewBindingAdapters.setVisibleIfTrue(this.actionFrame, actionVisible);
            ViewBindingAdapters.setVisibleIfTrue(this.actionLayout, actionVisible);
        }
        // A loading change alone (flags 2) reaches only this block among the item-dependent ones,
        // because 2 & 0xc and 2 & 0xd are both 0.
        if ((dirtyFlags & 0xeL) != 0)
        {
            ViewBindingAdapters.setVisibleIfTrue(this.loadingFrame, getFlag1);
        }
        // In the same way, an error change alone (flags 1) updates only flagFrame.
        if ((dirtyFlags & 0xdL) != 0)
        {
            ViewBindingAdapters.setVisibleIfTrue(this.flagFrame, getFlag);
        }

        // The included bindings are flushed on every pass, after this binding's own views.
        ViewDataBinding.executeBindingsOn(mEmptyState);
        ViewDataBinding.executeBindingsOn(mToggleImage);
    }
}
