/*
 * Binds a list-detail header layout to two variables: a ListCoverAdapterItem, whose StateFlows
 * supply texts, images, button icons, enabled states and visibilities, and a
 * NewListDetailViewModel that only receives clicks. Setters and StateFlow changes set bits in
 * mDirtyFlags and request a rebind. executeBindings then snapshots and clears those bits,
 * re-registers each flow it reads in its numbered slot, and updates only the views whose bits were
 * set. Eleven IndexedClickListener instances route view clicks back into clickItem by number, and
 * they are attached only when the full-rebind bit 0x800 is set.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.ViewBindingAdapters;
import kotlinx.coroutines.flow.StateFlow;
import app.mylist.listcover.ListCoverAdapterItem;
import app.mylist.listcover.ListCoverUiState;
import app.mylist4.ListInfo;
import app.spacing.CollageBindingAdapter;
import app.ui.listener.IndexedClickListener;
import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.store.mylist.detail.NewListDetailViewModel;
import com.dorvoza.readawrite.ui.view.RawDynamicCollageView;
import com.dorvoza.readawrite.ui.view.button.ButtonBindingAdapter;
import com.dorvoza.readawrite.ui.view.button.RawButton;

import format.ImageDrawableAdapter;
import format.TextBindingAdapter;

import java.util.List;

/**
 * The base class receives the shared views through its constructor and holds the fields read here
 * without a declaration (text, titleText, coverImage, badgeImage, detailViewModel, listCoverItem,
 * image and others); views that only this layout has are kept in the private fields below.
 */
public class StoreDetailBinding2 extends AwriteDetailBinding implements IndexedClickListener.ClickHandler {

    /**
     * This layout includes no other layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // These are views that have an id but no bound expression, placed at slots 21 to 27 of the
        // bindings array; the lower slots are filled from the binding tags in the layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.infoCardView, 21);
        sViewsWithIds.put(R.id.summaryLayout, 22);
        sViewsWithIds.put(R.id.imageLock, 23);
        sViewsWithIds.put(R.id.titleText, 24);
        sViewsWithIds.put(R.id.bookcoverLayout, 25);
        sViewsWithIds.put(R.id.userIcon, 26);
        sViewsWithIds.put(R.id.bookCover, 27);
    }

    /**
     * Each clickable view gets its own listener carrying a fixed number into clickItem. The
     * listeners are created once in the constructor and attached only during a full rebind.
     */
    private final View.OnClickListener actionListener;
    private final View.OnClickListener containerListener;
    private final View.OnClickListener firstButtonListener;
    /**
     * These views are used only by this layout; they are taken from the bindings array in the
     * constructor, and each cast must match the view stored at its slot.
     */
    private final RawDynamicCollageView collageView;
    private final RawButton primaryButton;
    private final RawButton secondaryButton;
    private final ConstraintLayout buttonContainer;
    private final RawButton firstActionButton;
    private final RawButton secondActionButton;
    private final RawButton thirdActionButton;
    private final RawButton fourthActionButton;
    private final TextView summaryText;
    private final View.OnClickListener fifthButtonListener;
    private final View.OnClickListener fourthButtonListener;
    private final View.OnClickListener infoClickListener;
    private final LinearLayout infoLayout2;
    private final View.OnClickListener primaryButtonListener;
    private final ImageView coverImage2;
    private final TextView countText2;
    private final View.OnClickListener rootClickListener;
    private final View.OnClickListener seventhButtonListener;
    private final View.OnClickListener secondaryButtonListener;
    private final View.OnClickListener sixthButtonListener;
    private final TextView titleText6;
    /**
     * Pending-change bits: 0x1 to 0x100 are StateFlow slots 0 to 8, 0x200 is the detail handler,
     * 0x400 is the list item and 0x800 is a full rebind. Bits 0x1000 to 0x8000 are set inside
     * executeBindings from the owner flag. Starting at -1 makes hasPendingBindings report true
     * even before the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public StoreDetailBinding2(DataBindingComponent bindingComponent, View root) {
        // 28 is one more than the highest slot index used (27). The resulting array goes to the
        // private constructor, which casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

    private StoreDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the number of observable slots that onFieldChange dispatches. The two null
        // arguments fill base-class view slots that get no view from this layout.
        super(bindingComponent, root, 9
                , (ImageView) bindings[26]
                , (TextView) bindings[6]
                , (View) bindings[25]
                , null
                , null
                , (TextView) bindings[7]
                , (ImageView) bindings[13]
                , (TextView) bindings[2]
                , (CardView) bindings[21]
                , (LinearLayout) bindings[24]
                , (View) bindings[23]
                , (ImageView) bindings[5]
                , (Barrier) bindings[27]
                , (RelativeLayout) bindings[0]
                , (View) bindings[4]
                , (TextView) bindings[3]
                , (LinearLayout) bindings[22]
        );
        // Each bound view has the tag that mapBindings used to find it cleared, which leaves the
        // tag free for other use.
        this.text.setTag(null);
        this.titleText.setTag(null);
        this.coverImage.setTag(null);
        this.authorText.setTag(null);
        this.collageView = (RawDynamicCollageView) bindings[1];
        this.collageView.setTag(null);
        this.primaryButton = (RawButton) bindings[10];
        this.primaryButton.setTag(null);
        this.secondaryButton = (RawButton) bindings[11];
        this.secondaryButton.setTag(null);
        this.buttonContainer = (ConstraintLayout) bindings[12];
        this.buttonContainer.setTag(null);
        this.firstActionButton = (RawButton) bindings[14];
        this.firstActionButton.setTag(null);
        this.secondActionButton = (RawButton) bindings[15];
        this.secondActionButton.setTag(null);
        this.thirdActionButton = (RawButton) bindings[16];
        this.thirdActionButton.setTag(null);
        this.fourthActionButton = (RawButton) bindings[17];
        this.fourthActionButton.setTag(null);
        this.summaryText = (TextView) bindings[18];
        this.summaryText.setTag(null);
        this.infoLayout2 = (LinearLayout) bindings[19];
        this.infoLayout2.setTag(null);
        this.titleText6 = (TextView) bindings[20];
        this.titleText6.setTag(null);
        this.coverImage2 = (ImageView) bindings[8];
        this.coverImage2.setTag(null);
        this.countText2 = (TextView) bindings[9];
        this.countText2.setTag(null);
        this.badgeImage.setTag(null);
        this.contentLayout.setTag(null);
        this.separator.setTag(null);
        this.countText.setTag(null);
        // Stores this binding on the root view so the binding can be looked up again from that
        // view.
        setRootTag(root);
        // listeners
        this.rootClickListener = new IndexedClickListener(this, 3);
        this.infoClickListener = new IndexedClickListener(this, 11);
        this.firstButtonListener = new IndexedClickListener(this, 7);
        this.primaryButtonListener = new IndexedClickListener(this, 4);
        this.fourthButtonListener = new IndexedClickListener(this, 8);
        this.fifthButtonListener = new IndexedClickListener(this, 1);
        this.sixthButtonListener = new IndexedClickListener(this, 9);
        this.secondaryButtonListener = new IndexedClickListener(this, 5);
        this.actionListener = new IndexedClickListener(this, 2);
        this.seventhButtonListener = new IndexedClickListener(this, 10);
        this.containerListener = new IndexedClickListener(this, 6);
        // The first pass then sees only bit 0x800, so it binds every view and attaches all
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This assigns rather than ORs. Every mask tested against the incoming bits in
        // executeBindings contains 0x800, and the 0x1000 to 0x8000 bits are derived during the
        // pass, so other pending bits would add nothing.
        synchronized (this) {
            mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial -1, means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateStateFlowRegistration in
        // executeBindings. Each handler reacts only to fieldId 0, and returning true makes the
        // base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeItemIsEnabled((StateFlow<Boolean>) object, fieldId);
            case 1 :
                return onChangeItemTitle((StateFlow<String>) object, fieldId);
            case 2 :
                return onChangeItemIsVisible((StateFlow<Boolean>) object, fieldId);
            case 3 :
                return onChangeItemSummary((StateFlow<ListInfo>) object, fieldId);
            case 4 :
                return onChangeItemIsLiked((StateFlow<Boolean>) object, fieldId);
            case 5 :
                return onChangeBcViewModel((StateFlow<ListCoverUiState>) object, fieldId);
            case 6 :
                return onChangeBcViewModelCover((StateFlow<Drawable>) object, fieldId);
            case 7 :
                return onChangeBcViewModelCaption((StateFlow<String>) object, fieldId);
            case 8 :
                return onChangeBcViewModelCount((StateFlow<Integer>) object, fieldId);
        }
        // An unknown slot reports no change, so no rebind is scheduled.
        return false;
    }

    /**
     * Every onChange handler follows this pattern, ORing in the bit that matches its slot: slot 0
     * is 0x1, slot 1 is 0x2, and so on up to slot 8 at 0x100.
     */
    private boolean onChangeItemIsEnabled(StateFlow<Boolean> StateFlow, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemTitle(StateFlow<String> StateFlow, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 holds the flow from getSubmittingFlagFlow. Its bit 0x4 is part of mask 0xc24, so a
     * change re-runs the owner check that decides whether slot 2 is read again.
     */
    private boolean onChangeItemIsVisible(StateFlow<Boolean> StateFlow, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemSummary(StateFlow<ListInfo> StateFlow, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemIsLiked(StateFlow<Boolean> StateFlow, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x20 drives every text, image and visibility taken from ListCoverUiState, and it also
     * triggers the owner check.
     */
    private boolean onChangeBcViewModel(StateFlow<ListCoverUiState> StateFlow, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBcViewModelCover(StateFlow<Drawable> StateFlow, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBcViewModelCaption(StateFlow<String> StateFlow, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBcViewModelCount(StateFlow<Integer> StateFlow, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {

        boolean variableSet = true;
        // 69 and 135 are the same ids that the two setters pass to notifyPropertyChanged. Any
        // other id returns false, telling the caller that this layout has no such variable.
        if (69 == variableId) {
            setDetailHandler((NewListDetailViewModel) variable);
        } else if (135 == variableId) {
            setViewModel((ListCoverAdapterItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x200 is tested by no mask in executeBindings, so a new handler changes no view; it only
     * changes which object clickItem calls for sources 7 and 9.
     */
    public void setDetailHandler(NewListDetailViewModel DetailHandler) {
        this.detailViewModel = DetailHandler;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    /**
     * Bit 0x400 is part of every per-flow mask, so a new item makes executeBindings re-register
     * all nine slots and refresh every bound view. Listener setup still waits for 0x800.
     */
    public void setViewModel(ListCoverAdapterItem ViewModel) {
        this.listCoverItem = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock means a change that arrives while views are being
        // updated sets fresh bits and schedules another pass, instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The item is read once. If it is null, every slot registers null, which drops the flow
        // that slot held before, and every value falls back to its empty default.
        ListCoverAdapterItem bcViewModel = this.listCoverItem;
        boolean shareVisible;
        boolean ownerMyList;
        boolean notOwnerMyList;
        String pinCountText;
        String desc;
        String editDate;
        String title;
        Boolean liked;
        String tagName;
        String summaryString;
        String privacyText;
        String imageUrl;
        List<String> listImages;
        boolean notEnabled;
        String followText;
        Drawable cover;
        Drawable listBanner;
        Integer count;
        String followerString;
        String profileImageUrl;

        // Every bit except the detail-handler bit 0x200 enters this block. When the block is
        // skipped, all values take the empty defaults in its else branch.
        if ((dirtyFlags & 0xdffL) != 0L) {
            // Each block re-registers its slot before reading the value, so later emissions of the
            // same flow come back through onFieldChange with that slot number.
            if ((dirtyFlags & 0xc01L) != 0L) {
                StateFlow<Boolean> enabledState = (bcViewModel != null) ? bcViewModel.getFollowingFlag() : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, enabledState);
                // safeUnbox turns null into false, so with no item or no flow, notEnabled becomes
                // true.
                notEnabled = !ViewDataBinding.safeUnbox((enabledState != null) ? enabledState.getValue() : null);
            } else {
                notEnabled = false;
            }
            if ((dirtyFlags & 0xc02L) != 0L) {
                // Slot 1 supplies the text for titleText6, and null is passed through when the
                // flow is absent.
                StateFlow<String> titleState = (bcViewModel != null) ? bcViewModel.getSortTitle() : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, titleState);
                title = (titleState != null) ? titleState.getValue() : null;
            } else {
                title = null;
            }
            if ((dirtyFlags & 0xc08L) != 0L) {
                StateFlow<ListInfo> summaryState = (bcViewModel != null) ? bcViewModel.getDetailFlow() : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 3, summaryState);
                ListInfo summary = (summaryState != null) ? summaryState.getValue() : null;
                int articleCount;
                int chapterCount;
                if (summary != null) {
                    tagName = summary.getMainCategoryName();
                    articleCount = summary.getArticleCount();
                    chapterCount = summary.getAuthorCount();
                } else {
                    chapterCount = 0;
                    tagName = null;
                    articleCount = 0;
                }
                // The resource string is formatted with the getAuthorCount value first and the
                // getArticleCount value second. With no summary, both counts are 0 and the string
                // is still built, while tagName stays null.
                summaryString = summaryText.getResources().getString(2131952912, Integer.valueOf(chapterCount), Integer.valueOf(articleCount));
            } else {
                summaryString = null;
                tagName = null;
            }
            if ((dirtyFlags & 0xc10L) != 0L) {
                // Slot 4 keeps its raw Boolean, without unboxing, so null can reach the enabled
                // binding of firstActionButton.
                StateFlow<Boolean> likedState = (bcViewModel != null) ? bcViewModel.isAddButtonEnabled() : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 4, likedState);
                liked = (likedState != null) ? likedState.getValue() : null;
            } else {
                liked = null;
            }
            // Mask 0xc24 combines the ui-state bit 0x20, slot 2's bit 0x4 and the item and
            // full-rebind bits, so a change to either flow re-reads the owner flag below.
            long uiStateFlags = dirtyFlags & 0xc24L;
            if (uiStateFlags != 0L) {
                StateFlow<ListCoverUiState> uiStateObservable = (bcViewModel != null) ? bcViewModel.getUiStateFlow() : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 5, uiStateObservable);
                ListCoverUiState uiState = (uiStateObservable != null) ? uiStateObservable.getValue() : null;
                // The display fields are filled only when the ui state itself (0x20) or the item
                // changed. A change to slot 2 alone leaves them null, and the matching 0xc20 check
                // at the apply step keeps those nulls off the views.
                if ((dirtyFlags & 0xc20L) != 0L) {
                    int followerCount;
                    if (uiState != null) {
                        shareVisible = uiState.isPublic();
                        pinCountText = uiState.getTitle();
                        desc = uiState.getDescription();
                        listBanner = uiState.getImageIconPrivacy();
                        followText = uiState.getFollowText();
                        listImages = uiState.getListImages();
                        privacyText = uiState.getTextPrivacy();
                        editDate = uiState.getEditDate();
                        followerCount = uiState.getFollowerCount();
                        profileImageUrl = uiState.getImageProfile();
                    } else {
                        shareVisible = false;
                        pinCountText = null;
                        desc = null;
                        listBanner = null;
                        followText = null;
                        listImages = null;
                        privacyText = null;
                        editDate = null;
                        followerCount = 0;
                        profileImageUrl = null;
                    }
                    // The follower count is formatted into a resource string; a null ui state
                    // formats 0.
                    followerString = authorText.getResources().getString(2131952934, Integer.valueOf(followerCount));
                } else {
                    followerString = null;
                    shareVisible = false;
                    pinCountText = null;
                    desc = null;
                    listBanner = null;
                    followText = null;
                    listImages = null;
                    privacyText = null;
                    editDate = null;
                    profileImageUrl = null;
                }
                if (uiState != null) {
                    ownerMyList = uiState.isOwnerMyList();
                } else {
                    ownerMyList = false;
                }
                notOwnerMyList = !ownerMyList;
                // The owner branch is recorded in extra bits: 0x2000 and 0x8000 for a list the
                // user does not own, 0x1000 and 0x4000 otherwise. Only 0xa000 and 0x8000 are
                // tested afterwards.
                if (uiStateFlags != 0L) {
                    if (!ownerMyList) {
                        dirtyFlags |= 0xa000L;
                    } else {
                        dirtyFlags |= 0x5000L;
                    }
                }
            } else {
                followerString = null;
                ownerMyList = false;
                notOwnerMyList = false;
                shareVisible = false;
                pinCountText = null;
                desc = null;
                listBanner = null;
                followText = null;
                listImages = null;
                privacyText = null;
                editDate = null;
                profileImageUrl = null;
            }
            if ((dirtyFlags & 0xc40L) != 0L) {
                // Slot 6 supplies the left icon drawable of secondaryButton.
                StateFlow<Drawable> coverState = (bcViewModel != null) ? bcViewModel.getRatingDrawableFlow() : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 6, coverState);
                cover = (coverState != null) ? coverState.getValue() : null;
            } else {
                cover = null;
            }
            if ((dirtyFlags & 0xc80L) != 0L) {
                // Slot 7 supplies the image URL loaded into coverImage.
                StateFlow<String> imageUrlState = (bcViewModel != null) ? bcViewModel.getRatingIconUrlFlow() : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 7, imageUrlState);
                imageUrl = (imageUrlState != null) ? imageUrlState.getValue() : null;
            } else {
                imageUrl = null;
            }
            if ((dirtyFlags & 0xd00L) != 0L) {
                // Slot 8 supplies an Integer for the tint of secondaryButton, which is null when
                // the flow or the item is absent.
                StateFlow<Integer> countState = (bcViewModel != null) ? bcViewModel.getRatingIconResFlow() : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 8, countState);
                count = (countState != null) ? countState.getValue() : null;
            } else {
                count = null;
            }
        } else {
            followerString = null;
            listBanner = null;
            listImages = null;
            ownerMyList = false;
            notOwnerMyList = false;
            followText = null;
            profileImageUrl = null;
            privacyText = null;
            summaryString = null;
            tagName = null;
            editDate = null;
            shareVisible = false;
            title = null;
            liked = null;
            count = null;
            cover = null;
            notEnabled = false;
            imageUrl = null;
            pinCountText = null;
            desc = null;
        }
        boolean secondaryVisible;
        boolean containerVisible;
        // This block is reached only for a list the user does not own. For example, if the
        // submitting flow emits true on such a list, bit 0x4 passes mask 0xc24, ownerMyList is
        // false and 0xa000 is added. containerVisible then becomes true and secondaryVisible
        // false, and both are applied at the end.
        if ((dirtyFlags & 0xa000L) != 0L) {
            StateFlow<Boolean> visibleState = (bcViewModel != null) ? bcViewModel.getSubmittingFlagFlow() : null;
            ViewDataBindingKtx.updateStateFlowRegistration(this, 2, visibleState);
            containerVisible = ViewDataBinding.safeUnbox((visibleState != null) ? visibleState.getValue() : null);
            if ((dirtyFlags & 0x8000L) != 0L) {
                secondaryVisible = !containerVisible;
            } else {
                secondaryVisible = false;
            }
        } else {
            containerVisible = false;
            secondaryVisible = false;
        }
        // This holds the same bits as uiStateFlags, since the branch bits added above lie outside
        // 0xc24.
        long uiStateDirty = dirtyFlags & 0xc24L;
        if (uiStateDirty != 0L) {
            // both buttons are only shown when the list is not the user's own
            if (!notOwnerMyList) {
                containerVisible = false;
            }
            if (!notOwnerMyList) {
                secondaryVisible = false;
            }
        } else {
            containerVisible = false;
            secondaryVisible = false;
        }
        // Each apply block tests the same mask that produced its value, so a view is touched only
        // when its source changed or the item or full-rebind bit is set.
        if ((dirtyFlags & 0xc08L) != 0L) {
            TextBindingAdapter.setText(text, tagName);
            TextBindingAdapter.setText(summaryText, summaryString);
        }
        // Only the full-rebind bit attaches the listeners and the fixed colour filter. The
        // listeners read the current variables at click time, so they need no re-attaching when
        // the item changes.
        if ((dirtyFlags & 0x800L) != 0L) {
            text.setOnClickListener(rootClickListener);
            ViewBindingAdapters.applyColorFilterImage(coverImage, true);
            primaryButton.setOnClickListener(primaryButtonListener);
            secondaryButton.setOnClickListener(secondaryButtonListener);
            buttonContainer.setOnClickListener(containerListener);
            firstActionButton.setOnClickListener(firstButtonListener);
            secondActionButton.setOnClickListener(fourthButtonListener);
            thirdActionButton.setOnClickListener(sixthButtonListener);
            fourthActionButton.setOnClickListener(seventhButtonListener);
            infoLayout2.setOnClickListener(infoClickListener);
            badgeImage.setOnClickListener(actionListener);
            ImageBindingAdapter.setClickListener(countText, fifthButtonListener);
        }
        // The owner-only actions (the first, third and fourth action buttons) and the non-owner
        // primaryButton take opposite visibility from the owner flag, while secondActionButton
        // follows isPublic.
        if ((dirtyFlags & 0xc20L) != 0L) {
            TextBindingAdapter.setText(titleText, editDate);
            TextBindingAdapter.setText(authorText, followerString);
            CollageBindingAdapter.bindImages(collageView, listImages);
            primaryButton.setRawButtonText(followText);
            ViewBindingAdapters.setVisible(primaryButton, notOwnerMyList);
            ViewBindingAdapters.setVisible(firstActionButton, ownerMyList);
            ViewBindingAdapters.setVisible(secondActionButton, shareVisible);
            ViewBindingAdapters.setVisible(thirdActionButton, ownerMyList);
            ViewBindingAdapters.setVisible(fourthActionButton, ownerMyList);
            ImageDrawableAdapter.setImageDrawable(coverImage2, listBanner);
            TextBindingAdapter.setText(countText2, privacyText);
            ViewBindingAdapters.loadImageUrl(badgeImage, profileImageUrl, null);
            TextBindingAdapter.setText((TextView) separator, desc);
            TextBindingAdapter.setText(countText, pinCountText);
        }
        if ((dirtyFlags & 0xc80L) != 0L) {
            // The 0x80 mask also covers item and full rebinds, so a null item passes a null URL
            // here.
            ViewBindingAdapters.loadImage(coverImage, imageUrl, 0, null);
        }
        if ((dirtyFlags & 0xc01L) != 0L) {
            // notEnabled is the negated following flag from slot 0.
            ButtonBindingAdapter.bindEnabled(primaryButton, notEnabled);
        }
        if ((dirtyFlags & 0xc40L) != 0L) {
            ButtonBindingAdapter.bindIconLeft(secondaryButton, cover);
        }
        if ((dirtyFlags & 0xd00L) != 0L) {
            ButtonBindingAdapter.bindIconTint(secondaryButton, count);
        }
        // The visibility of secondaryButton and buttonContainer comes from the values settled by
        // the owner check and the slot 2 read.
        if (uiStateDirty != 0L) {
            ViewBindingAdapters.setVisible(secondaryButton, secondaryVisible);
            ViewBindingAdapters.setVisible(buttonContainer, containerVisible);
        }
        if ((dirtyFlags & 0xc10L) != 0L) {
            ButtonBindingAdapter.bindEnabled(firstActionButton, liked);
        }
        // Slot 1 drives only this text, so a title change touches no other view.
        if ((dirtyFlags & 0xc02L) != 0L) {
            TextBindingAdapter.setText(titleText6, title);
        }
    }

    /**
     * Clicks from the listeners built in the constructor arrive here with their number. Sources 7
     * and 9 call detailViewModel and all others call listCoverItem; a null target makes the click
     * do nothing.
     */
    @Override
    public final void clickItem(int sourceId, View view) {
        switch(sourceId) {
            // Source 7 comes from firstActionButton.
            case 7: {
                // localize variables for thread safety
                // detailViewModel
                com.dorvoza.readawrite.ui.store.mylist.detail.NewListDetailViewModel detailViewModel = this.detailViewModel;
                // detailViewModel != null
                boolean detailViewModelJavaLangObjectNull = false;
                // detailViewModel != null
                detailViewModelJavaLangObjectNull = (detailViewModel) != (null);
                if (detailViewModelJavaLangObjectNull) {
                    detailViewModel.onClickAddListButton();
                }
                break;
            }
            // Source 9 comes from thirdActionButton.
            case 9: {
                // localize variables for thread safety
                // detailViewModel
                com.dorvoza.readawrite.ui.store.mylist.detail.NewListDetailViewModel detailViewModel = this.detailViewModel;
                // detailViewModel != null
                boolean detailViewModelJavaLangObjectNull = false;
                // detailViewModel != null
                detailViewModelJavaLangObjectNull = (detailViewModel) != (null);
                if (detailViewModelJavaLangObjectNull) {
                    detailViewModel.onClickManageMyListButton();
                }
                break;
            }
            // Source 3 comes from text; source 2 (badgeImage) calls the same method.
            case 3: {
                // localize variables for thread safety
                // bcViewModel
                app.mylist.listcover.ListCoverAdapterItem bcViewModel = this.listCoverItem;
                // bcViewModel != null
                boolean bcViewModelJavaLangObjectNull = false;
                // bcViewModel != null
                bcViewModelJavaLangObjectNull = (bcViewModel) != (null);
                if (bcViewModelJavaLangObjectNull) {
                    bcViewModel.onClickAuthorName();
                }
                break;
            }
            // Source 10 comes from fourthActionButton.
            case 10: {
                // localize variables for thread safety
                // bcViewModel
                app.mylist.listcover.ListCoverAdapterItem bcViewModel = this.listCoverItem;
                // bcViewModel != null
                boolean bcViewModelJavaLangObjectNull = false;
                // bcViewModel != null
                bcViewModelJavaLangObjectNull = (bcViewModel) != (null);
                if (bcViewModelJavaLangObjectNull) {
                    bcViewModel.onClickCreateList();
                }
                break;
            }
            // Source 5 comes from secondaryButton and passes the clicked view on.
            case 5: {
                // localize variables for thread safety
                // bcViewModel != null
                boolean bcViewModelJavaLangObjectNull = false;
                // bcViewModel
                app.mylist.listcover.ListCoverAdapterItem bcViewModel = this.listCoverItem;
                // bcViewModel != null
                bcViewModelJavaLangObjectNull = (bcViewModel) != (null);
                if (bcViewModelJavaLangObjectNull) {
                    bcViewModel.onClickRatingButton(view);
                }
                break;
            }
            // Source 4 comes from primaryButton.
            case 4: {
                // localize variables for thread safety
                // bcViewModel != null
                boolean bcViewModelJavaLangObjectNull = false;
                // bcViewModel
                app.mylist.listcover.ListCoverAdapterItem bcViewModel = this.listCoverItem;
                // bcViewModel != null
                bcViewModelJavaLangObjectNull = (bcViewModel) != (null);
                if (bcViewModelJavaLangObjectNull) {
                    bcViewModel.onClickFollowing();
                }
                break;
            }
            // Source 8 comes from secondActionButton.
            case 8: {
                // localize variables for thread safety
                // bcViewModel != null
                boolean bcViewModelJavaLangObjectNull = false;
                // bcViewModel
                app.mylist.listcover.ListCoverAdapterItem bcViewModel = this.listCoverItem;
                // bcViewModel != null
                bcViewModelJavaLangObjectNull = (bcViewModel) != (null);
                if (bcViewModelJavaLangObjectNull) {
                    bcViewModel.onClickShare();
                }
                break;
            }
            // Source 1 comes from countText, whose listener was attached through
            // ImageBindingAdapter.setClickListener, and it passes the clicked view on.
            case 1: {
                // localize variables for thread safety
                // bcViewModel != null
                boolean bcViewModelJavaLangObjectNull = false;
                // bcViewModel
                app.mylist.listcover.ListCoverAdapterItem bcViewModel = this.listCoverItem;
                // bcViewModel != null
                bcViewModelJavaLangObjectNull = (bcViewModel) != (null);
                if (bcViewModelJavaLangObjectNull) {
                    bcViewModel.onClickMenu(view);
                }
                break;
            }
            // Source 6 comes from buttonContainer.
            case 6: {
                // localize variables for thread safety
                // bcViewModel
                app.mylist.listcover.ListCoverAdapterItem bcViewModel = this.listCoverItem;
                // bcViewModel != null
                boolean bcViewModelJavaLangObjectNull = false;
                // bcViewModel != null
                bcViewModelJavaLangObjectNull = (bcViewModel) != (null);
                if (bcViewModelJavaLangObjectNull) {
                    // anchored to the user icon rather than the clicked view
                    bcViewModel.onClickRatingButton(image);
                }
                break;
            }
            // Source 2 comes from badgeImage.
            case 2: {
                // localize variables for thread safety
                // bcViewModel != null
                boolean bcViewModelJavaLangObjectNull = false;
                // bcViewModel
                app.mylist.listcover.ListCoverAdapterItem bcViewModel1 = this.listCoverItem;
                // bcViewModel != null
                bcViewModelJavaLangObjectNull = (bcViewModel1) != (null);
                if (bcViewModelJavaLangObjectNull) {
                    bcViewModel1.onClickAuthorName();
                }
                break;
            }
            // Source 11 comes from infoLayout2.
            case 11: {
                // localize variables for thread safety
                // bcViewModel != null
                boolean bcViewModelJavaLangObjectNull = false;
                // bcViewModel
                app.mylist.listcover.ListCoverAdapterItem bcViewModel = this.listCoverItem;
                // bcViewModel != null
                bcViewModelJavaLangObjectNull = (bcViewModel) != (null);
                if (bcViewModelJavaLangObjectNull) {
                    bcViewModel.onClickAddToList();
                }
                break;
            }
        }
    }
}
