/*
 * Binds a card layout to a TrophyItem and an AuthorListView handler: it writes the item's texts,
 * badge image, margins and button state into views, and sends two kinds of click back to the
 * handler. Setters and observable-field callbacks only set bits in mDirtyFlags. executeBindings
 * later copies and clears those bits, reads just the dirty parts of the item, re-registers the
 * item's observable fields in slots 0–5, and updates only the views tied to the dirty bits. The
 * constructor creates both click listeners and then calls invalidateAll, whose full pass attaches
 * them. View references come partly from ArticleDetailBinding4 and partly from the private fields
 * here.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import app.binding.adapters.ViewBindingAdapters;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.view.button.RawButton;
import com.dorvoza.readawrite.ui.view.button.ButtonBindingAdapter;

import format.BackgroundBindingAdapter;
import format.BindingAdapters;
import app.article2.TrophyItem;
import myfollow.AuthorData2;
import app.authorlist.AuthorListView;
import app.binding.adapters.ListBindingAdapters;
import app.binding.adapters.ViewBindingAdapter;

public class ButtonCardBinding extends ArticleDetailBinding4 implements IndexedClickListener.ClickHandler {
    /**
     * No included layouts, so mapBindings gets a null include table.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view resource ids to bindings-array slots 16 through 28, for views found by id rather
     * than by binding tag; these slot numbers must match the casts in the constructor.
     */
    private static final SparseIntArray sViewsWithIds;
    private final ImageView mBadge;
    /**
     * Click relay with source id 1; the first full pass attaches it to actionLayout, and clickItem
     * case 1 handles it.
     */
    private final View.OnClickListener mCallback10;
    private final RawButton mButton;
    /**
     * Click relay with source id 2, attached to mButton and handled by clickItem case 2.
     */
    private final View.OnClickListener mCallback11;
    private final LinearLayout mContainer;
    /**
     * Bits 1 through 32 mark observable slots 0 to 5, 64 the handler, 128 the item and 256 a full
     * invalidation; executeBindings also ORs higher bits into its local copy to record which
     * branches it took.
     */
    private long mDirtyFlags;
    private final ImageView mIcon;
    private final LinearLayout mFooter;
    private final TextView mSubtitle;
    private final TextView mTitle;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTitleText((ObservableField) object, fieldId);
            case 1:
                return onChangeCountValue((ObservableInt) object, fieldId);
            case 2:
                return onChangeLabelText((ObservableField) object, fieldId);
            case 3:
                return onChangeSubtitleText((ObservableField) object, fieldId);
            case 4:
                return onChangeLoadingFlag((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeTintColor((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    static {
        sIncludes = null;
        // Each entry puts the view with that id into the given slot of the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131364477, 16);
        sViewsWithIds.put(2131364489, 17);
        sViewsWithIds.put(2131361970, 18);
        sViewsWithIds.put(2131361982, 19);
        sViewsWithIds.put(2131362816, 20);
        sViewsWithIds.put(2131361896, 21);
        sViewsWithIds.put(2131362873, 22);
        sViewsWithIds.put(2131362877, 23);
        sViewsWithIds.put(2131364649, 24);
        sViewsWithIds.put(2131364650, 25);
        sViewsWithIds.put(2131362137, 26);
        sViewsWithIds.put(2131362139, 27);
        sViewsWithIds.put(2131364141, 28);
    }

    public ButtonCardBinding(DataBindingComponent bindingComponent, View root) {
        // The bindings array has 29 slots: the lower ones come from binding tags and 16–28 from
        // the id table above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }

    private ButtonCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 tells the base class how many observable slots to track; the other arguments are
        // views cast from their slots and handed to ArticleDetailBinding4.
        super(bindingComponent, root, 6, (ImageView) bindings[21], (TextView) bindings[5], (LinearLayout) bindings[18], (TextView) bindings[4], (ImageView) bindings[19], (LinearLayout) bindings[26], (TextView) bindings[8], (ImageView) bindings[27], (RelativeLayout) bindings[1], (LinearLayout) bindings[20], (LinearLayout) bindings[22], (TextView) bindings[6], (ImageView) bindings[23], (ImageView) bindings[3], (LinearLayout) bindings[0], (RelativeLayout) bindings[28], (TextView) bindings[2], (RelativeLayout) bindings[16], (TextView) bindings[17], (TextView) bindings[7], (LinearLayout) bindings[24], (ImageView) bindings[25]);
        // The -1 is replaced by invalidateAll at the end of this constructor, which sets only bit
        // 256.
        this.mDirtyFlags = -1;
        // Clearing each tag after mapping removes the marker that mapBindings used to locate the
        // view.
        this.titleText.setTag(null);
        this.viewCountText.setTag(null);
        this.commentText.setTag(null);
        this.actionLayout.setTag(null);
        this.dateText.setTag(null);
        this.bookmarkImage.setTag(null);
        this.mIcon = (ImageView) bindings[10];
        this.mIcon.setTag(null);
        this.mTitle = (TextView) bindings[11];
        this.mTitle.setTag(null);
        this.mContainer = (LinearLayout) bindings[12];
        this.mContainer.setTag(null);
        this.mBadge = (ImageView) bindings[13];
        this.mBadge.setTag(null);
        this.mSubtitle = (TextView) bindings[14];
        this.mSubtitle.setTag(null);
        this.mButton = (RawButton) bindings[15];
        this.mButton.setTag(null);
        this.mFooter = (LinearLayout) bindings[9];
        this.mFooter.setTag(null);
        this.headerLayout.setTag(null);
        this.priceText.setTag(null);
        this.tagText.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        this.mCallback10 = new IndexedClickListener(this, 1);
        this.mCallback11 = new IndexedClickListener(this, 2);
        // Schedules the first full pass; bit 256 satisfies every mask in executeBindings, so all
        // values are computed and the click listeners and color filters are applied.
        invalidateAll();
    }

    private boolean onChangeLoadingFlag(ObservableBoolean observableBoolean, int fieldId) {
        // Only fieldId 0, a change of the whole observable, marks the slot dirty; any other id
        // returns false, so no rebind follows.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 16 feeds the 0x190 mask that updates mButton visibility.
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeCountValue(ObservableInt observableInt, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 2 feeds the 0x182 mask that rebinds the button icon tint.
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeLabelText(ObservableField<String> field, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 4 feeds the 0x184 mask that rebinds the button text.
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeTintColor(ObservableField<ColorStateList> field, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 32 feeds the 0x1a0 mask that rebinds the button text color.
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    private boolean onChangeSubtitleText(ObservableField<String> field, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 8 feeds the 0x188 mask that rebinds dateText.
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeTitleText(ObservableField<String> field, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 1 feeds the 0x181 mask that rebinds the badge image and the priceText corner
            // radius.
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 69 sets the handler and 135 the item; any other id returns false, so the
        // caller knows the variable does not belong to this layout.
        if (69 == variableId) {
            setItemHandler((AuthorListView) variable);
        } else if (135 != variableId) {
            return false;
        } else {
            setItemBinder((TrophyItem) variable);
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The copy and reset happen under the lock, so a change that arrives during the pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        TrophyItem detailViewModel = this.detailViewModel;
        ColorStateList tintColor = null;
        String avatarUrl = null;
        String subtitle;
        String followersText;
        int subtitleMissing;
        int avatarUrlMissing;
        boolean hasBadge;
        float badgeRadius;
        String tag;
        String timestampValue;
        boolean buttonVisible;
        String badgeUrl;
        String timestampText;
        String authorDetail;
        String title;
        String nameLabel;
        int tintIndex;
        String statusText;
        String likesText;
        // 0x1bf covers every bit except 64, so setting only the handler skips all value work.
        if ((dirtyFlags & 0x1bfL) != 0L) {
            // 0x180 means the item was replaced or everything was invalidated; only then are the
            // plain item getters read again.
            long itemDirty = dirtyFlags & 0x180L;
            if (itemDirty != 0L) {
                String followersValue;
                String likesValue;
                AuthorData2 authorData;
                Long timestamp;
                if (detailViewModel != null) {
                    followersValue = detailViewModel.getFollowersText();
                    timestampText = detailViewModel.getTimestampText();
                    tag = detailViewModel.getTag();
                    title = detailViewModel.getTitle();
                    subtitle = detailViewModel.getSubtitle();
                    likesValue = detailViewModel.getLikesText();
                    authorData = detailViewModel.getAuthor();
                    timestamp = detailViewModel.getTimestamp();
                    avatarUrl = detailViewModel.getAvatarUrl();
                } else {
                    followersValue = null;
                    timestampText = null;
                    tag = null;
                    title = null;
                    subtitle = null;
                    likesValue = null;
                    authorData = null;
                    timestamp = null;
                    avatarUrl = null;
                }
                // String.valueOf turns a null getter result into the string null; the same holds
                // for likesText and timestampValue.
                followersText = String.valueOf(followersValue);
                if (subtitle == null) {
                    subtitleMissing = 1;
                } else {
                    subtitleMissing = 0;
                }
                likesText = String.valueOf(likesValue);
                timestampValue = String.valueOf(timestamp);
                if (avatarUrl == null) {
                    avatarUrlMissing = 1;
                } else {
                    avatarUrlMissing = 0;
                }
                // Bit 0x400 records a null subtitle and 0x200 a present one; isEmpty is checked
                // below only when 0x200 is set.
                if (itemDirty != 0L) {
                    if (subtitleMissing != 0) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                // Same split for the avatar URL: 0x4000 when it is null, 0x2000 when it is
                // present.
                if ((dirtyFlags & 0x180L) != 0L) {
                    if (avatarUrlMissing != 0) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                // A null author leaves priceText with null detail text.
                authorDetail = authorData != null ? authorData.getAuthorDetail() : null;
            } else {
                followersText = null;
                timestampText = null;
                authorDetail = null;
                tag = null;
                title = null;
                subtitle = null;
                likesText = null;
                timestampValue = null;
                avatarUrl = null;
                subtitleMissing = 0;
                avatarUrlMissing = 0;
            }
            // 0x181 means the badge field changed, the item was replaced, or a full pass is
            // running.
            long badgeDirty = dirtyFlags & 0x181L;
            if (badgeDirty != 0L) {
                ObservableField<String> badge;
                if (detailViewModel != null) {
                    badge = detailViewModel.getBadge();
                } else {
                    badge = null;
                }
                // Points slot 0 at the current item's badge field, or clears the slot when there
                // is none, so later changes to that field come back through onFieldChange as slot
                // 0.
                updateRegistration(0, badge);
                if (badge != null) {
                    badgeUrl = badge.get();
                } else {
                    badgeUrl = null;
                }
                if (badgeUrl != null) {
                    hasBadge = true;
                } else {
                    hasBadge = false;
                }
                if (badgeDirty != 0L) {
                    dirtyFlags |= hasBadge ? 4096L : 2048L;
                }
                // A non-null badge URL, even an empty one, gives priceText the radius from the
                // dimension resource; no badge gives 0.
                badgeRadius = hasBadge ? this.priceText.getResources().getDimension(2131166823) : 0.0F;
            } else {
                badgeUrl = null;
                badgeRadius = 0.0F;
                hasBadge = false;
            }
            if ((dirtyFlags & 0x182L) != 0L) {
                ObservableInt tintIndexField;
                if (detailViewModel != null) {
                    tintIndexField = detailViewModel.getTintIndex();
                } else {
                    tintIndexField = null;
                }
                // Slot 1 follows the tint index; with no field the index falls back to 0.
                updateRegistration(1, tintIndexField);
                if (tintIndexField != null) {
                    tintIndex = tintIndexField.get();
                } else {
                    tintIndex = 0;
                }
            } else {
                tintIndex = 0;
            }
            if ((dirtyFlags & 0x184L) != 0L) {
                ObservableField<String> nameLabelField;
                if (detailViewModel != null) {
                    nameLabelField = detailViewModel.getNameLabel();
                } else {
                    nameLabelField = null;
                }
                updateRegistration(2, nameLabelField);
                if (nameLabelField != null) {
                    nameLabel = nameLabelField.get();
                } else {
                    nameLabel = null;
                }
            } else {
                nameLabel = null;
            }
            if ((dirtyFlags & 0x188L) != 0L) {
                ObservableField<String> statusField;
                if (detailViewModel != null) {
                    statusField = detailViewModel.getStatusText();
                } else {
                    statusField = null;
                }
                updateRegistration(3, statusField);
                // A missing field or a null value becomes the string null for dateText.
                statusText = String.valueOf(statusField != null ? statusField.get() : null);
            } else {
                statusText = null;
            }
            if ((dirtyFlags & 0x190L) != 0L) {
                ObservableBoolean visibleField;
                if (detailViewModel != null) {
                    visibleField = detailViewModel.isVisible();
                } else {
                    visibleField = null;
                }
                // Slot 4 follows the visibility flag; without it the button gets false.
                updateRegistration(4, visibleField);
                if (visibleField != null) {
                    buttonVisible = visibleField.get();
                } else {
                    buttonVisible = false;
                }
            } else {
                buttonVisible = false;
            }
            if ((dirtyFlags & 0x1a0L) != 0L) {
                ObservableField<ColorStateList> tintColorField;
                if (detailViewModel != null) {
                    tintColorField = detailViewModel.getTintColor();
                } else {
                    tintColorField = null;
                }
                updateRegistration(5, tintColorField);
                if (tintColorField != null) {
                    // tintColor stays null when the field or its value is absent.
                    tintColor = tintColorField.get();
                }
            }
        } else {
            // Only bit 64 is dirty, or none: every local takes its default, and no apply block
            // below matches, so no view changes.
            timestampValue = null;
            followersText = null;
            authorDetail = null;
            badgeUrl = null;
            timestampText = null;
            statusText = null;
            title = null;
            likesText = null;
            tag = null;
            nameLabel = null;
            subtitle = null;
            tintColor = null;
            badgeRadius = 0.0F;
            hasBadge = false;
            buttonVisible = false;
            tintIndex = 0;
            subtitleMissing = 0;
            avatarUrlMissing = 0;
        }
        boolean avatarUrlEmpty;
        // isEmpty runs only on a non-null URL; a null URL is folded in below through
        // avatarUrlMissing.
        if ((dirtyFlags & 0x2000L) != 0L && avatarUrl != null) {
            avatarUrlEmpty = avatarUrl.isEmpty();
        } else {
            avatarUrlEmpty = false;
        }
        boolean subtitleEmpty = (dirtyFlags & 0x200L) != 0L && subtitle != null ? subtitle.isEmpty() : false;
        // Example: a null subtitle and an empty avatar URL. subtitleMissing is 1, so subtitleEmpty
        // becomes true. The URL is non-null, so 0x2000 is set and isEmpty gives true. mContainer
        // is hidden, mFooter is hidden, and mContainer's left margin uses the first dimension
        // resource.
        long itemDirty = dirtyFlags & 0x180L;
        float containerMargin;
        if (itemDirty != 0L) {
            if (subtitleMissing != 0) {
                subtitleEmpty = true;
            }
            if (avatarUrlMissing != 0) {
                avatarUrlEmpty = true;
            }
            if (itemDirty != 0L) {
                dirtyFlags |= avatarUrlEmpty ? 65536L : 32768L;
            }
            // The container's left margin follows the avatar URL, while its visibility follows the
            // subtitle.
            containerMargin = this.mContainer.getResources().getDimension(avatarUrlEmpty ? 2131165184 : 2131165418);
        } else {
            containerMargin = 0.0F;
            avatarUrlEmpty = false;
            subtitleEmpty = false;
        }
        // All item-derived texts, the container margin and the container and footer visibility are
        // written together, and only when the item changed or everything was invalidated.
        if ((dirtyFlags & 0x180L) != 0L) {
            BindingAdapters.bindText(this.titleText, likesText);
            BindingAdapters.bindText(this.viewCountText, followersText);
            BindingAdapters.bindText(this.commentText, timestampText);
            BindingAdapters.bindText(this.mTitle, title);
            ViewBindingAdapters.setLeftMargin(this.mContainer, containerMargin);
            ViewBindingAdapters.setGoneIfTrue(this.mContainer, subtitleEmpty);
            BindingAdapters.bindText(this.mSubtitle, tag);
            ViewBindingAdapters.setGoneIfTrue(this.mFooter, avatarUrlEmpty);
            BindingAdapters.bindText(this.priceText, authorDetail);
            BindingAdapters.bindText(this.tagText, timestampValue);
        }
        // Bit 256 appears only after invalidateAll, so the listeners and color filters are set on
        // full passes, not on item or field changes.
        if ((0x100L & dirtyFlags) != 0L) {
            this.actionLayout.setOnClickListener(this.mCallback10);
            ViewBindingAdapters.applyColorFilterImage(this.mIcon, true);
            ViewBindingAdapters.applyColorFilterImage(this.mBadge, true);
            this.mButton.setOnClickListener(this.mCallback11);
        }
        if ((0x188L & dirtyFlags) != 0L) {
            BindingAdapters.bindText(this.dateText, statusText);
        }
        // Badge visibility, image URL and priceText radius are written under one mask, so all
        // three come from the same badgeUrl.
        if ((dirtyFlags & 0x181L) != 0L) {
            ViewBindingAdapters.setVisibleIfTrue(this.bookmarkImage, hasBadge);
            app.binding.adapters.ImageBindingAdapter.loadImageUrl(this.bookmarkImage, badgeUrl);
            BackgroundBindingAdapter.setCornerRadius(this.priceText, badgeRadius);
        }
        // Each remaining block applies one observable's value to mButton, keyed by that slot's bit
        // plus 0x180.
        if ((dirtyFlags & 0x182L) != 0L) {
            ButtonBindingAdapter.bindIconTint(this.mButton, tintIndex);
        }
        if ((0x190L & dirtyFlags) != 0L) {
            ViewBindingAdapters.setVisibleIfTrue(this.mButton, buttonVisible);
        }
        if ((0x184L & dirtyFlags) != 0L) {
            this.mButton.setRawButtonText(nameLabel);
        }
        if ((dirtyFlags & 0x1a0L) != 0L) {
            ButtonBindingAdapter.bindTextColorState(this.mButton, tintColor);
        }
    }

    /**
     * No mask in executeBindings checks bit 64; the handler matters only when clickItem reads it,
     * so the rebind requested here changes no view.
     */
    public void setItemHandler(AuthorListView sectionModel) {
        this.sectionModel = sectionModel;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    /**
     * Bit 128 is in every value mask, so a new item recomputes all item values and re-registers
     * all six observable slots against the new item's fields.
     */
    public void setItemBinder(TrophyItem detailViewModel) {
        this.detailViewModel = detailViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is still set, including the handler bit 64.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 256 alone already selects every block in
            // executeBindings.
            this.mDirtyFlags = 256;
        }
        requestRebind();
    }

    @Override
    public final void clickItem(int sourceId, View view) {
        switch (sourceId) {
            case 1:
                AuthorListView sectionModel = this.sectionModel;
                TrophyItem detailViewModel = this.detailViewModel;
                // Case 1 needs the handler, the item and the author all non-null; otherwise the
                // click is dropped.
                if (sectionModel != null && detailViewModel != null) {
                    AuthorData2 authorData = detailViewModel.getAuthor();
                    if (authorData != null) {
                        sectionModel.showToast(authorData.getName(), authorData.getAuthorDetail());
                        return;
                    }
                    return;
                } else {
                    return;
                }
            case 2:
                AuthorListView listView = this.sectionModel;
                TrophyItem item = this.detailViewModel;
                // Case 2 checks only the handler, so bindViewModel may receive a null item.
                if (listView != null) {
                    listView.bindViewModel(item);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
