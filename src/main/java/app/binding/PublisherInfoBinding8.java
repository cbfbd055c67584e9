/*
 * Binds a publisher-info screen's views to a PublisherInfoViewModel. The view model's observables
 * and the included binding are tracked under local ids 0 to 27. Each change sets the matching bit
 * in mDirtyFlags and requests a rebind. executeBindings later takes a snapshot of those bits,
 * reads only the values whose bits are set, and pushes them into text, visibility, list and button
 * adapters. Bit 28 marks a new view model and bit 29 a full invalidation, so either one recomputes
 * every value; listeners and fixed settings are applied only under bit 29. Clicks from eleven
 * IndexedClickListener instances come back through clickItem, which forwards them to the current
 * view model, and the included binding headerViewModel is invalidated, given the lifecycle owner
 * and executed in step with this binding.
 */
package app.binding;

import app.binding.adapters.ImageBindingAdapter;

import app.binding.adapters.ViewBindingAdapters;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.listener.IndexedClickListener;

import com.dorvoza.readawrite.ui.FrameProfileViewModel;
import com.dorvoza.readawrite.ui.comment.RecyclerViewLimitHeight;
import com.dorvoza.readawrite.ui.publisher.publisherinfo.viewmodel.PublisherInfoViewModel;
import com.dorvoza.readawrite.ui.view.FixRatioImageView;
import com.dorvoza.readawrite.ui.view.ScalableFrameLayout;
import com.dorvoza.readawrite.ui.view.button.ButtonBindingAdapter;
import com.dorvoza.readawrite.ui.view.button.RawButton;

import app.model3.ListItem2;

import java.util.List;

/**
 * Implements IndexedClickListener.ClickHandler so that all click listeners share one callback,
 * clickItem, which tells them apart by the integer id each listener was built with.
 */
public class PublisherInfoBinding8 extends PublisherInfoBinding6 implements IndexedClickListener.ClickHandler {

    /**
     * Include table used by mapBindings. It holds a single entry, placing the inflated
     * new_profile_image_with_frame layout in binding slot 37, which the private constructor casts
     * to AvatarImageBinding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that carry no binding expression to slots 38 to 50, so mapBindings can
     * find them by id and put them in the array alongside the tagged views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Pending-change bits. Bits 0 to 27 mirror the local observable ids, bit 28 means a new view
     * model was set, and bit 29 means invalidateAll ran. After construction every access is made
     * under synchronized(this). Bits 30 and up are only ever set on the local copy inside
     * executeBindings.
     */
    private long mDirtyFlags;
    /**
     * Second flag word. In this class it is only zeroed and tested, so it never by itself makes
     * hasPendingBindings return true.
     */
    private long mDirtyFlags2;
    @NonNull
    private final ConstraintLayout constraintRoot;
    @NonNull
    private final RawButton rawButtonPrimary;
    @NonNull
    private final LinearLayout linearLayoutHeader;
    @NonNull
    private final ImageView imageViewAvatar;
    @NonNull
    private final TextView textViewName;
    @NonNull
    private final ImageView imageViewVerified;
    @NonNull
    private final TextView textViewSubtitle;
    @NonNull
    private final TextView textViewDescription;
    @NonNull
    private final ConstraintLayout constraintLayoutCard;
    @NonNull
    private final RelativeLayout relativeLayoutPages;
    @NonNull
    private final LinearLayout linearLayoutEmpty;
    @NonNull
    private final RelativeLayout relativeLayoutLimit;
    @NonNull
    private final RawButton rawButtonSecondary;
    @NonNull
    private final ImageView imageViewCover;
    @NonNull
    private final LinearLayout linearLayoutFooter;
    @Nullable
    private final View.OnClickListener clickListenerFollow;
    @Nullable
    private final View.OnClickListener clickListenerHeader;
    @Nullable
    private final View.OnClickListener clickListenerAvatar;
    @Nullable
    private final View.OnClickListener clickListenerShare;
    @Nullable
    private final View.OnClickListener clickListenerLoadMore;
    @Nullable
    private final View.OnClickListener clickListenerBack;
    @Nullable
    private final View.OnClickListener clickListenerSubscribe;
    @Nullable
    private final View.OnClickListener clickListenerSort;
    @Nullable
    private final View.OnClickListener clickListenerFilter;
    @Nullable
    private final View.OnClickListener clickListenerEdit;
    @Nullable
    private final View.OnClickListener clickListenerMore;

    static {
        // Sized to 51, the same slot count that the public constructor passes to mapBindings, so
        // include slot 37 falls inside the array.
        sIncludes = new ViewDataBinding.IncludedLayouts(51);
        // The include sits under the view in slot 2; its layout name and resource are given so the
        // included root can be bound into slot 37.
        sIncludes.setIncludes(
                2,
                new String[] {"new_profile_image_with_frame"},
                new int[] {37},
                new int[] {com.dorvoza.readawrite.R.layout.new_profile_image_with_frame});
        sViewsWithIds = new SparseIntArray();
        // Slots 38 to 50 are reserved for these id-only views; none of them collide with the
        // tagged slots 0 to 37.
        sViewsWithIds.put(com.dorvoza.readawrite.R.id.textViewTitle, 38);
        sViewsWithIds.put(com.dorvoza.readawrite.R.id.imageViewBack, 39);
        sViewsWithIds.put(com.dorvoza.readawrite.R.id.textViewName, 40);
        sViewsWithIds.put(com.dorvoza.readawrite.R.id.viewDivider, 41);
        sViewsWithIds.put(com.dorvoza.readawrite.R.id.space, 42);
        sViewsWithIds.put(com.dorvoza.readawrite.R.id.viewMenu, 43);
        sViewsWithIds.put(com.dorvoza.readawrite.R.id.relativeLayoutPages, 44);
        sViewsWithIds.put(com.dorvoza.readawrite.R.id.viewCover, 45);
        sViewsWithIds.put(com.dorvoza.readawrite.R.id.tv_total_worklist, 46);
        sViewsWithIds.put(com.dorvoza.readawrite.R.id.viewShare, 47);
        sViewsWithIds.put(com.dorvoza.readawrite.R.id.recyclerViewFirst, 48);
        sViewsWithIds.put(com.dorvoza.readawrite.R.id.viewSort, 49);
        sViewsWithIds.put(com.dorvoza.readawrite.R.id.viewGotoAll, 50);
    }

    /**
     * Walks the root's view tree once through mapBindings, filling a 51-entry array from view
     * tags, the include table and the id table. It then delegates to the private constructor,
     * which only casts and stores entries.
     */
    public PublisherInfoBinding8(DataBindingComponent bindingComponent,
                                 @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 51,
                sIncludes, sViewsWithIds));
    }

    /**
     * Passes 28 to the superclass as the number of local observable ids, matching the cases 0 to
     * 27 of onFieldChange. Each remaining argument casts an array slot to the type the superclass
     * field expects; two positions receive null instead of a view.
     */
    private PublisherInfoBinding8(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 28
                , (TextView) bindings[19]
                , (ImageView) bindings[45]
                , (LinearLayout) bindings[42]
                , (ImageView) bindings[39]
                , (RawButton) bindings[9]
                , (LinearLayout) bindings[13]
                , (TextView) bindings[20]
                , (ImageView) bindings[46]
                , (LinearLayout) bindings[44]
                , (LinearLayout) bindings[48]
                , null
                , (TextView) bindings[21]
                , (ImageView) bindings[47]
                , (ImageView) bindings[5]
                , (FixRatioImageView) bindings[1]
                , (RelativeLayout) bindings[38]
                , (ScalableFrameLayout) bindings[2]
                , (RelativeLayout) bindings[40]
                , (View) bindings[50]
                , (ImageView) bindings[4]
                , (RecyclerView) bindings[30]
                , (RawButton) bindings[8]
                , (AvatarImageBinding) bindings[37]
                , (RecyclerViewLimitHeight) bindings[32]
                , (TextView) bindings[27]
                , (TextView) bindings[34]
                , (LinearLayout) bindings[43]
                , (RelativeLayout) bindings[25]
                , (TextView) bindings[26]
                , (ConstraintLayout) bindings[12]
                , null
                , (TextView) bindings[3]
                , (View) bindings[41]
                , (RecyclerView) bindings[29]
                , (RecyclerView) bindings[28]
                , (LinearLayout) bindings[16]
                , (TextView) bindings[22]
                , (ImageView) bindings[49]
        );
        // Every bit is set until invalidateAll at the end of the constructor replaces the value
        // with bit 29 alone.
        this.mDirtyFlags = -1;
        this.mDirtyFlags2 = -1;
        // mapBindings finds bound views through their tags, so each view's tag is reset to null
        // once it has been captured, leaving the tag unused afterwards.
        this.nameText.setTag(null);
        this.followButton.setTag(null);
        this.statsLayout.setTag(null);
        this.followerText.setTag(null);
        this.descriptionText.setTag(null);
        this.levelImage.setTag(null);
        this.bannerImage.setTag(null);
        this.scalableLayout.setTag(null);
        this.constraintRoot = (ConstraintLayout) bindings[0];
        this.constraintRoot.setTag(null);
        this.rawButtonPrimary = (RawButton) bindings[10];
        this.rawButtonPrimary.setTag(null);
        this.linearLayoutHeader = (LinearLayout) bindings[11];
        this.linearLayoutHeader.setTag(null);
        this.imageViewAvatar = (ImageView) bindings[14];
        this.imageViewAvatar.setTag(null);
        this.textViewName = (TextView) bindings[15];
        this.textViewName.setTag(null);
        this.imageViewVerified = (ImageView) bindings[17];
        this.imageViewVerified.setTag(null);
        this.textViewSubtitle = (TextView) bindings[18];
        this.textViewSubtitle.setTag(null);
        this.textViewDescription = (TextView) bindings[23];
        this.textViewDescription.setTag(null);
        this.constraintLayoutCard = (ConstraintLayout) bindings[24];
        this.constraintLayoutCard.setTag(null);
        this.relativeLayoutPages = (RelativeLayout) bindings[31];
        this.relativeLayoutPages.setTag(null);
        this.linearLayoutEmpty = (LinearLayout) bindings[33];
        this.linearLayoutEmpty.setTag(null);
        this.relativeLayoutLimit = (RelativeLayout) bindings[35];
        this.relativeLayoutLimit.setTag(null);
        this.rawButtonSecondary = (RawButton) bindings[36];
        this.rawButtonSecondary.setTag(null);
        this.imageViewCover = (ImageView) bindings[6];
        this.imageViewCover.setTag(null);
        this.linearLayoutFooter = (LinearLayout) bindings[7];
        this.linearLayoutFooter.setTag(null);
        this.shareImage.setTag(null);
        this.worksList.setTag(null);
        this.reportButton.setTag(null);
        // Makes headerViewModel a contained binding, so its rebind requests go through this
        // binding instead of scheduling a pass of their own.
        setContainedBinding(this.headerViewModel);
        this.commentList.setTag(null);
        this.pageTitleText.setTag(null);
        this.pageSubtitleText.setTag(null);
        this.emptyLayout.setTag(null);
        this.emptyText.setTag(null);
        this.contentLayout.setTag(null);
        this.sectionTitleText.setTag(null);
        this.firstList.setTag(null);
        this.secondList.setTag(null);
        this.chipLayout.setTag(null);
        this.chipText.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        clickListenerFollow = new IndexedClickListener(this, 4);
        clickListenerHeader = new IndexedClickListener(this, 5);
        clickListenerAvatar = new IndexedClickListener(this, 1);
        clickListenerShare = new IndexedClickListener(this, 2);
        clickListenerLoadMore = new IndexedClickListener(this, 10);
        clickListenerBack = new IndexedClickListener(this, 3);
        clickListenerSubscribe = new IndexedClickListener(this, 11);
        clickListenerSort = new IndexedClickListener(this, 8);
        clickListenerFilter = new IndexedClickListener(this, 9);
        clickListenerEdit = new IndexedClickListener(this, 6);
        clickListenerMore = new IndexedClickListener(this, 7);
        // Queues the first full bind. Listeners, colour filters, ratio and height limit are
        // applied only under bit 29, so without this call they would never be set.
        invalidateAll();
    }

    /**
     * Replaces all pending bits with bit 29 alone; any observable bits set earlier are lost. This
     * is harmless because every mask in executeBindings includes bit 29, so all values are
     * recomputed. The included binding is then invalidated and a rebind is requested.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x20000000l;
            mDirtyFlags2 = 0x0l;
        }
        this.headerViewModel.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if either flag word is non-zero or the included binding still has
     * bindings to run. The flag words are checked under the lock, and the child is checked outside
     * it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlags2 != 0) {
                return true;
            }
        }
        if (headerViewModel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Local id 0 is registered with getFirstListSelected. fieldId 0 means the whole value changed;
     * that sets bit 0 and returns true so the base class requests a rebind, while any other
     * fieldId is ignored. The same pattern holds for every handler below.
     */
    private boolean onChangeFlag0(androidx.lifecycle.LiveData<Boolean> Flag0, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1l;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 1 tracks getListVisible. Bit 1 feeds the visibility of firstList, secondList, emptyLayout
     * and worksList.
     */
    private boolean onChangeFlag1(androidx.lifecycle.LiveData<Boolean> Flag1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2l;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 2 tracks getProfileTitle, which is passed to headerViewModel.setTitle.
     */
    private boolean onChangeFlag2(androidx.lifecycle.LiveData<String> Flag2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4l;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 3 tracks getListExpanded, which drives commentList.setUnlimitHeight and the expand row.
     */
    private boolean onChangeFlag3(androidx.lifecycle.LiveData<Boolean> Flag3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8l;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 4 tracks getStatusText, which supplies both the text and the visibility of levelImage.
     */
    private boolean onChangeFlag4(androidx.lifecycle.LiveData<String> Flag4, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10l;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 5 tracks getDescriptionText for textViewDescription.
     */
    private boolean onChangeFlag5(androidx.lifecycle.LiveData<String> Flag5, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20l;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 6 tracks getHeaderText, which is written into chipText.
     */
    private boolean onChangeFlag6(androidx.lifecycle.LiveData<String> Flag6, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40l;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 7 tracks getThumbnailUrl, which is loaded into bannerImage.
     */
    private boolean onChangeFlag7(androidx.lifecycle.LiveData<String> Flag7, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80l;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 8 tracks getSecondItems, which feeds the items and visibility of secondList and the
     * visibility of emptyLayout.
     */
    private boolean onChangeFlag8(androidx.lifecycle.LiveData<List<ListItem2>> Flag8, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100l;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 9 tracks getShareActive and controls reportButton's alpha and enabled state.
     */
    private boolean onChangeFlag9(androidx.lifecycle.LiveData<Boolean> Flag9, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200l;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 10 tracks getPrimaryActive, from which the view model derives rawButtonPrimary's text,
     * icon and tint.
     */
    private boolean onChangeFlag10(androidx.lifecycle.LiveData<Boolean> Flag10, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x400l;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 11 tracks getSubtitleText for textViewSubtitle and the hiding of chipLayout.
     */
    private boolean onChangeFlag11(androidx.lifecycle.LiveData<String> Flag11, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x800l;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 12 tracks getDividerVisible, which is applied to shareImage.
     */
    private boolean onChangeFlag12(androidx.lifecycle.LiveData<Boolean> Flag12, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 13 is the ObservableBoolean from getLimitReached. It is registered with
     * updateRegistration rather than the LiveData variant, but its bit 13 is handled the same way.
     */
    private boolean onChangeFlag13(ObservableBoolean isPages, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 14 tracks getNameText for textViewName and the hiding of statsLayout.
     */
    private boolean onChangeFlag14(androidx.lifecycle.LiveData<String> Flag14, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 15 tracks getSectionText for sectionTitleText.
     */
    private boolean onChangeFlag15(androidx.lifecycle.LiveData<String> Flag15, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 16 tracks getFirstItems, which feeds firstList's items and visibility.
     */
    private boolean onChangeFlag16(androidx.lifecycle.LiveData<List<ListItem2>> Flag16, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 17 tracks getCanExpand, which gates the expand row together with id 3.
     */
    private boolean onChangeFlag17(androidx.lifecycle.LiveData<Boolean> Flag17, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 18 observes getShareActive a second time. This copy sets only bit 18, which picks
     * reportButton's icon and text.
     */
    private boolean onChangeFlag18(androidx.lifecycle.LiveData<Boolean> Flag18, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 19 is the StateFlow from getContentVisible, registered through ViewDataBindingKtx. It
     * switches the header against the card, footer and content views.
     */
    private boolean onChangeFlag19(kotlinx.coroutines.flow.StateFlow<Boolean> isFollow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 20 takes the included AvatarImageBinding. Bit 20 is left out of the main mask in
     * executeBindings, so this bit alone changes no view here; the included binding is still
     * executed at the end of every pass.
     */
    private boolean onChangeFlag20(AvatarImageBinding AvatarImageBinding1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 21 tracks getLabelText, which is written into the descriptionText view.
     */
    private boolean onChangeFlag21(androidx.lifecycle.LiveData<String> Flag21, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 22 tracks getBadgeItems, the item list given to worksList.
     */
    private boolean onChangeFlag22(androidx.lifecycle.LiveData<List<ListItem2>> Flag22, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x400000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 23 tracks getRootVisible for constraintRoot.
     */
    private boolean onChangeFlag23(androidx.lifecycle.LiveData<Boolean> Flag23, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x800000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 24 tracks getTitleText, which is written into the nameText view.
     */
    private boolean onChangeFlag24(androidx.lifecycle.LiveData<String> Flag24, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1000000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 25 tracks getFilterVisible for pageTitleText, and for emptyLayout when the user is not
     * the owner.
     */
    private boolean onChangeFlag25(androidx.lifecycle.LiveData<Boolean> Flag25, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2000000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 26 tracks getDetailText for followerText.
     */
    private boolean onChangeFlag26(androidx.lifecycle.LiveData<String> Flag26, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4000000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 27 tracks getPrimaryButtonEnabled for rawButtonPrimary.
     */
    private boolean onChangeFlag27(androidx.lifecycle.LiveData<Boolean> Flag27, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8000000l;
            }
            return true;
        }
        return false;
    }

    /**
     * Called by the base class when a registered observable reports a change. The switch routes by
     * local id to the handler that sets that id's bit. The unchecked casts rely on executeBindings
     * registering each id with one kind of observable only; an id outside 0 to 27 returns false,
     * so no rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFlag0((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeFlag1((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeFlag2((androidx.lifecycle.LiveData<String>) object, fieldId);
            case 3 :
                return onChangeFlag3((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeFlag4((androidx.lifecycle.LiveData<String>) object, fieldId);
            case 5 :
                return onChangeFlag5((androidx.lifecycle.LiveData<String>) object, fieldId);
            case 6 :
                return onChangeFlag6((androidx.lifecycle.LiveData<String>) object, fieldId);
            case 7 :
                return onChangeFlag7((androidx.lifecycle.LiveData<String>) object, fieldId);
            case 8 :
                return onChangeFlag8((androidx.lifecycle.LiveData<List<ListItem2>>) object, fieldId);
            case 9 :
                return onChangeFlag9((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 10 :
                return onChangeFlag10((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 11 :
                return onChangeFlag11((androidx.lifecycle.LiveData<String>) object, fieldId);
            case 12 :
                return onChangeFlag12((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 13 :
                return onChangeFlag13((ObservableBoolean) object, fieldId);
            case 14 :
                return onChangeFlag14((androidx.lifecycle.LiveData<String>) object, fieldId);
            case 15 :
                return onChangeFlag15((androidx.lifecycle.LiveData<String>) object, fieldId);
            case 16 :
                return onChangeFlag16((androidx.lifecycle.LiveData<List<ListItem2>>) object, fieldId);
            case 17 :
                return onChangeFlag17((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 18 :
                return onChangeFlag18((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 19 :
                return onChangeFlag19((kotlinx.coroutines.flow.StateFlow<Boolean>) object, fieldId);
            case 20 :
                return onChangeFlag20((AvatarImageBinding) object, fieldId);
            case 21 :
                return onChangeFlag21((androidx.lifecycle.LiveData<String>) object, fieldId);
            case 22 :
                return onChangeFlag22((androidx.lifecycle.LiveData<List<ListItem2>>) object, fieldId);
            case 23 :
                return onChangeFlag23((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 24 :
                return onChangeFlag24((androidx.lifecycle.LiveData<String>) object, fieldId);
            case 25 :
                return onChangeFlag25((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 26 :
                return onChangeFlag26((androidx.lifecycle.LiveData<String>) object, fieldId);
            case 27 :
                return onChangeFlag27((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * LiveData and StateFlow registrations only deliver values once a lifecycle owner is set. The
     * owner is forwarded to the included binding so its own observers start too.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.headerViewModel.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only variable id 135 is accepted, and it is routed to setPublisherViewModel. Any other id
     * leaves the binding unchanged and returns false so the caller can tell the variable was not
     * taken.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (135 == variableId) {
            setPublisherViewModel((PublisherInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 28, which every value mask includes except the listener block, so the next pass
     * re-reads every getter, re-registers every observer on the new view model and drops those on
     * the old one. A null view model makes every value fall back to null, false or 0.
     */
    @Override
    public void setPublisherViewModel(@Nullable PublisherInfoViewModel ViewModel) {
        this.publisherViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10000000l;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    /**
     * Runs on the rebind pass and works in two stages. The first computes values only for the
     * dirty bits, registering each observable it reads. The second writes to the views whose mask
     * overlaps the dirty bits. Bits 30 to 63 are added to the local copy only, to record which
     * side of a condition was taken, so an operand that the other side never uses is neither read
     * nor observed.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes the pending bits and clears both words under the lock. A change that arrives
        // during this pass sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            mDirtyFlags2 = 0;
        }
        // Read once, so every getter in this pass uses the same view model even if
        // setPublisherViewModel runs meanwhile.
        PublisherInfoViewModel viewModel = publisherViewModel;
        Boolean listVisibleValue = null;
        Object listVisibleLiveData = null;
        Object listVisibleSource = null;
        float shareAlpha = 0.0F;
        androidx.lifecycle.LiveData<List<ListItem2>> secondItemsLiveData;
        String primaryButtonText;
        boolean pagesVisible;
        boolean limitReached;
        int nameIsNull;
        boolean firstItemsNotEmpty;
        boolean canExpand;
        androidx.lifecycle.LiveData<Boolean> filterVisibleLiveData;
        boolean ownerForLimit;
        String profileTitle;
        String headerText;
        String statusText;
        String nameText;
        String sectionText;
        List<ListItem2> firstItems;
        String shareButtonText;
        String detailText;
        String thumbnailUrl;
        Boolean expandedValue;
        boolean secondItemsEmpty;
        int primaryButtonIcon;
        Drawable shareButtonDrawable;
        String labelText;
        List<ListItem2> badgeItems;
        Boolean firstListSelectedValue;
        String descriptionText;
        boolean secondItemsNotEmpty;
        Boolean dividerVisible;
        Boolean rootVisible;
        String titleText;
        int subtitleIsNull;
        boolean shareEnabled;
        boolean shareVisible;
        boolean firstListSelected;
        boolean owner;
        androidx.lifecycle.LiveData<Boolean> expandedLiveData;
        FrameProfileViewModel frameProfile;
        boolean statusVisible;
        ColorStateList primaryButtonTint;
        Boolean primaryButtonEnabled;
        String subtitleText;
        boolean expanded;
        Boolean filterVisibleValue;
        androidx.lifecycle.LiveData<Boolean> firstListSelectedLiveData;
        List<ListItem2> secondItems;
        Boolean contentVisible;
        // Covers bits 0 to 29 except bit 20; when only the included binding changed, the else
        // branch resets every value and the view writes below are skipped.
        if ((0x3fefffffL & dirtyFlags) != 0L) {
            // firstListSelected is needed whenever the selection itself (bit 0) or listVisible
            // (bit 1) changed, because both feed the list visibility rules.
            long firstSelectedMask = dirtyFlags & 0x30000003L;
            if (firstSelectedMask != 0L) {
                if (viewModel != null) {
                    firstListSelectedLiveData = viewModel.getFirstListSelected();
                } else {
                    firstListSelectedLiveData = null;
                }
                // Replaces whatever was observed under id 0. Passing null, as happens when the
                // view model is null, leaves the id unobserved.
                updateLiveDataRegistration(0, firstListSelectedLiveData);
                if (firstListSelectedLiveData != null) {
                    firstListSelectedValue = firstListSelectedLiveData.getValue();
                } else {
                    firstListSelectedValue = null;
                }
                // A null value unboxes to false, so an unset LiveData counts as not selected.
                firstListSelected = ViewDataBinding.safeUnbox(firstListSelectedValue);
                if (firstSelectedMask != 0L) {
                    if (firstListSelected) {
                        // Bit 37 records a true selection and bit 36 a false one. Later, bit 37
                        // decides whether listVisible is read for worksList.
                        dirtyFlags |= 0x2000000000L;
                    } else {
                        dirtyFlags |= 0x1000000000L;
                    }
                }
            } else {
                firstListSelectedLiveData = null;
                firstListSelectedValue = null;
                firstListSelected = false;
            }
            if ((dirtyFlags & 0x30000004L) != 0L) {
                androidx.lifecycle.LiveData<String> profileTitleLiveData;
                if (viewModel != null) {
                    profileTitleLiveData = viewModel.getProfileTitle();
                } else {
                    profileTitleLiveData = null;
                }
                updateLiveDataRegistration(2, profileTitleLiveData);
                if (profileTitleLiveData != null) {
                    profileTitle = profileTitleLiveData.getValue();
                } else {
                    profileTitle = null;
                }
            } else {
                profileTitle = null;
            }
            if ((dirtyFlags & 0x30000008L) != 0L) {
                if (viewModel != null) {
                    expandedLiveData = viewModel.getListExpanded();
                } else {
                    expandedLiveData = null;
                }
                updateLiveDataRegistration(3, expandedLiveData);
                if (expandedLiveData != null) {
                    expandedValue = expandedLiveData.getValue();
                } else {
                    expandedValue = null;
                }
                expanded = ViewDataBinding.safeUnbox(expandedValue);
            } else {
                expandedLiveData = null;
                expandedValue = null;
                expanded = false;
            }
            if ((dirtyFlags & 0x30000010L) != 0L) {
                androidx.lifecycle.LiveData<String> statusLiveData;
                if (viewModel != null) {
                    statusLiveData = viewModel.getStatusText();
                } else {
                    statusLiveData = null;
                }
                updateLiveDataRegistration(4, statusLiveData);
                if (statusLiveData != null) {
                    statusText = statusLiveData.getValue();
                } else {
                    statusText = null;
                }
                // A null status counts as visible and only an empty string hides the view. For
                // example, null gives true, "" gives false, and "New" gives true.
                statusVisible = !(statusText != null ? statusText.isEmpty() : false);
            } else {
                statusText = null;
                statusVisible = false;
            }
            if ((dirtyFlags & 0x30000020L) != 0L) {
                androidx.lifecycle.LiveData<String> descriptionLiveData;
                if (viewModel != null) {
                    descriptionLiveData = viewModel.getDescriptionText();
                } else {
                    descriptionLiveData = null;
                }
                updateLiveDataRegistration(5, descriptionLiveData);
                if (descriptionLiveData != null) {
                    descriptionText = descriptionLiveData.getValue();
                } else {
                    descriptionText = null;
                }
            } else {
                descriptionText = null;
            }
            if ((dirtyFlags & 0x30000040L) != 0L) {
                androidx.lifecycle.LiveData<String> headerLiveData;
                if (viewModel != null) {
                    headerLiveData = viewModel.getHeaderText();
                } else {
                    headerLiveData = null;
                }
                updateLiveDataRegistration(6, headerLiveData);
                if (headerLiveData != null) {
                    headerText = headerLiveData.getValue();
                } else {
                    headerText = null;
                }
            } else {
                headerText = null;
            }
            if ((dirtyFlags & 0x30000080L) != 0L) {
                androidx.lifecycle.LiveData<String> thumbnailLiveData;
                if (viewModel != null) {
                    thumbnailLiveData = viewModel.getThumbnailUrl();
                } else {
                    thumbnailLiveData = null;
                }
                updateLiveDataRegistration(7, thumbnailLiveData);
                if (thumbnailLiveData != null) {
                    thumbnailUrl = thumbnailLiveData.getValue();
                } else {
                    thumbnailUrl = null;
                }
            } else {
                thumbnailUrl = null;
            }
            // Second items are needed when the items themselves, the selection or listVisible
            // changed.
            long secondItemsMask = dirtyFlags & 0x30000103L;
            if (secondItemsMask != 0L) {
                if (viewModel != null) {
                    secondItemsLiveData = viewModel.getSecondItems();
                } else {
                    secondItemsLiveData = null;
                }
                updateLiveDataRegistration(8, secondItemsLiveData);
                if (secondItemsLiveData != null) {
                    secondItems = secondItemsLiveData.getValue();
                } else {
                    secondItems = null;
                }
                // A null list is treated as not empty, so it still lets secondList and emptyLayout
                // become visible while setItems receives null.
                if (secondItems != null) {
                    secondItemsEmpty = secondItems.isEmpty();
                } else {
                    secondItemsEmpty = false;
                }
                secondItemsNotEmpty = !secondItemsEmpty;
                if (secondItemsMask != 0L) {
                    if (!secondItemsEmpty) {
                        // Bit 57 marks a non-empty list, which later makes listVisible be read;
                        // bit 56 marks an empty one.
                        dirtyFlags |= 0x200000000000000L;
                    } else {
                        dirtyFlags |= 0x100000000000000L;
                    }
                }
            } else {
                secondItemsLiveData = null;
                secondItems = null;
                secondItemsEmpty = false;
                secondItemsNotEmpty = false;
            }
            long shareEnabledMask = dirtyFlags & 0x30000200L;
            if (shareEnabledMask != 0L) {
                androidx.lifecycle.LiveData<Boolean> shareActiveLiveData;
                if (viewModel != null) {
                    shareActiveLiveData = viewModel.getShareActive();
                } else {
                    shareActiveLiveData = null;
                }
                updateLiveDataRegistration(9, shareActiveLiveData);
                shareEnabled = ViewDataBinding.safeUnbox(shareActiveLiveData != null ? shareActiveLiveData.getValue() : null);
                if (shareEnabledMask != 0L) {
                    // Bit 43 means share is active and bit 42 means it is not.
                    dirtyFlags |= shareEnabled ? 8796093022208L : 4398046511104L;
                }
                // A disabled share button is dimmed to 0.3 rather than hidden. The alpha is only
                // written when bit 9, 28 or 29 is dirty, so it keeps its previous value otherwise.
                if (shareEnabled) {
                    shareAlpha = 1.0F;
                } else {
                    shareAlpha = 0.3F;
                }
            } else {
                shareEnabled = false;
            }
            if ((dirtyFlags & 0x30000400L) != 0L) {
                androidx.lifecycle.LiveData<Boolean> primaryActiveLiveData;
                if (viewModel != null) {
                    primaryActiveLiveData = viewModel.getPrimaryActive();
                } else {
                    primaryActiveLiveData = null;
                }
                updateLiveDataRegistration(10, primaryActiveLiveData);
                boolean primaryActive = ViewDataBinding.safeUnbox(primaryActiveLiveData != null ? primaryActiveLiveData.getValue() : null);
                if (viewModel != null) {
                    // All three button properties are derived by the view model from the single
                    // primaryActive flag. With a null view model, the text and tint become null
                    // and the icon resource becomes 0.
                    primaryButtonText = viewModel.getPrimaryButtonText(primaryActive);
                    primaryButtonIcon = viewModel.getPrimaryButtonIcon(primaryActive);
                    primaryButtonTint = viewModel.getPrimaryButtonTint(primaryActive);
                } else {
                    primaryButtonTint = null;
                    primaryButtonText = null;
                    primaryButtonIcon = 0;
                }
            } else {
                primaryButtonTint = null;
                primaryButtonText = null;
                primaryButtonIcon = 0;
            }
            long subtitleMask = dirtyFlags & 0x30000800L;
            if (subtitleMask != 0L) {
                androidx.lifecycle.LiveData<String> subtitleLiveData;
                if (viewModel != null) {
                    subtitleLiveData = viewModel.getSubtitleText();
                } else {
                    subtitleLiveData = null;
                }
                updateLiveDataRegistration(11, subtitleLiveData);
                if (subtitleLiveData != null) {
                    subtitleText = subtitleLiveData.getValue();
                } else {
                    subtitleText = null;
                }
                // subtitleIsNull works as a tri-state marker. Bit 33 is set when the text is null,
                // which later forces subtitleEmpty to true; bit 32 is set when it is non-null,
                // which lets isEmpty be checked.
                if (subtitleText == null) {
                    subtitleIsNull = 1;
                } else {
                    subtitleIsNull = 0;
                }
                if (subtitleMask != 0L) {
                    dirtyFlags |= subtitleIsNull != 0 ? 8589934592L : 4294967296L;
                }
            } else {
                subtitleText = null;
                subtitleIsNull = 0;
            }
            if ((dirtyFlags & 0x30001000L) != 0L) {
                androidx.lifecycle.LiveData<Boolean> dividerLiveData;
                if (viewModel != null) {
                    dividerLiveData = viewModel.getDividerVisible();
                } else {
                    dividerLiveData = null;
                }
                updateLiveDataRegistration(12, dividerLiveData);
                if (dividerLiveData != null) {
                    dividerVisible = dividerLiveData.getValue();
                } else {
                    dividerVisible = null;
                }
            } else {
                dividerVisible = null;
            }
            if ((dirtyFlags & 0x30002000L) != 0L) {
                ObservableBoolean limitObservable;
                if (viewModel != null) {
                    limitObservable = viewModel.getLimitReached();
                } else {
                    limitObservable = null;
                }
                // Uses the plain Observable registration because getLimitReached returns an
                // ObservableBoolean rather than LiveData.
                updateRegistration(13, limitObservable);
                if (limitObservable != null) {
                    limitReached = limitObservable.get();
                } else {
                    limitReached = false;
                }
                // pagesVisible uses the raw limit value here, before limitReached is later
                // combined with the owner check.
                pagesVisible = !limitReached;
            } else {
                limitReached = false;
                pagesVisible = false;
            }
            long nameMask = dirtyFlags & 0x30004000L;
            if (nameMask != 0L) {
                androidx.lifecycle.LiveData<String> nameLiveData;
                if (viewModel != null) {
                    nameLiveData = viewModel.getNameText();
                } else {
                    nameLiveData = null;
                }
                updateLiveDataRegistration(14, nameLiveData);
                if (nameLiveData != null) {
                    nameText = nameLiveData.getValue();
                } else {
                    nameText = null;
                }
                if (nameText == null) {
                    nameIsNull = 1;
                } else {
                    nameIsNull = 0;
                }
                if (nameMask != 0L) {
                    // Bit 53 marks a null name and bit 52 a non-null one; only bit 52 allows
                    // nameText.isEmpty() to be called below.
                    dirtyFlags |= nameIsNull != 0 ? 9007199254740992L : 4503599627370496L;
                }
            } else {
                nameText = null;
                nameIsNull = 0;
            }
            if ((dirtyFlags & 0x30008000L) != 0L) {
                androidx.lifecycle.LiveData<String> sectionLiveData;
                if (viewModel != null) {
                    sectionLiveData = viewModel.getSectionText();
                } else {
                    sectionLiveData = null;
                }
                updateLiveDataRegistration(15, sectionLiveData);
                if (sectionLiveData != null) {
                    sectionText = sectionLiveData.getValue();
                } else {
                    sectionText = null;
                }
            } else {
                sectionText = null;
            }
            long firstItemsMask = dirtyFlags & 0x30010003L;
            if (firstItemsMask != 0L) {
                androidx.lifecycle.LiveData<List<ListItem2>> firstItemsLiveData;
                if (viewModel != null) {
                    firstItemsLiveData = viewModel.getFirstItems();
                } else {
                    firstItemsLiveData = null;
                }
                updateLiveDataRegistration(16, firstItemsLiveData);
                if (firstItemsLiveData != null) {
                    firstItems = firstItemsLiveData.getValue();
                } else {
                    firstItems = null;
                }
                boolean firstItemsEmpty;
                if (firstItems != null) {
                    firstItemsEmpty = firstItems.isEmpty();
                } else {
                    firstItemsEmpty = false;
                }
                firstItemsNotEmpty = !firstItemsEmpty;
                if (firstItemsMask != 0L) {
                    // Bit 41 marks a non-empty first list and is the only path that reads
                    // listVisible for showFirstCandidate.
                    dirtyFlags |= !firstItemsEmpty ? 2199023255552L : 1099511627776L;
                }
            } else {
                firstItems = null;
                firstItemsNotEmpty = false;
            }
            long canExpandMask = dirtyFlags & 0x30020008L;
            if (canExpandMask != 0L) {
                androidx.lifecycle.LiveData<Boolean> canExpandLiveData;
                if (viewModel != null) {
                    canExpandLiveData = viewModel.getCanExpand();
                } else {
                    canExpandLiveData = null;
                }
                updateLiveDataRegistration(17, canExpandLiveData);
                canExpand = ViewDataBinding.safeUnbox(canExpandLiveData != null ? canExpandLiveData.getValue() : null);
                if (canExpandMask != 0L) {
                    // Bit 31 records that the list can expand, which makes the collapsed state be
                    // computed from getListExpanded; bit 30 means it cannot.
                    dirtyFlags |= canExpand ? 2147483648L : 1073741824L;
                }
            } else {
                canExpand = false;
            }
            // isOwner() is a plain method, not an observable, so owner-based values only refresh
            // when bit 9, 13, 28 or 29 is dirty.
            if ((dirtyFlags & 0x30002200L) != 0L) {
                if (viewModel != null) {
                    owner = viewModel.isOwner();
                } else {
                    owner = false;
                }
                if ((dirtyFlags & 0x30002000L) != 0L) {
                    dirtyFlags |= owner ? 576460752303423488L : 288230376151711744L;
                }
                long shareVisibleMask = dirtyFlags & 0x30000200L;
                if (shareVisibleMask != 0L) {
                    // The share button is shown only to non-owners. Bit 47 marks a non-owner and
                    // bit 46 an owner.
                    shareVisible = !owner;
                    if (shareVisibleMask != 0L) {
                        dirtyFlags |= !owner ? 140737488355328L : 70368744177664L;
                    }
                } else {
                    shareVisible = false;
                }
            } else {
                owner = false;
                shareVisible = false;
            }
            // getShareActive is fetched again here under id 18, so the icon and text update
            // independently of the alpha and enabled state bound under id 9.
            long shareButtonMask = dirtyFlags & 0x30040000L;
            if (shareButtonMask != 0L) {
                androidx.lifecycle.LiveData<Boolean> actionActiveLiveData;
                if (viewModel != null) {
                    actionActiveLiveData = viewModel.getShareActive();
                } else {
                    actionActiveLiveData = null;
                }
                updateLiveDataRegistration(18, actionActiveLiveData);
                boolean actionActive = ViewDataBinding.safeUnbox(actionActiveLiveData != null ? actionActiveLiveData.getValue() : null);
                if (shareButtonMask != 0L) {
                    dirtyFlags |= actionActive ? 584115552256L : 292057776128L;
                }
                if (actionActive) {
                    // The drawable and the string are picked from fixed resources by actionActive,
                    // and both are resolved from reportButton's own context and resources.
                    shareButtonDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.reportButton.getContext(), 2131231678);
                } else {
                    shareButtonDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.reportButton.getContext(), 2131231414);
                }
                shareButtonText = this.reportButton.getResources().getString(actionActive ? 2131953249 : 2131953250);
            } else {
                shareButtonDrawable = null;
                shareButtonText = null;
            }
            if ((dirtyFlags & 0x30080000L) != 0L) {
                kotlinx.coroutines.flow.StateFlow<Boolean> contentVisibleFlow;
                if (viewModel != null) {
                    contentVisibleFlow = viewModel.getContentVisible();
                } else {
                    contentVisibleFlow = null;
                }
                // A StateFlow is collected through ViewDataBindingKtx rather than observed as
                // LiveData; a null flow leaves id 19 unregistered and contentVisible null.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 19, contentVisibleFlow);
                if (contentVisibleFlow != null) {
                    contentVisible = contentVisibleFlow.getValue();
                } else {
                    contentVisible = null;
                }
            } else {
                contentVisible = null;
            }
            if ((dirtyFlags & 0x30200000L) != 0L) {
                androidx.lifecycle.LiveData<String> labelLiveData;
                if (viewModel != null) {
                    labelLiveData = viewModel.getLabelText();
                } else {
                    labelLiveData = null;
                }
                updateLiveDataRegistration(21, labelLiveData);
                if (labelLiveData != null) {
                    labelText = labelLiveData.getValue();
                } else {
                    labelText = null;
                }
            } else {
                labelText = null;
            }
            if ((dirtyFlags & 0x30400000L) != 0L) {
                androidx.lifecycle.LiveData<List<ListItem2>> badgeItemsLiveData;
                if (viewModel != null) {
                    badgeItemsLiveData = viewModel.getBadgeItems();
                } else {
                    badgeItemsLiveData = null;
                }
                updateLiveDataRegistration(22, badgeItemsLiveData);
                if (badgeItemsLiveData != null) {
                    badgeItems = badgeItemsLiveData.getValue();
                } else {
                    badgeItems = null;
                }
            } else {
                badgeItems = null;
            }
            if ((dirtyFlags & 0x30800000L) != 0L) {
                androidx.lifecycle.LiveData<Boolean> rootVisibleLiveData;
                if (viewModel != null) {
                    rootVisibleLiveData = viewModel.getRootVisible();
                } else {
                    rootVisibleLiveData = null;
                }
                updateLiveDataRegistration(23, rootVisibleLiveData);
                if (rootVisibleLiveData != null) {
                    rootVisible = rootVisibleLiveData.getValue();
                } else {
                    rootVisible = null;
                }
            } else {
                rootVisible = null;
            }
            // The frame profile is read only when the view model is new or everything is
            // invalidated; it is not observed, so later changes inside the view model do not reach
            // headerViewModel until one of those happens.
            if ((dirtyFlags & 0x30000000L) != 0L && viewModel != null) {
                frameProfile = viewModel.getFrameProfile();
            } else {
                frameProfile = null;
            }
            if ((dirtyFlags & 0x31000000L) != 0L) {
                androidx.lifecycle.LiveData<String> titleLiveData;
                if (viewModel != null) {
                    titleLiveData = viewModel.getTitleText();
                } else {
                    titleLiveData = null;
                }
                updateLiveDataRegistration(24, titleLiveData);
                if (titleLiveData != null) {
                    titleText = titleLiveData.getValue();
                } else {
                    titleText = null;
                }
            } else {
                titleText = null;
            }
            if ((dirtyFlags & 0x32000000L) != 0L) {
                if (viewModel != null) {
                    filterVisibleLiveData = viewModel.getFilterVisible();
                } else {
                    filterVisibleLiveData = null;
                }
                updateLiveDataRegistration(25, filterVisibleLiveData);
                if (filterVisibleLiveData != null) {
                    filterVisibleValue = filterVisibleLiveData.getValue();
                } else {
                    filterVisibleValue = null;
                }
            } else {
                filterVisibleValue = null;
                filterVisibleLiveData = null;
            }
            if ((dirtyFlags & 0x34000000L) != 0L) {
                androidx.lifecycle.LiveData<String> detailLiveData;
                if (viewModel != null) {
                    detailLiveData = viewModel.getDetailText();
                } else {
                    detailLiveData = null;
                }
                updateLiveDataRegistration(26, detailLiveData);
                if (detailLiveData != null) {
                    detailText = detailLiveData.getValue();
                } else {
                    detailText = null;
                }
            } else {
                detailText = null;
            }
            // The owner flag is read again for the emptyLayout chain, because that chain depends
            // on bits 1, 8 and 25 rather than the bits guarding owner above. Bit 45 marks an owner
            // and bit 44 a non-owner.
            long ownerLimitMask = dirtyFlags & 0x32000102L;
            if (ownerLimitMask != 0L) {
                if (viewModel != null) {
                    ownerForLimit = viewModel.isOwner();
                } else {
                    ownerForLimit = false;
                }
                if (ownerLimitMask != 0L) {
                    dirtyFlags |= ownerForLimit ? 35184372088832L : 17592186044416L;
                }
            } else {
                ownerForLimit = false;
            }
            if ((dirtyFlags & 0x38000000L) != 0L) {
                androidx.lifecycle.LiveData<Boolean> primaryEnabledLiveData;
                if (viewModel != null) {
                    primaryEnabledLiveData = viewModel.getPrimaryButtonEnabled();
                } else {
                    primaryEnabledLiveData = null;
                }
                updateLiveDataRegistration(27, primaryEnabledLiveData);
                if (primaryEnabledLiveData != null) {
                    primaryButtonEnabled = primaryEnabledLiveData.getValue();
                } else {
                    primaryButtonEnabled = null;
                }
            } else {
                primaryButtonEnabled = null;
            }
        } else {
            primaryButtonEnabled = null;
            nameText = null;
            subtitleText = null;
            titleText = null;
            detailText = null;
            labelText = null;
            rootVisible = null;
            statusText = null;
            primaryButtonText = null;
            thumbnailUrl = null;
            primaryButtonTint = null;
            frameProfile = null;
            sectionText = null;
            shareButtonDrawable = null;
            firstListSelectedValue = null;
            badgeItems = null;
            dividerVisible = null;
            secondItemsLiveData = null;
            secondItems = null;
            descriptionText = null;
            contentVisible = null;
            expandedLiveData = null;
            expandedValue = null;
            firstListSelectedLiveData = null;
            filterVisibleValue = null;
            filterVisibleLiveData = null;
            firstItems = null;
            shareButtonText = null;
            profileTitle = null;
            headerText = null;
            owner = false;
            statusVisible = false;
            shareEnabled = false;
            subtitleIsNull = 0;
            limitReached = false;
            pagesVisible = false;
            expanded = false;
            nameIsNull = 0;
            firstItemsNotEmpty = false;
            firstListSelected = false;
            secondItemsEmpty = false;
            canExpand = false;
            secondItemsNotEmpty = false;
            primaryButtonIcon = 0;
            shareVisible = false;
            ownerForLimit = false;
            shareAlpha = 0.0F;
        }
        // isEmpty is only called when bit 52 confirmed the name is non-null; otherwise the result
        // is provisionally false until the null case is handled below.
        boolean nameEmpty = (dirtyFlags & 0x10000000000000L) != 0L && nameText != null ? nameText.isEmpty() : false;
        boolean subtitleEmpty = (dirtyFlags & 0x100000000L) != 0L && subtitleText != null ? subtitleText.isEmpty() : false;
        boolean listVisible;
        // listVisible is read here only when the first list is non-empty. This keeps id 1
        // unobserved while the value cannot affect firstList.
        if ((dirtyFlags & 0x20000000000L) != 0L) {
            androidx.lifecycle.LiveData<Boolean> listVisibleCandidate;
            if (viewModel != null) {
                listVisibleCandidate = viewModel.getListVisible();
            } else {
                listVisibleCandidate = null;
            }
            updateLiveDataRegistration(1, listVisibleCandidate);
            if (listVisibleCandidate != null) {
                listVisibleValue = listVisibleCandidate.getValue();
                listVisibleSource = listVisibleValue;
            }
            listVisible = ViewDataBinding.safeUnbox(listVisibleValue);
            listVisibleLiveData = listVisibleCandidate;
            listVisibleSource = listVisibleLiveData;
        } else {
            listVisibleValue = null;
            listVisible = false;
        }
        boolean collapsed;
        // The expanded state is re-read only when canExpand is true (bit 31), and collapsed
        // becomes its negation.
        if ((dirtyFlags & 0x80000000L) != 0L) {
            androidx.lifecycle.LiveData<Boolean> expandedCandidate = viewModel != null ? viewModel.getListExpanded() : expandedLiveData;
            updateLiveDataRegistration(3, expandedCandidate);
            expanded = ViewDataBinding.safeUnbox(expandedCandidate != null ? expandedCandidate.getValue() : expandedValue);
            collapsed = !expanded;
        } else {
            collapsed = false;
        }
        // Share is enabled only if it is active and the viewer is not the owner. For example,
        // active and non-owner gives enabled at alpha 1.0; an owner always gets false, and the
        // button is hidden anyway.
        if ((dirtyFlags & 0x30000200L) == 0L || !shareVisible) {
            shareEnabled = false;
        }
        boolean filterOrOwner;
        // getFilterVisible is read for the emptyLayout chain only when the viewer is not an owner
        // (bit 44), since being the owner already satisfies the condition.
        if ((dirtyFlags & 0x100000000000L) != 0L) {
            androidx.lifecycle.LiveData<Boolean> filterCandidate = viewModel != null ? viewModel.getFilterVisible() : filterVisibleLiveData;
            updateLiveDataRegistration(25, filterCandidate);
            if (filterCandidate != null) {
                filterVisibleValue = filterCandidate.getValue();
            }
            filterOrOwner = ViewDataBinding.safeUnbox(filterVisibleValue);
        } else {
            filterOrOwner = false;
        }
        // The limit view is shown only to owners. For example, a limit reached by a non-owner
        // resets limitReached to false, while relativeLayoutPages still hides because it uses the
        // raw value.
        if ((dirtyFlags & 0x30002000L) == 0L || !owner) {
            limitReached = false;
        }
        // Combines canExpand and collapsed. For example, canExpand true with expanded false gives
        // collapsed true and visibility 0; canExpand false gives 8 whatever the expanded state is.
        long expandRowMask = dirtyFlags & 0x30020008L;
        int expandRowVisibility;
        if (expandRowMask != 0L) {
            if (!canExpand) {
                collapsed = false;
            }
            if (expandRowMask != 0L) {
                dirtyFlags |= collapsed ? 2305843009213693952L : 1152921504606846976L;
            }
            // 0 and 8 are View.VISIBLE and View.GONE, passed straight to setVisibility on
            // linearLayoutEmpty.
            expandRowVisibility = collapsed ? 0 : 8;
        } else {
            expandRowVisibility = 0;
        }
        // A null subtitle counts as empty, so chipLayout is hidden for both null and "".
        if ((dirtyFlags & 0x30000800L) != 0L) {
            if (subtitleIsNull != 0) {
                subtitleEmpty = true;
            }
        } else {
            subtitleEmpty = false;
        }
        long firstCandidateMask = dirtyFlags & 0x30010003L;
        boolean showFirstCandidate;
        // showFirstCandidate holds only for a non-empty first list while listVisible is true. Bit
        // 49 records the true case so firstListSelected is then read.
        if (firstCandidateMask != 0L) {
            if (firstItemsNotEmpty) {
                showFirstCandidate = listVisible;
            } else {
                showFirstCandidate = false;
            }
            if (firstCandidateMask != 0L) {
                dirtyFlags |= showFirstCandidate ? 562949953421312L : 281474976710656L;
            }
        } else {
            showFirstCandidate = false;
        }
        long filterOwnerMask = dirtyFlags & 0x32000102L;
        // An owner satisfies the filter condition directly. Bit 51 then causes listVisible to be
        // read for limitCandidate.
        if (filterOwnerMask != 0L) {
            if (ownerForLimit) {
                filterOrOwner = true;
            }
            if (filterOwnerMask != 0L) {
                dirtyFlags |= filterOrOwner ? 2251799813685248L : 1125899906842624L;
            }
        } else {
            filterOrOwner = false;
        }
        // A null name counts as empty, so statsLayout is hidden for both null and "".
        if ((dirtyFlags & 0x30004000L) != 0L) {
            if (nameIsNull != 0) {
                nameEmpty = true;
            }
        } else {
            nameEmpty = false;
        }
        // Re-reads the selection only when showFirstCandidate is true, because firstListVisible
        // uses it only in that case.
        if ((dirtyFlags & 0x2000000000000L) != 0L) {
            if (viewModel != null) {
                firstListSelectedLiveData = viewModel.getFirstListSelected();
            }
            updateLiveDataRegistration(0, firstListSelectedLiveData);
            if (firstListSelectedLiveData != null) {
                firstListSelectedValue = firstListSelectedLiveData.getValue();
            }
            firstListSelected = ViewDataBinding.safeUnbox(firstListSelectedValue);
            if ((dirtyFlags & 0x30000003L) != 0L) {
                if (firstListSelected) {
                    dirtyFlags |= 0x2000000000L;
                } else {
                    dirtyFlags |= 0x1000000000L;
                }
            }
        }
        // Reads listVisible for limitCandidate when filterOrOwner is true, unless an earlier
        // branch already fetched it.
        if ((dirtyFlags & 0x8000000000000L) != 0L) {
            if (viewModel != null) {
                listVisibleSource = viewModel.getListVisible();
            }
            updateLiveDataRegistration(1, (androidx.lifecycle.LiveData) listVisibleSource);
            if (listVisibleSource != null) {
                listVisibleValue = (Boolean) ((androidx.lifecycle.LiveData) listVisibleSource).getValue();
            }
            listVisible = ViewDataBinding.safeUnbox(listVisibleValue);
            listVisibleLiveData = listVisibleSource;
            listVisibleSource = listVisibleLiveData;
        }
        // The first list shows only when it has items, listVisible is true and the first list is
        // selected. For example, items [a], visible true and selected true give true; selected
        // false gives false.
        boolean firstListVisible = (dirtyFlags & 0x30010003L) != 0L && showFirstCandidate ? firstListSelected : false;
        long limitCandidateMask = dirtyFlags & 0x32000102L;
        boolean limitCandidate;
        // limitCandidate holds when (filter visible or owner) and listVisible is true. Bit 55
        // records that, so the second list is checked next.
        if (limitCandidateMask != 0L) {
            if (filterOrOwner) {
                limitCandidate = listVisible;
            } else {
                limitCandidate = false;
            }
            if (limitCandidateMask != 0L) {
                dirtyFlags |= limitCandidate ? 36028797018963968L : 18014398509481984L;
            }
        } else {
            limitCandidate = false;
        }
        // Only when limitCandidate is true are the second items fetched for emptyLayout, so id 8
        // stays unobserved for this chain otherwise.
        if ((dirtyFlags & 0x80000000000000L) != 0L) {
            androidx.lifecycle.LiveData<List<ListItem2>> secondItemsCandidate = viewModel != null ? viewModel.getSecondItems() : secondItemsLiveData;
            updateLiveDataRegistration(8, secondItemsCandidate);
            if (secondItemsCandidate != null) {
                secondItems = secondItemsCandidate.getValue();
            }
            if (secondItems != null) {
                secondItemsEmpty = secondItems.isEmpty();
            }
            secondItemsNotEmpty = !secondItemsEmpty;
            if ((dirtyFlags & 0x30000103L) != 0L) {
                if (!secondItemsEmpty) {
                    dirtyFlags |= 0x200000000000000L;
                } else {
                    dirtyFlags |= 0x100000000000000L;
                }
            }
        }
        boolean limitVisible;
        // emptyLayout shows when (filter visible or owner), listVisible is true and the second
        // list is non-empty or null. For example, an owner with a visible list of one item sees
        // it.
        if ((dirtyFlags & 0x32000102L) != 0L && limitCandidate) {
            limitVisible = secondItemsNotEmpty;
        } else {
            limitVisible = false;
        }
        // A non-empty second list (bit 57) needs listVisible for showSecondCandidate, so it is
        // fetched here if no earlier branch did.
        if ((dirtyFlags & 0x200000000000000L) != 0L) {
            if (viewModel != null) {
                listVisibleSource = viewModel.getListVisible();
            }
            updateLiveDataRegistration(1, (androidx.lifecycle.LiveData) listVisibleSource);
            if (listVisibleSource != null) {
                listVisibleValue = (Boolean) ((androidx.lifecycle.LiveData) listVisibleSource).getValue();
            }
            listVisible = ViewDataBinding.safeUnbox(listVisibleValue);
            listVisibleLiveData = listVisibleSource;
            listVisibleSource = listVisibleLiveData;
        }
        long secondCandidateMask = dirtyFlags & 0x30000103L;
        boolean showSecondCandidate;
        // showSecondCandidate holds for a non-empty second list while listVisible is true. Bit 63,
        // the sign bit written as Long.MIN_VALUE, records the true case.
        if (secondCandidateMask != 0L) {
            if (secondItemsNotEmpty) {
                showSecondCandidate = listVisible;
            } else {
                showSecondCandidate = false;
            }
            if (secondCandidateMask != 0L) {
                dirtyFlags |= showSecondCandidate ? Long.MIN_VALUE : 4611686018427387904L;
            }
        } else {
            showSecondCandidate = false;
        }
        boolean secondListVisible;
        // Only then is the selection read; secondList takes the opposite of firstListSelected, so
        // the two lists alternate.
        if ((dirtyFlags & 0x8000000000000000L) != 0L) {
            androidx.lifecycle.LiveData<Boolean> firstSelectedCandidate = viewModel != null ? viewModel.getFirstListSelected() : firstListSelectedLiveData;
            updateLiveDataRegistration(0, firstSelectedCandidate);
            firstListSelected = ViewDataBinding.safeUnbox(firstSelectedCandidate != null ? firstSelectedCandidate.getValue() : firstListSelectedValue);
            if ((dirtyFlags & 0x30000003L) != 0L) {
                if (firstListSelected) {
                    dirtyFlags |= 0x2000000000L;
                } else {
                    dirtyFlags |= 0x1000000000L;
                }
            }
            secondListVisible = !firstListSelected;
        } else {
            secondListVisible = false;
        }
        long secondListMask = dirtyFlags & 0x30000103L;
        // Without showSecondCandidate the second list stays hidden. For example, items [b],
        // visible true and selected false give visible; selected true hides it while firstList
        // shows.
        if (secondListMask == 0L || !showSecondCandidate) {
            secondListVisible = false;
        }
        // A true selection (bit 37) makes listVisible be read for worksList if no earlier branch
        // fetched it.
        if ((dirtyFlags & 0x2000000000L) != 0L) {
            if (viewModel != null) {
                listVisibleLiveData = viewModel.getListVisible();
                listVisibleSource = listVisibleLiveData;
            }
            updateLiveDataRegistration(1, (androidx.lifecycle.LiveData) listVisibleLiveData);
            listVisible = ViewDataBinding.safeUnbox(listVisibleLiveData != null ? (Boolean) ((androidx.lifecycle.LiveData) listVisibleLiveData).getValue() : listVisibleValue);
        }
        long badgeVisibleMask = dirtyFlags & 0x30000003L;
        // From here on listVisible means worksList's visibility: listVisible and firstListSelected
        // must both be true, so worksList shows together with firstList's selection.
        if (badgeVisibleMask == 0L || !firstListSelected) {
            listVisible = false;
        }
        // The title from getTitleText goes into the superclass view named nameText, not into
        // textViewName.
        if ((dirtyFlags & 0x31000000L) != 0L) {
            format.BindingAdapters.setText(this.nameText, titleText);
        }
        // Runs only after invalidateAll (bit 29), not on setPublisherViewModel. Listeners read
        // publisherViewModel at click time, so they do not need rebinding when it changes.
        if ((dirtyFlags & 0x20000000L) != 0L) {
            this.followButton.setOnClickListener(clickListenerBack);
            this.statsLayout.setOnClickListener(clickListenerEdit);
            this.rawButtonPrimary.setOnClickListener(clickListenerFollow);
            this.linearLayoutHeader.setOnClickListener(clickListenerHeader);
            ViewBindingAdapters.applyColorFilterImage(this.imageViewAvatar, true);
            ViewBindingAdapters.applyColorFilterImage(this.imageViewVerified, true);
            this.rawButtonSecondary.setOnClickListener(clickListenerSubscribe);
            this.imageViewCover.setOnClickListener(clickListenerAvatar);
            this.reportButton.setOnClickListener(clickListenerShare);
            // The header ratio of 1.6 and the comment list height limit of 92 are fixed values
            // written once per full invalidation.
            this.headerViewModel.setRatio(1.6f);
            this.commentList.setMaxHeightLimit(92f);
            this.pageTitleText.setOnClickListener(clickListenerFilter);
            this.pageSubtitleText.setOnClickListener(clickListenerLoadMore);
            this.emptyText.setOnClickListener(clickListenerSort);
            this.chipLayout.setOnClickListener(clickListenerMore);
        }
        // Owner-derived visibility and the frame profile are written only when bit 28 or 29 is
        // set. followButton and emptyText show for owners and reportButton for non-owners.
        if ((dirtyFlags & 0x30000000L) != 0L) {
            app.binding.adapters.ViewBindingAdapter.setVisible(this.followButton, owner);
            app.binding.adapters.ViewBindingAdapter.setVisible(this.reportButton, shareVisible);
            this.headerViewModel.setAuthor(frameProfile);
            app.binding.adapters.ViewBindingAdapter.setVisible(this.emptyText, ownerForLimit);
        }
        // statsLayout is hidden when the name is null or empty, while textViewName still receives
        // the raw value.
        if ((dirtyFlags & 0x30004000L) != 0L) {
            app.binding.adapters.ViewBindingAdapter.setHidden(this.statsLayout, nameEmpty);
            format.BindingAdapters.setText(this.textViewName, nameText);
        }
        if ((dirtyFlags & 0x34000000L) != 0L) {
            format.BindingAdapters.setText(this.followerText, detailText);
        }
        if ((0x30200000L & dirtyFlags) != 0L) {
            format.BindingAdapters.setText(this.descriptionText, labelText);
        }
        // levelImage gets both its visibility and its text from the status value, so an empty
        // status hides it.
        if ((0x30000010L & dirtyFlags) != 0L) {
            app.binding.adapters.ViewBindingAdapter.setVisible(this.levelImage, statusVisible);
            app.binding.adapters.ListBindingAdapters.setFormattedText(this.levelImage, statusText);
        }
        if ((0x30000080L & dirtyFlags) != 0L) {
            app.binding.adapters.ImageBindingAdapter.loadImageUrl(this.bannerImage, thumbnailUrl);
        }
        // rootVisible stays a Boolean and may be null; how null is shown is decided by
        // ViewBindingAdapter.setVisible.
        if ((0x30800000L & dirtyFlags) != 0L) {
            app.binding.adapters.ViewBindingAdapter.setVisible(this.constraintRoot, rootVisible);
        }
        // The icon, text and tint are written together because all three are derived from the same
        // primaryActive flag.
        if ((0x30000400L & dirtyFlags) != 0L) {
            ButtonBindingAdapter.bindIconLeftRes(this.rawButtonPrimary, primaryButtonIcon);
            this.rawButtonPrimary.setRawButtonText(primaryButtonText);
            ButtonBindingAdapter.bindIconTint(this.rawButtonPrimary, primaryButtonTint);
        }
        if ((0x38000000L & dirtyFlags) != 0L) {
            ButtonBindingAdapter.bindEnabled(this.rawButtonPrimary, primaryButtonEnabled);
        }
        // The header is shown and the other three views are hidden from the same value, so they
        // swap as contentVisible flips.
        if ((0x30080000L & dirtyFlags) != 0L) {
            app.binding.adapters.ViewBindingAdapter.setVisible(this.linearLayoutHeader, contentVisible);
            app.binding.adapters.ViewBindingAdapter.setHidden(this.constraintLayoutCard, contentVisible);
            app.binding.adapters.ViewBindingAdapter.setHidden(this.linearLayoutFooter, contentVisible);
            app.binding.adapters.ViewBindingAdapter.setHidden(this.contentLayout, contentVisible);
        }
        // The subtitle text and chipLayout's hiding share one mask because both come from id 11.
        if ((dirtyFlags & 0x30000800L) != 0L) {
            format.BindingAdapters.setText(this.textViewSubtitle, subtitleText);
            app.binding.adapters.ViewBindingAdapter.setHidden(this.chipLayout, subtitleEmpty);
        }
        if ((0x30000020L & dirtyFlags) != 0L) {
            format.BindingAdapters.setText(this.textViewDescription, descriptionText);
        }
        // pagesVisible uses the raw limit, while relativeLayoutLimit also requires ownership.
        if ((dirtyFlags & 0x30002000L) != 0L) {
            app.binding.adapters.ViewBindingAdapter.setVisible(this.relativeLayoutPages, pagesVisible);
            app.binding.adapters.ViewBindingAdapter.setVisible(this.relativeLayoutLimit, limitReached);
        }
        // This writes the 0 or 8 computed for the expand row directly, without going through an
        // adapter.
        if ((dirtyFlags & 0x30020008L) != 0L) {
            this.linearLayoutEmpty.setVisibility(expandRowVisibility);
        }
        if ((0x30001000L & dirtyFlags) != 0L) {
            app.binding.adapters.ViewBindingAdapter.setVisible(this.shareImage, dividerVisible);
        }
        // Uses the mask saved before the final listVisible adjustment, so worksList is updated
        // whenever bit 0, 1, 28 or 29 is dirty.
        if (badgeVisibleMask != 0L) {
            app.binding.adapters.ViewBindingAdapter.setVisible(this.worksList, listVisible);
        }
        // worksList's items come from getBadgeItems, and the view model is passed to the adapter
        // alongside them.
        if ((0x30400000L & dirtyFlags) != 0L) {
            app.binding.adapters.ViewBindingAdapters.setItems(this.worksList, badgeItems, viewModel);
        }
        if ((dirtyFlags & 0x30000200L) != 0L) {
            // setAlpha is guarded by the build SDK check; the enabled state is applied regardless.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.reportButton.setAlpha(shareAlpha);
            }
            ButtonBindingAdapter.bindEnabled(this.reportButton, shareEnabled);
        }
        // The icon and text follow the second share-active registration under id 18, separately
        // from alpha and enabled.
        if ((0x30040000L & dirtyFlags) != 0L) {
            ButtonBindingAdapter.bindIconLeft(this.reportButton, shareButtonDrawable);
            this.reportButton.setRawButtonText(shareButtonText);
        }
        if ((0x30000004L & dirtyFlags) != 0L) {
            this.headerViewModel.setTitle(profileTitle);
        }
        // expanded is the getListExpanded value; a null value is treated as false, which keeps the
        // height limit.
        if ((0x30000008L & dirtyFlags) != 0L) {
            this.commentList.setUnlimitHeight(expanded);
        }
        if ((0x32000000L & dirtyFlags) != 0L) {
            app.binding.adapters.ViewBindingAdapter.setVisible(this.pageTitleText, filterVisibleValue);
        }
        if ((dirtyFlags & 0x32000102L) != 0L) {
            app.binding.adapters.ViewBindingAdapter.setVisible(this.emptyLayout, limitVisible);
        }
        if ((0x30008000L & dirtyFlags) != 0L) {
            format.BindingAdapters.setText(this.sectionTitleText, sectionText);
        }
        // firstList's visibility has a wider mask than its items because the selection and
        // listVisible also affect it.
        if ((dirtyFlags & 0x30010003L) != 0L) {
            app.binding.adapters.ViewBindingAdapter.setVisible(this.firstList, firstListVisible);
        }
        if ((0x30010000L & dirtyFlags) != 0L) {
            app.binding.adapters.ViewBindingAdapters.setItems(this.firstList, firstItems, viewModel);
        }
        // secondList's visibility uses the mask taken before the last override, covering bits 0,
        // 1, 8, 28 and 29.
        if (secondListMask != 0L) {
            app.binding.adapters.ViewBindingAdapter.setVisible(this.secondList, secondListVisible);
        }
        if ((0x30000100L & dirtyFlags) != 0L) {
            app.binding.adapters.ViewBindingAdapters.setItems(this.secondList, secondItems, viewModel);
        }
        if ((dirtyFlags & 0x30000040L) != 0L) {
            format.BindingAdapters.setText(this.chipText, headerText);
        }
        // The included binding executes last, after setAuthor, setTitle and setRatio have given it
        // the values it binds.
        ViewDataBinding.executeBindingsOn(this.headerViewModel);
    }

    /**
     * Receives the id each IndexedClickListener was built with and calls the matching view model
     * handler. The view model is read at click time, so a click before setPublisherViewModel or
     * after it is cleared does nothing; unknown ids are ignored.
     */
    @Override
    public final void clickItem(int sourceId, View callbackArg) {
        switch (sourceId) {
            case 1: {
                // Id 1 belongs to imageViewCover's listener.
                PublisherInfoViewModel viewModel = publisherViewModel;
                if (viewModel != null) {
                    viewModel.onAvatarClick();
                }
                break;
            }
            case 2: {
                // Id 2 belongs to reportButton's listener.
                PublisherInfoViewModel viewModel = publisherViewModel;
                if (viewModel != null) {
                    viewModel.onShareClick();
                }
                break;
            }
            case 3: {
                // Id 3 belongs to followButton's listener, even though the handler is onBackClick.
                PublisherInfoViewModel viewModel = publisherViewModel;
                if (viewModel != null) {
                    viewModel.onBackClick();
                }
                break;
            }
            case 4: {
                // Id 4 belongs to rawButtonPrimary's listener.
                PublisherInfoViewModel viewModel = publisherViewModel;
                if (viewModel != null) {
                    viewModel.onPrimaryButtonClick();
                }
                break;
            }
            case 5: {
                // Id 5 belongs to linearLayoutHeader's listener.
                PublisherInfoViewModel viewModel = publisherViewModel;
                if (viewModel != null) {
                    viewModel.onHeaderClick();
                }
                break;
            }
            case 6: {
                // Id 6 belongs to statsLayout's listener.
                PublisherInfoViewModel viewModel = publisherViewModel;
                if (viewModel != null) {
                    viewModel.onEditClick();
                }
                break;
            }
            case 7: {
                // Id 7 belongs to chipLayout's listener.
                PublisherInfoViewModel viewModel = publisherViewModel;
                if (viewModel != null) {
                    viewModel.onMoreClick();
                }
                break;
            }
            case 8: {
                // Id 8 belongs to emptyText's listener.
                PublisherInfoViewModel viewModel = publisherViewModel;
                if (viewModel != null) {
                    viewModel.onSortClick();
                }
                break;
            }
            case 9: {
                // Id 9 belongs to pageTitleText's listener.
                PublisherInfoViewModel viewModel = publisherViewModel;
                if (viewModel != null) {
                    viewModel.onFilterClick();
                }
                break;
            }
            case 10: {
                // Id 10 belongs to pageSubtitleText's listener.
                PublisherInfoViewModel viewModel = publisherViewModel;
                if (viewModel != null) {
                    viewModel.onLoadMoreClick();
                }
                break;
            }
            case 11: {
                // Id 11 belongs to rawButtonSecondary's listener.
                PublisherInfoViewModel viewModel = publisherViewModel;
                if (viewModel != null) {
                    viewModel.onSecondaryButtonClick();
                }
                break;
            }
            default:
                break;
        }
    }

}
