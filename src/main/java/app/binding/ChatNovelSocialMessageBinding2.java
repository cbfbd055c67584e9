/*
 * Binds a social message card layout to a ChatNovelSocialMessageModel and a nullable showAvatar
 * flag. Four observables of the model are watched: a text-colour int, two load-failure booleans
 * and a frame drawable. Its plain getters such as texts and image items are read only when the
 * model is replaced or on a full refresh. Setters and observable callbacks set bits in
 * mDirtyFlags; executeBindings takes and clears them, reads only what those bits need, and applies
 * visibility, images, background, text and colour to the views and two included bindings.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.model3.ImageItem;
import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelSocialItemModel;
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelSocialMessageModel;
import imageloader.ImageLoadCallback;

/**
 * The superclass holds the view fields and the mShowAvatar and mMessageModel variables this class
 * writes and reads.
 */
public class ChatNovelSocialMessageBinding2 extends AbstractChatMessageBinding {

    /**
     * Sets up 17 binding slots, which must match the count passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Taken from slot 0 and used as the target of the frame drawable background, separately from
     * the superclass mRootLayout.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Slot 10; receives the spanned title text and the shared text colour.
     */
    @NonNull
    private final TextView titleView;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // The include bound at slot 11 sits inside the view at slot 2, and the one at slot 12
        // inside the view at slot 6.
        sIncludes.setIncludes(2, new String[]{"chat_novel_no_image_oval"}, new int[]{11}, new int[]{R.layout.chat_novel_no_image_oval});
        sIncludes.setIncludes(6, new String[]{"chat_novel_no_image"}, new int[]{12}, new int[]{R.layout.chat_novel_no_image});
        sViewsWithIds = new SparseIntArray();
        // The barriers and textLayout have no expressions; they are collected by id into slots 13
        // to 16 only to be handed to the superclass constructor.
        sViewsWithIds.put(R.id.barrier_name, 13);
        sViewsWithIds.put(R.id.badgeBarrier, 14);
        sViewsWithIds.put(R.id.textLayout, 15);
        sViewsWithIds.put(R.id.contentBarrier, 16);
    }

    /**
     * Only invalidated, checked and executed with this binding; no values are set on it here.
     */
    @NonNull
    private final EmptyStateBinding3 noImageOvalBinding;
    /**
     * Gets setFlagA(false) on a full refresh and setFlagB from the item model's isCreateMessage.
     */
    @NonNull
    private final ToggleImageTextBinding noImageBinding;

    /**
     * Maps the root view into 17 slots, then passes them to the private constructor.
     */
    public ChatNovelSocialMessageBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ChatNovelSocialMessageBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots, matching ids 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4
            , (FrameLayout) bindings[2]
            , (com.dorvoza.readawrite.ui.view.FixRatioImageView) bindings[5]
            , (FrameLayout) bindings[6]
            , (androidx.constraintlayout.widget.Barrier) bindings[14]
            , (ImageView) bindings[1]
            , (androidx.constraintlayout.widget.Barrier) bindings[13]
            , (androidx.constraintlayout.widget.Barrier) bindings[16]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (androidx.constraintlayout.widget.Barrier) bindings[15]
            , (ImageView) bindings[4]
            , (TextView) bindings[3]
            );
        // Clears the tags mapBindings used to locate these views.
        this.mRootLayout.setTag(null);
        this.mAvatarImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[10];
        this.titleView.setTag(null);
        this.noImageOvalBinding = (EmptyStateBinding3) bindings[11];
        setContainedBinding(this.noImageOvalBinding);
        this.noImageBinding = (ToggleImageTextBinding) bindings[12];
        setContainedBinding(this.noImageBinding);
        this.mContentLayout.setTag(null);
        this.mIcon.setTag(null);
        this.mNameText.setTag(null);
        this.mTimeText.setTag(null);
        this.mBodyText.setTag(null);
        this.mBadgeIcon.setTag(null);
        this.mCountText.setTag(null);
        setRootTag(root);
        // Replaces the initial -1L so the first pass runs every step once.
        invalidateAll();
    }

    /**
     * 0x40 is in every mask in executeBindings, so assigning it alone makes the next pass do a
     * full refresh.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        noImageOvalBinding.invalidateAll();
        noImageBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Pending if this binding or either child still has dirty flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (noImageOvalBinding.hasPendingBindings()) {
            return true;
        }
        if (noImageBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts only the showAvatar and message model ids, the same ones each setter notifies;
     * anything else returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (35 == variableId) {
            setShowAvatar((Boolean) variable);
        }
        else if (135 == variableId) {
            setMessageModel((ChatNovelSocialMessageModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Slot 0 sets 0x1, which only re-runs the 0x61 colour branch; property ids other than 0 are
     * ignored.
     */
    private boolean onChangeCount(ObservableInt Count, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 sets 0x2, re-running only the 0x62 avatar-failure branch.
     */
    private boolean onChangeIsSending(ObservableBoolean IsSending, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 sets 0x4, re-running only the 0x64 cover-failure branch.
     */
    private boolean onChangeIsHidden(ObservableBoolean IsHidden, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 sets 0x8, re-running only the 0x68 background branch.
     */
    private boolean onChangeDrawable(ObservableField<android.graphics.drawable.Drawable> Drawable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Dispatches by registration slot; returning true marks the binding dirty so a rebind is
     * scheduled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCount((ObservableInt) object, fieldId);
            case 1 :
                return onChangeIsSending((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeIsHidden((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeDrawable((ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
        }
        return false;
    }


    /**
     * 0x10 appears only in the 0x70 mask, so changing showAvatar reloads both images and touches
     * nothing else.
     */
    @Override
    public void setShowAvatar(@Nullable Boolean ShowAvatar) {
        this.mShowAvatar = ShowAvatar;
        synchronized(this) {
                mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    /**
     * 0x20 is in every branch mask, so a new model re-reads everything and re-registers all four
     * observables on it.
     */
    @Override
    public void setMessageModel(@Nullable ChatNovelSocialMessageModel MessageModel) {
        this.mMessageModel = MessageModel;
        synchronized(this) {
                mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    /**
     * The two included bindings get the same owner as this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.noImageOvalBinding.setLifecycleOwner(lifecycleOwner);
        this.noImageBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock so changes made during binding set bits for the next
        // pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once per pass; it may be null and is handed to the image loader as is.
        java.lang.Boolean showAvatar = mShowAvatar;
        int colorInt = 0;
        java.lang.String itemModelLikeCountText = null;
        ImageLoadCallback<Drawable> messageModelAvatarCallback = null;
        ObservableField<Drawable> messageModelBadgeDrawable = null;
        ImageItem messageModelIconItem = null;
        boolean messageModelIsHiddenNot = false;
        ChatNovelSocialItemModel itemModel = null;
        ImageLoadCallback<Drawable> messageModelIconCallback = null;
        ObservableBoolean messageModelIsHidden = null;
        boolean messageModelIsHidden1 = false;
        ChatNovelSocialMessageModel messageModel = mMessageModel;
        ImageItem messageModelAvatarItem = null;
        ObservableBoolean messageModelIsSending = null;
        java.lang.String messageModelCountText = null;
        SpannableStringBuilder messageModelTitleText = null;
        boolean messageModelIsSendingNot = false;
        boolean itemModelIsCreateMessage = false;
        ObservableInt messageModelCount = null;
        java.lang.String itemModelLocationText = null;
        boolean messageModelIsSending1 = false;
        Drawable messageModelBadgeDrawable1 = null;

        // 0x7f covers all seven bits, so any dirty bit enters the read section.
        if ((dirtyFlags & 0x7fL) != 0) {


                // Example: when getCoverLoadFailed fires, dirtyFlags is 0x4, so only this read and
                // the matching 0x64 view step run.
                if ((dirtyFlags & 0x64L) != 0) {


                        // read messageModel.isHidden

                    if (messageModel != null) {
                        // read messageModel.isHidden
                        messageModelIsHidden = messageModel.getCoverLoadFailed();
                    }
                    // A null model passes null, which drops slot 2; the flag then stays false and
                    // its negation true.
                    updateRegistration(2, messageModelIsHidden);


                        // read messageModel.isHidden.get()

                    if (messageModelIsHidden != null) {
                        // read messageModel.isHidden.get()
                        messageModelIsHidden1 = messageModelIsHidden.get();
                    }


                        // read !messageModel.isHidden.get()
                    messageModelIsHiddenNot = !messageModelIsHidden1;
                }
                // These getters are not observable; the branch also runs on a showAvatar change
                // because the image step below needs both the items and the flag.
                if ((dirtyFlags & 0x70L) != 0) {


                        // read messageModel.iconCallback

                    if (messageModel != null) {
                        // read messageModel.iconCallback
                        messageModelIconCallback = messageModel.getCoverImageListener();
                    }


                        // read messageModel.iconItem

                    if (messageModel != null) {
                        // read messageModel.iconItem
                        messageModelIconItem = messageModel.getImageContent();
                    }


                        // read messageModel.avatarCallback

                    if (messageModel != null) {
                        // read messageModel.avatarCallback
                        messageModelAvatarCallback = messageModel.getAvatarImageListener();
                    }


                        // read messageModel.avatarItem

                    if (messageModel != null) {
                        // read messageModel.avatarItem
                        messageModelAvatarItem = messageModel.getContentModel();
                    }
                }
                if ((dirtyFlags & 0x62L) != 0) {


                        // read messageModel.isSending

                    if (messageModel != null) {
                        // read messageModel.isSending
                        messageModelIsSending = messageModel.getAvatarLoadFailed();
                    }
                    // Keeps slot 1 on the current model's getAvatarLoadFailed, or clears it when
                    // there is no model.
                    updateRegistration(1, messageModelIsSending);


                        // read messageModel.isSending.get()

                    if (messageModelIsSending != null) {
                        // read messageModel.isSending.get()
                        messageModelIsSending1 = messageModelIsSending.get();
                    }


                        // read !messageModel.isSending.get()
                    messageModelIsSendingNot = !messageModelIsSending1;
                }
                if ((dirtyFlags & 0x68L) != 0) {


                        // read messageModel.badgeDrawable

                    if (messageModel != null) {
                        // read messageModel.badgeDrawable
                        messageModelBadgeDrawable = messageModel.getFrameDrawable();
                    }
                    // Keeps slot 3 on the frame drawable field; a null field leaves the drawable
                    // null.
                    updateRegistration(3, messageModelBadgeDrawable);


                        // read messageModel.badgeDrawable.get()

                    if (messageModelBadgeDrawable != null) {
                        // read messageModel.badgeDrawable.get()
                        messageModelBadgeDrawable1 = messageModelBadgeDrawable.get();
                    }
                }
                if ((dirtyFlags & 0x61L) != 0) {


                        // read messageModel.count

                    if (messageModel != null) {
                        // read messageModel.count
                        messageModelCount = messageModel.getTextColor();
                    }
                    // With no model or field, colorInt stays 0, which as an ARGB colour is fully
                    // transparent.
                    updateRegistration(0, messageModelCount);


                        // read messageModel.count.get()

                    if (messageModelCount != null) {
                        // read messageModel.count.get()
                        colorInt = messageModelCount.get();
                    }
                }
                // Text values come from the model and its item model; any null here leaves the
                // matching text null.
                if ((dirtyFlags & 0x60L) != 0) {


                        // read messageModel.itemModel

                    if (messageModel != null) {
                        // read messageModel.itemModel
                        itemModel = messageModel.getModel();
                    }


                        // read messageModel.countText and messageModel.titleText

                    if (messageModel != null) {
                        // read messageModel.countText and messageModel.titleText
                        messageModelCountText = messageModel.getModel().getShareCountText();
                        messageModelTitleText = messageModel.getSpannedText();
                    }


                        // read messageModel.itemModel.likeCountText

                    if (itemModel != null) {
                        // read messageModel.itemModel.likeCountText
                        itemModelLikeCountText = itemModel.getLikeCountText();
                    }


                        // read messageModel.itemModel.locationText

                    if (itemModel != null) {
                        // read messageModel.itemModel.locationText
                        itemModelLocationText = itemModel.getLocationText();
                    }


                        // read messageModel.itemModel.isCreateMessage
                    if (itemModel != null) {
                        // read messageModel.itemModel.isCreateMessage
                        itemModelIsCreateMessage = itemModel.isCreateMessage();
                    }
                }
        }
        // mRootLayout gets the cover-failure flag and mIcon its negation, so the two always
        // receive opposite values.
        if ((dirtyFlags & 0x64L) != 0) {

            app.binding.adapters.ViewBindingAdapters.setVisibleIfTrue(this.mRootLayout, messageModelIsHidden1);
            app.binding.adapters.ViewBindingAdapters.setVisibleIfTrue(this.mIcon, messageModelIsHiddenNot);
        }
        // mAvatarImage gets the negated avatar-failure flag through setVisibleOrInvisible, while
        // mContentLayout gets the flag itself.
        if ((dirtyFlags & 0x62L) != 0) {

            app.binding.adapters.ViewBindingAdapters.setVisibleOrInvisible(this.mAvatarImage, messageModelIsSendingNot);
            app.binding.adapters.ViewBindingAdapters.setVisibleIfTrue(this.mContentLayout, messageModelIsSending1);
        }
        // Both images load with the same showAvatar value and no placeholder; each has its own
        // load callback from the model.
        if ((dirtyFlags & 0x70L) != 0) {

            app.binding.adapters.ImageBindingAdapter.setImage(this.mAvatarImage, messageModelAvatarItem, null, showAvatar, messageModelAvatarCallback, false, null);
            app.binding.adapters.ImageBindingAdapter.setImage(this.mIcon, messageModelIconItem, null, showAvatar, messageModelIconCallback, false, null);
        }
        // The background goes on the slot 0 rootLayout and is null when the model or field is
        // missing.
        if ((dirtyFlags & 0x68L) != 0) {

            format.BackgroundBindingAdapter.setBackground(this.rootLayout, messageModelBadgeDrawable1);
        }
        // Title, share count, like count and location texts plus setFlagB change only when the
        // model is replaced or on a full refresh.
        if ((dirtyFlags & 0x60L) != 0) {

            format.BindingAdapters.setText(this.titleView, messageModelTitleText);
            this.noImageBinding.setFlagB(itemModelIsCreateMessage);
            format.BindingAdapters.setText(this.mTimeText, itemModelLikeCountText);
            format.BindingAdapters.setText(this.mBodyText, itemModelLocationText);
            format.BindingAdapters.setText(this.mCountText, messageModelCountText);
        }
        // The same colour is applied to the title and four superclass text views.
        if ((dirtyFlags & 0x61L) != 0) {

            this.titleView.setTextColor(colorInt);
            this.mNameText.setTextColor(colorInt);
            this.mTimeText.setTextColor(colorInt);
            this.mBodyText.setTextColor(colorInt);
            this.mCountText.setTextColor(colorInt);
        }
        // These fixed values are set only on a full refresh, since nothing else changes them.
        if ((dirtyFlags & 0x40L) != 0) {

            this.noImageBinding.setFlagA(false);
            app.binding.adapters.ViewBindingAdapters.applyColorFilterImage(this.mBadgeIcon, true);
        }
        // Children run after this pass has set their inputs, so they bind within the same frame.
        ViewDataBinding.executeBindingsOn(noImageOvalBinding);
        ViewDataBinding.executeBindingsOn(noImageBinding);
    }
    /* flag mapping
        flag 0 (0x1L): messageModel.count
        flag 1 (0x2L): messageModel.isSending
        flag 2 (0x4L): messageModel.isHidden
        flag 3 (0x8L): messageModel.badgeDrawable
        flag 4 (0x10L): showAvatar
        flag 5 (0x20L): messageModel
        flag 6 (0x40L): invalidateAll
    flag mapping end*/
}
