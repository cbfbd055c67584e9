/*
 * Binds an article list row to its ArticleListItem view model and ArticleItemHandler, passing
 * seven observable view model values to the text, size, visibility and image adapters. Each
 * observable sits in a numbered slot, and a change to it sets one bit of mDirtyFlags: slot 0 sets
 * 0x1, and so on up to slot 6, which sets 0x40. setData sets 0x80, setViewModel sets 0x100 and
 * invalidateAll sets 0x200. executeBindings takes the flags and clears them under the lock,
 * re-reads only the values whose mask is hit, re-registers their observers, and then pushes those
 * values to the views under the same masks. The included publisher binding is invalidated, bound
 * and given a lifecycle owner together with this one.
 */
package app.binding;

import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.ViewBindingAdapters;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LifecycleOwner;

import widget.ArticleInfo;
import com.google.android.material.imageview.ShapeableImageView;
import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.store.viewmodel.ArticleListItem;
import common.ArticleItemHandler;
import common.CommonBindingAdapters;
import app.binding.adapters.ListBindingAdapters;
import kotlinx.coroutines.flow.StateFlow;
import app.model3.ImageItem;
import app.ui.listener.IndexedClickListener;
import format.BindingAdapters;

public class StoreArticleItemBinding extends ListItemBinding4 implements IndexedClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Pending-change bits, read and written only under synchronized(this); bits 0x400 and 0x800
     * are only added to the local copy in executeBindings.
     */
    private long mDirtyFlags;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final FrameLayout blockContainer;
    @NonNull
    private final AbstractDualTextBinding publisherBinding;
    @NonNull
    private final TextView categoryText;
    /**
     * Row click listener that routes to clickItem; it is attached to layoutBottom only on a full
     * invalidation (bit 0x200).
     */
    @NonNull
    private final View.OnClickListener mCallback;

    static {
        // Eighteen slots, matching the count given to mapBindings; slot 12, the container, holds
        // the included layout, whose binding lands in slot 13.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);

        sIncludes.setIncludes(12, new String[]{"block_publisher_article_item"}, new int[]{13}, new int[]{2131558468});

        // Views that have ids but no binding tag land in slots 14 to 17, which are handed to the
        // superclass constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.menu_readaw_store_article_item, 14);
        sViewsWithIds.put(R.id.button_readaw_store_icon, 15);
        sViewsWithIds.put(R.id.container_readaw_store_icon, 16);
        sViewsWithIds.put(R.id.layout_readaw_store_icon, 17);
    }

    public StoreArticleItemBinding(@NonNull DataBindingComponent component, @NonNull View parent) {
        // mapBindings walks the inflated tree once and returns the 18-slot array that the private
        // constructor unpacks.
        this(component, parent, ViewDataBinding.mapBindings(component, parent, 18, sIncludes, sViewsWithIds));
    }

    private StoreArticleItemBinding(DataBindingComponent component, View parent, Object[] objects) {
        super(component, parent, 7, (RelativeLayout) objects[14], (ImageView) objects[15], (TextView) objects[5],
                (RelativeLayout) objects[17], (ConstraintLayout) objects[1], (TextView) objects[9],
                (FrameLayout) objects[16], (ShapeableImageView) objects[2], (ImageView) objects[3],
                (TextView) objects[7], (ImageView) objects[6], (TextView) objects[4], (TextView) objects[11],
                (ImageView) objects[10]);
        this.mDirtyFlags = -1L;
        // Bound views carry tags from inflation that are used only while mapping, so each one is
        // cleared here.
        this.authorText.setTag(null);
        this.layoutBottom.setTag(null);
        this.subtitleText.setTag(null);
        this.coverImage.setTag(null);
        this.statusIcon.setTag(null);
        this.rootLayout = (RelativeLayout) objects[0];
        this.rootLayout.setTag(null);
        this.blockContainer = (FrameLayout) objects[12];
        this.blockContainer.setTag(null);
        this.publisherBinding = (AbstractDualTextBinding) objects[13];
        // Registers the included binding as a child of this one.
        this.setContainedBinding(this.publisherBinding);
        this.categoryText = (TextView) objects[8];
        this.categoryText.setTag(null);
        this.statusText.setTag(null);
        this.bookmarkImage.setTag(null);
        this.titleText.setTag(null);
        this.countText.setTag(null);
        this.badgeImage.setTag(null);
        this.setRootTag(parent);
        // Created before invalidateAll, so the first bind, which carries bit 0x200, can attach it.
        this.mCallback = new IndexedClickListener(this, 1);
        this.invalidateAll();
    }

    /**
     * Slot 0 holds the flow from isBlockedFlow; only a whole-value change (property id 0) marks
     * bit 0x1, and any other id returns false.
     */
    private boolean onChangeViewModelFlag(StateFlow<Boolean> observableValue, int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
            return true;
        }
    }

    /**
     * Slot 1 holds getCoverVisible and marks bit 0x2.
     */
    private boolean onChangeViewModelEnabled(ObservableBoolean observableBoolean, int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
            return true;
        }
    }

    /**
     * Slot 2 holds getInternetSavingModeFlow and marks bit 0x4.
     */
    private boolean onChangeViewModelVisible(StateFlow<Boolean> observableValue, int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
            return true;
        }
    }

    /**
     * Slot 3 holds getCoverObservable and marks bit 0x8.
     */
    private boolean onChangePublisherList(ObservableField<ImageItem> observableField, int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
            return true;
        }
    }

    /**
     * Slot 4 holds getIconIcon, whose value is used as the title text size, and marks bit 0x10.
     */
    private boolean onChangeViewModelIndex(ObservableInt observableInt, int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
            return true;
        }
    }

    /**
     * Slot 5 holds getBadgeIcon, whose value is used as the size of the other texts, and marks bit
     * 0x20.
     */
    private boolean onChangeViewModelCount(ObservableInt observableInt, int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x20L;
            return true;
        }
    }

    /**
     * Slot 6 holds getArticleInfoFlow and marks bit 0x40.
     */
    private boolean onChangeViewModelDetail(StateFlow<ArticleInfo> observableValue, int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x40L;
            return true;
        }
    }

    @Override
    protected boolean onFieldChange(int n, Object object, int n2) {
        switch (n) {
            default: {
                return false;
            }
            case 6: {
                return this.onChangeViewModelDetail((StateFlow) object, n2);
            }
            case 5: {
                return this.onChangeViewModelCount((ObservableInt) object, n2);
            }
            case 4: {
                return this.onChangeViewModelIndex((ObservableInt) object, n2);
            }
            case 3: {
                return this.onChangePublisherList((ObservableField) object, n2);
            }
            case 2: {
                return this.onChangeViewModelVisible((StateFlow) object, n2);
            }
            case 1: {
                return this.onChangeViewModelEnabled((ObservableBoolean) object, n2);
            }
            case 0: {
                return this.onChangeViewModelFlag((StateFlow) object, n2);
            }
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.publisherBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int n, @Nullable Object object) {
        switch (n) {
            default: {
                return false;
            }
            case 135: {
                this.setViewModel((ArticleListItem) object);
                return true;
            }
            case 69: {
                this.setData((ArticleItemHandler) object);
                return true;
            }
        }
    }

    @Override
    public void setData(@Nullable ArticleItemHandler item) {
        this.item = item;
        synchronized (this) {
            this.mDirtyFlags |= 0x80L;
        }
        this.notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable ArticleListItem viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x100L;
        }
        this.notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are taken and cleared under the lock, so a change that arrives during the bind
        // sets fresh bits for a later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ArticleListItem viewModel = this.viewModel;
        boolean wordCountVisible;
        boolean contentVisible;
        ArticleInfo itemDetail;
        Boolean internetSaving;
        int titleTextSize;
        ImageItem cover;
        Spanned title;
        String wordCount;
        int textSize;
        String author;
        String sortTime;
        boolean sortTimeVisible;
        Boolean blocked;
        int chatIconVisibility;
        String category;
        String subtitle;
        // The 0x37f mask covers the seven observable bits plus 0x100 and 0x200; when none of them
        // is set, as for a handler-only change, every local takes a default that the apply steps
        // below never read.
        if ((0x37fL & dirtyFlags) != 0L) {
            // These plain getters are not observed, so only a new view model or a full
            // invalidation re-reads them.
            long viewModelDirty = dirtyFlags & 0x300L;
            if (viewModelDirty != 0L) {
                boolean selected;
                boolean chat;
                // A null view model leaves the texts null and selected and chat false, which gives
                // a visible word count and a chat icon visibility of 8.
                if (viewModel != null) {
                    selected = viewModel.isSelectedFlag();
                    category = viewModel.getCategory();
                    title = viewModel.getSpannedTitle();
                    wordCount = viewModel.getWordCountText();
                    chat = viewModel.isChat();
                    author = viewModel.getAuthor();
                    sortTime = viewModel.getSortTimeText();
                    subtitle = viewModel.getSubtitle(true);
                } else {
                    selected = false;
                    category = null;
                    title = null;
                    wordCount = null;
                    chat = false;
                    author = null;
                    sortTime = null;
                    subtitle = null;
                }
                if (viewModelDirty != 0L) {
                    // Records which visibility branch was taken for the chat icon.
                    dirtyFlags |= chat ? 2048L : 1024L;
                }
                // Example: selected true gives wordCountVisible false, and that false is passed
                // for both statusText and bookmarkImage.
                wordCountVisible = !selected;
                // 0 is View.VISIBLE and 8 is View.GONE.
                chatIconVisibility = chat ? 0 : 8;
            } else {
                wordCountVisible = false;
                category = null;
                chatIconVisibility = 0;
                title = null;
                wordCount = null;
                author = null;
                sortTime = null;
                subtitle = null;
            }
            // This also runs on 0x300, so the registration follows a replaced view model.
            if ((dirtyFlags & 0x301L) != 0L) {
                StateFlow<Boolean> blockedFlow;
                if (viewModel != null) {
                    blockedFlow = viewModel.isBlockedFlow();
                } else {
                    blockedFlow = null;
                }
                // Registering under slot 0 points the observer at the current flow, or drops it
                // when the flow is null.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, blockedFlow);
                if (blockedFlow != null) {
                    blocked = blockedFlow.getValue();
                } else {
                    blocked = null;
                }
                // safeUnbox turns null into false, so an unknown blocked state leaves
                // contentVisible true, while blocked true gives false.
                contentVisible = !ViewDataBinding.safeUnbox(blocked);
            } else {
                blocked = null;
                contentVisible = false;
            }
            if ((dirtyFlags & 0x302L) != 0L) {
                ObservableBoolean coverVisible;
                if (viewModel != null) {
                    coverVisible = viewModel.getCoverVisible();
                } else {
                    coverVisible = null;
                }
                this.updateRegistration(1, coverVisible);
                // A missing observable counts as false, so sortTimeVisible is then true;
                // coverVisible true gives false for countText and badgeImage.
                sortTimeVisible = !(coverVisible != null ? coverVisible.get() : false);
            } else {
                sortTimeVisible = false;
            }
            // Slots 2 and 3 share one mask because both feed the single setImage call.
            if ((dirtyFlags & 0x30cL) != 0L) {
                StateFlow<Boolean> internetSavingFlow;
                ObservableField<ImageItem> coverObservable;
                if (viewModel != null) {
                    internetSavingFlow = viewModel.getInternetSavingModeFlow();
                    coverObservable = viewModel.getCoverObservable();
                } else {
                    internetSavingFlow = null;
                    coverObservable = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, internetSavingFlow);
                this.updateRegistration(3, coverObservable);
                if (internetSavingFlow != null) {
                    internetSaving = internetSavingFlow.getValue();
                } else {
                    internetSaving = null;
                }
                if (coverObservable != null) {
                    cover = coverObservable.get();
                } else {
                    cover = null;
                }
            } else {
                internetSaving = null;
                cover = null;
            }
            if ((dirtyFlags & 0x310L) != 0L) {
                ObservableInt titleSizeObservable;
                if (viewModel != null) {
                    // This value is used as a size resource for titleText only.
                    titleSizeObservable = viewModel.getIconIcon();
                } else {
                    titleSizeObservable = null;
                }
                this.updateRegistration(4, titleSizeObservable);
                if (titleSizeObservable != null) {
                    titleTextSize = titleSizeObservable.get();
                } else {
                    titleTextSize = 0;
                }
            } else {
                titleTextSize = 0;
            }
            if ((dirtyFlags & 0x320L) != 0L) {
                ObservableInt textSizeObservable;
                if (viewModel != null) {
                    // This value sizes the author, subtitle, category and status texts.
                    textSizeObservable = viewModel.getBadgeIcon();
                } else {
                    textSizeObservable = null;
                }
                this.updateRegistration(5, textSizeObservable);
                if (textSizeObservable != null) {
                    textSize = textSizeObservable.get();
                } else {
                    textSize = 0;
                }
            } else {
                textSize = 0;
            }
            if ((dirtyFlags & 0x340L) != 0L) {
                StateFlow<ArticleInfo> itemFlow;
                if (viewModel != null) {
                    itemFlow = viewModel.getArticleInfoFlow();
                } else {
                    itemFlow = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 6, itemFlow);
                if (itemFlow != null) {
                    itemDetail = itemFlow.getValue();
                } else {
                    itemDetail = null;
                }
            } else {
                itemDetail = null;
            }
        } else {
            textSize = 0;
            wordCountVisible = false;
            subtitle = null;
            chatIconVisibility = 0;
            author = null;
            category = null;
            contentVisible = false;
            blocked = null;
            wordCount = null;
            title = null;
            sortTime = null;
            titleTextSize = 0;
            sortTimeVisible = false;
            cover = null;
            internetSaving = null;
            itemDetail = null;
        }
        // In the apply phase each block uses the same mask that computed its inputs, so views
        // whose inputs did not change are left untouched.
        if ((dirtyFlags & 0x300L) != 0L) {
            BindingAdapters.setText(this.authorText, author);
            BindingAdapters.setText(this.subtitleText, subtitle);
            this.statusIcon.setVisibility(chatIconVisibility);
            BindingAdapters.setText(this.categoryText, category);
            BindingAdapters.setText(this.statusText, wordCount);
            ViewBindingAdapters.setVisibleIfTrue(this.statusText, wordCountVisible);
            ViewBindingAdapters.setVisibleIfTrue(this.bookmarkImage, wordCountVisible);
            BindingAdapters.setText(this.titleText, title);
            BindingAdapters.setText(this.countText, sortTime);
        }
        if ((0x320L & dirtyFlags) != 0L) {
            ViewBindingAdapters.setTextSizeRes(this.authorText, textSize);
            ViewBindingAdapters.setTextSizeRes(this.subtitleText, textSize);
            ViewBindingAdapters.setTextSizeRes(this.categoryText, textSize);
            ViewBindingAdapters.setTextSizeRes(this.statusText, textSize);
        }
        if ((dirtyFlags & 0x301L) != 0L) {
            ViewBindingAdapters.setVisibleOrInvisible(this.layoutBottom, contentVisible);
            // blockContainer gets the raw Boolean, which may be null, while layoutBottom gets the
            // negated, null-safe value.
            ViewBindingAdapters.setVisibleIfTrue(this.blockContainer, blocked);
        }
        if ((0x200L & dirtyFlags) != 0L) {
            // Only a full invalidation attaches the listener; the constructor's invalidateAll
            // makes that happen on the first bind.
            this.layoutBottom.setOnClickListener(this.mCallback);
        }
        if ((0x30cL & dirtyFlags) != 0L) {
            // Example: a change only to the internet-saving flow sets 0x4, which hits 0x30c,
            // re-reads both the slot 2 and slot 3 values, and calls setImage again.
            ImageBindingAdapter.setImage(this.coverImage, cover, null, null, null, false, internetSaving);
        }
        if ((0x340L & dirtyFlags) != 0L) {
            // The included binding receives the article info here and binds it at the end of this
            // pass.
            this.publisherBinding.setFirstState(itemDetail);
        }
        if ((0x310L & dirtyFlags) != 0L) {
            ViewBindingAdapters.setTextSizeRes(this.titleText, titleTextSize);
        }
        if ((dirtyFlags & 0x302L) != 0L) {
            ViewBindingAdapters.setVisibleIfTrue(this.countText, sortTimeVisible);
            ViewBindingAdapters.setVisibleIfTrue(this.badgeImage, sortTimeVisible);
        }
        // Runs the included binding after its state has been set, on every pass, even when no bit
        // of this row was set.
        ViewDataBinding.executeBindingsOn(this.publisherBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.publisherBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 512L;
        }
        this.publisherBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final void clickItem(int n, @Nullable View view) {
        ArticleItemHandler handler = this.item;
        ArticleListItem articleListItem = this.viewModel;
        if (handler != null) {
            handler.onArticleClick(articleListItem);
        }
    }
}
