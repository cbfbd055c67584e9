/*
 * Binds one MyHistoryAdapterItem and a DetailModel to a card layout that holds a nested child
 * binding, and tracks pending work in the bitmask mDirtyFlags. Setters and change callbacks from
 * observed sources set bits and request a rebind. executeBindings then takes and clears the mask,
 * re-reads only the sources whose bits are set, moves observer registrations onto them, and pushes
 * the values into views through binding adapters before running the child binding. Clicks on the
 * root layout and on avatarImage reach clickItem through two IndexedClickListener instances, which
 * forward the current item to the listener.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LifecycleOwner;

import app.articlelist4.MyHistoryAdapterItem;
import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.ViewBindingAdapters;
import app.model3.ImageItem;
import app.readinghistory.DetailModel;
import format.BackgroundBindingAdapter;
import app.ui.listener.IndexedClickListener;
import widget.ArticleInfo;
import format.ImageViewBindingAdapter;
import format.TextBindingAdapter;
import app.binding.adapters.ViewBindingAdapter;
import kotlinx.coroutines.flow.StateFlow;

import com.dorvoza.readawrite.ui.view.FixRatioShapeableImageView;

public class ArticleCardBinding5 extends NovelDetailBinding2 implements IndexedClickListener.ClickHandler {

    /**
     * Describes one included layout: binding slot 12, the FrameLayout, hosts
     * block_publisher_article_item, whose own binding lands in slot 13.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps views that carry an id but no binding expression to slots 14 to 20, so mapBindings can
     * still place them in the bindings array.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        // The size 21 matches the slot count passed to mapBindings in the public constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(12, new String[]{"block_publisher_article_item"}, new int[]{13}, new int[]{com.dorvoza.readawrite.R.layout.block_publisher_article_item});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dorvoza.readawrite.R.id.textBracket, 14);
        sViewsWithIds.put(com.dorvoza.readawrite.R.id.groupViews, 15);
        sViewsWithIds.put(com.dorvoza.readawrite.R.id.articleGuideline, 16);
        sViewsWithIds.put(com.dorvoza.readawrite.R.id.authorLayout, 17);
        sViewsWithIds.put(com.dorvoza.readawrite.R.id.containerAfter, 18);
        sViewsWithIds.put(com.dorvoza.readawrite.R.id.coverSpace, 19);
        sViewsWithIds.put(com.dorvoza.readawrite.R.id.viewGroup, 20);
    }

    // views
    private final ConstraintLayout rootLayout16;
    /**
     * Only its text size is bound, from the same integer that sizes the other title and author
     * texts.
     */
    private final TextView titleView;
    private final FrameLayout includedContainer;
    /**
     * The nested child binding; pending state, invalidation, lifecycle owner and execution are all
     * forwarded to it from this class.
     */
    private final AbstractDualTextBinding articleItemInclude;
    private final LinearLayout authorLayout;
    // listeners
    private final View.OnClickListener mCallback37;
    /**
     * Paired with mCallback37; the index each one is built with in the constructor decides which
     * branch clickItem takes.
     */
    private final View.OnClickListener mCallback38;
    /**
     * Bit layout: 0x1 to 0x400 are observer slots 0 to 10 (bit = 1 << slot), 0x800 the listener,
     * 0x1000 the view model, 0x2000 a full invalidation; the initial -1 is replaced by
     * invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public ArticleCardBinding5(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated view tree and fills a 21-entry array indexed by slot,
        // which the private constructor then casts into typed fields.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private ArticleCardBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the number of observer slots, matching cases 0 to 10 in onFieldChange.
        super(bindingComponent, root, 11
                , (ConstraintLayout) bindings[3]
                , (LinearLayout) bindings[17]
                , (TextView) bindings[7]
                , (ConstraintLayout) bindings[18]
                , (Guideline) bindings[16]
                , (TextView) bindings[11]
                , (Space) bindings[15]
                , (TextView) bindings[8]
                , (ImageView) bindings[20]
                , (ImageView) bindings[5]
                , (FixRatioShapeableImageView) bindings[4]
                , (ImageView) bindings[1]
                , (Group) bindings[2]
                , (Space) bindings[14]
                , (LinearLayout) bindings[19]
                , (TextView) bindings[6]
        );
        // Clears the tags that mapBindings used to find each bound view.
        this.contentLayout.setTag(null);
        this.authorText.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        this.avatarImage.setTag(null);
        this.shapeCover.setTag(null);
        this.rootLayout16 = (ConstraintLayout) bindings[0];
        this.rootLayout16.setTag(null);
        this.titleView = (TextView) bindings[10];
        this.titleView.setTag(null);
        this.includedContainer = (FrameLayout) bindings[12];
        this.includedContainer.setTag(null);
        this.articleItemInclude = (AbstractDualTextBinding) bindings[13];
        // Attaches the child binding to this one so it is treated as part of this layout.
        setContainedBinding(this.articleItemInclude);
        this.authorLayout = (LinearLayout) bindings[9];
        this.authorLayout.setTag(null);
        this.badgeImage.setTag(null);
        this.group.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback37 = new IndexedClickListener(this, 1);
        // Index 1 goes on the root layout and index 2 on avatarImage in executeBindings; clickItem
        // switches on these numbers.
        mCallback38 = new IndexedClickListener(this, 2);
        // Sets only the 0x2000 bit so the first executeBindings pass binds every view and attaches
        // the click listeners.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 69 and 135 are the binding variable ids this layout accepts; any other id returns false
        // so the caller knows it was not consumed.
        if (69 == variableId) {
            setListener((DetailModel) variable);
        } else if (135 == variableId) {
            setViewModel((MyHistoryAdapterItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The listener bit 0x800 is not tested by any block in executeBindings; the listener is read
     * only inside clickItem, so this mostly notifies observers and schedules a pass.
     */
    public void setListener(DetailModel Listener) {
        this.mModel = Listener;
        synchronized (this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    /**
     * 0x1000 is part of every data mask in executeBindings, so a new item re-reads every source
     * and moves all eleven observer registrations onto the new item's fields.
     */
    public void setViewModel(MyHistoryAdapterItem ViewModel) {
        this.mState = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if either this binding's flags or the child binding still needs a
        // pass.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (articleItemInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; that is enough because every data mask includes 0x2000,
            // e.g. 0x3001 & 0x2000 is non-zero, so all blocks run.
            mDirtyFlags = 0x2000L;
        }
        articleItemInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        articleItemInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelPosition((ObservableInt) object, fieldId);
            case 1:
                return onChangeViewModelCount((ObservableInt) object, fieldId);
            case 2:
                return onChangeViewModelAvatar((ObservableField<Drawable>) object, fieldId);
            case 3:
                return onChangeViewModelFollowing((StateFlow<Boolean>) object, fieldId);
            case 4:
                return onChangeViewModelLiked((StateFlow<Boolean>) object, fieldId);
            case 5:
                return onChangeViewModelTags((ObservableField<ImageItem>) object, fieldId);
            case 6:
                return onChangeViewModelStatus((ObservableInt) object, fieldId);
            case 7:
                return onChangeViewModelExpanded((ObservableBoolean) object, fieldId);
            // Slot 8 maps to the 0x100 bit and slot 9 to 0x200, following slot order rather than
            // the order of the handler methods below.
            case 8:
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            case 9:
                return onChangeViewModelComments((StateFlow<ArticleInfo>) object, fieldId);
            case 10:
                return onChangeViewModelImage((ObservableField<Drawable>) object, fieldId);
        }
        return false;
    }

    /**
     * Each handler reacts only to fieldId 0, which is the whole-value change, and sets 1 << slot;
     * any other field id is ignored and returns false.
     */
    private boolean onChangeViewModelPosition(ObservableInt ViewModelPosition, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCount(ObservableInt ViewModelCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelAvatar(ObservableField<Drawable> ViewModelAvatar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelFollowing(StateFlow<Boolean> ViewModelFollowing, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLiked(StateFlow<Boolean> ViewModelLiked, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTags(ObservableField<ImageItem> ViewModelTags, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelStatus(ObservableInt ViewModelStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelExpanded(ObservableBoolean ViewModelExpanded, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelComments(StateFlow<ArticleInfo> ViewModelComments, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelImage(ObservableField<Drawable> ViewModelImage, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a change arriving mid-pass sets fresh bits and
        // triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The item is read once so every block below sees the same object even if setViewModel
        // runs concurrently.
        MyHistoryAdapterItem viewModel = mState;
        int viewModelPositionGet = 0;
        int viewModelCountGet = 0;
        Drawable viewModelAvatarGet = null;
        Boolean viewModelFollowingValue = null;
        boolean viewModelNotFollowing = false;
        float viewModelCoverAlpha = 0;
        Spanned viewModelSpannedTitle = null;
        boolean viewModelAuthorLayoutVisible = false;
        String viewModelSubtitle = null;
        String viewModelAuthor = null;
        float viewModelCoverStrokeWidth = 0;
        float viewModelCoverCornerRadius = 0;
        Boolean viewModelLikedValue = null;
        ImageItem viewModelTagsGet = null;
        int viewModelStatusGet = 0;
        boolean viewModelExpandedGet = false;
        String viewModelTitleGet = null;
        ArticleInfo viewModelCommentsValue = null;
        Drawable viewModelImageGet = null;

        // 0x37ff covers every bit except the listener's 0x800, so a listener-only change skips all
        // reads.
        if ((dirtyFlags & 0x37ffL) != 0) {
            if ((dirtyFlags & 0x3001L) != 0) {
                // A null item yields a null observable; updateRegistration then clears slot 0 and
                // the value falls back to 0.
                ObservableInt viewModelPosition = viewModel != null ? viewModel.primaryIcon : null;
                updateRegistration(0, viewModelPosition);
                viewModelPositionGet = viewModelPosition != null ? viewModelPosition.get() : 0;
            }
            if ((dirtyFlags & 0x3002L) != 0) {
                ObservableInt viewModelCount = viewModel != null ? viewModel.getIconResId() : null;
                updateRegistration(1, viewModelCount);
                viewModelCountGet = viewModelCount != null ? viewModelCount.get() : 0;
            }
            if ((dirtyFlags & 0x3004L) != 0) {
                ObservableField<Drawable> viewModelAvatar = viewModel != null ? viewModel.getLeftDrawableField() : null;
                updateRegistration(2, viewModelAvatar);
                viewModelAvatarGet = viewModelAvatar != null ? viewModelAvatar.get() : null;
            }
            if ((dirtyFlags & 0x3008L) != 0) {
                // StateFlows use the Kotlin registration helper instead of updateRegistration, but
                // share the same slot numbering.
                StateFlow<Boolean> viewModelFollowing = viewModel != null ? viewModel.isBlockedFlow() : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 3, viewModelFollowing);
                viewModelFollowingValue = viewModelFollowing != null ? viewModelFollowing.getValue() : null;
                // safeUnbox treats null as false, so with no item the value is null and
                // viewModelNotFollowing becomes true.
                viewModelNotFollowing = !ViewDataBinding.safeUnbox(viewModelFollowingValue);
            }
            // These are plain getters with no observer; they refresh only when the item is
            // replaced or everything is invalidated.
            if ((dirtyFlags & 0x3000L) != 0 && viewModel != null) {
                viewModelCoverAlpha = viewModel.getAlphaValue();
                viewModelSpannedTitle = viewModel.getSpannedTitle();
                viewModelAuthorLayoutVisible = viewModel.hasCover();
                viewModelSubtitle = viewModel.getTitle2();
                viewModelAuthor = viewModel.getAuthor();
                viewModelCoverStrokeWidth = viewModel.getLeftMargin();
                viewModelCoverCornerRadius = viewModel.getRightMargin();
            }
            // Both sources feed the single setImage call below, so a change to either bit (0x10 or
            // 0x20) re-reads both.
            if ((dirtyFlags & 0x3030L) != 0) {
                StateFlow<Boolean> viewModelLiked = null;
                ObservableField<ImageItem> viewModelTags = null;
                if (viewModel != null) {
                    viewModelLiked = viewModel.getInternetSavingModeFlow();
                    viewModelTags = viewModel.getCoverObservable();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 4, viewModelLiked);
                updateRegistration(5, viewModelTags);
                viewModelLikedValue = viewModelLiked != null ? viewModelLiked.getValue() : null;
                viewModelTagsGet = viewModelTags != null ? viewModelTags.get() : null;
            }
            if ((dirtyFlags & 0x3040L) != 0) {
                ObservableInt viewModelStatus = viewModel != null ? viewModel.secondaryIcon : null;
                updateRegistration(6, viewModelStatus);
                viewModelStatusGet = viewModelStatus != null ? viewModelStatus.get() : 0;
            }
            if ((dirtyFlags & 0x3080L) != 0) {
                ObservableBoolean viewModelExpanded = viewModel != null ? viewModel.getExpandedState() : null;
                updateRegistration(7, viewModelExpanded);
                viewModelExpandedGet = viewModelExpanded != null ? viewModelExpanded.get() : false;
            }
            if ((dirtyFlags & 0x3100L) != 0) {
                ObservableField<String> viewModelTitle = viewModel != null ? viewModel.getDateText() : null;
                updateRegistration(8, viewModelTitle);
                viewModelTitleGet = viewModelTitle != null ? viewModelTitle.get() : null;
            }
            if ((dirtyFlags & 0x3200L) != 0) {
                StateFlow<ArticleInfo> viewModelComments = viewModel != null ? viewModel.getArticleInfoFlow() : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 9, viewModelComments);
                viewModelCommentsValue = viewModelComments != null ? viewModelComments.getValue() : null;
            }
            if ((dirtyFlags & 0x3400L) != 0) {
                ObservableField<Drawable> viewModelImage = viewModel != null ? viewModel.getRightDrawableField() : null;
                updateRegistration(10, viewModelImage);
                viewModelImageGet = viewModelImage != null ? viewModelImage.get() : null;
            }
        }

        if ((dirtyFlags & 0x3004L) != 0) {
            // The same drawable backs both contentLayout and the included container.
            ViewBindingAdapter.setBackground(this.contentLayout, viewModelAvatarGet);
            ViewBindingAdapter.setBackground(this.includedContainer, viewModelAvatarGet);
        }
        if ((dirtyFlags & 0x3008L) != 0) {
            ViewBindingAdapters.setVisibleOrInvisible(this.contentLayout, viewModelNotFollowing);
            // The two views get opposite treatment: contentLayout uses the inverted, unboxed value
            // with invisible, while the container receives the boxed Boolean, which may be null,
            // with gone.
            ViewBindingAdapters.setVisibleOrGone(this.includedContainer, viewModelFollowingValue);
        }
        if ((dirtyFlags & 0x3000L) != 0) {
            TextBindingAdapter.setText(this.authorText, viewModelAuthor);
            TextBindingAdapter.setText(this.subtitleText, viewModelSubtitle);
            ViewBindingAdapters.setXPathRight(this.shapeCover, viewModelCoverCornerRadius);
            BackgroundBindingAdapter.setAlpha(this.shapeCover, viewModelCoverAlpha);
            this.shapeCover.setStrokeWidth(viewModelCoverStrokeWidth);
            ViewBindingAdapters.setVisibleOrGone(this.authorLayout, viewModelAuthorLayoutVisible);
            TextBindingAdapter.setText(this.footerText, viewModelSpannedTitle);
        }
        if ((dirtyFlags & 0x3001L) != 0) {
            // The integer read from primaryIcon is passed as a text size resource to four text
            // views; it is 0 when there is no item.
            ViewBindingAdapters.setTextSizeRes(this.authorText, viewModelPositionGet);
            ViewBindingAdapters.setTextSizeRes(this.subtitleText, viewModelPositionGet);
            ViewBindingAdapters.setTextSizeRes(this.titleText, viewModelPositionGet);
            ViewBindingAdapters.setTextSizeRes(this.titleView, viewModelPositionGet);
        }
        if ((dirtyFlags & 0x3100L) != 0) {
            TextBindingAdapter.setText(this.titleText, viewModelTitleGet);
        }
        // Runs only on full invalidation, since these listeners and the fixed scale-type argument
        // do not depend on any data.
        if ((dirtyFlags & 0x2000L) != 0) {
            this.avatarImage.setOnClickListener(mCallback38);
            ImageBindingAdapter.setScaleType(this.avatarImage, 4);
            this.rootLayout16.setOnClickListener(mCallback37);
        }
        if ((dirtyFlags & 0x3080L) != 0) {
            // One boolean drives both the selected state of the avatar image and the visibility of
            // the group.
            app.binding.adapters.ImageBindingAdapter.setSelectedState(this.avatarImage, viewModelExpandedGet);
            ViewBindingAdapters.setVisibleOrGone(this.group, viewModelExpandedGet);
        }
        if ((dirtyFlags & 0x3030L) != 0) {
            // Passes the cover ImageItem and the value of the second StateFlow together; either
            // may be null when the item is missing.
            ImageBindingAdapter.setImage(this.shapeCover, viewModelTagsGet, null, null, null, false, viewModelLikedValue);
        }
        if ((dirtyFlags & 0x3200L) != 0) {
            // Only hands the value to the child; the child applies it when executeBindingsOn runs
            // at the end of this method.
            this.articleItemInclude.setFirstState(viewModelCommentsValue);
        }
        if ((dirtyFlags & 0x3400L) != 0) {
            // Drawable and tint of badgeImage come from separate observers, so each can update
            // without the other.
            ImageViewBindingAdapter.setImageDrawable(this.badgeImage, viewModelImageGet);
        }
        if ((dirtyFlags & 0x3002L) != 0) {
            ViewBindingAdapters.setColorFilterColor(this.badgeImage, viewModelCountGet);
        }
        if ((dirtyFlags & 0x3040L) != 0) {
            // The secondaryIcon integer sets only the footer text size, independently of the other
            // four texts.
            ViewBindingAdapters.setTextSizeRes(this.footerText, viewModelStatusGet);
        }
        // trigger child bindings' executeBindings
        ViewDataBinding.executeBindingsOn(articleItemInclude);
    }

    // callback
    @Override
    public final void clickItem(int callbackArg_1, View callbackArg_0) {
        // localize variables for thread safety
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // listener != null
        boolean listenerJavaLangObjectNull1 = false;
        // Fields are copied to locals so a concurrent setter cannot swap them between the null
        // check and the call.
        DetailModel listener = mModel;
        MyHistoryAdapterItem viewModel = mState;

        switch (callbackArg_1) {
            case 1: {
                listenerJavaLangObjectNull1 = (listener) != (null);
                if (listenerJavaLangObjectNull1) {
                    // Index 1 comes from the root layout listener; with a null listener the click
                    // does nothing, and the item is passed even when null.
                    listener.onClick(viewModel);
                }
                break;
            }
            case 2: {
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    // Index 2 comes from the listener set on avatarImage, so a tap on that image
                    // calls onLongClick.
                    listener.onLongClick(viewModel);
                }
                break;
            }
        }
    }
}
