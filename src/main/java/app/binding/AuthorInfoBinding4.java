/*
 * Binds an author header item and a listener to an author-info card: it pushes the item's text,
 * image, visibility and follow-button state into the views, and routes every click on the card to
 * the listener. Changes are tracked as bits in mDirtyFlags, one per observable field, per variable
 * and for a full refresh. The change callbacks and the setters only set bits and request a rebind.
 * executeBindings later reads and clears the bits, re-reads only the values whose bits are set,
 * and updates the matching views and the two included layouts.
 */
package app.binding;

import android.content.res.ColorStateList;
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
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.imageview.ShapeableImageView;
import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.FrameProfileViewModel;
import com.dorvoza.readawrite.ui.reader.detail.viewmodel.AuthorInfoType;
import com.dorvoza.readawrite.ui.view.ScalableFrameLayout;
import com.dorvoza.readawrite.ui.view.button.ButtonBindingAdapter;
import com.dorvoza.readawrite.ui.view.button.RawButton;
import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.ViewBindingAdapters;
import format.TextBindingAdapter;
import app.items.ArticleHeaderItem;
import app.callback.ActionCallbacks;
import app.callback.Dismissable;
import app.publisher2.PublisherDataSource;
import app.ui.listener.IndexedClickListener;
import app.article.list2.ShareMenuState;
import app.model3.ImageItem;
import collaboration.AuthorProfileData;

/**
 * Implements ClickHandler so that each IndexedClickListener built in the constructor calls
 * clickItem with its own index, and one switch can route every click.
 */
public class AuthorInfoBinding4 extends ArticleItemBinding8 implements IndexedClickListener.ClickHandler {

    /**
     * Describes the two included layouts and which slots in the bindings array they fill, so
     * mapBindings can build their child bindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding slots 14 to 18. mapBindings uses these to find views that are
     * reached by id rather than by binding tag.
     */
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout32;
    private final RawButton followButton;
    private final LinearLayout groupProfileLayout;
    private final RelativeLayout authorInfoLayout;
    private final ScalableFrameLayout profileImageFrame;
    private final TextView authorInfoNameText;
    private final RawButton authorInfoBlockButton;

    /**
     * Each listener is created once in the constructor with a fixed index and attached to its view
     * only on a full refresh (bit 0x400). Because clickItem reads listModel and viewModel when the
     * click happens, these listeners never need to be replaced.
     */
    private final View.OnClickListener onBackClick;
    private final View.OnClickListener onBlockClick;
    private final View.OnClickListener onCardClick;
    private final View.OnClickListener onFollowClick;
    private final View.OnClickListener onMessageClick;
    private final View.OnClickListener onMoreClick;
    private final View.OnClickListener onNameClick;
    private final View.OnClickListener onProfileClick;
    private final View.OnClickListener onShareClick;
    // dirty flags
    private long mDirtyFlags = -1L;

    static {
        // 19 slots in total: 0 to 11 are tagged views in this layout, 12 and 13 are the included
        // bindings, and 14 to 18 are views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        // The group_profile layout is included inside the view in slot 3 (groupProfileLayout), and
        // its binding goes to slot 12. In the same way, the image-frame layout is included in slot
        // 6 (profileImageFrame), and its binding goes to slot 13.
        sIncludes.setIncludes(3, new String[]{"group_profile"}, new int[]{12}, new int[]{R.layout.group_profile});
        sIncludes.setIncludes(6, new String[]{"new_profile_image_with_frame"}, new int[]{13}, new int[]{R.layout.new_profile_image_with_frame});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.authorInfoActionLayout, 14);
        sViewsWithIds.put(R.id.authorInfoDivider, 15);
        sViewsWithIds.put(R.id.authorInfoBackImage, 16);
        sViewsWithIds.put(R.id.authorInfoStatusContainer, 17);
        sViewsWithIds.put(R.id.authorInfoStatsContainer, 18);
    }

    public AuthorInfoBinding4(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills the 19-slot array, which the private
        // constructor then casts slot by slot into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private AuthorInfoBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of local observable ids, 0 to 7, which onFieldChange switches on and
        // updateRegistration uses. Adding an observed field means raising this count.
        super(bindingComponent, root, 8
                , (ImageView) bindings[16]
                , (RelativeLayout) bindings[14]
                , (View) bindings[18]
                , (LinearLayout) bindings[9]
                , (ShapeableImageView) bindings[1]
                , (AvatarGridBinding) bindings[12]
                , (TextView) bindings[15]
                , (ConstraintLayout) bindings[17]
                , (LinearLayout) bindings[5]
                , (AvatarImageBinding) bindings[13]
                , (LinearLayout) bindings[10]
                , (TextView) bindings[2]
        );
        // init views
        this.actionRow.setTag(null);
        // Tags put on views for mapBindings are cleared once the views are captured, so they do
        // not remain on the views.
        this.thumbnail.setTag(null);
        // Marks the included binding as owned by this one, so its changes are reported to this
        // binding.
        setContainedBinding(this.statusView);
        this.metaRow.setTag(null);
        this.rootLayout32 = (ConstraintLayout) bindings[0];
        this.rootLayout32.setTag(null);
        this.followButton = (RawButton) bindings[11];
        this.followButton.setTag(null);
        this.groupProfileLayout = (LinearLayout) bindings[3];
        this.groupProfileLayout.setTag(null);
        this.authorInfoLayout = (RelativeLayout) bindings[4];
        this.authorInfoLayout.setTag(null);
        this.profileImageFrame = (ScalableFrameLayout) bindings[6];
        this.profileImageFrame.setTag(null);
        this.authorInfoNameText = (TextView) bindings[7];
        this.authorInfoNameText.setTag(null);
        this.authorInfoBlockButton = (RawButton) bindings[8];
        this.authorInfoBlockButton.setTag(null);
        setContainedBinding(this.progressView);
        this.footerRow.setTag(null);
        this.subtitleText.setTag(null);
        // Stores this binding on the root view so that it can later be looked up from the view.
        setRootTag(root);
        // init callbacks
        this.onProfileClick = new IndexedClickListener(this, 3);
        this.onMessageClick = new IndexedClickListener(this, 7);
        this.onShareClick = new IndexedClickListener(this, 8);
        this.onCardClick = new IndexedClickListener(this, 4);
        this.onBackClick = new IndexedClickListener(this, 1);
        this.onMoreClick = new IndexedClickListener(this, 9);
        this.onNameClick = new IndexedClickListener(this, 5);
        this.onFollowClick = new IndexedClickListener(this, 2);
        this.onBlockClick = new IndexedClickListener(this, 6);
        // post init
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateRegistration in executeBindings; for example, id
        // 4 is the observable returned by getTitleText(). Each handler turns the change into one
        // dirty bit.
        switch (localFieldId) {
            case 0:
                // viewModel.shareMenuState.visible
                return onChangeViewModelFollowed((ObservableBoolean) object, fieldId);
            case 1:
                // viewModel.followStatus.title
                return onChangeViewModelFollowStatusTitle((ObservableField<String>) object, fieldId);
            case 2:
                // include profileImage
                return onChangeProfileImage((AvatarImageBinding) object, fieldId);
            case 3:
                // include profile
                return onChangeProfile((AvatarGridBinding) object, fieldId);
            case 4:
                // viewModel.shareMenuState.title
                return onChangeViewModelShareMenuStateTitle((ObservableField<String>) object, fieldId);
            case 5:
                // viewModel.shareMenuState.titleColors
                return onChangeViewModelShareMenuStateTitleColors((ObservableField<ColorStateList>) object, fieldId);
            case 6:
                // viewModel.shareMenuState.iconColor
                return onChangeViewModelShareMenuStateIconColor((ObservableInt) object, fieldId);
            case 7:
                // viewModel.shareMenuState.iconTintColor
                return onChangeViewModelShareMenuStateIconTintColor((ObservableInt) object, fieldId);
        }
        // An unknown id reports no change, so no rebind is scheduled.
        return false;
    }

    /**
     * fieldId 0 means the whole observed object changed. Any other specific property id is ignored
     * and returns false, so no rebind follows.
     */
    private boolean onChangeProfile(AvatarGridBinding localProfile, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Sets bit 0x4 for the included image binding.
     */
    private boolean onChangeProfileImage(AvatarImageBinding localProfileImage, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x2 is the one tested by the 0x602 masks, so a new follow-status title only re-reads
     * that value and resets the follow button's text.
     */
    private boolean onChangeViewModelFollowStatusTitle(ObservableField<String> viewModelFollowStatusTitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Sets bit 0x1, the bit executeBindings tests with mask 0x601 for the visible flag of
     * getFollowButtonViewModel(), which shows or hides the block button.
     */
    private boolean onChangeViewModelFollowed(ObservableBoolean viewModelFollowed, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x40 drives the first of the two icon-tint calls on the block button.
     */
    private boolean onChangeViewModelShareMenuStateIconColor(ObservableInt viewModelShareMenuStateIconColor, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x80 drives the second icon-tint call. When both 0x40 and 0x80 are dirty, this value is
     * applied last.
     */
    private boolean onChangeViewModelShareMenuStateIconTintColor(ObservableInt viewModelShareMenuStateIconTintColor, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x10 re-reads only the block button's title.
     */
    private boolean onChangeViewModelShareMenuStateTitle(ObservableField<String> viewModelShareMenuStateTitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x20 re-reads only the block button's text color list.
     */
    private boolean onChangeViewModelShareMenuStateTitleColors(ObservableField<ColorStateList> viewModelShareMenuStateTitleColors, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The two included bindings keep their own lifecycle owner, so the owner is passed down as
        // well as kept here.
        super.setLifecycleOwner(lifecycleOwner);
        this.statusView.setLifecycleOwner(lifecycleOwner);
        this.progressView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The ids are generated variable ids. Returning false for any other id tells the caller
        // that this binding has no such variable.
        if (69 == variableId) {
            setListener((ActionCallbacks) variable);
        } else if (135 == variableId) {
            setViewModel((ArticleHeaderItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x100 is not part of any mask in executeBindings, so a new listener changes no view.
     * Clicks pick it up because clickItem reads this.listModel when each click happens.
     */
    public void setListener(@Nullable ActionCallbacks listModel) {
        this.listModel = listModel;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    /**
     * Bit 0x200 is included in every mask in executeBindings. So a new item (null included)
     * re-reads all of its values and re-registers every observable on the new item's objects.
     */
    public void setViewModel(@Nullable ArticleHeaderItem viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work counts if this binding has dirty bits or if either included binding has
        // pending bindings.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (statusView.hasPendingBindings())
            return true;
        if (progressView.hasPendingBindings())
            return true;
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x400 replaces any earlier bits instead of adding to them. The 0x400 bit
            // alone matches every mask in executeBindings, so everything is rebound, including the
            // one-time click listeners.
            mDirtyFlags = 0x400L;
        }
        this.statusView.invalidateAll();
        this.progressView.invalidateAll();
        requestRebind();
    }

    @Override
    public final void clickItem(int viewId, @NonNull View view) {
        // viewId is the index given to the IndexedClickListener. Each case copies the field into a
        // local and checks it for null, so a click before setListener, or after it is set to null,
        // does nothing.
        switch (viewId) {
            case 1:
                // thumbnail
                ActionCallbacks __listModel1 = this.listModel;
                if (__listModel1 != null) {
                    __listModel1.onSelect();
                }
                break;
            case 2:
                // subtitleText
                ActionCallbacks __listModel2 = this.listModel;
                if (__listModel2 != null) {
                    __listModel2.onSelect();
                }
                break;
            case 3:
                // authorInfoLayout
                ActionCallbacks __listModel3 = this.listModel;
                if (__listModel3 != null) {
                    __listModel3.showAuthorInfo(AuthorInfoType.AUTHOR);
                }
                break;
            case 4:
                // profileImageFrame
                PublisherDataSource __listModel4 = this.listModel;
                if (__listModel4 != null) {
                    __listModel4.showAuthorInfo(AuthorInfoType.AUTHOR);
                }
                break;
            case 5:
                // authorInfoNameText
                PublisherDataSource __listModel5 = this.listModel;
                if (__listModel5 != null) {
                    __listModel5.showAuthorInfo(AuthorInfoType.AUTHOR);
                }
                break;
            case 6:
                // authorInfoBlockButton
                PublisherDataSource __listModel6 = this.listModel;
                ArticleHeaderItem __viewModel = this.viewModel;
                // The block action needs both the listener and the item, because it passes the
                // item's follow-button state. If either is null, the click is dropped.
                if (__listModel6 != null && __viewModel != null) {
                    ShareMenuState viewModelShareMenuState = __viewModel.getFollowButtonViewModel();
                    __listModel6.loadAuthorInfo(AuthorInfoType.AUTHOR, viewModelShareMenuState);
                }
                break;
            case 7:
                // authorInfoMessageButton
                ActionCallbacks __listModel7 = this.listModel;
                if (__listModel7 != null) {
                    __listModel7.onEdit();
                }
                break;
            case 8:
                // authorInfoShareLayout
                ActionCallbacks __listModel8 = this.listModel;
                if (__listModel8 != null) {
                    __listModel8.onShare();
                }
                break;
            case 9:
                // followButton
                ActionCallbacks __listModel9 = this.listModel;
                if (__listModel9 != null) {
                    __listModel9.onDismiss3();
                }
                break;
            default:
                break;
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        // The bits are copied and cleared under the lock, so a change that arrives while views are
        // updated sets fresh bits and leads to another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel
        ArticleHeaderItem viewModel = this.viewModel;
        // viewModel.followStatus.title
        ObservableField<String> viewModelFollowStatusTitle = null;
        String viewModelFollowStatusTitleGet = null;
        // viewModel.shareMenuState
        ShareMenuState viewModelShareMenuState = null;
        // viewModel.shareMenuState.title
        ObservableField<String> viewModelShareMenuStateTitle = null;
        String viewModelShareMenuStateTitleGet = null;
        // viewModel.shareMenuState.titleColors
        ObservableField<ColorStateList> viewModelShareMenuStateTitleColors = null;
        ColorStateList viewModelShareMenuStateTitleColorsGet = null;
        // viewModel.shareMenuState.iconTintColor
        ObservableInt viewModelShareMenuStateIconTintColor = null;
        int viewModelShareMenuStateIconTintColorGet = 0;
        // viewModel.shareMenuState.iconColor
        ObservableInt viewModelShareMenuStateIconColor = null;
        int viewModelShareMenuStateIconColorGet = 0;
        // viewModel.shareMenuState.visible
        ObservableBoolean viewModelShareMenuStateVisible = null;
        boolean viewModelShareMenuStateVisibleGet = false;
        ImageItem thumbnailImage = null;
        FrameProfileViewModel profileFrame = null;
        boolean messageEnabled = false;
        String profileText = null;
        String collabTitle = null;
        boolean authorInfoMetaRowVisible = false;
        boolean authorInfoStatsContainerVisibility = false;
        String authorName = null;
        AuthorProfileData groupProfile = null;
        float authorInfoMessageButtonAlpha = 0f;

        // 0x6f3 joins the full refresh (0x400), the item (0x200) and observable bits 0x1, 0x2 and
        // 0x10 to 0x80. Only then is anything read from the item.
        if ((dirtyFlags & 0x6f3L) != 0L) {
            if ((dirtyFlags & 0x600L) != 0L) {
                // With a null item, every value keeps its default (null, false or 0f), and the
                // message row gets alpha 0.3 and is not clickable.
                if (viewModel != null) {
                    profileText = viewModel.getArticleName();
                    messageEnabled = viewModel.isAllowed();
                    groupProfile = viewModel.getFrameAuthor();
                    thumbnailImage = viewModel.getHeaderViewModel();
                    profileFrame = viewModel.getFrameProfileViewModel();
                    authorInfoStatsContainerVisibility = viewModel.isGroupProfileVisible();
                    authorName = viewModel.getAuthorName();
                    collabTitle = viewModel.getPublisherImageUrl();
                }
                if ((dirtyFlags & 0x600L) != 0L) {
                    if (messageEnabled) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                // For example, isAllowed() false gives alpha 0.3 and clickable false on the
                // message row, so it looks dimmed and ignores taps.
                if (messageEnabled) {
                    authorInfoMessageButtonAlpha = 1.0f;
                } else {
                    authorInfoMessageButtonAlpha = 0.3f;
                }

                // meta row is shown only while the group profile is hidden
                authorInfoMetaRowVisible = !authorInfoStatsContainerVisibility;
            }
            // For example, a change to only the follow-status title sets 0x2. The 0x600 block is
            // skipped, and only this read and the follow button's text update run.
            if ((dirtyFlags & 0x602L) != 0L) {
                // read viewModel.followStatus.title
                viewModelFollowStatusTitle = viewModel != null ? viewModel.getFollowStatusText() : null;
                // Re-points observable id 1 at the current object. Listening to the old one stops,
                // and a null argument only removes the registration.
                updateRegistration(1, viewModelFollowStatusTitle);
                if (viewModelFollowStatusTitle != null) {
                    viewModelFollowStatusTitleGet = viewModelFollowStatusTitle.get();
                }
            }
            // The follow-button state object is fetched again if any of its five observable bits,
            // or the item or full-refresh bit, is set. Each inner mask then limits the work to the
            // one value that changed.
            if ((dirtyFlags & 0x6f1L) != 0L) {
                // read viewModel.shareMenuState
                viewModelShareMenuState = viewModel != null ? viewModel.getFollowButtonViewModel() : null;
                if ((dirtyFlags & 0x601L) != 0L) {
                    // read viewModel.shareMenuState.visible
                    viewModelShareMenuStateVisible = viewModelShareMenuState != null ? viewModelShareMenuState.getVisible() : null;
                    updateRegistration(0, viewModelShareMenuStateVisible);
                    if (viewModelShareMenuStateVisible != null) {
                        viewModelShareMenuStateVisibleGet = viewModelShareMenuStateVisible.get();
                    }
                }
                if ((dirtyFlags & 0x610L) != 0L) {
                    // read viewModel.shareMenuState.title
                    viewModelShareMenuStateTitle = viewModelShareMenuState != null ? viewModelShareMenuState.getTitleText() : null;
                    updateRegistration(4, viewModelShareMenuStateTitle);
                    if (viewModelShareMenuStateTitle != null) {
                        viewModelShareMenuStateTitleGet = viewModelShareMenuStateTitle.get();
                    }
                }
                if ((dirtyFlags & 0x620L) != 0L) {
                    // read viewModel.shareMenuState.titleColors
                    viewModelShareMenuStateTitleColors = viewModelShareMenuState != null ? viewModelShareMenuState.getTitleColorList() : null;
                    updateRegistration(5, viewModelShareMenuStateTitleColors);
                    if (viewModelShareMenuStateTitleColors != null) {
                        viewModelShareMenuStateTitleColorsGet = viewModelShareMenuStateTitleColors.get();
                    }
                }
                if ((dirtyFlags & 0x640L) != 0L) {
                    // read viewModel.shareMenuState.iconColor
                    viewModelShareMenuStateIconColor = viewModelShareMenuState != null ? viewModelShareMenuState.getIconColor() : null;
                    updateRegistration(6, viewModelShareMenuStateIconColor);
                    if (viewModelShareMenuStateIconColor != null) {
                        viewModelShareMenuStateIconColorGet = viewModelShareMenuStateIconColor.get();
                    }
                }
                if ((dirtyFlags & 0x680L) != 0L) {
                    // read viewModel.shareMenuState.iconTintColor
                    viewModelShareMenuStateIconTintColor = viewModelShareMenuState != null ? viewModelShareMenuState.getIconTint() : null;
                    updateRegistration(7, viewModelShareMenuStateIconTintColor);
                    if (viewModelShareMenuStateIconTintColor != null) {
                        viewModelShareMenuStateIconTintColorGet = viewModelShareMenuStateIconTintColor.get();
                    }
                }
            }
        }
        // viewModel dirty
        if ((dirtyFlags & 0x600L) != 0L) {
            // api target 11
            if (getBuildSdkInt() >= 11) {

                // setAlpha exists from API level 11, so on older builds the dimming is skipped but
                // clickability still follows messageEnabled.
                this.actionRow.setAlpha(authorInfoMessageButtonAlpha);
            }
            // Sets the message listener on the row and also sets the row's clickable flag to
            // messageEnabled.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.actionRow, this.onMessageClick, messageEnabled);
            // Loads the item's header image into the thumbnail. The null and false arguments are
            // left at those values.
            ImageBindingAdapter.setImage(this.thumbnail, thumbnailImage, null, null, null, false, null);
            // The included bindings receive plain values here; their own executeBindings, run at
            // the end, applies them to their views.
            this.statusView.setAvatarState(groupProfile);
            ViewBindingAdapters.setVisible(this.metaRow, authorInfoMetaRowVisible);
            ViewBindingAdapters.setVisible(this.groupProfileLayout, authorInfoStatsContainerVisibility);
            TextBindingAdapter.setText(this.authorInfoNameText, authorName);
            this.progressView.setTitle(collabTitle);
            this.progressView.setAuthor(profileFrame);
            TextBindingAdapter.setText(this.subtitleText, profileText);
        }
        // Runs only on a full refresh, because these listeners and the 1.6 ratio never change
        // after construction.
        if ((dirtyFlags & 0x400L) != 0) {
            this.thumbnail.setOnClickListener(this.onBackClick);
            this.followButton.setOnClickListener(this.onMoreClick);
            this.authorInfoLayout.setOnClickListener(this.onProfileClick);
            this.profileImageFrame.setOnClickListener(this.onCardClick);
            this.authorInfoNameText.setOnClickListener(this.onNameClick);
            this.authorInfoBlockButton.setOnClickListener(this.onBlockClick);
            this.progressView.setRatio(1.6f);
            this.footerRow.setOnClickListener(this.onShareClick);
            this.subtitleText.setOnClickListener(this.onFollowClick);
        }
        // Each block below is keyed to the same bits as its read above, so a view is only touched
        // when its source value was re-read.
        if ((dirtyFlags & 0x602L) != 0) {
            this.followButton.setRawButtonText(viewModelFollowStatusTitleGet);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            ViewBindingAdapters.setVisible(this.authorInfoBlockButton, viewModelShareMenuStateVisibleGet);
        }
        // Both tint calls target the same button. With 0x640 and 0x680 both set (for example,
        // after a new item), the value from getIconTint() is applied last.
        if ((dirtyFlags & 0x640L) != 0) {
            ButtonBindingAdapter.bindIconTint(this.authorInfoBlockButton, viewModelShareMenuStateIconColorGet);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            ButtonBindingAdapter.bindIconTint(this.authorInfoBlockButton, viewModelShareMenuStateIconTintColorGet);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            this.authorInfoBlockButton.setRawButtonText(viewModelShareMenuStateTitleGet);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            ButtonBindingAdapter.bindTextColorState(this.authorInfoBlockButton, viewModelShareMenuStateTitleColorsGet);
        }
        // Runs the included bindings after this pass, so the values just passed to them reach
        // their views in the same frame.
        ViewDataBinding.executeBindingsOn(this.statusView);
        ViewDataBinding.executeBindingsOn(this.progressView);
    }
}
