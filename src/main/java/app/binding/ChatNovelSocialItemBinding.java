/*
 * Binds a social post row: text fields, a shared text color, a post image and an avatar each with
 * its own load-failed placeholder, and the row background, all from a ChatNovelSocialMessageModel
 * plus a loading Boolean. Four model observables are registered in slots 0–3 and report back
 * through onFieldChange, each mapped to one dirty bit. Setters and observables only set bits and
 * request a rebind. executeBindings snapshots the bits and updates just the view groups tied to
 * them, then runs both included layouts, which also share the lifecycle owner and invalidation.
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

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import format.BackgroundBindingAdapter;
import format.BindingAdapters;
import app.binding.adapters.ListBindingAdapters;
import app.util.ViewBindingUtils;
import app.model3.ImageItem;
import imageloader.ImageLoadCallback;

import com.dorvoza.readawrite.ui.chatnovel.ChatNovelSocialItemModel;
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelSocialMessageModel;
import com.dorvoza.readawrite.ui.view.FixRatioImageView;

public class ChatNovelSocialItemBinding extends ChatNovelSocialMessageBinding3 {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;
    /**
     * Included layout from slot 12, nested in the view at index 6. Its two flags are set during
     * executeBindings.
     */
    private final ToggleImageTextBinding noImage;
    /**
     * Receives the model's spanned text and the shared text color.
     */
    private final TextView titleText;
    /**
     * Included layout from slot 11, nested in the view at index 2. No values are pushed into it
     * here; only its own pending bindings are run.
     */
    private final EmptyStateBinding3 ovalImage;
    private final ConstraintLayout rootLayout;
    /**
     * Bit layout: 0x1 text-color int, 0x2 image placeholder flag, 0x4 avatar placeholder flag, 0x8
     * background, 0x10 mShowLoading, 0x20 mMessage, 0x40 invalidate-all.
     */
    private long dirtyFlags = -1L;

    static {
        // Seventeen slots: the two includes land at 11 and 12, and views found by id only fill
        // 13–16 and are passed to the base class as barriers.
        includedLayouts = new ViewDataBinding.IncludedLayouts(17);
        includedLayouts.setIncludes(2, new String[]{"chat_novel_no_image_oval"}, new int[]{11}, new int[]{2131558513});
        includedLayouts.setIncludes(6, new String[]{"chat_novel_no_image"}, new int[]{12}, new int[]{2131558512});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131363741, 13);
        viewIdMap.put(2131363738, 14);
        viewIdMap.put(2131363840, 15);
        viewIdMap.put(2131363836, 16);
    }

    public ChatNovelSocialItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, includedLayouts, viewIdMap));
    }

    /**
     * Slot 3: a whole-value change of the background drawable sets 0x8, and any other fieldId is
     * ignored.
     */
    private boolean onChangeDrawable(ObservableField<Drawable> Drawable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    this.dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 1, the cover-load-failed flag, sets 0x2.
     */
    private boolean onChangeShowFirst(ObservableBoolean ShowFirst, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    this.dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 2, the avatar-load-failed flag, sets 0x4.
     */
    private boolean onChangeShowSecond(ObservableBoolean ShowSecond, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    this.dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 0, the text-color ObservableInt, sets 0x1.
     */
    private boolean onChangeIndex(ObservableInt Index, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    this.dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration. Each cast here must match
        // what executeBindings registered in that slot, so the slot order in both places has to
        // stay in step.
        switch (localFieldId) {
            case 0 :
                return this.onChangeIndex((ObservableInt) object, fieldId);
            case 1 :
                return this.onChangeShowFirst((ObservableBoolean) object, fieldId);
            case 2 :
                return this.onChangeShowSecond((ObservableBoolean) object, fieldId);
            case 3 :
                return this.onChangeDrawable((ObservableField<Drawable>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.ovalImage.setLifecycleOwner(lifecycleOwner);
        this.noImage.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 35 sets the loading flag and 135 the message, and unknown ids return false.
        switch (variableId) {
            case 35:
                this.setShowLoading((Boolean) variable);
                return true;
            case 135:
                this.setMessage((ChatNovelSocialMessageModel) variable);
                return true;
            default:
                return false;
        }
    }

    @Override
    public void setShowLoading(Boolean ShowLoading) {
        mShowLoading = ShowLoading;

        synchronized(this) {
            this.dirtyFlags |= 0x10L;
        }
        // Schedules a rebind instead of binding now, so back-to-back setter calls share one pass.
        this.notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public void setMessage(ChatNovelSocialMessageModel Message) {
        mMessage = Message;

        synchronized(this) {
            this.dirtyFlags |= 0x20L;
        }
        this.notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshots and resets the bits under the lock, so bits set by a change during binding
            // survive for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean loading = mShowLoading;
        ChatNovelSocialMessageModel model = this.mMessage;
        // Image loading depends only on mShowLoading, mMessage and invalidate-all, so it does not
        // rerun when an observable flag toggles.
        long imageFlags = dirtyFlags & 0x70L;
        ImageItem avatarImage;
        ImageLoadCallback<Drawable> imageCallback;
        boolean showImagePlaceholder;
        boolean showImage;
        boolean showAvatarPlaceholder;
        Drawable background;
        ImageLoadCallback<Drawable> avatarCallback;
        boolean showAvatar;
        int textColor;
        ImageItem image;
        SpannableStringBuilder name;
        boolean flagged;
        String countLabel;
        String timeLabel;
        String contentLabel;
        // Worked case: setMessage sets 0x20, which falls in every mask below (0x61, 0x60, 0x62,
        // 0x64, 0x68 and imageFlags). All groups therefore rebind, and every slot is re-registered
        // against the new model.
        if ((dirtyFlags & 0x7FL) != 0) {
            // Re-reading on mMessage change matters: a new mMessage brings a new ObservableInt that
            // must replace the old registration in slot 0.
            if ((dirtyFlags & 0x61L) != 0) {
                ObservableInt index;
                if (model != null) {
                    index = model.getTextColor();
                } else {
                    index = null;
                }
                this.updateRegistration(0, index);
                if (index != null) {
                    textColor = index.get();
                } else {
                    textColor = 0;
                }
            } else {
                textColor = 0;
            }
            if (imageFlags != 0 && model != null) {
                avatarCallback = model.getAvatarImageListener();
                avatarImage = model.getContentModel();
                imageCallback = model.getCoverImageListener();
                image = model.getImageContent();
            } else {
                avatarCallback = null;
                avatarImage = null;
                imageCallback = null;
                image = null;
            }
            // Text values have no observables, so they refresh only on a new mMessage or
            // invalidate-all. The like count is read straight through the model's nested item.
            // Location, content and the create-message flag come from modelItem and fall back to
            // null and false when it is null.
            if ((dirtyFlags & 0x60L) != 0) {
                ChatNovelSocialItemModel modelItem;
                if (model != null) {
                    modelItem = model.getModel();
                    countLabel = model.getModel().getLikeCountText();
                    name = model.getSpannedText();
                } else {
                    modelItem = null;
                    countLabel = null;
                    name = null;
                }
                if (modelItem != null) {
                    timeLabel = modelItem.getLocationText();
                    contentLabel = modelItem.getContentText();
                    flagged = modelItem.isCreateMessage();
                } else {
                    flagged = false;
                    timeLabel = null;
                    contentLabel = null;
                }
            } else {
                flagged = false;
                countLabel = null;
                name = null;
                timeLabel = null;
                contentLabel = null;
            }
            // Worked case: the cover load fails and its ObservableBoolean turns true, which sets
            // only 0x2. showImagePlaceholder becomes true and showImage false, so the image is
            // hidden and imageContainer shown, while imageFlags stays 0 and no reload starts.
            if ((dirtyFlags & 0x62L) != 0) {
                ObservableBoolean observableFirst;
                if (model != null) {
                    observableFirst = model.getCoverLoadFailed();
                } else {
                    observableFirst = null;
                }
                this.updateRegistration(1, observableFirst);
                if (observableFirst != null) {
                    showImagePlaceholder = observableFirst.get();
                } else {
                    showImagePlaceholder = false;
                }
                showImage = !showImagePlaceholder;
            } else {
                showImagePlaceholder = false;
                showImage = false;
            }
            if ((dirtyFlags & 0x64L) != 0) {
                ObservableBoolean observableSecond;
                if (model != null) {
                    observableSecond = model.getAvatarLoadFailed();
                } else {
                    observableSecond = null;
                }
                this.updateRegistration(2, observableSecond);
                if (observableSecond != null) {
                    showAvatarPlaceholder = observableSecond.get();
                } else {
                    showAvatarPlaceholder = false;
                }
                showAvatar = !showAvatarPlaceholder;
            } else {
                showAvatarPlaceholder = false;
                showAvatar = false;
            }
            if ((dirtyFlags & 0x68L) != 0) {
                ObservableField<Drawable> observableBackground;
                if (model != null) {
                    observableBackground = model.getFrameDrawable();
                } else {
                    observableBackground = null;
                }
                this.updateRegistration(3, observableBackground);
                if (observableBackground != null) {
                    // A null observable leaves background null, which clears the root background.
                    background = observableBackground.get();
                } else {
                    background = null;
                }
            } else {
                background = null;
            }
        } else {
            // Reached when no tracked bit is set. Every apply block below is then skipped, but
            // both includes still run.
            showAvatar = false;
            image = null;
            showAvatarPlaceholder = false;
            textColor = 0;
            showImagePlaceholder = false;
            background = null;
            avatarImage = null;
            imageCallback = null;
            flagged = false;
            countLabel = null;
            name = null;
            timeLabel = null;
            contentLabel = null;
            avatarCallback = null;
            showImage = false;
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // The avatar placeholder container and the avatar receive opposite flags. For example,
            // a failed avatar makes the container visible and the avatar hidden.
            ViewBindingAdapters.setVisibleIfTrue(this.container, showAvatarPlaceholder);
            ViewBindingAdapters.setVisibleIfTrue(this.avatar, showAvatar);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // The post image and its placeholder also receive opposite flags, but through two
            // different adapters.
            ViewBindingAdapters.setVisibleOrInvisible(this.image, showImage);
            ViewBindingAdapters.setVisibleIfTrue(this.imageContainer, showImagePlaceholder);
        }
        if (imageFlags != 0) {
            // Both loads receive the same loading flag, so mShowLoading applies to the image and
            // avatar alike.
            app.binding.adapters.ImageBindingAdapter.setImage(this.image, image, null, loading, imageCallback, false, null);
            app.binding.adapters.ImageBindingAdapter.setImage(this.avatar, avatarImage, null, loading, avatarCallback, false, null);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            BackgroundBindingAdapter.setBackground(this.rootLayout, background);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // titleText shows the spanned text, noImage's first flag follows isCreateMessage, and
            // countText shows the like-count string. nameText receives only the color below.
            BindingAdapters.setText(this.titleText, name);
            this.noImage.setFlagA(flagged);
            BindingAdapters.setText(this.timeText, timeLabel);
            BindingAdapters.setText(this.contentText, contentLabel);
            BindingAdapters.setText(this.countText, countLabel);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // One color is applied to all five text views. With no model it is 0, a fully
            // transparent ARGB value.
            this.titleText.setTextColor(textColor);
            this.nameText.setTextColor(textColor);
            this.timeText.setTextColor(textColor);
            this.contentText.setTextColor(textColor);
            this.countText.setTextColor(textColor);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Runs only on invalidate-all, so noImage's second flag is forced false and the badge
            // filter is applied once after construction and again after each invalidateAll.
            this.noImage.setFlagB(false);
            ViewBindingAdapters.applyColorFilterImage(this.badge, true);
        }
        // Both includes run their own pending bindings on every pass, after this row's views are
        // updated.
        ViewDataBinding.executeBindingsOn(this.ovalImage);
        ViewDataBinding.executeBindingsOn(this.noImage);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include keeps the whole row reported as pending.
        if (this.ovalImage.hasPendingBindings()) {
            return true;
        }
        if (this.noImage.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x40 replaces any earlier bits. It is part of imageFlags and of every mask checked,
            // so one pass redoes everything.
            this.dirtyFlags = 0x40L;
        }
        this.ovalImage.invalidateAll();
        this.noImage.invalidateAll();
        super.requestRebind();
    }

    private ChatNovelSocialItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots. The two includes at slots 11 and 12 are not
        // passed to the base class but are kept as fields here.
        super(bindingComponent, root, 4, (FrameLayout) bindings[2], (FixRatioImageView) bindings[5], (FrameLayout) bindings[6], (Barrier) bindings[14], (ImageView) bindings[1], (Barrier) bindings[13], (Barrier) bindings[16], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[9], (Barrier) bindings[15], (ImageView) bindings[4], (TextView) bindings[3]);
        this.container.setTag(null);
        this.image.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[10];
        this.titleText.setTag(null);
        this.ovalImage = (EmptyStateBinding3) bindings[11];
        this.setContainedBinding(this.ovalImage);
        this.noImage = (ToggleImageTextBinding) bindings[12];
        this.setContainedBinding(this.noImage);
        this.imageContainer.setTag(null);
        this.avatar.setTag(null);
        this.nameText.setTag(null);
        this.timeText.setTag(null);
        this.contentText.setTag(null);
        this.badge.setTag(null);
        this.countText.setTag(null);
        // The bound views' tags were cleared above, and the root tag links this binding to its
        // root view.
        this.setRootTag(root);
        // Queues the first full bind, so no model data reaches the views until executeBindings
        // runs.
        this.invalidateAll();
    }
}
