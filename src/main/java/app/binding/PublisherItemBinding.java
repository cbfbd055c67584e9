/*
 * Binds one ArticleItem and a FanTagClickListener presenter onto a card layout that also hosts an
 * included AbstractDualTextBinding. Setters and the five onChange handlers only set bits in
 * mDirtyFlags and request a rebind. executeBindings later snapshots those bits and refreshes only
 * the view groups whose mask matches. Five observables read from the item (two ObservableInts, an
 * ObservableField<ImageItem> and two StateFlows) are registered in local slots 0 to 4, so their
 * changes mark their own bits. Clicks on contentLayout and subtitleText come back through
 * clickItem, which passes the current item to the presenter.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.imageview.ShapeableImageView;

import widget.ArticleInfo;
import app.article.list.ArticleItem;
import kotlinx.coroutines.flow.StateFlow;
import app.model3.ImageItem;
import com.dorvoza.readawrite.R;
import app.ui.listener.IndexedClickListener;
import topchart.callback.FanTagClickListener;

public class PublisherItemBinding extends ProfileItemBinding5 implements IndexedClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final AbstractDualTextBinding includedItem;
    private final RelativeLayout mRoot;
    private final TextView titleView;
    private final ImageView iconView;
    private final FrameLayout frameLayout;
    private final View.OnClickListener mOnAuthorClick;
    private final View.OnClickListener mOnRootClick;
    /**
     * Bit map: 0x1 text size, 0x2 cover data, 0x4 title text size, 0x8 blocked flag, 0x10 cover
     * state, 0x20 presenter set, 0x40 item set, 0x80 full refresh. The -1 start value lasts only
     * until the constructor's invalidateAll replaces it with 0x80.
     */
    private long mDirtyFlags = -1;


    public PublisherItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 10-entry array with the views and the included binding, indexed as
        // sIncludes and sViewsWithIds describe. The private constructor casts each entry to the
        // type it expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private PublisherItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five is the number of observable slots used by updateRegistration and onFieldChange. The
        // cast views become the parent's fields, and setTag(null) below removes the layout tags
        // that were needed only for mapping.
        super(bindingComponent, root, 5
                , (android.widget.TextView) bindings[2]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[5]
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.LinearLayout) bindings[9]
        );
        this.titleText.setTag(null);
        this.avatarImage.setTag(null);
        this.contentLayout.setTag(null);
        this.mRoot = (android.widget.RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        this.titleView = (android.widget.TextView) bindings[4];
        this.titleView.setTag(null);
        this.iconView = (android.widget.ImageView) bindings[6];
        this.iconView.setTag(null);
        this.frameLayout = (android.widget.FrameLayout) bindings[7];
        this.frameLayout.setTag(null);
        this.includedItem = (AbstractDualTextBinding) bindings[8];
        // Marks includedItem as a child of this binding; executeBindings runs it after its own
        // view updates.
        setContainedBinding(this.includedItem);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // listeners
        mOnAuthorClick = new IndexedClickListener(this, 2);
        // The ids are what clickItem switches on: 1 is attached to contentLayout and 2 to
        // subtitleText in the 0x80 pass of executeBindings.
        mOnRootClick = new IndexedClickListener(this, 1);
        // Starts from the full-refresh bit, so the first executeBindings sets every view,
        // including the listeners that only the 0x80 pass installs.
        invalidateAll();
    }
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // Ten slots match the mapBindings count. The include at view index 7 (frameLayout)
        // inflates block_publisher_article_item, and its binding is stored at index 8.
        sIncludes.setIncludes(7, new String[] {"block_publisher_article_item"}, new int[] {8}, new int[] {
                R.layout.block_publisher_article_item});
        sViewsWithIds = new SparseIntArray();
        // This view is found by id and stored at index 9, the LinearLayout handed to the parent
        // constructor.
        sViewsWithIds.put(R.id.layout_latest_articles, 9);
    }
    /**
     * Each onChange handler sets only its own dirty bit, and only for fieldId 0. It returns true
     * so a rebind is scheduled; other field ids are ignored. This handler covers the cover-state
     * StateFlow in slot 4.
     */
    private boolean onChangeItemData(StateFlow<ArticleInfo> ViewModel, int fieldId) {
        if (0 == fieldId) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLinks(ObservableField<ImageItem> ViewModel, int fieldId) {
        if (0 == fieldId) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFlag(StateFlow<Boolean> ViewModel, int fieldId) {
        if (0 == fieldId) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCounter(ObservableInt ViewModel, int fieldId) {
        if (0 == fieldId) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCount(ObservableInt ViewModel, int fieldId) {
        if (0 == fieldId) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCount((ObservableInt) object, fieldId);
            case 1 :
                return onChangeLinks((ObservableField<ImageItem>) object, fieldId);
            case 2 :
                return onChangeCounter((ObservableInt) object, fieldId);
            case 3 :
                return onChangeFlag((StateFlow<Boolean>) object, fieldId);
            case 4 :
                return onChangeItemData((StateFlow<ArticleInfo>) object, fieldId);
        }
        return false;
    }
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.includedItem.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (69 == variableId) {
            setViewModel((FanTagClickListener) variable);
        }
        else if (135 == variableId) {
            setItem((ArticleItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags under the lock means a change that arrives while views
        // are being set marks fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ArticleItem viewModel = this.viewModel;
        float cardWidth = 0;
        ArticleInfo latestArticle = null;
        int subtitleBottomMargin;
        int textSize;
        boolean contentVisible;
        Drawable icon;
        int titleTextSize;
        ImageItem avatar;
        Boolean articleVisible;
        int publisherNameColor;
        String publisherName;
        String title;
        float contentRightMargin;
        String subtitle;
        // 0xdf is every bit except 0x20, so a presenter-only change skips all reads; clickItem
        // reads presenter when the click arrives. When this test fails, the else defaults are
        // never applied, because every apply step below uses a mask inside 0xdf.
        if ((dirtyFlags & 0xdfL) != 0) {
            // Plain item properties change only when the item is replaced (0x40) or on a full
            // refresh (0x80). With a null item they fall back to null and 0; for example, the
            // title and author are cleared and the text color becomes 0, which is fully
            // transparent.
            if ((dirtyFlags & 0xc0L) != 0 && viewModel != null) {
                subtitleBottomMargin = viewModel.getMarginResId();
                cardWidth = viewModel.calculateWidth(getRoot().getContext());
                icon = viewModel.getBlockIcon();
                publisherNameColor = viewModel.getPublisherNameColor();
                publisherName = viewModel.getAuthorName();
                title = viewModel.getTitle();
                contentRightMargin = viewModel.getCoverRatio();
                subtitle = viewModel.getLabel();
            } else {
                icon = null;
                publisherName = null;
                title = null;
                subtitle = null;
                subtitleBottomMargin = 0;
                publisherNameColor = 0;
                contentRightMargin = 0;
            }
            // Example: a text-size change sets 0x1. The outer 0xdf test and this 0xc1 test match
            // but 0xc0 does not, so only this value is re-read and only the two setTextSizeRes
            // calls further down run.
            if ((dirtyFlags & 0xc1L) != 0) {
                ObservableInt textSizeData;
                if (viewModel != null) {
                    textSizeData = viewModel.getTextSize();
                }
                else {
                    textSizeData = null;
                }
                // Re-registering slot 0 whenever the item changes moves observation to the new
                // item's ObservableInt. Passing null drops the old registration, so a discarded
                // item stops triggering rebinds.
                updateRegistration(0, textSizeData);
                if (textSizeData != null) {
                    textSize = textSizeData.get();
                } else {
                    textSize = 0;
                }
            } else {
                textSize = 0;
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                ObservableField<ImageItem> links;
                if (viewModel != null) {
                    links = viewModel.getCoverData();
                } else {
                    links = null;
                }
                updateRegistration(1, links);
                if (links != null) {
                    avatar = links.get();
                } else {
                    avatar = null;
                }
            } else {
                avatar = null;
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                ObservableInt counter;
                if (viewModel != null) {
                    counter = viewModel.getTitleTextSize();
                } else {
                    counter = null;
                }
                updateRegistration(2, counter);
                if (counter != null) {
                    titleTextSize = counter.get();
                } else {
                    titleTextSize = 0;
                }
            } else {
                titleTextSize = 0;
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                StateFlow<Boolean> visible;
                if (viewModel != null) {
                    visible = viewModel.getBlocked();
                } else {
                    visible = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 3, visible);
                if (visible != null) {
                    articleVisible = visible.getValue();
                } else {
                    articleVisible = null;
                }
                // safeUnbox turns a null Boolean into false. With no item or no flow value,
                // contentVisible is therefore true while articleVisible stays null.
                contentVisible = !ViewDataBinding.safeUnbox(articleVisible);
            } else {
                articleVisible = null;
                contentVisible = false;
            }
            // If the item or the flow is null, latestArticle keeps its initial null and is passed
            // to the included binding as null.
            if ((dirtyFlags & 0xd0L) != 0) {
                StateFlow<ArticleInfo> itemData;
                if (viewModel != null) {
                    itemData = viewModel.getCoverState();
                } else {
                    itemData = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 4, itemData);
                if (itemData != null) {
                    latestArticle = itemData.getValue();
                }
            }
        } else {
            icon = null;
            publisherName = null;
            title = null;
            subtitle = null;
            articleVisible = null;
            avatar = null;
            latestArticle = null;
            titleTextSize = 0;
            subtitleBottomMargin = 0;
            contentRightMargin = 0;
            publisherNameColor = 0;
            textSize = 0;
            cardWidth = 0;
            contentVisible = false;
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // titleText receives the author name, in the author color, while titleView below
            // receives the title.
            format.BindingAdapters.setText(this.titleText, publisherName);
            this.titleText.setTextColor(publisherNameColor);
            app.binding.adapters.ViewBindingAdapters.setRightMargin(this.contentLayout, contentRightMargin);
            app.binding.adapters.ViewBindingAdapters.setWidthPx(this.mRoot, cardWidth);
            format.BindingAdapters.setText(this.titleView, title);
            format.BackgroundBindingAdapter.setBackground(this.iconView, icon);
            format.BindingAdapters.setText(this.subtitleText, subtitle);
            app.binding.adapters.ViewBindingAdapters.setBottomMarginRes(this.subtitleText, subtitleBottomMargin);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            app.binding.adapters.ViewBindingAdapters.setTextSizeRes(this.titleText, textSize);
            app.binding.adapters.ViewBindingAdapters.setTextSizeRes(this.subtitleText, textSize);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            app.binding.adapters.ImageBindingAdapter.setImage(this.avatarImage, avatar, null, null, null, false, null);
        }
        // Only the full-refresh bit installs the listeners and the icon color filter. They never
        // change, so item changes do not redo them.
        if ((dirtyFlags & 0x80L) != 0) {
            this.contentLayout.setOnClickListener(mOnRootClick);
            app.binding.adapters.ViewBindingAdapters.applyColorFilterImage(this.iconView, true);
            this.subtitleText.setOnClickListener(mOnAuthorClick);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            // contentLayout gets the negation of the blocked value and frameLayout gets the value
            // itself, so when the value is non-null exactly one of the two is flagged.
            app.binding.adapters.ViewBindingAdapters.setVisibleOrInvisible(this.contentLayout, contentVisible);
            app.binding.adapters.ViewBindingAdapters.setVisibleIfTrue(this.frameLayout, articleVisible);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            app.binding.adapters.ViewBindingAdapters.setTextSizeRes(this.titleView, titleTextSize);
        }

        if ((dirtyFlags & 0xd0L) != 0) {
            this.includedItem.setFirstState(latestArticle);
        }
        // Runs the included binding's pending work on every pass, after setFirstState, so the
        // state just passed to it is applied in this same pass.
        executeBindingsOn(this.includedItem);
    }
    /**
     * Marks 0x20, which no executeBindings step tests, so the only effect is which presenter
     * clickItem calls next.
     */
    public void setViewModel(FanTagClickListener ViewModel) {
        this.presenter = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    /**
     * Marks 0x40, which every item-derived mask contains, so all five observables are
     * re-registered against the new item and all item views refresh.
     */
    public void setItem(ArticleItem ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.includedItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning instead of OR-ing is enough, because every mask in executeBindings
            // contains 0x80. The included binding is invalidated too, so both redraw fully.
            mDirtyFlags = 0x80L;
        }
        includedItem.invalidateAll();
        super.requestRebind();
    }
    @Override
    public final void clickItem(int isWeb, View view) {
        switch(isWeb) {
            case 1: {
                if (this.presenter != null) {
                    this.presenter.onFanTagClick(viewModel);
                }
                break;
            }
            case 2: {
                if (this.presenter != null) {
                    this.presenter.onFanTagMoreClick(viewModel);
                }
                break;
            }
        }
    }
}
