/*
 * Binds one article row on a shelf list to its views. Two bound variables feed executeBindings: a
 * shelf view model and a per-article view model. executeBindings reads values from the article
 * view model and pushes them into text, cover image, margins, visibility and two included child
 * bindings. Each observable read during a pass is registered in one of twelve local slots. When a
 * slot reports a change, onFieldChange sets that slot's bit in dirtyFlags, and the next pass
 * refreshes only the views tied to that bit. Clicks on four views go through IndexedClickListener
 * into clickItem, which calls the shelf view model with the current article view model.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LifecycleOwner;

import app.cover.ArticleInfo;
import app.binding.adapters.ListBindingAdapters;
import app.binding.adapters.ViewBindingAdapter;
import kotlinx.coroutines.flow.StateFlow;
import app.myreading.items.ArticleListItemViewModel;
import app.model3.ImageItem;
import format.BackgroundBindingAdapter;
import app.ui.listener.IndexedClickListener;
import app.binding.adapters.ImageBindingAdapter;
import format.TextBindingAdapter;

import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.myreading.myshelf.MyShelfView;
import com.dorvoza.readawrite.ui.store.viewmodel.BaseArticleViewModel;
import com.dorvoza.readawrite.ui.view.FixRatioShapeableImageView;
import com.dorvoza.readawrite.ui.view.button.RawButton;

/**
 * Implements ClickHandler so the four IndexedClickListener instances built in the constructor can
 * call back into clickItem with their own fixed index.
 */
public class ArticleShelfItemBinding extends ShelfItemBinding implements IndexedClickListener.ClickHandler {

    /**
     * INCLUDES tells mapBindings which entries of the 24-entry bindings array hold included
     * layouts and where their child bindings land.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray SPARSE_VIEW_INDEXES;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(24);
        // Slot 11 (frameContainer) hosts article_item_info, whose binding goes into slot 16
        // (articleItemInfo); slot 15 (publisherLayout) hosts block_publisher_article_item, whose
        // binding goes into slot 17 (publisherArticleItem).
        INCLUDES.setIncludes(11,
                new String[] { "article_item_info" },
                new int[] { 16 }, new int[] { R.layout.article_item_info });
        INCLUDES.setIncludes(15,
                new String[] { "block_publisher_article_item" },
                new int[] { 17 }, new int[] { R.layout.block_publisher_article_item });
        // Maps each listed key to binding slots 18 through 23; the private constructor passes all
        // six of those slots to the superclass rather than to fields of this class.
        SPARSE_VIEW_INDEXES = new SparseIntArray();
        SPARSE_VIEW_INDEXES.put(2131362200, 18);
        SPARSE_VIEW_INDEXES.put(2131361984, 19);
        SPARSE_VIEW_INDEXES.put(2131362016, 20);
        SPARSE_VIEW_INDEXES.put(2131362006, 21);
        SPARSE_VIEW_INDEXES.put(2131362228, 22);
        SPARSE_VIEW_INDEXES.put(2131363428, 23);
    }

    /**
     * Each listener carries a fixed callback id that clickItem switches on: overflow 4, item 1,
     * read 2, delete 3. They are attached to views only when the full-refresh bit 0x4000 is set.
     */
    private final View.OnClickListener onOverflowClickListener;
    private final LinearLayout itemLayout;
    private final ImageView coverImage;
    private final FrameLayout frameContainer;
    /**
     * Binding of the included article_item_info layout; it gets the item info from the article
     * view model's cover data, or null when there is none.
     */
    private final PageContentBinding articleItemInfo;
    private final FrameLayout publisherLayout;
    /**
     * Binding of the included publisher block; it receives the current article info flow value
     * through setFirstState.
     */
    private final AbstractDualTextBinding publisherArticleItem;
    private final View.OnClickListener onItemClickListener;
    private final View.OnClickListener onReadClickListener;
    private final LinearLayout tagsLayout;
    private final View.OnClickListener onDeleteClickListener;
    /**
     * Bits 0x1 to 0x800 mirror local slots 0 to 11, 0x1000 and 0x2000 the two variables, and
     * 0x4000 a full refresh. Bits 0x8000 to 0x40000 exist only on the local copy inside
     * executeBindings. The initial -1 is replaced by 0x4000 when the constructor calls
     * invalidateAll. All access goes through synchronized(this).
     */
    private long dirtyFlags = -1;

    /**
     * mapBindings walks the root view and fills a 24-entry array of views and included bindings,
     * placed by INCLUDES and SPARSE_VIEW_INDEXES, before the private constructor unpacks it.
     */
    public ArticleShelfItemBinding(DataBindingComponent componentBinding, View root) {
        this(componentBinding, root, ViewDataBinding.mapBindings(componentBinding, root, 24, INCLUDES, SPARSE_VIEW_INDEXES));
    }

    /**
     * All twelve change handlers share one pattern. Only a change reported with field id 0 sets
     * the slot's bit and returns true so a rebind follows; any other id returns false and leaves
     * dirtyFlags untouched. This one is slot 8, bit 0x100, which becomes the tags layout's line
     * count.
     */
    private boolean onChangeLineCount(ObservableInt observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 9, bit 0x200: the article info StateFlow whose value goes to the publisher child
     * binding.
     */
    private boolean onChangeArticleState(StateFlow<widget.ArticleInfo> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 10, bit 0x400: the drawable shown in coverImage.
     */
    private boolean onChangeCoverDrawable(ObservableField<Drawable> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6, bit 0x40: the cover ImageItem, tested together with slot 5 (mask 0x6060) because
     * both feed the same setImage call.
     */
    private boolean onChangeTagList(ObservableField<ImageItem> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2, bit 0x4: drives both mContainer and publisherLayout visibility.
     */
    private boolean onChangeSelectedFlag(StateFlow<Boolean> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5, bit 0x20: the Boolean passed as the last argument of ImageBindingAdapter.setImage.
     */
    private boolean onChangeVisibleFlag(StateFlow<Boolean> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0, bit 0x1: the getExpanded() observable as used for mOverlayFrame visibility.
     */
    private boolean onChangeEditable(ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 7, bit 0x80: getExpanded() registered a second time, used for the action button, badge
     * and coverImage visibility.
     */
    private boolean onChangeChecked(ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1, bit 0x2: the float applied as itemLayout's bottom margin.
     */
    private boolean onChangeAlpha(ObservableFloat observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4, bit 0x10: the float applied as itemLayout's right margin.
     */
    private boolean onChangeStrokeWidth(ObservableFloat observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 11, bit 0x800: the int applied as mSubtitleView's text size resource.
     */
    private boolean onChangeTitleColor(ObservableInt observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3, bit 0x8: the int applied as the text size resource of the title, author and count
     * views.
     */
    private boolean onChangeProgress(ObservableInt observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * localFieldId is the slot number used with updateRegistration or updateStateFlowRegistration
     * in executeBindings, so each cast here must match the type registered in that slot. Unknown
     * slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default: {
                return false;
            }
            case 0: {
                return this.onChangeEditable((ObservableBoolean) object, fieldId);
            }
            case 1: {
                return this.onChangeAlpha((ObservableFloat) object, fieldId);
            }
            case 2: {
                return this.onChangeSelectedFlag((StateFlow) object, fieldId);
            }
            case 3: {
                return this.onChangeProgress((ObservableInt) object, fieldId);
            }
            case 4: {
                return this.onChangeStrokeWidth((ObservableFloat) object, fieldId);
            }
            case 5: {
                return this.onChangeVisibleFlag((StateFlow) object, fieldId);
            }
            case 6: {
                return this.onChangeTagList((ObservableField) object, fieldId);
            }
            case 7: {
                return this.onChangeChecked((ObservableBoolean) object, fieldId);
            }
            case 8: {
                return this.onChangeLineCount((ObservableInt) object, fieldId);
            }
            case 9: {
                return this.onChangeArticleState((StateFlow) object, fieldId);
            }
            case 10: {
                return this.onChangeCoverDrawable((ObservableField) object, fieldId);
            }
            case 11: {
                return this.onChangeTitleColor((ObservableInt) object, fieldId);
            }
        }
    }

    /**
     * Passes the same owner to both included bindings so their observation follows this row's
     * lifecycle.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.articleItemInfo.setLifecycleOwner(lifecycleOwner);
        this.publisherArticleItem.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Variable id 69 sets the shelf view model and 135 the article view model. Any other id
     * returns false to report that it was not handled. A value of the wrong type throws
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        if (69 == variableId) {
            this.setShelfViewModel((MyShelfView) value);
        } else {
            if (135 != variableId) {
                return false;
            }
            this.setArticleViewModel((ArticleListItemViewModel) value);
        }
        return true;
    }

    /**
     * Each pass copies and clears dirtyFlags under the lock, so changes that arrive mid-pass set
     * fresh bits for the next pass. Example: after invalidateAll, dirty is 0x4000, which every
     * 0x6xxx mask includes, so every value is read and every view, listener and margin is set. If
     * only slot 3 changes later, dirty is 0x8 and only the 0x6008 blocks rerun, resizing three
     * text views.
     */
    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Reading mShelfHandler once keeps one view model for the whole pass. When it is null,
        // every value falls back to 0, false or null, and each slot is re-registered with a null
        // observable.
        ArticleListItemViewModel viewModel = this.mShelfHandler;
        float rightMargin = 0.0F;
        boolean containerVisible;
        boolean deleteEnabled;
        Boolean visibleFlag;
        int infoVisibility;
        CharSequence subtitle;
        int subtitleTextSize;
        int textSize;
        widget.ArticleInfo articleState;
        boolean readEnabled;
        float coverWidth;
        String countText;
        int lineCount;
        Boolean selectedFlag;
        ImageItem imageItem;
        float coverAlpha;
        boolean statusVisible;
        ArticleInfo articleInfo;
        Drawable coverDrawable;
        boolean overlayVisible;
        float bottomMargin;
        String title;
        float strokeWidth;
        boolean editable;
        // Mask 0x6FFF covers slots 0 to 11, the article variable and a full refresh, but not
        // 0x1000. Setting only the shelf view model therefore updates no view here; clickItem
        // reads that field at click time.
        if ((0x6FFFL & dirty) != 0L) {
            if ((dirty & 0x6001L) != 0L) {
                ObservableBoolean editableField = viewModel != null ? viewModel.getExpanded() : null;
                this.updateRegistration(0, editableField);
                // A missing or false expanded value gives overlayVisible true; expanded true hides
                // the overlay.
                overlayVisible = !(editableField != null ? editableField.get() : false);
            } else {
                overlayVisible = false;
            }
            if ((dirty & 0x6002L) != 0L) {
                ObservableFloat bottomMarginField = viewModel != null ? viewModel.getTopMargin() : null;
                this.updateRegistration(1, bottomMarginField);
                if (bottomMarginField != null) {
                    bottomMargin = bottomMarginField.get();
                } else {
                    bottomMargin = 0.0F;
                }
            } else {
                bottomMargin = 0.0F;
            }
            // These are plain getters, not observables, so they are reread only when the article
            // variable changes or on a full refresh.
            if ((dirty & 0x6000L) != 0L && viewModel != null) {
                infoVisibility = viewModel.getChapterNameVisibility();
                coverAlpha = viewModel.getAlpha();
                coverWidth = viewModel.getCoverWidth();
                subtitle = viewModel.getSubtitle();
                statusVisible = viewModel.isUpdateLabelVisible();
                articleInfo = viewModel.getCoverData();
                countText = viewModel.getChapterLabel();
                title = viewModel.getTitle();
                strokeWidth = viewModel.getStrokeWidth();
            } else {
                infoVisibility = 0;
                coverAlpha = 0.0F;
                coverWidth = 0.0F;
                subtitle = null;
                statusVisible = false;
                articleInfo = null;
                countText = null;
                title = null;
                strokeWidth = 0.0F;
            }
            if ((dirty & 0x6004L) != 0L) {
                StateFlow<Boolean> selectedFlagValue = viewModel != null ? viewModel.isBlockedFlow() : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, selectedFlagValue);
                if (selectedFlagValue != null) {
                    selectedFlag = selectedFlagValue.getValue();
                } else {
                    selectedFlag = null;
                }
                // safeUnbox turns a null Boolean into false, so a missing flow or a null value
                // gives containerVisible true.
                containerVisible = !ViewDataBinding.safeUnbox(selectedFlag);
            } else {
                selectedFlag = null;
                containerVisible = false;
            }
            if ((dirty & 0x6008L) != 0L) {
                ObservableInt textSizeField = viewModel != null ? viewModel.getIconPadding() : null;
                this.updateRegistration(3, textSizeField);
                if (textSizeField != null) {
                    textSize = textSizeField.get();
                } else {
                    textSize = 0;
                }
            } else {
                textSize = 0;
            }
            if ((dirty & 0x6010L) != 0L) {
                ObservableFloat rightMarginField = viewModel != null ? viewModel.getEndMargin() : null;
                this.updateRegistration(4, rightMarginField);
                // rightMargin keeps its 0.0F initial value when the field is null or this block is
                // skipped.
                if (rightMarginField != null) {
                    rightMargin = rightMarginField.get();
                }
            }
            // Slots 5 and 6 are read together because ImageBindingAdapter.setImage takes the image
            // item and the flag in one call.
            if ((dirty & 0x6060L) != 0L) {
                StateFlow<Boolean> visibleFlagValue;
                ObservableField<ImageItem> imageItemField;
                if (viewModel != null) {
                    visibleFlagValue = viewModel.getInternetSavingModeFlow();
                    imageItemField = viewModel.getCoverObservable();
                } else {
                    visibleFlagValue = null;
                    imageItemField = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 5, visibleFlagValue);
                this.updateRegistration(6, imageItemField);
                if (visibleFlagValue != null) {
                    visibleFlag = visibleFlagValue.getValue();
                } else {
                    visibleFlag = null;
                }
                if (imageItemField != null) {
                    imageItem = imageItemField.get();
                } else {
                    imageItem = null;
                }
            } else {
                visibleFlag = null;
                imageItem = null;
            }
            // readEnabled and deleteEnabled are plain getters, read only when slot 7, the article
            // variable or a full refresh is pending. Each records its outcome as an extra bit on
            // the local dirty copy, which later decides the badge and read button visibility.
            long checkedDirty = dirty & 0x6080L;
            if (checkedDirty != 0L) {
                ObservableBoolean checkedField;
                if (viewModel != null) {
                    checkedField = viewModel.getExpanded();
                    readEnabled = viewModel.isReadEnabled();
                    deleteEnabled = viewModel.isDeleteEnabled();
                } else {
                    checkedField = null;
                    readEnabled = false;
                    deleteEnabled = false;
                }
                this.updateRegistration(7, checkedField);
                if (checkedDirty != 0L) {
                    // 0x10000 when reading is enabled, 0x8000 otherwise.
                    dirty |= readEnabled ? 0x10000L : 32768L;
                }
                if ((dirty & 0x6080L) != 0L) {
                    // 0x40000 when delete is enabled, 0x20000 otherwise.
                    dirty |= deleteEnabled ? 0x40000L : 131072L;
                }
                if (checkedField != null) {
                    editable = checkedField.get();
                } else {
                    editable = false;
                }
            } else {
                editable = false;
                readEnabled = false;
                deleteEnabled = false;
            }
            if ((dirty & 0x6100L) != 0L) {
                ObservableInt lineCountField = viewModel != null ? viewModel.getLineCount() : null;
                this.updateRegistration(8, lineCountField);
                if (lineCountField != null) {
                    lineCount = lineCountField.get();
                } else {
                    lineCount = 0;
                }
            } else {
                lineCount = 0;
            }
            if ((dirty & 0x6200L) != 0L) {
                StateFlow<widget.ArticleInfo> articleStateValue = viewModel != null ? viewModel.getArticleInfoFlow() : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 9, articleStateValue);
                if (articleStateValue != null) {
                    articleState = articleStateValue.getValue();
                } else {
                    articleState = null;
                }
            } else {
                articleState = null;
            }
            if ((dirty & 0x6400L) != 0L) {
                ObservableField<Drawable> coverDrawableField = viewModel != null ? viewModel.getCoverImage() : null;
                this.updateRegistration(10, coverDrawableField);
                if (coverDrawableField != null) {
                    coverDrawable = coverDrawableField.get();
                } else {
                    coverDrawable = null;
                }
            } else {
                coverDrawable = null;
            }
            if ((dirty & 0x6800L) != 0L) {
                ObservableInt subtitleTextSizeField = viewModel != null ? viewModel.getIconMargin() : null;
                this.updateRegistration(11, subtitleTextSizeField);
                if (subtitleTextSizeField != null) {
                    subtitleTextSize = subtitleTextSizeField.get();
                } else {
                    subtitleTextSize = 0;
                }
            } else {
                subtitleTextSize = 0;
            }
        } else {
            textSize = 0;
            editable = false;
            coverAlpha = 0.0F;
            strokeWidth = 0.0F;
            title = null;
            imageItem = null;
            containerVisible = false;
            selectedFlag = null;
            subtitle = null;
            articleInfo = null;
            countText = null;
            infoVisibility = 0;
            coverWidth = 0.0F;
            subtitleTextSize = 0;
            visibleFlag = null;
            readEnabled = false;
            overlayVisible = false;
            lineCount = 0;
            articleState = null;
            coverDrawable = null;
            bottomMargin = 0.0F;
            statusVisible = false;
            deleteEnabled = false;
            rightMargin = 0.0F;
        }
        // Together with the next block, this gives a visible badge when delete is enabled and not
        // expanded, and a visible read button when reading is enabled and not expanded. Example:
        // read true, delete false, expanded false sets 0x10000 and 0x20000. 0x50000 matches, so
        // badgeVisible starts true and readButtonVisible becomes true, then badgeVisible is
        // cleared because delete is off.
        boolean badgeVisible;
        if ((dirty & 0x50000L) != 0L) {
            badgeVisible = !editable;
        } else {
            badgeVisible = false;
        }
        long checkedDirty = dirty & 0x6080L;
        boolean readButtonVisible;
        if (checkedDirty != 0L) {
            readButtonVisible = readEnabled ? badgeVisible : false;
            if (!deleteEnabled) {
                badgeVisible = false;
            }
        } else {
            badgeVisible = false;
            readButtonVisible = false;
        }
        if ((dirty & 0x6004L) != 0L) {
            // mContainer and publisherLayout follow opposite readings of the same flag: the
            // container uses its negation, the publisher block the flag itself.
            ViewBindingAdapters.setVisibleOrInvisible(this.mContainer, containerVisible);
            ViewBindingAdapters.setVisibleIfTrue(this.publisherLayout, selectedFlag);
        }
        if ((dirty & 0x6000L) != 0L) {
            TextBindingAdapter.setText(this.mTitleView, title);
            // The getter's int is used directly as a View visibility constant.
            this.mInfoLayout.setVisibility(infoVisibility);
            TextBindingAdapter.setText(this.mCountView, countText);
            ViewBindingAdapters.setVisibleIfTrue(this.mStatusView, statusVisible);
            ViewBindingAdapters.setWidthPx(this.mThumbnailImage, coverWidth);
            BackgroundBindingAdapter.setAlpha(this.mThumbnailImage, coverAlpha);
            this.mThumbnailImage.setStrokeWidth(strokeWidth);
            // Passes null to the child binding when the view model has no cover data.
            this.articleItemInfo.setItem(articleInfo != null ? articleInfo.getItemInfo() : null);
            TextBindingAdapter.setText(this.mSubtitleView, subtitle);
        }
        if ((dirty & 0x6008L) != 0L) {
            ViewBindingAdapters.setTextSizeRes(this.mTitleView, textSize);
            ViewBindingAdapters.setTextSizeRes(this.mAuthorView, textSize);
            ViewBindingAdapters.setTextSizeRes(this.mCountView, textSize);
        }
        if ((dirty & 0x6060L) != 0L) {
            ImageBindingAdapter.setImage(this.mThumbnailImage, imageItem, null, null, null, false, visibleFlag);
        }
        // Only a full refresh attaches the listeners; the listener fields are final, so later
        // passes have nothing new to set.
        if ((0x4000L & dirty) != 0L) {
            this.mActionButton.setOnClickListener(this.onReadClickListener);
            this.mBadgeImage.setOnClickListener(this.onDeleteClickListener);
            this.itemLayout.setOnClickListener(this.onItemClickListener);
            this.mOverlayFrame.setOnClickListener(this.onOverflowClickListener);
        }
        if (checkedDirty != 0L) {
            ViewBindingAdapters.setVisibleIfTrue(this.mActionButton, readButtonVisible);
            ViewBindingAdapters.setVisibleIfTrue(this.mBadgeImage, badgeVisible);
            // coverImage follows expanded directly, while mOverlayFrame below follows its negation
            // from slot 0.
            ViewBindingAdapters.setVisibleIfTrue(this.coverImage, editable);
        }
        if ((dirty & 0x6002L) != 0L) {
            ViewBindingAdapters.setBottomMargin(this.itemLayout, bottomMargin);
        }
        if ((dirty & 0x6010L) != 0L) {
            ViewBindingAdapters.setRightMargin(this.itemLayout, rightMargin);
        }
        if ((0x6400L & dirty) != 0L) {
            ImageBindingAdapter.setImageDrawable(this.coverImage, coverDrawable);
        }
        if ((0x6200L & dirty) != 0L) {
            // Hands the flow value to the publisher child, which applies it when its own bindings
            // run below.
            this.publisherArticleItem.setFirstState(articleState);
        }
        if ((0x6100L & dirty) != 0L) {
            ListBindingAdapters.setLineCount(this.tagsLayout, lineCount);
        }
        if ((dirty & 0x6001L) != 0L) {
            ViewBindingAdapters.setVisibleIfTrue(this.mOverlayFrame, overlayVisible);
        }
        if ((dirty & 0x6800L) != 0L) {
            ViewBindingAdapters.setTextSizeRes(this.mSubtitleView, subtitleTextSize);
        }
        // The children run their pending bindings last, after this pass has set their item and
        // state, so they apply the new values in this same pass.
        ViewDataBinding.executeBindingsOn(this.articleItemInfo);
        ViewDataBinding.executeBindingsOn(this.publisherArticleItem);
    }

    /**
     * Sets bit 0x1000, which no view update in executeBindings tests; the new value is read only
     * by clickItem. The property change is announced before a rebind is requested.
     */
    public void setShelfViewModel(MyShelfView myShelfView) {
        this.mShelfItemHandler = myShelfView;
        synchronized (this) {
            this.dirtyFlags |= 0x1000L;
        }
        this.notifyPropertyChanged(69);
        super.requestRebind();
    }

    /**
     * Bit 0x2000 is in every 0x6xxx mask, so a new article view model makes the next pass reread
     * every value and re-register all twelve slots.
     */
    public void setArticleViewModel(ArticleListItemViewModel articleListItemViewModel) {
        this.mShelfHandler = articleListItemViewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x2000L;
        }
        this.notifyPropertyChanged(135);
        super.requestRebind();
    }

    /**
     * Pending work in this row or in either included binding counts, so a child with unapplied
     * values keeps the row pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) return true;
        }
        if (this.articleItemInfo.hasPendingBindings()) {
            return true;
        }
        if (!this.publisherArticleItem.hasPendingBindings()) return false;
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment drops any slot bits already pending, since 0x4000 alone triggers
            // every block.
            this.dirtyFlags = 16384L;
        }
        this.articleItemInfo.invalidateAll();
        this.publisherArticleItem.invalidateAll();
        this.requestRebind();
    }

    /**
     * Dispatches by the id each IndexedClickListener was built with. 1 (itemLayout) calls
     * showMoreMenu, 2 (mActionButton) and 3 (mBadgeImage) both call openArticle, and 4
     * (mOverlayFrame) calls showMessage with the article's guid. Ids 1 to 3 need only the shelf
     * view model and may pass a null article view model; id 4 needs both; any other id does
     * nothing.
     */
    @Override
    public final void clickItem(int callbackId, View view) {
        ArticleListItemViewModel articleListItemViewModel;
        MyShelfView shelfViewModel;
        if (callbackId != 1) {
            if (callbackId != 2) {
                if (callbackId != 3) {
                    if (callbackId == 4) {
                        shelfViewModel = this.mShelfItemHandler;
                        BaseArticleViewModel articleViewModel = this.mShelfHandler;
                        if (shelfViewModel != null && articleViewModel != null) {
                            shelfViewModel.showMessage(articleViewModel.getArticleGuid());
                        }
                    }
                } else {
                    shelfViewModel = this.mShelfItemHandler;
                    articleListItemViewModel = this.mShelfHandler;
                    if (shelfViewModel != null) {
                        shelfViewModel.openArticle(articleListItemViewModel);
                    }
                }
            } else {
                shelfViewModel = this.mShelfItemHandler;
                articleListItemViewModel = this.mShelfHandler;
                if (shelfViewModel != null) {
                    shelfViewModel.openArticle(articleListItemViewModel);
                }
            }
        } else {
            shelfViewModel = this.mShelfItemHandler;
            articleListItemViewModel = this.mShelfHandler;
            if (shelfViewModel != null) {
                shelfViewModel.showMoreMenu(articleListItemViewModel);
            }
        }
    }

    /**
     * Unpacks the array filled by mapBindings. 17 entries go to the superclass, with 12 as the
     * local observable slot count to match cases 0 to 11 of onFieldChange. The other 7 entries
     * fill this class's fields, so all 24 slots are used.
     */
    private ArticleShelfItemBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 12, 
                (ConstraintLayout) bindings[3], 
                (LinearLayout) bindings[19], 
                (ImageView) bindings[21],
                (TextView) bindings[7],
                (LinearLayout) bindings[20], 
                (RelativeLayout) bindings[18],
                (ConstraintLayout) bindings[22], 
                (LinearLayout) bindings[8],
                (TextView) bindings[9],
                (TextView) bindings[10],
                (TextView) bindings[5],
                (FixRatioShapeableImageView) bindings[4],
                (RawButton) bindings[12], 
                (ImageView) bindings[13], 
                (ImageView) bindings[23], 
                (FrameLayout) bindings[14], 
                (TextView) bindings[6]);
        // Clears the tag each bound view carried in the layout, now that mapBindings has located
        // it.
        this.mContainer.setTag(null);
        this.mTitleView.setTag(null);
        this.mInfoLayout.setTag(null);
        this.mAuthorView.setTag(null);
        this.mCountView.setTag(null);
        this.mStatusView.setTag(null);
        this.mThumbnailImage.setTag(null);
        this.mActionButton.setTag(null);
        this.mBadgeImage.setTag(null);
        this.itemLayout = (LinearLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.coverImage = (ImageView) bindings[1];
        this.coverImage.setTag(null);
        this.frameContainer = (FrameLayout) bindings[11];
        this.frameContainer.setTag(null);
        this.articleItemInfo = (PageContentBinding) bindings[16];
        // setContainedBinding makes this binding the parent of the included one.
        this.setContainedBinding(this.articleItemInfo);
        this.publisherLayout = (FrameLayout) bindings[15];
        this.publisherLayout.setTag(null);
        this.publisherArticleItem = (AbstractDualTextBinding) bindings[17];
        this.setContainedBinding(this.publisherArticleItem);
        this.tagsLayout = (LinearLayout) bindings[2];
        this.tagsLayout.setTag(null);
        this.mOverlayFrame.setTag(null);
        this.mSubtitleView.setTag(null);
        this.setRootTag(view);
        // These ids must match the cases in clickItem.
        this.onOverflowClickListener = new IndexedClickListener(this, 4);
        this.onItemClickListener = new IndexedClickListener(this, 1);
        this.onReadClickListener = new IndexedClickListener(this, 2);
        this.onDeleteClickListener = new IndexedClickListener(this, 3);
        // Starting with the full-refresh bit makes the first executeBindings set every view and
        // attach every listener.
        this.invalidateAll();
    }
}
