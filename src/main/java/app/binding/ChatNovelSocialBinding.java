/*
 * Binds one social-style chat message row: its texts, a shared text color, the avatar image, a
 * placeholder shown when the avatar fails to load, and the row background, all read from a
 * ChatNovelSocialMessageModel plus a Boolean passed to the image loader. Setters and observable
 * callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings later snapshots
 * those bits and touches just the views whose inputs changed. Three model observables are
 * registered in slots 0–2 and report back through onFieldChange, while the included placeholder
 * binding is invalidated with this one and run at the end of every pass.
 */
package app.binding;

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

import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.ViewBindingAdapters;
import format.BackgroundBindingAdapter;
import format.TextBindingAdapter;
import imageloader.ImageLoadCallback;
import app.model3.ImageItem;

import com.dorvoza.readawrite.ui.chatnovel.ChatNovelSocialItemModel;
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelSocialMessageModel;

public class ChatNovelSocialBinding extends ChatNovelSocialMessageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Pending-work bits: 0x1 text color observable, 0x2 avatar-failed flag, 0x4 background
     * drawable, 0x8 isVisible, 0x10 Message, 0x20 invalidate-all. The field starts with all bits
     * set, but the constructor's invalidateAll replaces that with 0x20.
     */
    private long mDirtyFlags = -1;

    private final ConstraintLayout rootLayout;
    /**
     * Binding for the oval no-image include at slot 9, placed inside the avatarFrame frame at
     * slot 2.
     */
    private final EmptyStateBinding3 socialItemBinding;
    static {
        // Thirteen bound view slots. The include is nested in the view at index 2 and lands at
        // index 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(2, new String[] {"chat_novel_no_image_oval"}, new int[] {9}, new int[] {2131558513});
        sViewsWithIds = new SparseIntArray();
        // Views that only need an id lookup land at indexes 10–12. They keep their tags and get no
        // binding logic below.
        sViewsWithIds.put(2131363741, 10);
        sViewsWithIds.put(2131363737, 11);
        sViewsWithIds.put(2131363244, 12);
    }

    public ChatNovelSocialBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ChatNovelSocialBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable registration slots that updateRegistration uses in
        // executeBindings.
        super(bindingComponent, root, 3
            , (TextView) bindings[4]
            , (FrameLayout) bindings[2]
            , (FrameLayout) bindings[12]
            , (Barrier) bindings[11]
            , (ImageView) bindings[1]
            , (Barrier) bindings[10]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (ImageView) bindings[8]
            , (TextView) bindings[3]
            );
        // Clearing the tags on bound views removes the binding tags that mapBindings used to
        // locate them.
        this.nameText.setTag(null);
        this.avatarFrame.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.socialItemBinding = (EmptyStateBinding3) bindings[9];
        // Registering the include ties its rebind requests to this binding.
        setContainedBinding(this.socialItemBinding);
        this.avatarImage.setTag(null);
        this.contentText.setTag(null);
        this.timeText.setTag(null);
        this.statusText.setTag(null);
        this.stickerImage.setTag(null);
        this.badgeText.setTag(null);
        setRootTag(root);
        // Queues a full first bind, so no model data reaches the views until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x20 alone is enough because every mask tested in
                // executeBindings contains it, so all views refresh.
                mDirtyFlags = 0x20L;
        }
        this.socialItemBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include also counts, so a caller waiting for a settled row waits for
        // both.
        if (socialItemBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.socialItemBinding.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCountObservable((ObservableInt) object, fieldId);
            case 1 :
                return onChangeFlagObservable((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeImageObservable((ObservableField<Drawable>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCountObservable(ObservableInt CountObservable, int fieldId) {
        // Any other fieldId is ignored and the flags stay untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFlagObservable(ObservableBoolean FlagObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeImageObservable(ObservableField<Drawable> ImageObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Ids 35 and 135 map to the two layout variables. Returning false tells the caller this
        // layout has no such variable.
        boolean variableSet = true;
        if (35 == variableId) {
            setIsVisible((Boolean) variable);
        }
        else if (135 == variableId) {
            setMessage((ChatNovelSocialMessageModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsVisible(Boolean IsVisible) {
        this.isVisible = IsVisible;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Notifies listeners of property 35, then schedules the rebind rather than running it, so
        // several setter calls in a row share one pass.
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public void setMessage(ChatNovelSocialMessageModel Message) {
        this.Message = Message;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the bits under the lock, so a change that arrives while views
            // are being updated sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final Boolean isVisible = this.isVisible;
        final ChatNovelSocialMessageModel message = this.Message;
        // The avatar load reruns only for isVisible, Message or invalidate-all. For example, if
        // avatarLoadFailed changes, only 0x2 is set, imageFlags is 0 and the image is not
        // reloaded.
        long imageFlags = 0x38L & dirtyFlags;
        Drawable background = null;
        boolean noImageVisible;
        boolean avatarVisible;
        String subtitle;
        String senderName;
        String title;
        int textColor;
        ImageLoadCallback<Drawable> imageCallback;
        ImageItem image;
        SpannableStringBuilder content;

        if ((dirtyFlags & 0x3fL) != 0) {
            // This branch also runs for a new Message (0x10), so updateRegistration moves slot 0
            // from the old model's ObservableInt to the new one. With a null Message the
            // registration is cleared and the color falls back to 0.
            if ((dirtyFlags & 0x31L) != 0) {
                // read message.textColor
                ObservableInt textColorObservable;
                if (message != null) {
                    textColorObservable = message.getTextColor();
                } else {
                    textColorObservable = null;
                }
                updateRegistration(0, textColorObservable);
                if (textColorObservable != null) {
                    textColor = textColorObservable.get();
                } else {
                    textColor = 0;
                }
            } else {
                textColor = 0;
            }
            if (imageFlags != 0 && message != null) {
                imageCallback = message.getAvatarImageListener();
                image = message.getContentModel();
            } else {
                imageCallback = null;
                image = null;
            }
            // The plain strings and spanned text have no observables, so they refresh only on a
            // new Message or invalidate-all. The location and content texts come from the nested
            // item model and stay null when it is null.
            if ((dirtyFlags & 0x30L) != 0) {
                ChatNovelSocialItemModel socialItem;
                if (message != null) {
                    socialItem = message.getModel();
                    senderName = message.getTitle();
                    content = message.getSpannedText();
                } else {
                    socialItem = null;
                    senderName = null;
                    content = null;
                }
                if (socialItem != null) {
                    title = socialItem.getLocationText();
                    subtitle = socialItem.getContentText();
                } else {
                    subtitle = null;
                    title = null;
                }
            } else {
                subtitle = null;
                senderName = null;
                content = null;
                title = null;
            }
            // Worked case: the avatar load fails and its ObservableBoolean becomes true, so bit
            // 0x2 is set, noImageVisible is true and avatarVisible is false. avatarFrame is then
            // shown and avatarImage hidden. A null Message gives the reverse: frame hidden, image
            // shown.
            if ((dirtyFlags & 0x32L) != 0) {
                // read message.noImageVisible
                ObservableBoolean noImageObservable;
                if (message != null) {
                    noImageObservable = message.getAvatarLoadFailed();
                } else {
                    noImageObservable = null;
                }
                updateRegistration(1, noImageObservable);
                if (noImageObservable != null) {
                    noImageVisible = noImageObservable.get();
                } else {
                    noImageVisible = false;
                }
                avatarVisible = !noImageVisible;
            } else {
                avatarVisible = false;
                noImageVisible = false;
            }
            if ((dirtyFlags & 0x34L) != 0) {
                // read message.background
                ObservableField<Drawable> backgroundObservable;
                if (message != null) {
                    backgroundObservable = message.getFrameDrawable();
                } else {
                    backgroundObservable = null;
                }
                updateRegistration(2, backgroundObservable);
                if (backgroundObservable != null) {
                    // When the observable is null, background keeps its null default, so the root
                    // background is cleared.
                    background = backgroundObservable.get();
                }
            }
        } else {
            // Reached when no tracked bit is set. Every apply block below is then skipped, but the
            // include still runs.
            content = null;
            image = null;
            background = null;
            senderName = null;
            title = null;
            subtitle = null;
            imageCallback = null;
            avatarVisible = false;
            textColor = 0;
            noImageVisible = false;
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // Location text goes to timeText and content text to statusText. badgeText shows the
            // message title, and nameText gets no text here, only the color below.
            TextBindingAdapter.setText(this.contentText, content);
            TextBindingAdapter.setText(this.timeText, title);
            TextBindingAdapter.setText(this.statusText, subtitle);
            TextBindingAdapter.setText(this.badgeText, senderName);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // One color is applied to all five text views. With no model it is 0, which is a fully
            // transparent ARGB value.
            this.nameText.setTextColor(textColor);
            this.contentText.setTextColor(textColor);
            this.timeText.setTextColor(textColor);
            this.statusText.setTextColor(textColor);
            this.badgeText.setTextColor(textColor);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            ViewBindingAdapters.setVisible(this.avatarFrame, noImageVisible);
            ViewBindingAdapters.setVisible(this.avatarImage, avatarVisible);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            BackgroundBindingAdapter.setBackground(this.rootLayout, background);
        }
        if (imageFlags != 0) {
            // isVisible is passed straight through as a Boolean and may be null. image and
            // imageCallback are null when Message is null.
            app.binding.adapters.ImageBindingAdapter.setImage(this.avatarImage, image, null, isVisible, imageCallback, false, null);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Runs only on invalidate-all, that is once after construction and again after each
            // invalidateAll.
            ViewBindingAdapters.applyColorFilterImage(this.stickerImage, true);
        }
        // The include runs its own pending bindings on every pass, after this row's views are
        // updated.
        ViewDataBinding.executeBindingsOn(socialItemBinding);
    }
}
