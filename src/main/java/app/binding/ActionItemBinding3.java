/*
 * Binds one author row: fourteen observable fields of an AuthorItem feed text views, an image
 * loaded from a URL and two RawButtons, and six click targets forward to an AuthorPresenter. Field
 * changes arrive through onFieldChange, and new objects through setItem and setViewModel. Each of
 * these ORs one bit into mDirtyFlags and requests a rebind, while invalidateAll replaces the flags
 * with bit 16 alone. executeBindings takes and clears the flags under the lock, recomputes only
 * the sections whose own bit, the item bit or bit 16 is set, and re-registers each observable it
 * reads. It then writes only the matching views; clicks go through IndexedClickListener instances
 * to clickItem, which reads the presenter when the click happens.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;
import app.ui.listener.IndexedClickListener;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.adapters.ViewAdapters;
import app.article2.AuthorItem;
import app.authorpage.AuthorPresenter;
import app.authorpage.BaseAuthorArticleListPresenter;
import app.binding.adapters.ResourceUtils;
import format.BindingAdapters;

import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.view.button.ButtonBindingAdapter;
import com.dorvoza.readawrite.ui.view.button.RawButton;

/**
 * Implements ClickHandler so that the six IndexedClickListener fields can call back into
 * clickItem. The inherited headerState receives the AuthorItem and footerState receives the
 * AuthorPresenter, both through setVariable or the two setters.
 */
public class ActionItemBinding3 extends ArticleDetailBinding5 implements IndexedClickListener.ClickHandler {

    /**
     * Null because this layout passes no included layouts to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 19 to 28 of the bindings array; those views are found by id and have
     * no expressions bound here, while slots 0 to 18 hold the tagged, bound views.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * The mboundView fields hold bound views the base class does not expose; mboundView10 holds
     * slot 0, the root ConstraintLayout, despite the digits in its name.
     */
    private final ConstraintLayout mboundView10;
    private final ConstraintLayout mboundView16;
    private final ImageView mboundView2;
    private final LinearLayout mboundView5;
    private final ImageView mboundView6;
    private final LinearLayout mboundView8;
    private final ImageView mboundView9;
    /**
     * The digit in each callback name is not its click id: mCallback1 carries 2, mCallback3
     * carries 1, mCallback5 carries 3, mCallback6 carries 5, mCallback7 carries 4 and mCallback8
     * carries 6, matching the cases of clickItem.
     */
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback8;
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback3;
    /**
     * Bits 0 to 13 mirror the observable slots of onFieldChange, bit 14 (16384) the presenter, bit
     * 15 (32768) the item and bit 16 (65536) a full invalidation; every read and write of this
     * field happens under synchronized(this).
     */
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.action_b_content_tag_image, 19);
        sViewsWithIds.put(R.id.action_tv_tag_name, 20);
        sViewsWithIds.put(R.id.action_b_content_bookmark_info_layout, 21);
        sViewsWithIds.put(R.id.action_b_content_bookmark_info_image, 22);
        sViewsWithIds.put(R.id.action_b_content_cover_btn_like_img, 23);
        sViewsWithIds.put(R.id.action_tv_content_like_time, 24);
        sViewsWithIds.put(R.id.action_b_content_btn_time_icon, 25);
        sViewsWithIds.put(R.id.action_b_content_btn_countdown_img, 26);
        sViewsWithIds.put(R.id.action_tv_content_countdown_time, 27);
        sViewsWithIds.put(R.id.action_tv_content_countdown, 28);
    }

    /**
     * Has mapBindings collect 29 views, slots 0 to 28, from the inflated root and hands the array
     * to the private constructor.
     */
    public ActionItemBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }

    private ActionItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 14, the number of observable slots that onFieldChange handles, followed by the
        // base class's named views. The casts must follow the parameter order of
        // ArticleDetailBinding5's constructor, so any change to the layout's slots means updating
        // this list.
        super(bindingComponent, root, 14, (TextView) bindings[12], (ImageView) bindings[23], (TextView) bindings[1], (LinearLayout) bindings[19], (TextView) bindings[14], (ImageView) bindings[25], (LinearLayout) bindings[21], (TextView) bindings[7], (RawButton) bindings[4], (TextView) bindings[15], (ImageView) bindings[26], (ImageView) bindings[17], (RawButton) bindings[3], (TextView) bindings[11], (ImageView) bindings[22], (TextView) bindings[18], (TextView) bindings[27], (TextView) bindings[28], (TextView) bindings[20], (TextView) bindings[10], (TextView) bindings[13], (ImageView) bindings[24]);
        // -1 sets every bit until invalidateAll at the end replaces it with bit 16 alone.
        this.mDirtyFlags = -1;
        // Clears the binding marker tags the layout put on each bound view before the binding
        // takes ownership of them.
        this.tvStatus.setTag(null);
        this.tvAuthor.setTag(null);
        this.tvArticleUpdated.setTag(null);
        this.tvReview.setTag(null);
        this.btnFull.setTag(null);
        this.tvComment.setTag(null);
        this.ivAuthor.setTag(null);
        this.mboundView10 = (ConstraintLayout) bindings[0];
        this.mboundView10.setTag(null);
        this.mboundView16 = (ConstraintLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (ImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.btReadNow.setTag(null);
        this.tvLike.setTag(null);
        this.tvArticleTitle.setTag(null);
        this.tvTitle.setTag(null);
        this.tvNumView.setTag(null);
        // Associates this binding with the root view so that it can be looked up from that view.
        setRootTag(root);
        // The second argument is the sourceId that clickItem switches on; the listeners are built
        // once and attached in executeBindings only when bit 16 is set.
        this.mCallback1 = new IndexedClickListener(this, 2);
        this.mCallback6 = new IndexedClickListener(this, 5);
        this.mCallback5 = new IndexedClickListener(this, 3);
        this.mCallback8 = new IndexedClickListener(this, 6);
        this.mCallback7 = new IndexedClickListener(this, 4);
        this.mCallback3 = new IndexedClickListener(this, 1);
        // Runs last because it requests a rebind that reads the fields assigned above.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number that executeBindings passed to updateRegistration for
        // that observable. An unknown slot returns false, so no bit is set and no rebind follows.
        switch (localFieldId) {
            case 0:
                return onChangeHeaderStatePublishedCalendar((ObservableField) object, fieldId);
            case 1:
                return onChangeHeaderStateTotalBookmark((ObservableField) object, fieldId);
            case 2:
                return onChangeHeaderStateStatus((ObservableField) object, fieldId);
            case 3:
                return onChangeHeaderTotalComment((ObservableField) object, fieldId);
            case 4:
                return onChangeFooterStateIsBookmark((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeFooterStateIsFollow((ObservableBoolean) object, fieldId);
            case 6:
                return onChangeHeaderStateDescription((ObservableField) object, fieldId);
            case 7:
                return onChangeHeaderStateSubtitle((ObservableField) object, fieldId);
            case 8:
                return onChangeHeaderStateCopyright((ObservableField) object, fieldId);
            case 9:
                return onChangeFooterStateHasMyReview((ObservableBoolean) object, fieldId);
            case 10:
                return onChangeHeaderStateTitle((ObservableField) object, fieldId);
            case 11:
                return onChangeHeaderStateFootnoteCreatedAt((ObservableField) object, fieldId);
            case 12:
                return onChangeHeaderTotalFav((ObservableField) object, fieldId);
            case 13:
                return onChangeFooterStateCanPinComment((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Each handler accepts only fieldId 0, the whole-value change that ObservableField and
     * ObservableBoolean report, and ORs in its slot's bit: slot 0 gives 1, slot 1 gives 2, and so
     * on up to slot 13, which gives 8192.
     */
    private boolean onChangeHeaderStatePublishedCalendar(ObservableField<Integer> observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Bit 2 is tested through mask 0x18002 and ends in tvNumView.
     */
    private boolean onChangeHeaderStateTotalBookmark(ObservableField<Integer> observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Bit 4 is tested through mask 0x18004 and ends in the image load for ivAuthor.
     */
    private boolean onChangeHeaderStateStatus(ObservableField<String> observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeHeaderTotalComment(ObservableField<Integer> observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Bit 16 (value 16) is tested through mask 0x18010 and drives the text, tint and left icon of
     * btnFull.
     */
    private boolean onChangeFooterStateIsBookmark(ObservableBoolean observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    /**
     * Bit 32 is in both mask 0x18020 and mask 0x18220, so a follow change updates btReadNow's look
     * and its active state.
     */
    private boolean onChangeFooterStateIsFollow(ObservableBoolean observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    private boolean onChangeHeaderStateDescription(ObservableField<String> observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    private boolean onChangeHeaderStateSubtitle(ObservableField<String> observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        return true;
    }

    private boolean onChangeHeaderStateCopyright(ObservableField<String> observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        return true;
    }

    /**
     * Bit 512 is in mask 0x18220 and mask 0x18200, which control btReadNow's visibility and active
     * state.
     */
    private boolean onChangeFooterStateHasMyReview(ObservableBoolean observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        return true;
    }

    private boolean onChangeHeaderStateTitle(ObservableField<String> observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1024;
        }
        return true;
    }

    private boolean onChangeHeaderStateFootnoteCreatedAt(ObservableField<Long> observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2048;
        }
        return true;
    }

    private boolean onChangeHeaderTotalFav(ObservableField<Integer> observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4096;
        }
        return true;
    }

    /**
     * Bit 8192 is tested through mask 0x1a000, which sets whether btnFull is active.
     */
    private boolean onChangeFooterStateCanPinComment(ObservableBoolean observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8192;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Ids 85 and 69 both reach setViewModel and 135 reaches setItem. Any other id returns
            // false, meaning this binding has no such variable.
            case 85:
            // the list's view holder hands the page's presenter as its callback (BR.callback)
            case 69:
                setViewModel((AuthorPresenter) variable);
                break;
            case 135:
                setItem((AuthorItem) variable);
                break;
            default:
                return false;
        }
        return true;
    }

    /**
     * clickItem reads footerState at click time, so a new presenter takes effect on the next
     * click. Bit 14 is outside mask 0x1bfff, so a presenter change alone recomputes nothing and
     * writes no views.
     */
    public void setViewModel(AuthorPresenter viewModel) {
        this.footerState = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 16384;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }

    /**
     * Bit 15 (32768) is part of every section mask such as 0x18001, so a new item recomputes every
     * section and moves each registration to the new item's observables.
     */
    public void setItem(AuthorItem Item) {
        this.headerState = Item;
        synchronized (this) {
            this.mDirtyFlags |= 32768;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        // Assigns the flags rather than ORing them, leaving only bit 16. That bit is in every
        // section mask and also gates the one-time listener wiring in executeBindings.
        synchronized (this) {
            this.mDirtyFlags = 65536;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True whenever any bit is still set, including bit 14 on its own.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshots and clears the flags in one locked step, so a change that arrives during
        // binding sets a fresh bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Read once into a local so that every section below works on the same item even if
        // setItem runs meanwhile.
        AuthorItem headerState = this.headerState;
        float followAlpha = 0.0f;
        String bookmarkLabel;
        boolean showFollowButton;
        boolean titleIsNull;
        String totalFavText;
        String totalBookmarkText;
        int bookmarkIcon;
        String followLabel;
        Drawable followIcon;
        String subtitle;
        String copyright;
        boolean descriptionIsNull;
        boolean canPinComment;
        ColorStateList bookmarkTint;
        boolean isFollow;
        String description;
        String totalCommentText;
        String footnoteCreatedAtText;
        String publishedCalendarText;
        String title;
        ObservableBoolean headerStateIsFollow;
        String status;
        // 0x1bfff covers bits 0 to 13, 15 and 16 but not bit 14. If none of these is set, every
        // value falls to the defaults in the else branch, and no view write below fires.
        if ((0x1bfffL & dirtyFlags) != 0) {
            // 0x18001 is bit 16, bit 15 and bit 0; the same pattern, with the section's slot bit
            // in the low part, gates each section below.
            if ((dirtyFlags & 0x18001L) != 0) {
                ObservableField<Integer> headerStatePublishedCalendar;
                if (headerState != null) {
                    headerStatePublishedCalendar = headerState.getChampionCount();
                } else {
                    headerStatePublishedCalendar = null;
                }
                // Registers this binding on the observable under slot 0 so that its later changes
                // reach onFieldChange with id 0; a null observable leaves the slot with no
                // listener.
                updateRegistration(0, headerStatePublishedCalendar);
                // safeUnbox turns a missing value into 0, so a null observable or null content
                // still calls getStatusText(0) whenever headerState is set.
                int publishedCalendar = safeUnbox(headerStatePublishedCalendar != null ? headerStatePublishedCalendar.get() : null);
                if (headerState != null) {
                    // The resulting text is written to tvStatus further down, under the same mask.
                    publishedCalendarText = headerState.getStatusText(publishedCalendar);
                } else {
                    publishedCalendarText = null;
                }
            } else {
                publishedCalendarText = null;
            }
            if ((dirtyFlags & 0x18002L) != 0) {
                ObservableField<Integer> headerStateTotalBookmark;
                if (headerState != null) {
                    headerStateTotalBookmark = headerState.getFollowerCount();
                } else {
                    headerStateTotalBookmark = null;
                }
                updateRegistration(1, headerStateTotalBookmark);
                int totalBookmark = safeUnbox(headerStateTotalBookmark != null ? headerStateTotalBookmark.get() : null);
                if (headerState != null) {
                    totalBookmarkText = headerState.getFollowersText(totalBookmark);
                } else {
                    totalBookmarkText = null;
                }
            } else {
                totalBookmarkText = null;
            }
            if ((dirtyFlags & 0x18004L) != 0) {
                ObservableField<String> headerStateStatus;
                if (headerState != null) {
                    // The string from getAvatarUrl becomes status, which is later handed to
                    // loadImageUrl for ivAuthor.
                    headerStateStatus = headerState.getAvatarUrl();
                } else {
                    headerStateStatus = null;
                }
                updateRegistration(2, headerStateStatus);
                if (headerStateStatus != null) {
                    status = headerStateStatus.get();
                } else {
                    status = null;
                }
            } else {
                status = null;
            }
            if ((dirtyFlags & 0x18008L) != 0) {
                ObservableField<Integer> headerStateTotalComment;
                if (headerState != null) {
                    headerStateTotalComment = headerState.getReplyCount();
                } else {
                    headerStateTotalComment = null;
                }
                updateRegistration(3, headerStateTotalComment);
                int totalComment = safeUnbox(headerStateTotalComment != null ? headerStateTotalComment.get() : null);
                if (headerState != null) {
                    totalCommentText = headerState.getRepliesText(totalComment);
                } else {
                    totalCommentText = null;
                }
            } else {
                totalCommentText = null;
            }
            if ((dirtyFlags & 0x18010L) != 0) {
                ObservableBoolean headerStateIsBookmark;
                if (headerState != null) {
                    // isSelected gives the bookmark state; if it is null the state counts as
                    // false.
                    headerStateIsBookmark = headerState.isSelected();
                } else {
                    headerStateIsBookmark = null;
                }
                updateRegistration(4, headerStateIsBookmark);
                boolean isBookmark;
                if (headerStateIsBookmark != null) {
                    isBookmark = headerStateIsBookmark.get();
                } else {
                    isBookmark = false;
                }
                if (headerState != null) {
                    // All three button values come from the item for the same boolean, so the
                    // text, tint and icon of btnFull always agree.
                    bookmarkIcon = headerState.getBookmarkIcon(isBookmark);
                    bookmarkLabel = headerState.getLabel(isBookmark);
                    bookmarkTint = headerState.getTintList(isBookmark);
                } else {
                    // With no item, the icon resource falls back to 0 and the label and tint to
                    // null.
                    bookmarkTint = null;
                    bookmarkIcon = 0;
                    bookmarkLabel = null;
                }
            } else {
                bookmarkTint = null;
                bookmarkIcon = 0;
                bookmarkLabel = null;
            }
            // 0x18020 is bit 16, bit 15 and slot 5, the follow flag.
            long followDirty = dirtyFlags & 0x18020L;
            if (followDirty != 0) {
                if (headerState != null) {
                    headerStateIsFollow = headerState.isFollowing();
                } else {
                    headerStateIsFollow = null;
                }
                updateRegistration(5, headerStateIsFollow);
                if (headerStateIsFollow != null) {
                    isFollow = headerStateIsFollow.get();
                } else {
                    isFollow = false;
                }
                if (followDirty != 0) {
                    if (isFollow) {
                        // Marks the branch taken as flag bits above the tracked ones; the marker
                        // bits stay in the local copy only and never reach mDirtyFlags.
                        dirtyFlags |= 0x4140000L;
                    } else {
                        dirtyFlags |= 0x20a0000L;
                    }
                }
                if (isFollow) {
                    // A following author shows btReadNow fully opaque; otherwise the alpha is 0.3.
                    followAlpha = 1.0f;
                } else {
                    followAlpha = 0.3f;
                }
                if (isFollow) {
                    // The label and the icon are both chosen by the same isFollow test, so
                    // btReadNow's text and icon always match its state.
                    followLabel = this.btReadNow.getResources().getString(2131953249);
                } else {
                    followLabel = this.btReadNow.getResources().getString(2131953250);
                }
                followIcon = ResourceUtils.getDrawable(this.btReadNow.getContext(), isFollow ? 2131231678 : 2131231414);
            } else {
                followLabel = null;
                followIcon = null;
                headerStateIsFollow = null;
                isFollow = false;
            }
            // 0x18040 is bit 16, bit 15 and slot 6, the description.
            long descriptionDirty = dirtyFlags & 0x18040L;
            if (descriptionDirty != 0) {
                ObservableField<String> headerStateDescription;
                if (headerState != null) {
                    headerStateDescription = headerState.getDescription();
                } else {
                    headerStateDescription = null;
                }
                updateRegistration(6, headerStateDescription);
                if (headerStateDescription != null) {
                    description = headerStateDescription.get();
                } else {
                    description = null;
                }
                // The null test is kept so that, further down, a null description counts as empty.
                descriptionIsNull = description == null;
                if (descriptionDirty != 0) {
                    if (descriptionIsNull) {
                        // Bit 24 marks a null description and bit 23 a non-null one; bit 23 alone
                        // later allows isEmpty() to be called.
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x800000L;
                    }
                }
            } else {
                description = null;
                descriptionIsNull = false;
            }
            if ((dirtyFlags & 0x18080L) != 0) {
                ObservableField<String> headerStateSubtitle;
                if (headerState != null) {
                    headerStateSubtitle = headerState.getPenName();
                } else {
                    headerStateSubtitle = null;
                }
                updateRegistration(7, headerStateSubtitle);
                if (headerStateSubtitle != null) {
                    subtitle = headerStateSubtitle.get();
                } else {
                    subtitle = null;
                }
            } else {
                subtitle = null;
            }
            if ((dirtyFlags & 0x18100L) != 0) {
                ObservableField<String> headerStateCopyright;
                if (headerState != null) {
                    headerStateCopyright = headerState.getCopyright();
                } else {
                    headerStateCopyright = null;
                }
                updateRegistration(8, headerStateCopyright);
                if (headerStateCopyright != null) {
                    copyright = headerStateCopyright.get();
                } else {
                    copyright = null;
                }
            } else {
                copyright = null;
            }
            // 0x18220 holds slot 9, has-my-review, and also slot 5, the follow flag, so either
            // change recomputes the visibility and active state of btReadNow.
            long reviewDirty = dirtyFlags & 0x18220L;
            if (reviewDirty != 0) {
                ObservableBoolean headerStateHasMyReview;
                if (headerState != null) {
                    headerStateHasMyReview = headerState.getHasMyReview();
                } else {
                    headerStateHasMyReview = null;
                }
                updateRegistration(9, headerStateHasMyReview);
                boolean hasMyReview;
                if (headerStateHasMyReview != null) {
                    hasMyReview = headerStateHasMyReview.get();
                } else {
                    hasMyReview = false;
                }
                // The follow button shows only while the item has no review of the user's own.
                showFollowButton = !hasMyReview;
                if (reviewDirty != 0) {
                    if (!hasMyReview) {
                        // Bit 28 marks the no-review branch; the block after this section relies
                        // on it.
                        dirtyFlags |= 0x10000000L;
                    } else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
            } else {
                showFollowButton = false;
            }
            // 0x18400 is bit 16, bit 15 and slot 10, the name.
            long titleDirty = dirtyFlags & 0x18400L;
            if (titleDirty != 0) {
                ObservableField<String> headerStateTitle;
                if (headerState != null) {
                    headerStateTitle = headerState.getName();
                } else {
                    headerStateTitle = null;
                }
                updateRegistration(10, headerStateTitle);
                if (headerStateTitle != null) {
                    title = headerStateTitle.get();
                } else {
                    title = null;
                }
                titleIsNull = title == null;
                if (titleDirty != 0) {
                    if (titleIsNull) {
                        // Bit 22 marks a null name and bit 21 a non-null one, mirroring the
                        // description bits.
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }
            } else {
                title = null;
                titleIsNull = false;
            }
            if ((dirtyFlags & 0x18800L) != 0) {
                ObservableField<Long> headerStateFootnoteCreatedAt;
                if (headerState != null) {
                    headerStateFootnoteCreatedAt = headerState.getTimestamp();
                } else {
                    headerStateFootnoteCreatedAt = null;
                }
                updateRegistration(11, headerStateFootnoteCreatedAt);
                // safeUnbox turns a missing timestamp into 0L before getTimestampText formats it.
                long footnoteCreatedAt = safeUnbox(headerStateFootnoteCreatedAt != null ? headerStateFootnoteCreatedAt.get() : null);
                if (headerState != null) {
                    footnoteCreatedAtText = headerState.getTimestampText(footnoteCreatedAt);
                } else {
                    footnoteCreatedAtText = null;
                }
            } else {
                footnoteCreatedAtText = null;
            }
            if ((dirtyFlags & 0x19000L) != 0) {
                ObservableField<Integer> headerStateTotalFav;
                if (headerState != null) {
                    headerStateTotalFav = headerState.getLikeCount();
                } else {
                    headerStateTotalFav = null;
                }
                updateRegistration(12, headerStateTotalFav);
                int totalFav = safeUnbox(headerStateTotalFav != null ? headerStateTotalFav.get() : null);
                if (headerState != null) {
                    totalFavText = headerState.getLikesText(totalFav);
                } else {
                    totalFavText = null;
                }
            } else {
                totalFavText = null;
            }
            // 0x1a000 is bit 16, bit 15 and slot 13, the can-pin-comment flag.
            if ((dirtyFlags & 0x1a000L) != 0) {
                ObservableBoolean headerStateCanPinComment;
                if (headerState != null) {
                    headerStateCanPinComment = headerState.getCanPinComment();
                } else {
                    headerStateCanPinComment = null;
                }
                updateRegistration(13, headerStateCanPinComment);
                if (headerStateCanPinComment != null) {
                    canPinComment = headerStateCanPinComment.get();
                } else {
                    canPinComment = false;
                }
            } else {
                canPinComment = false;
            }
        } else {
            // These defaults are never written to a view: every write below is gated by a mask
            // that cannot match when this branch runs.
            canPinComment = false;
            descriptionIsNull = false;
            title = null;
            subtitle = null;
            titleIsNull = false;
            publishedCalendarText = null;
            footnoteCreatedAtText = null;
            description = null;
            bookmarkTint = null;
            bookmarkLabel = null;
            status = null;
            totalCommentText = null;
            headerStateIsFollow = null;
            bookmarkIcon = 0;
            isFollow = false;
            showFollowButton = false;
            followLabel = null;
            followIcon = null;
            totalFavText = null;
            copyright = null;
            totalBookmarkText = null;
            followAlpha = 0.0f;
        }
        // Calls isEmpty() only when bit 23 marked the description as non-null. For example, ""
        // gives true here, and "abc" gives false.
        boolean descriptionEmpty = (dirtyFlags & 0x800000L) != 0 && description != null ? description.isEmpty() : false;
        // the follow state is also needed when only the review flag changed
        if ((dirtyFlags & 0x10000000L) != 0) {
            if (headerState != null) {
                headerStateIsFollow = headerState.isFollowing();
            }
            // Re-registers slot 5 with the same observable, keeping onFieldChange notified of
            // follow changes when only the review section ran.
            updateRegistration(5, headerStateIsFollow);
            if (headerStateIsFollow != null) {
                isFollow = headerStateIsFollow.get();
            }
            if ((dirtyFlags & 0x18020L) != 0) {
                if (isFollow) {
                    dirtyFlags |= 0x4140000L;
                } else {
                    dirtyFlags |= 0x20a0000L;
                }
            }
        }
        // Same pattern as the description: isEmpty() is called only for a non-null name, so ""
        // gives true and "abc" gives false.
        boolean titleEmpty = (dirtyFlags & 0x200000L) != 0 && title != null ? title.isEmpty() : false;
        long titleDirty = dirtyFlags & 0x18400L;
        if (titleDirty != 0) {
            // A null name counts as empty, so mboundView8 is treated the same for null and "".
            if (titleIsNull) {
                titleEmpty = true;
            }
        } else {
            // Outside a name pass, titleEmpty is reset, but no view reads it then because the
            // write is gated by the same mask.
            titleEmpty = false;
        }
        long descriptionDirty = dirtyFlags & 0x18040L;
        if (descriptionDirty != 0) {
            // Likewise, a null description counts as empty.
            if (descriptionIsNull) {
                descriptionEmpty = true;
            }
        } else {
            descriptionEmpty = false;
        }
        boolean followStateDirty = (dirtyFlags & 0x18220L) != 0;
        // With the review flag false and the follow flag true, followActive is true. If the item
        // has its own review, showFollowButton is false, so the button is hidden and also
        // inactive.
        boolean followActive = followStateDirty && showFollowButton ? isFollow : false;
        if ((dirtyFlags & 0x18001L) != 0) {
            // Each write below uses the same mask as the section that computed its value, so a
            // view is touched only when its input could have changed.
            BindingAdapters.setText(this.tvStatus, publishedCalendarText);
        }
        if ((dirtyFlags & 0x18080L) != 0) {
            BindingAdapters.setText(this.tvAuthor, subtitle);
        }
        if ((dirtyFlags & 0x18800L) != 0) {
            BindingAdapters.setText(this.tvArticleUpdated, footnoteCreatedAtText);
        }
        if (descriptionDirty != 0) {
            BindingAdapters.setText(this.tvReview, description);
            // mboundView5 holds the description area. A null or empty description sends true to
            // setGone, and any other text sends false.
            ViewAdapters.setGone(this.mboundView5, descriptionEmpty);
        }
        // Runs only on bit 16, which invalidateAll sets. Listeners and image filters do not depend
        // on data, so they are set once rather than on every pass.
        if ((dirtyFlags & 0x10000L) != 0) {
            this.btnFull.setOnClickListener(this.mCallback5);
            this.mboundView16.setOnClickListener(this.mCallback8);
            this.mboundView2.setOnClickListener(this.mCallback3);
            this.mboundView5.setOnClickListener(this.mCallback7);
            ViewBindingAdapters.applyColorFilterImage(this.mboundView6, true);
            this.mboundView8.setOnClickListener(this.mCallback6);
            ViewBindingAdapters.applyColorFilterImage(this.mboundView9, true);
            this.btReadNow.setOnClickListener(this.mCallback1);
        }
        if ((dirtyFlags & 0x1a000L) != 0) {
            // btnFull is active exactly when the item's can-pin-comment flag is true; a null item
            // or flag gives false.
            ButtonBindingAdapter.setActive(this.btnFull, canPinComment);
        }
        if ((dirtyFlags & 0x18010L) != 0) {
            // The label, tint and icon of btnFull come from the bookmark section computed above.
            this.btnFull.setRawButtonText(bookmarkLabel);
            ButtonBindingAdapter.bindIconTint(this.btnFull, bookmarkTint);
            ButtonBindingAdapter.bindIconLeftRes(this.btnFull, bookmarkIcon);
        }
        if ((dirtyFlags & 0x18008L) != 0) {
            BindingAdapters.setText(this.tvComment, totalCommentText);
        }
        if ((dirtyFlags & 0x18004L) != 0) {
            // status holds the URL from getAvatarUrl, despite its name.
            app.binding.adapters.ImageBindingAdapter.loadImageUrl(this.ivAuthor, status);
        }
        if (titleDirty != 0) {
            // mboundView8 and tvTitle are both driven by the name, so they update together under
            // one mask.
            ViewAdapters.setGone(this.mboundView8, titleEmpty);
            BindingAdapters.setText(this.tvTitle, title);
        }
        if ((dirtyFlags & 0x18020L) != 0) {
            // setAlpha exists only from API level 11, hence the guard.
            if (getBuildSdkInt() >= 11) {
                this.btReadNow.setAlpha(followAlpha);
            }
            ButtonBindingAdapter.bindIconLeft(this.btReadNow, followIcon);
            this.btReadNow.setRawButtonText(followLabel);
        }
        if ((dirtyFlags & 0x18200L) != 0) {
            // Visibility depends only on the review flag, mask 0x18200, while the active state
            // below also depends on the follow flag.
            ViewAdapters.setVisible(this.btReadNow, showFollowButton);
        }
        if (followStateDirty) {
            ButtonBindingAdapter.setActive(this.btReadNow, followActive);
        }
        if ((dirtyFlags & 0x19000L) != 0) {
            BindingAdapters.setText(this.tvLike, totalFavText);
        }
        if ((dirtyFlags & 0x18100L) != 0) {
            BindingAdapters.setText(this.tvArticleTitle, copyright);
        }
        if ((dirtyFlags & 0x18002L) != 0) {
            BindingAdapters.setText(this.tvNumView, totalBookmarkText);
        }
    }

    @Override
    public final void clickItem(int sourceId, View callbackArg_0) {
        // A null presenter makes any click a no-op. An unknown sourceId returns without doing
        // anything.
        switch (sourceId) {
            // Id 1 comes from mCallback3 on mboundView2.
            case 1:
                AuthorPresenter AuthorPresenter = this.footerState;
                if (AuthorPresenter != null) {
                    AuthorPresenter.onPublisherClick();
                    return;
                }
                return;
            // Id 2 comes from mCallback1 on btReadNow.
            case 2:
                AuthorPresenter AuthorPresenter2 = this.footerState;
                if (AuthorPresenter2 != null) {
                    AuthorPresenter2.onFollowClick();
                    return;
                }
                return;
            // Id 3 comes from mCallback5 on btnFull, the only case that passes the current item;
            // the item is read at click time and may be null.
            case 3:
                BaseAuthorArticleListPresenter BaseAuthorArticleListPresenter = this.footerState;
                AuthorItem headerState = this.headerState;
                if (BaseAuthorArticleListPresenter != null) {
                    BaseAuthorArticleListPresenter.onClickFollowButton(headerState);
                    return;
                }
                return;
            // Id 4 comes from mCallback7 on mboundView5, the description area.
            case 4:
                AuthorPresenter AuthorPresenter3 = this.footerState;
                if (AuthorPresenter3 != null) {
                    AuthorPresenter3.onFacebookClick();
                    return;
                }
                return;
            // Id 5 comes from mCallback6 on mboundView8.
            case 5:
                AuthorPresenter AuthorPresenter4 = this.footerState;
                if (AuthorPresenter4 != null) {
                    AuthorPresenter4.onTwitterClick();
                    return;
                }
                return;
            // Id 6 comes from mCallback8 on mboundView16.
            case 6:
                AuthorPresenter AuthorPresenter5 = this.footerState;
                if (AuthorPresenter5 != null) {
                    AuthorPresenter5.onMoreClick();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
