/*
 * Binds an article cover item to a card layout with an included publisher block, using the Android
 * data binding runtime. Setters and observable callbacks only OR bits into mDirtyFlags and request
 * a rebind. executeBindings later snapshots those bits, re-registers listeners on the view model's
 * current observables and writes only the views whose bits are set. The four observables occupy
 * local slots 0 to 3, and onFieldChange and the registration calls must use the same slot numbers.
 * Taps on the tick container come back through clickItem, which forwards the current item to the
 * presenter.
 */
package app.binding;

import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import app.articlelist3.ArticleCoverItem;
import app.ui.listener.IndexedClickListener;
import widget.ArticleInfo;
import format.BindingAdapters;
import app.binding.adapters.ItemClickListener;
import app.binding.adapters.ListBindingAdapters;
import app.model3.ImageItem;

public class ArticleCardBinding9 extends ToolbarContentBinding implements IndexedClickListener.ClickHandler {

    /**
     * Included-layout table for the 20 bound views: slot 14 hosts one included layout, whose
     * binding lands at index 15.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(20);
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit map: 1 cover field, 2 blocked flow, 4 count-hidden flag, 8 article-info flow, 0x10
     * presenter, 0x20 view model, 0x40 full refresh. Starting at -1 keeps everything dirty until
     * the constructor's invalidateAll narrows it to 0x40.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout mboundView0;
    private final FrameLayout mboundView14;
    private final AbstractDualTextBinding blockPublisherBinding;
    private final LinearLayout mboundView3;
    private final TextView mboundView5;
    private final TextView mboundView6;
    private final ImageView mboundView7;
    /**
     * Click listener with source id 1 that calls back into clickItem; it is built once in the
     * constructor and attached in the full-refresh pass.
     */
    private final View.OnClickListener mCallback3;

    static {
        sIncludes.setIncludes(14, new String[]{"block_publisher_article_item"}, new int[]{15}, new int[]{2131558468});
        sViewsWithIds = new SparseIntArray();
        // These views are found only by id and get fixed indices 16 to 19, so the constructor can
        // pass them to the superclass.
        sViewsWithIds.put(2131363622, 16);
        sViewsWithIds.put(2131362200, 17);
        sViewsWithIds.put(2131363046, 18);
        sViewsWithIds.put(2131362454, 19);
    }

    public ArticleCardBinding9(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and returns an array of 20 views, indexed the
        // way the private constructor expects.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    /**
     * Each onChange helper accepts only fieldId 0, the whole-value notification, and its true
     * result tells the runtime to rebind; any other id returns false and schedules nothing.
     */
    private boolean onChangeBlockPublisher(kotlinx.coroutines.flow.StateFlow<ArticleInfo> blockPublisher, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeItemJpeg480(ObservableField<ImageItem> itemJpeg480, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeVisible(kotlinx.coroutines.flow.StateFlow<Boolean> visible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeMArticlePriceOptions(ObservableBoolean mArticlePriceOptions, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a change from local slot 0 to 3 to its helper. The slots must match those passed to
     * updateRegistration in executeBindings: for example, a change from the article-info flow
     * registered in slot 3 sets bit 8.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        return false;
                    }
                    return onChangeBlockPublisher((kotlinx.coroutines.flow.StateFlow) object, fieldId);
                }
                return onChangeMArticlePriceOptions((ObservableBoolean) object, fieldId);
            }
            return onChangeVisible((kotlinx.coroutines.flow.StateFlow) object, fieldId);
        }
        return onChangeItemJpeg480((ObservableField) object, fieldId);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The included publisher binding gets the same owner, so its observations follow the same
        // lifecycle as this card.
        super.setLifecycleOwner(lifecycleOwner);
        blockPublisherBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 69 is the presenter and 135 the view model; any other id returns false, so
        // the caller knows this layout has no such variable.
        if (69 == variableId) {
            setPresenter((ItemClickListener) variable);
        } else {
            if (135 != variableId) {
                return false;
            }
            setArticleCardViewModel((ArticleCoverItem) variable);
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing the flags under the lock means a change arriving mid-pass sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ArticleCoverItem viewModel = this.articleItem;
        ArticleInfo blockPublisher;
        boolean countVisible;
        Boolean publisherBlocked;
        String infoText;
        String detailText;
        String headerText;
        String title;
        String statusText;
        int labelsVisibility;
        boolean infoSelected;
        ImageItem coverImage;
        boolean notBlocked;
        int statusColor;
        String countText;
        int secondaryLabelVisibility;
        int primaryLabelVisibility;
        // 0x6f covers the four observable bits plus view model and full refresh. A presenter-only
        // change (0x10) skips all reads, because clickItem reads the presenter at tap time.
        if ((0x6fL & dirtyFlags) != 0L) {
            // Plain getters are read only when the view-model or full-refresh bit is set;
            // otherwise they keep defaults. The matching view writes below use the same 0x60 gate,
            // so those defaults never reach the views.
            if ((dirtyFlags & 0x60L) != 0L && viewModel != null) {
                secondaryLabelVisibility = viewModel.getRankVisibility();
                infoSelected = viewModel.isSelectedFlag();
                primaryLabelVisibility = viewModel.getTotalVisibility();
                statusColor = viewModel.getRankLabelRes();
                infoText = viewModel.getWordCountText();
                detailText = viewModel.getSortTimeText();
                headerText = viewModel.getAuthor();
                title = viewModel.getTitle();
                countText = viewModel.getRemainingText();
                statusText = viewModel.getRankText();
                labelsVisibility = viewModel.getRemainingVisibility();
            } else {
                secondaryLabelVisibility = 0;
                infoSelected = false;
                primaryLabelVisibility = 0;
                statusColor = 0;
                infoText = null;
                detailText = null;
                headerText = null;
                title = null;
                countText = null;
                statusText = null;
                labelsVisibility = 0;
            }
            // Example: a new cover image sets only bit 1, so 1 & 0x61 is nonzero and this block
            // re-reads the field, while the 0x60 text block stays skipped.
            if ((dirtyFlags & 0x61L) != 0L) {
                ObservableField<ImageItem> coverImageField;
                if (viewModel != null) {
                    coverImageField = viewModel.getCoverObservable();
                } else {
                    coverImageField = null;
                }
                // Re-registering moves the listener from any earlier cover field to the current
                // one, or drops it when the field is null, so later changes set bit 1.
                updateRegistration(0, coverImageField);
                if (coverImageField != null) {
                    coverImage = coverImageField.get();
                } else {
                    coverImage = null;
                }
            } else {
                coverImage = null;
            }
            if ((dirtyFlags & 0x62L) != 0L) {
                kotlinx.coroutines.flow.StateFlow<Boolean> blockedFlow;
                if (viewModel != null) {
                    blockedFlow = viewModel.isBlockedFlow();
                } else {
                    blockedFlow = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, blockedFlow);
                if (blockedFlow != null) {
                    publisherBlocked = blockedFlow.getValue();
                } else {
                    publisherBlocked = null;
                }
                // safeUnbox maps null to false, so a missing flow or a null value gives notBlocked
                // true and the tick container stays clickable.
                notBlocked = !ViewDataBinding.safeUnbox(publisherBlocked);
            } else {
                publisherBlocked = null;
                notBlocked = false;
            }
            if ((dirtyFlags & 0x64L) != 0L) {
                ObservableBoolean countHidden;
                if (viewModel != null) {
                    countHidden = viewModel.getCountHidden();
                } else {
                    countHidden = null;
                }
                updateRegistration(2, countHidden);
                // A missing flag counts as not hidden: a null countHidden yields countVisible
                // true.
                countVisible = !(countHidden != null ? countHidden.get() : false);
            } else {
                countVisible = false;
            }
            if ((dirtyFlags & 0x68L) != 0L) {
                kotlinx.coroutines.flow.StateFlow<ArticleInfo> blockPublisherFlow;
                if (viewModel != null) {
                    blockPublisherFlow = viewModel.getArticleInfoFlow();
                } else {
                    blockPublisherFlow = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 3, blockPublisherFlow);
                if (blockPublisherFlow != null) {
                    blockPublisher = blockPublisherFlow.getValue();
                } else {
                    blockPublisher = null;
                }
            } else {
                blockPublisher = null;
            }
        } else {
            labelsVisibility = 0;
            primaryLabelVisibility = 0;
            secondaryLabelVisibility = 0;
            infoSelected = false;
            statusColor = 0;
            headerText = null;
            infoText = null;
            detailText = null;
            title = null;
            statusText = null;
            countText = null;
            notBlocked = false;
            coverImage = null;
            countVisible = false;
            publisherBlocked = null;
            blockPublisher = null;
        }
        // Gated by 0x60, so these views are written only after a new view model or a full refresh,
        // the same condition under which the values above were read.
        if ((dirtyFlags & 0x60L) != 0L) {
            TextViewBindingAdapter.setText(this.menuText, headerText);
            app.binding.adapters.ImageBindingAdapter.setSelected(this.actionsText, infoSelected);
            TextViewBindingAdapter.setText(this.actionsText, infoText);
            app.binding.adapters.ImageBindingAdapter.setSelected(this.toolbarIcon, infoSelected);
            mboundView3.setVisibility(labelsVisibility);
            mboundView5.setVisibility(primaryLabelVisibility);
            mboundView6.setVisibility(secondaryLabelVisibility);
            this.moreText.setTextColor(statusColor);
            TextViewBindingAdapter.setText(this.moreText, statusText);
            TextViewBindingAdapter.setText(this.toolbarTitle, detailText);
            TextViewBindingAdapter.setText(this.titleText, title);
            TextViewBindingAdapter.setText(this.badgeText, countText);
        }
        if ((0x62L & dirtyFlags) != 0L) {
            // Overlay visibility follows the blocked value directly, including null, while
            // clickability uses its inverse.
            ViewBindingAdapters.setVisibleIfTrue(mboundView14, publisherBlocked);
            app.binding.adapters.ViewBindingAdapters.setClickable(this.tickContainer, notBlocked);
        }
        if ((0x68L & dirtyFlags) != 0L) {
            // The included binding receives the article info here and is executed at the end of
            // this method.
            blockPublisherBinding.setFirstState(blockPublisher);
        }
        if ((0x61L & dirtyFlags) != 0L) {
            ImageBindingAdapter.setImage(mboundView7, coverImage, null, null, null, false, null);
        }
        // Only a full refresh sets 0x40, so the click listener is attached once, after the
        // constructor's invalidateAll.
        if ((0x40L & dirtyFlags) != 0L) {
            this.tickContainer.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x64L) != 0L) {
            ViewBindingAdapters.setVisibleIfTrue(this.badgeText, countVisible);
            ViewBindingAdapters.setVisibleIfTrue(this.iconView, countVisible);
        }
        // Runs the included binding's pending work in the same pass, after setFirstState has
        // marked it dirty.
        ViewDataBinding.executeBindingsOn(blockPublisherBinding);
    }

    /**
     * Stores the presenter and sets bit 0x10; clickItem picks up the new value on the next tap.
     */
    public void setPresenter(ItemClickListener presenter) {
        this.clickListener = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    /**
     * Bit 0x20 makes the next pass re-read every getter and re-register all four observables from
     * the new item.
     */
    public void setArticleCardViewModel(ArticleCoverItem articleCardViewModel) {
        this.articleItem = articleCardViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Also reports pending work from the included binding, so callers wait for both.
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (blockPublisherBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x40 alone matches every mask in executeBindings, since
            // each one includes 0x40.
            mDirtyFlags = 64L;
        }
        blockPublisherBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final void clickItem(int sourceId, View view) {
        ItemClickListener presenter = this.clickListener;
        ArticleCoverItem articleCardViewModel = this.articleItem;
        if (presenter != null) {
            presenter.onItemClicked(articleCardViewModel);
        }
    }

    private ArticleCardBinding9(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices come from mapBindings; 4 is the number of observable slots handled in
        // onFieldChange.
        super(bindingComponent, root, 4, (TextView) bindings[9], (RelativeLayout) bindings[17], (TextView) bindings[13], (ImageView) bindings[12],
                (LinearLayout) bindings[19], (RelativeLayout) bindings[18], (TextView) bindings[2], (RelativeLayout) bindings[16],
                (TextView) bindings[4], (RelativeLayout) bindings[1], (TextView) bindings[8], (TextView) bindings[11], (ImageView) bindings[10]);
        // Clearing each view's tag drops the marker mapBindings used to find it.
        this.menuText.setTag(null);
        this.actionsText.setTag(null);
        this.toolbarIcon.setTag(null);
        mboundView0 = (RelativeLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView14 = (FrameLayout) bindings[14];
        mboundView14.setTag(null);
        blockPublisherBinding = (AbstractDualTextBinding) bindings[15];
        // Registers the include as a child binding, so this binding's lifecycle and pending checks
        // reach it.
        setContainedBinding(blockPublisherBinding);
        mboundView3 = (LinearLayout) bindings[3];
        mboundView3.setTag(null);
        mboundView5 = (TextView) bindings[5];
        mboundView5.setTag(null);
        mboundView6 = (TextView) bindings[6];
        mboundView6.setTag(null);
        mboundView7 = (ImageView) bindings[7];
        mboundView7.setTag(null);
        this.moreText.setTag(null);
        this.toolbarTitle.setTag(null);
        this.tickContainer.setTag(null);
        this.titleText.setTag(null);
        this.badgeText.setTag(null);
        this.iconView.setTag(null);
        setRootTag(root);
        // Source id 1 is the value clickItem receives for taps on the tick container.
        mCallback3 = new IndexedClickListener(this, 1);
        // Marks everything dirty and requests the first rebind, so the card is drawn only after
        // all the fields above are assigned.
        invalidateAll();
    }
}
