/*
 * Binds a profile comment card to a UserProfileItem and a CommentItemListener, and drives three
 * included layouts held as child bindings. Setters, observable callbacks and invalidateAll each OR
 * a bit into dirtyFlags and request a rebind. executeBindings snapshots and clears the flags,
 * reads only the item properties whose bits are set, re-registers the observed LiveData and
 * ObservableInt, writes the affected views, and then runs the children. Clicks on the header
 * layout and the title text return through clickItem as source ids 1 and 2. The lifecycle owner
 * and invalidations are forwarded to every child.
 */
package bindings;

import app.binding.adapters.ViewBindingAdapters;
import app.binding.AvatarImageBinding;
import app.binding.ProfileCardBinding;
import app.binding.ThreeLayoutBinding;
import app.binding.TitleLabelBinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.imageview.ShapeableImageView;
import com.dorvoza.readawrite.ui.view.ScalableFrameLayout;
import com.dorvoza.readawrite.ui.FrameProfileViewModel;

import app.adapters.ViewAdapters;
import app.article.list2.SegmentState;
import app.article.list2.UserProfileItem;
import app.ui.listener.IndexedClickListener;
import format.BindingAdapters;
import app.binding.adapters.ListBindingAdapters;
import app.writecomment.CommentItemListener;

public class ProfileCardBindingImpl extends ProfileCardBinding implements IndexedClickListener.ClickHandler {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout8;
    @NonNull
    private final ScalableFrameLayout frameLayout;
    @NonNull
    private final TitleLabelBinding badgeBinding;
    @Nullable
    private final View.OnClickListener onClickListener;
    @Nullable
    private final View.OnClickListener onReplyClickListener;

    /**
     * Bits: 1 is the profile text LiveData, 2 and 8 the two observed child bindings, 4 the title
     * color ObservableInt, 16 the listener, 32 the item, and 64 a full rebind. Bits 128 and 256
     * are added only to the local copy inside executeBindings.
     */
    private long dirtyFlags;

    public ProfileCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Fourteen slots: 0 to 10 are views of this layout and 11 to 13 are the included layouts
        // described by sIncludes. No ids are looked up, because sViewsWithIds is null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    /**
     * Field id 0 is the general change notice; any specific property id returns false, so no
     * rebind is scheduled.
     */
    private boolean onTitleChanged(androidx.lifecycle.LiveData<String> pViewModel, int fieldId) {
        synchronized (this) {
            if (fieldId == 0) {
                this.dirtyFlags |= 1;
                return true;
            } else {
                return false;
            }
        }
    }

    private boolean onToggleChanged(ThreeLayoutBinding remoteView, int fieldId) {
        synchronized (this) {
            if (fieldId == 0) {
                this.dirtyFlags |= 2;
                return true;
            } else {
                return false;
            }
        }
    }

    private boolean onCountChanged(ObservableInt recyclerListener, int fieldId) {
        synchronized (this) {
            if (fieldId == 0) {
                this.dirtyFlags |= 4;
                return true;
            } else {
                return false;
            }
        }
    }

    private boolean onStateChanged(AvatarImageBinding childView, int fieldId) {
        synchronized (this) {
            if (fieldId == 0) {
                this.dirtyFlags |= 8;
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
        case 0:
            return this.onTitleChanged((androidx.lifecycle.LiveData<String>)object, fieldId);
        case 1:
            return this.onToggleChanged((ThreeLayoutBinding)object, fieldId);
        case 2:
            return this.onCountChanged((ObservableInt)object, fieldId);
        case 3:
            return this.onStateChanged((AvatarImageBinding)object, fieldId);
        default:
            return false;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        // LiveData observation needs a lifecycle owner, so each included binding receives the same
        // owner as this one.
        super.setLifecycleOwner(owner);
        this.badge.setLifecycleOwner(owner);
        this.badgeBinding.setLifecycleOwner(owner);
        this.infoPanel.setLifecycleOwner(owner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable id 69 selects the listener and 135 the item; any other id returns false.
        if (69 == variableId) {
            this.setPresenter((CommentItemListener)variable);
        } else {
            if (135 != variableId) {
                return false;
            }

            this.setItemData((UserProfileItem)variable);
        }

        return true;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        UserProfileItem item = this.profileViewModel;
        Drawable background;
        int badgeLabelColor;
        int badgeLabelBackground;
        boolean highlighted;
        int iconVisibility;
        float padding;
        FrameProfileViewModel frameViewModel;
        boolean profileTextMissing;
        int titleColor;
        String badgeLabel;
        int thumbnailVisibility;
        String profileImageUrl;
        String thumbnailUrl;
        String subtitle;
        SegmentState segmentState;
        String title;
        // 0x65 is 64|32|4|1, meaning any change that needs item data. Example: if only the title
        // color changed (flags 0x04), the item block is skipped and frameViewModel stays null.
        // Only setTextColor then runs below, because the other write blocks test 0x60, 0x40 or
        // 0x61.
        if ((0x65L & flags) != 0L) {
            long itemFlags = flags & 0x60L;
            if (itemFlags != 0L) {
                Integer iconVisibilityValue;
                Integer thumbnailVisibilityValue;
                if (item != null) {
                    iconVisibilityValue = item.getReplyCount();
                    background = item.getBadgeDrawable();
                    badgeLabel = item.getUserBadgeText();
                    badgeLabelColor = item.getBadgeColorRes();
                    profileImageUrl = item.getProfileUrl();
                    thumbnailUrl = item.getUserBadge();
                    thumbnailVisibilityValue = item.getLikeCount();
                    badgeLabelBackground = item.getBadgeIconRes();
                    subtitle = item.getEditDateText();
                    highlighted = item.isBadgeVisible();
                    segmentState = item.getInteractionState();
                    title = item.getDisplayName();
                } else {
                    iconVisibilityValue = null;
                    background = null;
                    badgeLabel = null;
                    badgeLabelColor = 0;
                    profileImageUrl = null;
                    thumbnailUrl = null;
                    thumbnailVisibilityValue = null;
                    badgeLabelBackground = 0;
                    subtitle = null;
                    highlighted = false;
                    segmentState = null;
                    title = null;
                }

                if (itemFlags != 0L) {
                    flags |= highlighted ? 256L : 128L;
                }

                // safeUnbox turns a null count into 0, which as a visibility value means VISIBLE.
                iconVisibility = ViewDataBinding.safeUnbox(iconVisibilityValue);
                thumbnailVisibility = ViewDataBinding.safeUnbox(thumbnailVisibilityValue);
                // highlighted selects one of two dimension resources; the same pixel value later
                // sets both padding and margin on rootLayout.
                padding = this.rootLayout.getResources().getDimension(highlighted ? 2131166425 : 2131165184);
            } else {
                iconVisibility = 0;
                background = null;
                padding = 0.0F;
                badgeLabel = null;
                thumbnailVisibility = 0;
                badgeLabelColor = 0;
                profileImageUrl = null;
                thumbnailUrl = null;
                badgeLabelBackground = 0;
                subtitle = null;
                highlighted = false;
                segmentState = null;
                title = null;
            }

            // 0x61 is 64|32|1, so this is recomputed when the item or its profile text changes.
            if ((flags & 0x61L) != 0L) {
                if (item != null) {
                    frameViewModel = item.getFrameProfileViewModel();
                } else {
                    frameViewModel = null;
                }

                androidx.lifecycle.LiveData<String> profileText;
                if (frameViewModel != null) {
                    profileText = frameViewModel.getProfileText();
                } else {
                    profileText = null;
                }

                // Moves observation to the new LiveData and drops the previous one; null stops
                // observing. Later emissions reach onTitleChanged through local field 0.
                this.updateLiveDataRegistration(0, profileText);
                // True when there is no LiveData or its current value is null; the avatar image is
                // then hidden below.
                profileTextMissing = (profileText != null ? profileText.getValue() : null) == null;
            } else {
                frameViewModel = null;
                profileTextMissing = false;
            }

            if ((flags & 0x64L) != 0L) {
                ObservableInt titleColorValue;
                if (item != null) {
                    titleColorValue = item.getUserNameTextColor();
                } else {
                    titleColorValue = null;
                }

                // The same swap for the title color; a later change to it marks bit 4.
                this.updateRegistration(2, titleColorValue);
                if (titleColorValue != null) {
                    titleColor = titleColorValue.get();
                } else {
                    titleColor = 0;
                }
            } else {
                titleColor = 0;
            }
        } else {
            titleColor = 0;
            iconVisibility = 0;
            background = null;
            badgeLabel = null;
            thumbnailVisibility = 0;
            padding = 0.0F;
            profileImageUrl = null;
            thumbnailUrl = null;
            frameViewModel = null;
            profileTextMissing = false;
            badgeLabelColor = 0;
            badgeLabelBackground = 0;
            highlighted = false;
            subtitle = null;
            segmentState = null;
            title = null;
        }

        // Only item changes or a full rebind rewrite these views. A change notice from the profile
        // text or title color alone leaves them as they are.
        if ((flags & 0x60L) != 0L) {
            ViewBindingAdapters.setVisible(this.coverImage, highlighted);
            this.badgeBinding.setTitle(badgeLabel);
            this.badgeBinding.setMinCount(badgeLabelColor);
            this.badgeBinding.setMaxCount(badgeLabelBackground);
            // badge receives the profile URL as its title and the frame view model as its author.
            this.badge.setTitle(profileImageUrl);
            this.badge.setAuthor(frameViewModel);
            this.iconImage.setVisibility(iconVisibility);
            this.thumbnailImage.setVisibility(thumbnailVisibility);
            ViewBindingAdapters.loadImageWithPlaceholder(this.thumbnailImage, thumbnailUrl, 0, null);
            BindingAdapters.setText(this.titleText, title);
            BindingAdapters.setText(this.subtitleText, subtitle);
            this.infoPanel.setItem(segmentState);
            ListBindingAdapters.setPaddingPx(this.rootLayout, padding);
            ViewAdapters.setMargin(this.rootLayout, padding);
            ViewAdapters.setBackground(this.rootLayout, background);
        }

        // 0x40 is only set by invalidateAll, so this runs on the first full binding.
        if ((0x40L & flags) != 0L) {
            this.headerLayout.setOnClickListener(this.onClickListener);
            this.badge.setRatio(1.26F);
            ViewAdapters.setClipToOutline(this.iconImage, true);
            this.titleText.setOnClickListener(this.onReplyClickListener);
        }

        if ((0x61L & flags) != 0L) {
            ViewBindingAdapters.setGone(this.avatarImage, profileTextMissing);
        }

        if ((flags & 0x64L) != 0L) {
            this.titleText.setTextColor(titleColor);
        }

        // Child bindings run on every pass, even when no bit was set here, so their own pending
        // changes are flushed together with this layout.
        ViewDataBinding.executeBindingsOn(this.badge);
        ViewDataBinding.executeBindingsOn(this.badgeBinding);
        ViewDataBinding.executeBindingsOn(this.infoPanel);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work if this layout or any of the three children has dirty flags;
            // the lock is released before the children are queried.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }

        if (!this.badge.hasPendingBindings()) {
            if (!this.badgeBinding.hasPendingBindings()) {
                return this.infoPanel.hasPendingBindings();
            }
        }

        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 64 makes every mask tested in executeBindings match.
            this.dirtyFlags = 64;
        }

        this.badge.invalidateAll();
        this.badgeBinding.invalidateAll();
        this.infoPanel.invalidateAll();
        this.requestRebind();
    }

    public void setPresenter(@Nullable CommentItemListener listener) {
        this.itemViewModel = listener;
        synchronized (this) {
            // Bit 16 appears in no mask, so a new listener redraws nothing; clickItem reads the
            // listener when a click occurs.
            this.dirtyFlags |= 16;
        }

        this.notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setItemData(@Nullable UserProfileItem item) {
        this.profileViewModel = item;
        synchronized (this) {
            this.dirtyFlags |= 32;
        }

        this.notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public final void clickItem(int sourceId, View view) {
        // Sources 1 (header layout) and 2 (title text) both pass the item's name color resource to
        // onItemClicked. Nothing happens without both a listener and an item, or for any other
        // source id.
        if (sourceId != 1) {
            if (sourceId == 2) {
                CommentItemListener listener = this.itemViewModel;
                UserProfileItem item = this.profileViewModel;
                if (listener != null && item != null) {
                    listener.onItemClicked(item.getNameColorRes());
                }
            }
        } else {
            CommentItemListener listener = this.itemViewModel;
            UserProfileItem item = this.profileViewModel;
            if (listener != null && item != null) {
                listener.onItemClicked(item.getNameColorRes());
            }
        }

    }

    private ProfileCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 4 matches the four observable slots handled in onFieldChange.
        super(bindingComponent, root, 4, (ImageView)bindings[8], (RelativeLayout)bindings[2], (ShapeableImageView)bindings[1], (AvatarImageBinding)bindings[11], (ImageView)bindings[4], (ImageView)bindings[5], (TextView)bindings[7], (TextView)bindings[10], (ThreeLayoutBinding)bindings[13], (FrameLayout)bindings[9], (ConstraintLayout)bindings[6]);
        this.dirtyFlags = -1;
        this.coverImage.setTag(null);
        this.headerLayout.setTag(null);
        this.avatarImage.setTag(null);
        this.rootLayout8 = (ConstraintLayout)bindings[0];
        this.rootLayout8.setTag(null);
        this.frameLayout = (ScalableFrameLayout)bindings[3];
        this.frameLayout.setTag(null);
        this.badgeBinding = (TitleLabelBinding)bindings[12];
        // Registers the included bindings as children of this binding.
        this.setContainedBinding(this.badgeBinding);
        this.setContainedBinding(this.badge);
        this.iconImage.setTag(null);
        this.thumbnailImage.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.setContainedBinding(this.infoPanel);
        this.frameContainer.setTag(null);
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.onClickListener = new IndexedClickListener(this, 1);
        this.onReplyClickListener = new IndexedClickListener(this, 2);
        // Leaves only bit 64 set, replacing the -1 assigned above.
        this.invalidateAll();
    }

    static {
        // Three includes: root slot 0 hosts slot 13, slot 3 hosts slot 11, and slot 9 hosts slot
        // 12, each given with its layout name and resource id.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, new String[]{"top_donate_badge_small"}, new int[]{13}, new int[]{2131559523});
        sIncludes.setIncludes(3, new String[]{"new_profile_image_with_frame"}, new int[]{11}, new int[]{2131558963});
        sIncludes.setIncludes(9, new String[]{"comment_user_badge"}, new int[]{12}, new int[]{2131558546});
        sViewsWithIds = null;
    }
}
