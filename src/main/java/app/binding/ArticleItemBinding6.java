/*
 * Binds an ArticleListItemViewModel to a shelf row: title, status text, author and count
 * visibility, thumbnail cover, width, alpha and stroke, root margins, a selection checkbox and two
 * included layouts. Setters and observable callbacks only set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes a snapshot of those bits and clears them, re-reads only the
 * values whose bits are set, re-registers the observables it read, and pushes the results to the
 * views. The MyShelfView handler is consulted only when the root container is clicked or
 * long-clicked. The two included bindings receive this binding's lifecycle owner, invalidation and
 * execution.
 */
package app.binding;

import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.ViewBindingAdapters;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LifecycleOwner;

import app.binding.adapters.ListBindingAdapters;
import app.binding.adapters.ViewBindingAdapter;
import kotlinx.coroutines.flow.StateFlow;
import app.model3.ImageItem;
import app.myreading.items.ArticleListItemViewModel;
import format.BackgroundBindingAdapter;
import app.ui.listener.IndexedClickListener;
import app.ui.listener.IndexedLongClickListener;
import app.cover.ArticleInfo;
import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.myreading.myshelf.MyShelfView;
import com.dorvoza.readawrite.ui.view.FixRatioShapeableImageView;
import format.CheckedBindingAdapter;
import format.TextBindingAdapter;

public class ArticleItemBinding6 extends MyShelfItemBinding2 implements IndexedLongClickListener.LongClickListener, IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mboundView0;
    private final FrameLayout mboundView7;
    private final ImageTextBaseBinding mboundView71;
    private final AbstractDualTextBinding mboundView91;
    private final android.view.View.OnLongClickListener mCallback15;
    private final android.view.View.OnClickListener mCallback16;
    /**
     * Bits 0x1 to 0x80 mark the eight observed values by local field id 0 to 7, 0x100 the handler,
     * 0x200 the item and 0x400 a full invalidation; every read-modify-write is under
     * synchronized(this) so concurrent setters and callbacks do not lose bits.
     */
    private long mDirtyFlags;

    static {
        // The layout in slot 7 includes the article_item_info_lnw binding, stored in slot 10, and
        // the layout in slot 9 includes block_publisher_article_item, stored in slot 11;
        // select_more is found by id into slot 12.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(7, new String[]{"article_item_info_lnw"}, new int[]{10}, new int[]{R.layout.article_item_info_lnw});
        sIncludes.setIncludes(9, new String[]{"block_publisher_article_item"}, new int[]{11}, new int[]{R.layout.block_publisher_article_item});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.select_more, 12);
    }

    public ArticleItemBinding6(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 13-slot array from tagged views, includes and id lookups, which the
        // private constructor then casts into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ArticleItemBinding6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of observable slots and matches local field ids 0 to 7 in onFieldChange.
        super(bindingComponent, root, 8
                , (ConstraintLayout) bindings[2]
                , (FrameLayout) bindings[7]
                , (TextView) bindings[6]
                , (TextView) bindings[8]
                , (FixRatioShapeableImageView) bindings[12]
                , (FixRatioShapeableImageView) bindings[3]
                , (TextView) bindings[4]
                , (CheckBox) bindings[1]
                , (TextView) bindings[5]
        );
        // -1 marks everything dirty until invalidateAll below replaces it with 0x400.
        this.mDirtyFlags = -1L;
        // Clearing the tags removes the binding markers that mapBindings used to locate these
        // views.
        this.root.setTag(null);
        this.badgeView.setTag(null);
        this.titleView.setTag(null);
        this.authorView.setTag(null);
        this.thumbnailImage.setTag(null);
        this.countView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView71 = (ImageTextBaseBinding) bindings[10];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.mboundView71);
        this.mboundView7 = (FrameLayout) bindings[9];
        this.mboundView7.setTag(null);
        this.mboundView91 = (AbstractDualTextBinding) bindings[11];
        setContainedBinding(this.mboundView91);
        this.selectCheckBox.setTag(null);
        this.statusView.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback15 = new IndexedLongClickListener(this, 2);
        this.mCallback16 = new IndexedClickListener(this, 1);
        // Schedules the first executeBindings with a full invalidation.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings, so each case
        // casts to the type registered there; a bit is set and true returned only when fieldId is
        // 0, meaning the whole value changed.
        switch (localFieldId) {
            case 0:
                return onChangeVisible((StateFlow<Boolean>) object, fieldId);
            case 1:
                return onChangeArticleList((ObservableField<ImageItem>) object, fieldId);
            case 2:
                return onChangeFlagA((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeFloatA((ObservableFloat) object, fieldId);
            case 4:
                return onChangeSelected((StateFlow<Boolean>) object, fieldId);
            case 5:
                return onChangeItemList((StateFlow<widget.ArticleInfo>) object, fieldId);
            case 6:
                return onChangeFlagB((ObservableBoolean) object, fieldId);
            case 7:
                return onChangeFloatB((ObservableFloat) object, fieldId);
        }
        return false;
    }

    /**
     * Slot 0 holds the internet saving mode flow; its bit 0x1 feeds the 0x603 cover image block.
     */
    private boolean onChangeVisible(StateFlow<Boolean> observableValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 holds the cover field; its bit 0x2 also feeds the 0x603 block, so the image reloads
     * when the cover changes.
     */
    private boolean onChangeArticleList(ObservableField<ImageItem> observableList, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 holds getExpanded; its bit 0x4 drives only the checkbox visibility.
     */
    private boolean onChangeFlagA(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 holds getTopMargin; its bit 0x8 drives the root's bottom margin.
     */
    private boolean onChangeFloatA(ObservableFloat observableFloat, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4 holds isBlockedFlow; its bit 0x10 drives root visibility and the overlay frame.
     */
    private boolean onChangeSelected(StateFlow<Boolean> observableValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5 holds getArticleInfoFlow; its bit 0x20 drives the second included binding's
     * setFirstState.
     */
    private boolean onChangeItemList(StateFlow<widget.ArticleInfo> observableValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6 holds getSelected; its bit 0x40 drives the checkbox checked state.
     */
    private boolean onChangeFlagB(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 7 holds getEndMargin; its bit 0x80 drives the root's right margin.
     */
    private boolean onChangeFloatB(ObservableFloat observableFloat, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets lifecycle-aware observation in the included bindings follow
        // the same owner, which StateFlow registrations via ViewDataBindingKtx depend on.
        this.mboundView71.setLifecycleOwner(lifecycleOwner);
        this.mboundView91.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any other id, so a generic caller can tell that the variable was not
        // applied here.
        boolean variableSet = true;
        if (69 == variableId) {
            setHandler((MyShelfView) variable);
        } else if (135 == variableId) {
            setItem((ArticleListItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHandler(MyShelfView Handler) {
        // Stored in mItem; bit 0x100 is in none of the masks executeBindings tests, so this
        // changes no view and matters only to the click callbacks that read mItem.
        this.mItem = Handler;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setItem(ArticleListItemViewModel Item) {
        // Bit 0x200 is in every value mask, so a new item re-reads all values and re-registers
        // every slot, replacing the old item's observables.
        this.mViewModel = Item;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking the snapshot and clearing under the lock means changes arriving during the bind
        // set fresh bits and cause another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ArticleListItemViewModel item = mViewModel;
        int checkBoxStyle;
        boolean authorVisible;
        boolean countVisible;
        widget.ArticleInfo itemFlowValue;
        boolean checkBoxVisible;
        boolean rootVisible;
        Boolean visibleValue;
        ImageItem cover;
        Boolean internetSavingValue;
        float rightMargin;
        ArticleInfo articleInfo;
        float imageAlpha;
        String title;
        float imageWidth;
        float bottomMargin;
        CharSequence statusText;
        float strokeWidth;
        boolean selected;
        // 0x6ff is every bit except the handler's 0x100; when only 0x100 is set, all locals take
        // defaults and no apply block runs.
        if ((dirtyFlags & 0x6ffL) != 0) {
            // Plain getters are not observed, so they are re-read only when the item is replaced
            // (0x200) or everything is invalidated (0x400).
            if ((dirtyFlags & 0x600L) != 0) {
                boolean countHidden;
                if (item != null) {
                    imageWidth = item.getCoverWidth();
                    checkBoxStyle = item.getCheckBoxStyle();
                    statusText = item.getStatusText();
                    articleInfo = item.getCoverData();
                    authorVisible = item.isAuthorVisible();
                    countHidden = item.isCountHidden();
                    imageAlpha = item.getAlpha();
                    title = item.getTitle();
                    strokeWidth = item.getStrokeWidth();
                } else {
                    imageWidth = 0.0F;
                    checkBoxStyle = 0;
                    statusText = null;
                    articleInfo = null;
                    authorVisible = false;
                    countHidden = false;
                    imageAlpha = 0.0F;
                    title = null;
                    strokeWidth = 0.0F;
                }
                // With a null item countHidden stays false, so countVisible becomes true and the
                // count view is passed true.
                countVisible = !countHidden;
            } else {
                imageWidth = 0.0F;
                checkBoxStyle = 0;
                statusText = null;
                articleInfo = null;
                authorVisible = false;
                countVisible = false;
                imageAlpha = 0.0F;
                title = null;
                strokeWidth = 0.0F;
            }
            if ((dirtyFlags & 0x603L) != 0) {
                StateFlow<Boolean> articleListVisibleFlowObservableValue;
                ObservableField<ImageItem> articleListCoverObservableArrayList;
                if (item != null) {
                    articleListVisibleFlowObservableValue = item.getInternetSavingModeFlow();
                    articleListCoverObservableArrayList = item.getCoverObservable();
                } else {
                    articleListVisibleFlowObservableValue = null;
                    articleListCoverObservableArrayList = null;
                }
                // Registering the current objects keeps observation on this item; passing null
                // clears whatever the slot observed before.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, articleListVisibleFlowObservableValue);
                updateRegistration(1, articleListCoverObservableArrayList);
                if (articleListVisibleFlowObservableValue != null) {
                    visibleValue = articleListVisibleFlowObservableValue.getValue();
                } else {
                    visibleValue = null;
                }
                if (articleListCoverObservableArrayList != null) {
                    cover = articleListCoverObservableArrayList.get();
                } else {
                    cover = null;
                }
            } else {
                visibleValue = null;
                cover = null;
            }
            // Example: the expanded flag flips and onChangeFlagA sets 0x4; 0x4 & 0x6ff passes the
            // outer test, only this 0x604 read runs, and only the checkbox visibility apply block
            // fires.
            if ((dirtyFlags & 0x604L) != 0) {
                ObservableBoolean checkBoxVisibleObservable;
                if (item != null) {
                    checkBoxVisibleObservable = item.getExpanded();
                } else {
                    checkBoxVisibleObservable = null;
                }
                updateRegistration(2, checkBoxVisibleObservable);
                if (checkBoxVisibleObservable != null) {
                    checkBoxVisible = checkBoxVisibleObservable.get();
                } else {
                    checkBoxVisible = false;
                }
            } else {
                checkBoxVisible = false;
            }
            if ((dirtyFlags & 0x608L) != 0) {
                ObservableFloat bottomMarginObservable;
                if (item != null) {
                    // The value read from getTopMargin is applied below as the root's bottom
                    // margin.
                    bottomMarginObservable = item.getTopMargin();
                } else {
                    bottomMarginObservable = null;
                }
                updateRegistration(3, bottomMarginObservable);
                if (bottomMarginObservable != null) {
                    bottomMargin = bottomMarginObservable.get();
                } else {
                    bottomMargin = 0.0F;
                }
            } else {
                bottomMargin = 0.0F;
            }
            if ((dirtyFlags & 0x610L) != 0) {
                StateFlow<Boolean> articleListInternetSavingFlowObservableValue;
                if (item != null) {
                    articleListInternetSavingFlowObservableValue = item.isBlockedFlow();
                } else {
                    articleListInternetSavingFlowObservableValue = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 4, articleListInternetSavingFlowObservableValue);
                if (articleListInternetSavingFlowObservableValue != null) {
                    internetSavingValue = articleListInternetSavingFlowObservableValue.getValue();
                } else {
                    internetSavingValue = null;
                }
                // safeUnbox turns null into false, so rootVisible is true unless the blocked flow
                // currently holds true.
                rootVisible = !ViewDataBinding.safeUnbox(internetSavingValue);
            } else {
                rootVisible = false;
                internetSavingValue = null;
            }
            if ((dirtyFlags & 0x620L) != 0) {
                StateFlow<widget.ArticleInfo> articleItemItemFlowObservableValue;
                if (item != null) {
                    articleItemItemFlowObservableValue = item.getArticleInfoFlow();
                } else {
                    articleItemItemFlowObservableValue = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 5, articleItemItemFlowObservableValue);
                if (articleItemItemFlowObservableValue != null) {
                    itemFlowValue = articleItemItemFlowObservableValue.getValue();
                } else {
                    itemFlowValue = null;
                }
            } else {
                itemFlowValue = null;
            }
            if ((dirtyFlags & 0x640L) != 0) {
                ObservableBoolean selectedObservable;
                if (item != null) {
                    selectedObservable = item.getSelected();
                } else {
                    selectedObservable = null;
                }
                updateRegistration(6, selectedObservable);
                if (selectedObservable != null) {
                    selected = selectedObservable.get();
                } else {
                    selected = false;
                }
            } else {
                selected = false;
            }
            if ((dirtyFlags & 0x680L) != 0) {
                ObservableFloat articleListEndMarginObservableFloat;
                if (item != null) {
                    articleListEndMarginObservableFloat = item.getEndMargin();
                } else {
                    articleListEndMarginObservableFloat = null;
                }
                updateRegistration(7, articleListEndMarginObservableFloat);
                if (articleListEndMarginObservableFloat != null) {
                    rightMargin = articleListEndMarginObservableFloat.get();
                } else {
                    rightMargin = 0.0F;
                }
            } else {
                rightMargin = 0.0F;
            }
        } else {
            title = null;
            selected = false;
            articleInfo = null;
            statusText = null;
            checkBoxStyle = 0;
            rootVisible = false;
            internetSavingValue = null;
            imageWidth = 0.0F;
            imageAlpha = 0.0F;
            strokeWidth = 0.0F;
            bottomMargin = 0.0F;
            itemFlowValue = null;
            rightMargin = 0.0F;
            authorVisible = false;
            countVisible = false;
            checkBoxVisible = false;
            cover = null;
            visibleValue = null;
        }
        // Root visibility and the overlay frame both come from the blocked flow; the overlay
        // receives the raw nullable Boolean.
        if ((dirtyFlags & 0x610L) != 0) {
            ViewBindingAdapters.setVisibleOrInvisible(this.root, rootVisible);
            ViewBindingAdapters.setVisibleIfTrue(this.mboundView7, internetSavingValue);
        }
        if ((dirtyFlags & 0x600L) != 0) {
            TextBindingAdapter.setText(this.titleView, title);
            ViewBindingAdapters.setVisibleIfTrue(this.authorView, authorVisible);
            ViewBindingAdapters.setWidthPx(this.thumbnailImage, imageWidth);
            BackgroundBindingAdapter.setAlpha(this.thumbnailImage, imageAlpha);
            this.thumbnailImage.setStrokeWidth(strokeWidth);
            ViewBindingAdapters.setVisibleIfTrue(this.countView, countVisible);
            // Gives the included info layout the cover data's item info, or null when there is no
            // cover data.
            this.mboundView71.setItem(articleInfo != null ? articleInfo.getItemInfo() : null);
            ImageBindingAdapter.setButtonDrawableRes(this.selectCheckBox, checkBoxStyle);
            TextBindingAdapter.setText(this.statusView, statusText);
        }
        if ((dirtyFlags & 0x603L) != 0) {
            // The image is rebound when either the cover or the saving mode value changes, and
            // both are passed together.
            ImageBindingAdapter.setImage(this.thumbnailImage, cover, null, null, null, false, visibleValue);
        }
        // Only a full invalidation attaches the listeners, so setting a new item does not reattach
        // them.
        if ((dirtyFlags & 0x400L) != 0) {
            this.mboundView0.setOnClickListener(this.mCallback16);
            this.mboundView0.setOnLongClickListener(this.mCallback15);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            ViewBindingAdapters.setBottomMargin(this.mboundView0, bottomMargin);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            ViewBindingAdapters.setRightMargin(this.mboundView0, rightMargin);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            this.mboundView91.setFirstState(itemFlowValue);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            CheckedBindingAdapter.setChecked(this.selectCheckBox, selected);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            ViewBindingAdapters.setVisibleIfTrue(this.selectCheckBox, checkBoxVisible);
        }
        // Included bindings run after this pass, so the values handed to them just now reach their
        // views in the same pass.
        executeBindingsOn(mboundView71);
        executeBindingsOn(mboundView91);
    }

    @Override
    public final boolean onIndexedLongClick(int callbackArg_0, android.view.View callbackArg_1) {
        MyShelfView itemState = this.mItem;
        ArticleListItemViewModel article = mViewModel;
        return itemState != null ? itemState.canEdit(article) : false;
    }

    @Override
    public final void clickItem(int callbackArg_0, View callbackArg_1) {
        // With no handler the click does nothing; a null item is passed to showMoreMenu unchanged.
        MyShelfView itemState = this.mItem;
        ArticleListItemViewModel article = mViewModel;
        if (itemState != null) {
            itemState.showMoreMenu(article);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView71.hasPendingBindings()) {
            return true;
        }
        if (mboundView91.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment is enough because 0x400 is in every mask tested in executeBindings,
            // so any earlier bits are covered.
            mDirtyFlags = 0x400L;
        }
        mboundView71.invalidateAll();
        mboundView91.invalidateAll();
        requestRebind();
    }
}
