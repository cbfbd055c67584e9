/*
 * Binds a profile settings screen to a ProfileViewModel and routes its clicks to a
 * ChatNovelEditorListener, with an included AvatarGridBinding (ratingBar) bound alongside it.
 * Setters and the four observed model fields each OR a bit into mDirtyFlags and request a rebind.
 * executeBindings snapshots those bits and derives branch bits such as following or theme from the
 * model. It then updates only the views whose masks intersect. The switch is two-way:
 * checkedCallback writes user toggles back into the model's enable-collaboration flag. Clicks go
 * through IndexedClickListener into clickItem, which reads the current handler and model at click
 * time.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.text.SpannedString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.imageview.ShapeableImageView;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.List;

import format.BackgroundBindingAdapter;
import format.BindingAdapters;
import format.CheckedBindingAdapter;
import format.ColorBindingAdapter;
import app.ui.listener.IndexedClickListener;
import app.chatnovel.create.ChatNovelEditorListener;
import collaboration.AuthorProfileData;
import collaboration.ProfileViewModel;
import app.binding.adapters.ResourceUtils;
import app.binding.adapters.ListBindingAdapters;
import app.binding.adapters.VisibilityBindingAdapter;

public class ProfileSettingsBinding extends DetailBinding2 implements IndexedClickListener.ClickHandler {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Inverse half of the two-way switch binding: on a user toggle it copies toggleSwitch's state
     * into header's enable-collaboration field, and a null header or field drops the change.
     * Setting that field raises bit 0x2, so the next pass writes the same value back to the
     * switch.
     */
    private InverseBindingListener checkedCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean toggleSwitchChecked = toggleSwitch.isChecked();
            ProfileViewModel obj = ProfileSettingsBinding.this.header;
            if (obj != null) {
                ObservableBoolean followChecked = obj.getEnableCollaboration();
                if (followChecked != null) {
                    followChecked.set(toggleSwitchChecked);
                }
            }
        }
    };

    /**
     * Low bits are 0x1 for slot 0 (collaboration enabled), 0x2 for slot 1 (enable collaboration),
     * 0x4 for slot 2, 0x8 for slot 3 (text color), 0x10 for click handler set, 0x20 for profile
     * set and 0x40 for invalidate all. Bits from 0x80 up are set only inside executeBindings, to
     * record which branch a derived value took.
     */
    private long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;

    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final ConstraintLayout profileContainer;
    @NonNull
    private final Group followerCountGroup;
    @NonNull
    private final Group followingGroup;
    @NonNull
    private final Group groupNotifications;
    @NonNull
    private final Group notFollowingGroup;

    /**
     * The four listeners are created once in the constructor with indexes 3, 4, 1 and 2, and each
     * dispatches into clickItem. They are attached to views only in the 0x40 block of
     * executeBindings.
     */
    @Nullable
    private final View.OnClickListener refreshClickListener;

    @Nullable
    private final View.OnClickListener editClickListener;

    @Nullable
    private final View.OnClickListener removeClickListener;

    @Nullable
    private final View.OnClickListener toggleClickListener;

    public ProfileSettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 32 slots cover every view index used in the constructor casts, 0 through 31.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }

    /**
     * Slot 2 changes set bit 0x4. As in the other three handlers, only fieldId 0 counts, and any
     * other id returns false without marking anything.
     */
    private boolean onChangeAccountState(@NonNull AvatarGridBinding g, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeNotificationFlag(@NonNull ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeVisibilityFlag(@NonNull ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeCount(@NonNull ObservableInt observableInt, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    /**
     * localFieldId is the slot passed to updateRegistration, so slots 0 to 3 must keep matching
     * the casts here. The 4 passed to the superclass constructor is that slot count.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0: return onChangeVisibilityFlag((ObservableBoolean) object, fieldId);
            case 1: return onChangeNotificationFlag((ObservableBoolean) object, fieldId);
            case 2: return onChangeAccountState((AvatarGridBinding) object, fieldId);
            case 3: return onChangeCount((ObservableInt) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarded so the included ratingBar binding observes with the same owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        ratingBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean res = true;
        switch (variableId) {
            // Variable ids 69 and 135 select the two setters. Any other id returns false to tell
            // the caller nothing was set.
            case 69:
                setClickHandler((ChatNovelEditorListener) value);
                break;
            case 135:
                setProfile((ProfileViewModel) value);
                break;
            default:
                return false;
        }
        return res;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so bits set by setters or observers during this
            // pass survive for the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ProfileViewModel obj = this.header;

        // On a full invalidate this records the theme branch: 0x4000 when the current theme is 3,
        // and 0x2000 otherwise.
        long dirtyFlagsBits = dirtyFlags & 0x40L;
        if (dirtyFlagsBits != 0L) {
            if (dirtyFlagsBits != 0L) {
                if (ResourceUtils.getCurrentTheme() == 3) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
        }

        String commentValue;
        String followLabel;
        boolean hasFollowers;
        boolean hasMultipleAvatars;
        boolean followChecked;
        boolean following;
        boolean notFollowing;
        int countColor;
        SpannedString descriptionValue;
        String shareTextValue;
        String nameValue;
        AuthorProfileData authorData;
        // Mask 0x6b is 0x40|0x20|0x8|0x2|0x1. When only 0x10 or 0x4 is set, every derived value
        // falls back to its null, false or 0 default in the else branch.
        if ((dirtyFlags & 0x6bL) != 0L) {
            long profileBits = dirtyFlags & 0x60L;
            if (profileBits != 0L) {
                boolean isFollowing;
                int followerCount;
                // These getters are not observed. Their values refresh only on a pass with bit
                // 0x20 or 0x40, so a changed value reaches the views only after setProfile or
                // invalidateAll.
                if (obj != null) {
                    commentValue = obj.getCollaboratorCountText();
                    isFollowing = obj.getOwner();
                    descriptionValue = obj.getDescription();
                    shareTextValue = obj.getInviteUrl();
                    followerCount = obj.getCollaboratorCount();
                    nameValue = obj.getRoleLabel();
                    authorData = obj.getGroupMemberViewModel();
                } else {
                    commentValue = null;
                    isFollowing = false;
                    descriptionValue = null;
                    shareTextValue = null;
                    followerCount = 0;
                    nameValue = null;
                    authorData = null;
                }
                if (profileBits != 0L) {
                    if (isFollowing) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                // followLabel picks one of two string resources by getOwner(). With a null model
                // isFollowing is false, so the second string is used.
                if (isFollowing) {
                    followLabel = followText.getResources().getString(2131953102);
                } else {
                    followLabel = followText.getResources().getString(2131951830);
                }
                // Example: a getCollaboratorCount() of 0 gives hasFollowers false and bit 0x8000,
                // while 1 or more gives true and bit 0x10000.
                hasFollowers = followerCount > 0;
                if ((dirtyFlags & 0x60L) != 0L) {
                    if (hasFollowers) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                List<String> avatarUrls;
                if (authorData != null) {
                    avatarUrls = authorData.getImageUrlAuthor();
                } else {
                    avatarUrls = null;
                }
                // A null author or null URL list counts as zero. Example: two URLs give
                // hasMultipleAvatars true and bit 0x100, while one URL gives false and 0x80.
                hasMultipleAvatars = (avatarUrls != null ? avatarUrls.size() : 0) > 1;
                if ((dirtyFlags & 0x60L) != 0L) {
                    if (hasMultipleAvatars) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
            } else {
                followLabel = null;
                commentValue = null;
                hasFollowers = false;
                hasMultipleAvatars = false;
                descriptionValue = null;
                shareTextValue = null;
                nameValue = null;
                authorData = null;
            }
            if ((dirtyFlags & 0x62L) != 0L) {
                ObservableBoolean followCheckedField;
                if (obj != null) {
                    followCheckedField = obj.getEnableCollaboration();
                } else {
                    followCheckedField = null;
                }
                // Moves the slot 1 observation to the current model's field, so its changes come
                // back as bit 0x2. Null stops observing and leaves the switch unchecked.
                updateRegistration(1, followCheckedField);
                if (followCheckedField != null) {
                    followChecked = followCheckedField.get();
                } else {
                    followChecked = false;
                }
            } else {
                followChecked = false;
            }
            // Mask 0x61 recomputes following on invalidate, a new profile, or a change in slot 0.
            // Following sets 0x41000, which pulls in the collaboration-enabled read below; not
            // following sets 0x20800, which skips it.
            long followingBits = dirtyFlags & 0x61L;
            if (followingBits != 0L) {
                if (obj != null) {
                    following = obj.getOwner();
                } else {
                    following = false;
                }
                if (followingBits != 0L) {
                    if (following) {
                        dirtyFlags |= 0x41000L;
                    } else {
                        dirtyFlags |= 0x20800L;
                    }
                }
                // notFollowing is computed only when 0x60 is set, which is also the only time
                // notFollowingGroup is updated.
                notFollowing = (dirtyFlags & 0x60L) != 0L ? !following : false;
            } else {
                notFollowing = false;
                following = false;
            }
            if ((dirtyFlags & 0x68L) != 0L) {
                ObservableInt count;
                if (obj != null) {
                    count = obj.getTextColor();
                } else {
                    count = null;
                }
                updateRegistration(3, count);
                if (count != null) {
                    countColor = count.get();
                } else {
                    countColor = 0;
                }
            } else {
                countColor = 0;
            }
        } else {
            countColor = 0;
            followLabel = null;
            commentValue = null;
            hasFollowers = false;
            hasMultipleAvatars = false;
            followChecked = false;
            notFollowing = false;
            descriptionValue = null;
            following = false;
            shareTextValue = null;
            nameValue = null;
            authorData = null;
        }

        long profileFlags = dirtyFlags & 0x60L;
        boolean showFollowImage;
        boolean showFollowerCount;
        if (profileFlags != 0L) {
            // Example: one avatar and 5 followers still enables coverImageRight. One avatar and 0
            // followers disables it.
            showFollowImage = hasMultipleAvatars ? true : hasFollowers;
            // Example: 3 followers while not following hides followerCountGroup, and 3 followers
            // while following shows it.
            showFollowerCount = hasFollowers ? following : false;
        } else {
            showFollowerCount = false;
            showFollowImage = false;
        }

        boolean showSubtitle;
        boolean notificationsEnabled;
        boolean notificationsDisabled;
        // Slot 0 is read and its observation renewed only when following set bits 0x41000. When
        // not following, updateRegistration is not called for slot 0, so the previous registration
        // stays in place.
        if ((dirtyFlags & 0x41000L) != 0L) {
            ObservableBoolean notificationEnabled;
            if (obj != null) {
                notificationEnabled = obj.getCollaborationEnabled();
            } else {
                notificationEnabled = null;
            }
            showSubtitle = false;
            updateRegistration(0, notificationEnabled);
            if (notificationEnabled != null) {
                notificationsEnabled = notificationEnabled.get();
            } else {
                notificationsEnabled = false;
            }
            if ((dirtyFlags & 0x1000L) != 0L) {
                notificationsDisabled = !notificationsEnabled;
            } else {
                notificationsDisabled = false;
            }
        } else {
            showSubtitle = false;
            notificationsEnabled = false;
            notificationsDisabled = false;
        }
        // Example: following with collaboration enabled false gives showSubtitle true and hides
        // groupNotifications. Enabled true flips both.
        long followingFlags = dirtyFlags & 0x61L;
        if (followingFlags != 0L) {
            // notification state only shows while following
            if (!following) {
                notificationsDisabled = false;
            }
            if (!following) {
                notificationsEnabled = false;
            }
            showSubtitle = notificationsDisabled;
        } else {
            notificationsEnabled = false;
        }

        // One-time view setup on a full invalidate: rounded images, a theme-dependent description
        // color, clickable links, the four click listeners, a 20-unit touch-area expansion on
        // shareIcon and the inverse switch listener.
        if ((dirtyFlags & 0x40L) != 0L) {
            VisibilityBindingAdapter.setRounded(backgroundImage, true);
            VisibilityBindingAdapter.setRounded(badgeImage, true);
            TextView colorTarget;
            int colorRes;
            // Theme 3 selects the first color resource, and any other theme selects the second.
            // Either way the color is resolved against descriptionText.
            if (ResourceUtils.getCurrentTheme() == 3) {
                colorTarget = descriptionText;
                colorRes = 2131101012;
            } else {
                colorTarget = descriptionText;
                colorRes = 2131099839;
            }
            descriptionText.setTextColor(getColorFromResource(colorTarget, colorRes));
            ListBindingAdapters.setLinksClickable(descriptionText, true);
            shareIcon.setOnClickListener(refreshClickListener);
            app.binding.adapters.ImageBindingAdapter.expandTouchArea(shareIcon, 20);
            thumbnailImage.setOnClickListener(removeClickListener);
            coverImageRight.setOnClickListener(toggleClickListener);
            actionLayout.setOnClickListener(editClickListener);
            CheckedBindingAdapter.setOnCheckedChange(toggleSwitch, null, checkedCallback);
        }

        // Views fed by unobserved getters are written only when 0x20 or 0x40 is set.
        if (profileFlags != 0L) {
            BindingAdapters.setText(nameText, nameValue);
            BindingAdapters.setText(descriptionText, descriptionValue);
            ratingBar.setAvatarState(authorData);
            BindingAdapters.setText(shareText, shareTextValue);
            BindingAdapters.setText(commentText, commentValue);
            ViewBindingAdapters.setVisibleIfTrue(followerCountGroup, showFollowerCount);
            ViewBindingAdapters.setVisibleIfTrue(followingGroup, following);
            ViewBindingAdapters.setVisibleIfTrue(notFollowingGroup, notFollowing);
            // coverImageRight is enabled by multiple avatars or by any followers. followText and
            // followIcon need multiple avatars alone.
            ViewBindingAdapters.setEnabledIfSet(coverImageRight, showFollowImage);
            ViewBindingAdapters.setEnabledIfSet(followText, hasMultipleAvatars);
            BindingAdapters.setText(followText, followLabel);
            ViewBindingAdapters.setEnabledIfSet(followIcon, hasMultipleAvatars);
        }

        if (followingFlags != 0L) {
            ViewBindingAdapters.setVisibleIfTrue(subtitleText, showSubtitle);
            ViewBindingAdapters.setVisibleIfTrue(groupNotifications, notificationsEnabled);
        }

        if ((dirtyFlags & 0x68L) != 0L) {
            // The observed int from getTextColor() becomes a solid color drawable behind
            // authorImage. A null field gives color 0.
            BackgroundBindingAdapter.setBackground(authorImage, ColorBindingAdapter.toColorDrawable(countColor));
        }
        if ((dirtyFlags & 0x62L) != 0L) {
            // The same value is written through both the adapter and the switch's own immediate
            // setter.
            CheckedBindingAdapter.setChecked(toggleSwitch, followChecked);
            toggleSwitch.setCheckedImmediately(followChecked);
        }
        // Runs the included binding's pending work after this one's on every pass, including
        // passes where no bit here matched.
        executeBindingsOn(ratingBar);
    }

    public void setClickHandler(@Nullable ChatNovelEditorListener clickHandler) {
        // Bit 0x10 is in none of the masks in executeBindings. clickItem reads mViewModel when a
        // click happens, so a new handler applies to the next click without rebinding views.
        this.mViewModel = clickHandler;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setProfile(@Nullable ProfileViewModel profile) {
        // Bit 0x20 refreshes every profile-derived view and re-registers slots 1 and 3 against the
        // new model, plus slot 0 when it is following. A null profile resets the views to
        // defaults.
        this.header = profile;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work in the included ratingBar binding also counts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return ratingBar.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 alone drives every mask in executeBindings, including the one-time setup block.
            // The included binding is invalidated too, so both refresh.
            mDirtyFlags = 0x40L;
        }
        ratingBar.invalidateAll();
        requestRebind();
    }

    /**
     * indexKey matches the IndexedClickListener created in the constructor: 1 for thumbnailImage,
     * 2 for coverImageRight, 3 for shareIcon and 4 for actionLayout. Any other key does nothing,
     * and every case does nothing without a handler.
     */
    @Override
    public final void clickItem(int indexKey, View v) {
        switch (indexKey) {
            case 1: {
                final ChatNovelEditorListener clickHandler = this.mViewModel;
                final ProfileViewModel header1 = this.header;
                if (clickHandler != null) {
                    // header1 may be null here and is passed on as is.
                    clickHandler.onItemRemoved(header1);
                }
                break;
            }
            case 2: {
                final ChatNovelEditorListener clickHandler2 = this.mViewModel;
                final ProfileViewModel header2 = this.header;
                if (clickHandler2 != null) {
                    // Toggle needs a model to read getOwner() from; without one the click is
                    // dropped.
                    if (header2 != null) {
                        clickHandler2.onToggle(header2.getOwner());
                    }
                }
                break;
            }
            case 3: {
                final ChatNovelEditorListener clickHandler3 = this.mViewModel;
                if (clickHandler3 != null) {
                    clickHandler3.onRefresh();
                }
                break;
            }
            case 4: {
                final ChatNovelEditorListener clickHandler4 = this.mViewModel;
                final ProfileViewModel header4 = this.header;
                if (clickHandler4 != null) {
                    clickHandler4.onEditRequested(header4);
                }
                break;
            }
        }
    }

    private ProfileSettingsBinding(DataBindingComponent bindingComponent, @NonNull View root,
            @Nullable Object[] bindings) {
        super(bindingComponent, root, 4
                , (ShapeableImageView) bindings[23]
                , (ShapeableImageView) bindings[11]
                , (TextView) bindings[2]
                , (ShapeableImageView) bindings[5]
                , (Guideline) bindings[26]
                , (TextView) bindings[17]
                , (TextView) bindings[6]
                , (ImageView) bindings[30]
                , (TextView) bindings[31]
                , (View) bindings[29]
                , (AvatarGridBinding) bindings[21]
                , (ImageView) bindings[14]
                , (TextView) bindings[12]
                , (ShapeableImageView) bindings[4]
                , (TextView) bindings[25]
                , (ImageView) bindings[24]
                , (TextView) bindings[19]
                , (TextView) bindings[22]
                , (ShapeableImageView) bindings[7]
                , (TextView) bindings[9]
                , (ImageView) bindings[8]
                , (ConstraintLayout) bindings[20]
                , (ShapeableImageView) bindings[27]
                , (ShapeableImageView) bindings[16]
                , (TextView) bindings[28]
                , (SwitchButton) bindings[15]
                );
        this.backgroundImage.setTag(null);
        this.nameText.setTag(null);
        this.badgeImage.setTag(null);
        this.subtitleText.setTag(null);
        this.descriptionText.setTag(null);
        // Links the included AvatarGridBinding to this binding as its parent.
        setContainedBinding(this.ratingBar);
        this.shareIcon.setTag(null);
        this.shareText.setTag(null);
        this.thumbnailImage.setTag(null);
        this.commentText.setTag(null);
        // These six views are held as fields of this class rather than the superclass.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.profileContainer = (ConstraintLayout) bindings[1];
        this.profileContainer.setTag(null);
        this.followerCountGroup = (Group) bindings[10];
        this.followerCountGroup.setTag(null);
        this.followingGroup = (Group) bindings[13];
        this.followingGroup.setTag(null);
        this.groupNotifications = (Group) bindings[18];
        this.groupNotifications.setTag(null);
        this.notFollowingGroup = (Group) bindings[3];
        this.notFollowingGroup.setTag(null);
        this.coverImageRight.setTag(null);
        this.followText.setTag(null);
        this.followIcon.setTag(null);
        this.actionLayout.setTag(null);
        this.authorImage.setTag(null);
        this.toggleSwitch.setTag(null);
        setRootTag(root);
        // listeners
        this.refreshClickListener = new IndexedClickListener(this, 3);
        this.editClickListener = new IndexedClickListener(this, 4);
        this.removeClickListener = new IndexedClickListener(this, 1);
        this.toggleClickListener = new IndexedClickListener(this, 2);
        invalidateAll();
    }

    static {
        sIncludes = new IncludedLayouts(32);
        // Declares that the view at slot 1 hosts an included layout named group_profile. It is
        // mapped to slot 21, where the AvatarGridBinding ratingBar sits.
        sIncludes.setIncludes(1, new String[]{"group_profile"},
                new int[]{21},
                new int[]{2131558846});
        sViewsWithIds = new SparseIntArray();
        // Views at slots 22 to 31 are found by id rather than by binding tag.
        sViewsWithIds.put(2131363355, 22);
        sViewsWithIds.put(2131362053, 23);
        sViewsWithIds.put(2131363225, 24);
        sViewsWithIds.put(2131363224, 25);
        sViewsWithIds.put(2131362071, 26);
        sViewsWithIds.put(2131364102, 27);
        sViewsWithIds.put(2131364104, 28);
        sViewsWithIds.put(2131362623, 29);
        sViewsWithIds.put(2131362445, 30);
        sViewsWithIds.put(2131362446, 31);
    }
}
