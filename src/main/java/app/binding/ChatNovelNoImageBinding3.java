/*
 * Fills a main post card from a MainPostItem: its texts, two images, visibility flags and two
 * frames driven by the item's getLoading and getErrorState ObservableBoolean fields. setViewModel
 * marks bit 4, invalidateAll assigns bit 8, and the observable callbacks mark bits 1 and 2; each
 * of these leads to a rebind. executeBindings snapshots and clears the flags under the instance
 * lock, recomputes only the value groups whose masks overlap them, applies those groups, and then
 * runs the two included bindings. The constructor must finish mapping every view before its
 * closing invalidateAll call.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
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
import androidx.lifecycle.LifecycleOwner;

import app.binding.adapters.ListBindingAdapters;
import app.adapters.ViewAdapters;
import app.chatnovel.social2.MainPostItem;
import app.model3.ImageItem;
import format.BindingAdapters;

import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.view.FixRatioImageView;

import imageloader.ImageLoadCallback;

/**
 * Binds a main post card. Dirty bits: 1 unread, 2 added, 4 model, 8 full rebind. Only unread and
 * added are observed; every other value refreshes on bit 4 or 8.
 */
public class ChatNovelNoImageBinding3
extends ImageGridBinding2 {
    /**
     * Include table that the public constructor passes to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps three view ids to slots 12 to 14, so mapBindings finds those views by id and not by a
     * binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final ImageView avatarImage;
    /**
     * Frame at slot 2 that holds included slot 10. Its visibility follows the getErrorState field.
     */
    @NonNull
    private final FrameLayout badgeLayout;
    /**
     * Included binding at slot 10. It is invalidated, rebound and given the lifecycle owner along
     * with this binding.
     */
    @NonNull
    private final EmptyStateBinding3 ovalImageBinding;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final TextView subtitleText;
    /**
     * Frame at slot 6 that holds included slot 11. Its visibility follows the getLoading field.
     */
    @NonNull
    private final FrameLayout overlayLayout;
    /**
     * Included binding at slot 11. Both of its flags are set to false on every full rebind.
     */
    @NonNull
    private final ToggleImageTextBinding noImageBinding;
    /**
     * Shows a resource-formatted string built from getCountText, and is shown only when
     * getHasCount is true.
     */
    @NonNull
    private final TextView counterText;
    @NonNull
    private final TextView statusText;
    @NonNull
    private final TextView labelText;
    /**
     * Read and written only under the instance lock, because observable callbacks and setters may
     * run while a pass is in progress.
     */
    private long dirtyFlags;
    static {
        // Fifteen slots: 0 to 9 are views in this layout, 10 and 11 are the included oval and
        // no-image bindings, and 12 to 14 are the oval gap images. They go to the superclass in
        // the order 13, 14, 12.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(2, new String[] {"chat_novel_no_image_oval"}, new int[] {10}, new int[] {R.layout.chat_novel_no_image_oval});
        sIncludes.setIncludes(6, new String[] {"chat_novel_no_image"}, new int[] {11}, new int[] {R.layout.chat_novel_no_image});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.oval_three_gap, 12);
        sViewsWithIds.put(R.id.oval_second_gap, 13);
        sViewsWithIds.put(R.id.oval_first_gap, 14);
    }

    public ChatNovelNoImageBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // Returns the 15 slots that sIncludes and sViewsWithIds describe.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 15, sIncludes, sViewsWithIds));
    }

    private ChatNovelNoImageBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View view, @NonNull Object[] bindings) {
        // The 2 is the observable field count, for unread (slot 0) and added (slot 1).
        super(bindingComponent, view, 2, (ImageView) bindings[13], (ImageView) bindings[14], (ImageView) bindings[12], (FixRatioImageView) bindings[5]);
        // Every bit stays set only until the closing invalidateAll assigns 8.
        this.dirtyFlags = -1L;
        // Clearing each tag removes the binding tag that mapBindings used to locate the view.
        this.mFixRatioImage.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatarImage = (ImageView) bindings[1];
        this.avatarImage.setTag(null);
        this.badgeLayout = (FrameLayout) bindings[2];
        this.badgeLayout.setTag(null);
        this.ovalImageBinding = (EmptyStateBinding3) bindings[10];
        // Registers the included binding as a child of this one.
        this.setContainedBinding(this.ovalImageBinding);
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[4];
        this.subtitleText.setTag(null);
        this.overlayLayout = (FrameLayout) bindings[6];
        this.overlayLayout.setTag(null);
        this.noImageBinding = (ToggleImageTextBinding) bindings[11];
        this.setContainedBinding(this.noImageBinding);
        this.counterText = (TextView) bindings[7];
        this.counterText.setTag(null);
        this.statusText = (TextView) bindings[8];
        this.statusText.setTag(null);
        this.labelText = (TextView) bindings[9];
        this.labelText.setTag(null);
        this.setRootTag(view);
        // This must come last, since it touches both included bindings and schedules the first
        // pass.
        this.invalidateAll();
    }

    private boolean onChangeUnread(ObservableBoolean observableBoolean, int n) {
        // Field id 0 is the id an ObservableBoolean reports when its value is set, so a value
        // change marks bit 1. Any other id is ignored.
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
                // Returning from inside the synchronized block still releases the lock. A true
                // result makes the framework request a rebind.
                return true;
            }
        }
        return false;
    }

    private boolean onChangeAdded(ObservableBoolean observableBoolean, int n) {
        // Same rule for slot 1, marking bit 2.
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int n, Object object, int n2) {
        // Case 0 has no body and falls out of the switch into the unread handler. Ids other than 0
        // and 1 return false before reaching it.
        switch (n) {
            default: {
                return false;
            }
            case 1: {
                return this.onChangeAdded((ObservableBoolean) object, n2);
            }
            case 0:
        }
        return this.onChangeUnread((ObservableBoolean) object, n2);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
        // The owner is passed on to both included bindings.
        super.setLifecycleOwner(owner);
        this.ovalImageBinding.setLifecycleOwner(owner);
        this.noImageBinding.setLifecycleOwner(owner);
    }

    @Override
    public boolean setVariable(int n, @Nullable Object object) {
        // Only variable 135 is accepted, as the post model. Any other id returns false.
        if (135 != n) {
            return false;
        }
        // A wrong type throws ClassCastException from the cast. Null is allowed and clears the
        // card on the next pass.
        this.setViewModel((MainPostItem) object);
        return true;
    }

    public void setViewModel(@Nullable MainPostItem mainPostItem) {
        // The item is stored before the bit is set, so the pass that sees bit 4 reads this item.
        this.mModel = mainPostItem;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        this.notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long l;
        synchronized (this) {
            l = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Read once, so every getter in this pass comes from the same item.
        MainPostItem model = this.mModel;
        boolean counterVisible;
        boolean imageVisible;
        boolean labelVisible;
        boolean overlayVisible;
        boolean badgeVisible;
        String labelText;
        String counterText;
        String title;
        SpannableStringBuilder status;
        ImageLoadCallback<Drawable> imageLoadCallback;
        String subtitle;
        ImageLoadCallback<Drawable> avatarLoadCallback;
        boolean centerCrop;
        ImageItem avatarImageItem;
        boolean subtitleVisible;
        ImageItem imageItem;
        // 15 covers bits 1, 2, 4 and 8, so any change leads into this block. Full rebind and model
        // change (mask 12) re-read all the plain getters.
        if ((15L & l) != 0L) {
            if ((l & 12L) != 0L) {
                String labelValue;
                String counterValue;
                if (model != null) {
                    counterVisible = model.getHasCount();
                    avatarLoadCallback = model.getAvatarListener();
                    // centerCrop is always true for a non-null item and false for null. It is not
                    // read from the model.
                    centerCrop = true;
                    avatarImageItem = model.getAuthorItem();
                    title = model.getTitle();
                    imageVisible = model.isLocked();
                    subtitleVisible = model.isPinned();
                    status = model.getBodyText();
                    imageLoadCallback = model.getImageListener();
                    labelValue = model.getViewsText();
                    counterValue = model.getCountText();
                    imageItem = model.getReplyItem();
                    labelVisible = model.getHasViews();
                    subtitle = model.getSubtitle();
                } else {
                    avatarLoadCallback = null;
                    avatarImageItem = null;
                    title = null;
                    status = null;
                    imageLoadCallback = null;
                    labelValue = null;
                    counterValue = null;
                    imageItem = null;
                    subtitle = null;
                    counterVisible = false;
                    centerCrop = false;
                    imageVisible = false;
                    subtitleVisible = false;
                    labelVisible = false;
                }
                // The label and counter strings are formatted from string resources with the model
                // value as the argument. They are rebuilt with a null argument when the model is
                // null, so the format still runs.
                labelText = this.labelText.getResources().getString(2131953611, labelValue);
                counterText = this.counterText.getResources().getString(2131953612, counterValue);
            } else {
                avatarLoadCallback = null;
                labelText = null;
                counterText = null;
                avatarImageItem = null;
                title = null;
                status = null;
                imageLoadCallback = null;
                imageItem = null;
                subtitle = null;
                counterVisible = false;
                centerCrop = false;
                imageVisible = false;
                subtitleVisible = false;
                labelVisible = false;
            }
            // 13 is 8, 4 and 1. Unread is re-registered on a full rebind, a new model, or its own
            // change. The same holds for added with 14.
            if ((l & 13L) != 0L) {
                // Slot 0 tracks getLoading. Re-registering moves the listener to the current
                // item's field, and a null field leaves slot 0 unregistered and the overlay
                // hidden.
                ObservableBoolean unread = model != null ? model.getLoading() : null;
                this.updateRegistration(0, unread);
                if (unread != null) {
                    overlayVisible = unread.get();
                } else {
                    overlayVisible = false;
                }
            } else {
                overlayVisible = false;
            }
            if ((l & 14L) != 0L) {
                ObservableBoolean added = model != null ? model.getErrorState() : null;
                this.updateRegistration(1, added);
                if (added != null) {
                    badgeVisible = added.get();
                } else {
                    badgeVisible = false;
                }
            } else {
                badgeVisible = false;
            }
        } else {
            avatarImageItem = null;
            title = null;
            subtitle = null;
            status = null;
            labelText = null;
            counterText = null;
            imageLoadCallback = null;
            avatarLoadCallback = null;
            imageItem = null;
            badgeVisible = false;
            counterVisible = false;
            overlayVisible = false;
            imageVisible = false;
            centerCrop = false;
            subtitleVisible = false;
            labelVisible = false;
        }
        // These fixed settings apply only on a full rebind. They are outline clipping for both
        // images and both flags of the no-image child set off.
        if ((8L & l) != 0L) {
            ViewAdapters.setClipToOutline(this.mFixRatioImage, true);
            ViewAdapters.setClipToOutline(this.avatarImage, true);
            this.noImageBinding.setFlagB(false);
            this.noImageBinding.setFlagA(false);
        }
        // Example: setViewModel gives flags 4, and 4 & 12, 4 & 13 and 4 & 14 are all nonzero, so
        // every view is refreshed in one pass.
        if ((l & 12L) != 0L) {
            ViewAdapters.setVisible(this.mFixRatioImage, imageVisible);
            // Both images use the model's centerCrop flag. Each one gets its own load callback.
            app.binding.adapters.ImageBindingAdapter.setImage(this.mFixRatioImage, imageItem, null, centerCrop, imageLoadCallback, false, null);
            app.binding.adapters.ImageBindingAdapter.setImage(this.avatarImage, avatarImageItem, null, centerCrop, avatarLoadCallback, false, null);
            BindingAdapters.setText(this.titleText, title);
            BindingAdapters.setText(this.subtitleText, subtitle);
            ViewAdapters.setVisible(this.subtitleText, subtitleVisible);
            BindingAdapters.setText(this.counterText, counterText);
            ViewAdapters.setVisible(this.counterText, counterVisible);
            BindingAdapters.setText(this.statusText, status);
            BindingAdapters.setText(this.labelText, labelText);
            ViewAdapters.setVisible(this.labelText, labelVisible);
        }
        // The badge follows added and the overlay follows unread. Each updates without re-running
        // the other text and image bindings.
        if ((14L & l) != 0L) {
            ViewAdapters.setVisible(this.badgeLayout, badgeVisible);
        }
        if ((l & 13L) != 0L) {
            ViewAdapters.setVisible(this.overlayLayout, overlayVisible);
        }
        // Both included bindings run on every pass, even when this binding's own flags were 0.
        ViewDataBinding.executeBindingsOn(this.ovalImageBinding);
        ViewDataBinding.executeBindingsOn(this.noImageBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The own flags are checked under the lock.
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Each included binding reports its own pending work.
        if (this.ovalImageBinding.hasPendingBindings()) {
            return true;
        }
        return this.noImageBinding.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 8 replaces partial flags with the full-rebind bit. Every mask in
            // executeBindings contains 8.
            this.dirtyFlags = 8L;
        }
        // The children are invalidated as well, so a full rebind reaches their views too.
        this.ovalImageBinding.invalidateAll();
        this.noImageBinding.invalidateAll();
        // Schedules executeBindings, which then sees bit 8 and applies every group.
        this.requestRebind();
    }
}
