/*
 * Binds one shelf row to an ArticleCoverItem handler and an ItemInteractionListener view model. It
 * fills the title, more and count texts, padding, cover image, icon, background colour and a
 * horizontal list of tag items, and it feeds two included bindings for article info and publisher
 * state. Setters and observable callbacks only OR bits into mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits, reads from the handler only the values whose
 * bits are set, pushes them to the views and runs the included bindings. Each observable the
 * handler exposes is registered under its own local field id from 0 to 8, so a change in one
 * re-reads and reapplies only that value.
 */
package app.binding;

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
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LifecycleOwner;

import articleinfo.ArticleInfo;
import format.BackgroundBindingAdapter;
import format.BindingAdapters;
import app.ui.listener.IndexedClickListener;
import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.ItemClickListener;
import app.binding.adapters.ItemInteractionListener;
import app.binding.adapters.ViewBindingAdapters;
import kotlinx.coroutines.flow.StateFlow;
import app.model3.ImageItem;
import app.model3.ListItem2;
import app.store.articlecard.ArticleCoverItem;

import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.view.HorizontalRecyclerView;

import java.util.List;

public class ArticleListItemBinding extends HorizontalShelfBinding implements IndexedClickListener.ClickHandler {

    /**
     * Sixteen slots hold every view and included binding that mapBindings finds. Slots 9 and 11
     * are containers, and their included layouts fill slots 12 and 13.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Two views located by id get slots 14 and 15, which the constructor passes to the superclass
     * as RelativeLayouts.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final ImageView imageView;
    @NonNull
    private final PageContentBinding articleInfoBinding;
    @NonNull
    private final AbstractDualTextBinding publisherBinding;
    @NonNull
    private final ConstraintLayout itemLayout;
    @NonNull
    private final FrameLayout frameContainer;
    @NonNull
    private final FrameLayout bottomContainer;
    /**
     * A single listener, attached to the shelf layout; its callback is clickItem.
     */
    @Nullable
    private final View.OnClickListener clickCallback;
    /**
     * Pending work as bits: 0x1 to 0x100 mirror local observable ids 0 to 8, 0x200 is the view
     * model, 0x400 the handler and 0x800 a full invalidation. The bits are set and taken under
     * this object's lock.
     */
    private long mDirtyFlags;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(9, new String[]{"article_item_info"}, new int[]{12}, new int[]{R.layout.article_item_info});
        sIncludes.setIncludes(11, new String[]{"block_publisher_article_item"}, new int[]{13}, new int[]{R.layout.block_publisher_article_item});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363046, 14);
        sViewsWithIds.put(2131363155, 15);
    }

    public ArticleListItemBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // mapBindings walks the inflated tree once and returns the 16-slot array that the private
        // constructor unpacks.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ArticleListItemBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        // The superclass gets the shelf views by slot index and 9 as its count of local observable
        // fields, which matches ids 0 to 8 in onFieldChange.
        super(bindingComponent, root, 9, (ImageView) bindings[6], (TextView) bindings[7], (HorizontalRecyclerView) bindings[10], (TextView) bindings[8], (ConstraintLayout) bindings[1], (TextView) bindings[3], (RelativeLayout) bindings[14], (RelativeLayout) bindings[15], (TextView) bindings[5]);

        this.mDirtyFlags = -1L;

        // Clearing tags removes the markers that mapBindings used to locate each view.
        this.icon.setTag(null);
        this.titleText.setTag(null);
        this.itemList.setTag(null);
        this.moreText.setTag(null);
        this.shelfLayout.setTag(null);
        this.subtitleText.setTag(null);

        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.bottomContainer = (FrameLayout) bindings[11];
        this.bottomContainer.setTag(null);

        // The publisher layout's binding from slot 13 is kept and registered as a child binding;
        // the article info binding from slot 12 is handled the same way below.
        this.publisherBinding = (AbstractDualTextBinding) bindings[13];
        this.setContainedBinding(this.publisherBinding);

        this.imageView = (ImageView) bindings[2];
        this.imageView.setTag(null);

        this.itemLayout = (ConstraintLayout) bindings[4];
        this.itemLayout.setTag(null);

        this.frameContainer = (FrameLayout) bindings[9];
        this.frameContainer.setTag(null);

        this.articleInfoBinding = (PageContentBinding) bindings[12];
        this.setContainedBinding(this.articleInfoBinding);

        this.countText.setTag(null);

        this.setRootTag(root);
        // The listener never changes, so it is built once here and attached only on a full
        // invalidation.
        this.clickCallback = new IndexedClickListener(this, 1);
        // This sets the full-invalidation bit, so the first executeBindings computes and applies
        // every value.
        this.invalidateAll();
    }

    /**
     * Callback for local field 0, the stats object's getTextSize observable. Only a change
     * reported with field id 0 sets bit 0x1; any other id returns false and causes no rebind.
     */
    private boolean onNumericChanged(final ObservableInt observableInt, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 7, the handler's article info flow, sets 0x80.
     */
    private boolean onStateChanged(final StateFlow<widget.ArticleInfo> observableValue, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x80;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 5, the cover image observable, sets 0x20.
     */
    private boolean onListChanged(final ObservableField<ImageItem> observableField, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 1, isBlockedFlow as read for the bottom container, sets 0x2.
     */
    private boolean onSelectedChanged(final StateFlow<Boolean> observableValue, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 4, the same flow getter registered for the shelf layout, sets 0x10.
     */
    private boolean onExpandedChanged(final StateFlow<Boolean> observableValue, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 3, the internet saving mode flow, sets 0x8.
     */
    private boolean onVisibleChanged(final StateFlow<Boolean> observableValue, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 2, the info background colour, sets 0x4.
     */
    private boolean onIndexChanged(final ObservableInt observableInt, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 8, the title and more text colour, sets 0x100.
     */
    private boolean onCountChanged(final ObservableInt observableInt, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x100;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 6, the count text colour, sets 0x40.
     */
    private boolean onPositionChanged(final ObservableInt observableInt, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40;
            }
            return true;
        }
        return false;
    }

    /**
     * Dispatches by local field id, which is the index each observable was registered under in
     * executeBindings. A true result asks the framework to rebind, and ids outside 0 to 8 return
     * false.
     */
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        switch (n) {
            default: {
                return false;
            }
            case 0: {
                return this.onNumericChanged((ObservableInt) o, n2);
            }
            case 7: {
                return this.onStateChanged((StateFlow<widget.ArticleInfo>) o, n2);
            }
            case 5: {
                return this.onListChanged((ObservableField<ImageItem>) o, n2);
            }
            case 6: {
                return this.onPositionChanged((ObservableInt) o, n2);
            }
            case 3: {
                return this.onVisibleChanged((StateFlow<Boolean>) o, n2);
            }
            case 8: {
                return this.onCountChanged((ObservableInt) o, n2);
            }
            case 4: {
                return this.onExpandedChanged((StateFlow<Boolean>) o, n2);
            }
            case 1: {
                return this.onSelectedChanged((StateFlow<Boolean>) o, n2);
            }
            case 2: {
                return this.onIndexChanged((ObservableInt) o, n2);
            }
        }
    }

    /**
     * The included bindings get the same owner, so their flow observers follow this binding's
     * lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable final LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        this.articleInfoBinding.setLifecycleOwner(owner);
        this.publisherBinding.setLifecycleOwner(owner);
    }

    /**
     * Variable id 69 is the view model and 135 the handler. Any other id returns false, and a
     * value of the wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        boolean b = true;
        if (69 == n) {
            this.setViewModel((ItemInteractionListener) o);
        } else {
            if (135 != n) {
                b = false;
            } else {
                this.setHandler((ArticleCoverItem) o);
            }
        }
        return b;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so bits set while this pass runs are kept for the
        // next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Both variables are read once into locals, so the whole pass uses one pair even if a
        // setter runs meanwhile.
        final ItemInteractionListener viewModel = this.shelfViewModel;
        final ArticleCoverItem handler = this.shelfAdapterModel;

        // Tag items depend on the view model (0x200) as well as on the handler and full
        // invalidation, so they get their own mask.
        long itemsDirty = dirtyFlags & 0xe00L;
        float paddingEnd = 0.0F;
        boolean articleInfoVisible;
        boolean subtitleVisible;
        boolean moreTextVisible;
        int maxLines;
        ArticleInfo articleInfo;
        boolean shelfLayoutVisible;
        int textColor;
        Boolean coverOption;
        Spanned countTextValue;
        String titleValue;
        Boolean publisherVisible;
        List<ListItem2> items;
        String moreTextValue;
        widget.ArticleInfo publisherState;
        int countTextColor;
        int infoBackground;
        float paddingStart;
        ImageItem coverImage;
        int iconRes;

        // 0xfff covers every input bit. When none is set, the else branch zeroes all values and no
        // apply step below runs, because every apply mask lies inside 0xfff.
        if ((0xfffL & dirtyFlags) != 0L) {
            long handlerDirty = dirtyFlags & 0xc00L;
            // Plain handler values (texts, visibility flags, padding) are re-read only when the
            // handler changed or everything was invalidated. A null handler leaves them null,
            // false or zero.
            if (handlerDirty != 0L && handler != null) {
                articleInfoVisible = handler.isArticleInfoVisible();
                subtitleVisible = handler.isSubtitleVisible();
                moreTextValue = handler.getMoreText();
                countTextValue = handler.getCountText();
                titleValue = handler.getTitle();
                moreTextVisible = handler.isMoreTextVisible();
                paddingEnd = handler.getPaddingEnd();
                paddingStart = handler.getPaddingStart();
            } else {
                articleInfoVisible = false;
                subtitleVisible = false;
                moreTextValue = null;
                countTextValue = null;
                titleValue = null;
                moreTextVisible = false;
                paddingStart = 0.0F;
            }
            if (itemsDirty != 0L) {
                if (handler != null) {
                    items = handler.getTagItems();
                } else {
                    items = null;
                }
                if (handlerDirty != 0L) {
                    // A null list counts as empty, so three items give maxLines 1, while a null
                    // handler or zero items give 2.
                    boolean hasItems = (items != null ? items.size() : 0) != 0;
                    if (handlerDirty != 0L) {
                        dirtyFlags |= hasItems ? 8192L : 4096L;
                    }
                    // one line of text when the list has items, two otherwise
                    maxLines = hasItems ? 1 : 2;
                } else {
                    // maxLines stays 0 when only the view model changed. countText's max lines is
                    // applied only under the handler mask, so that 0 is never written.
                    maxLines = 0;
                }
            } else {
                items = null;
                maxLines = 0;
            }
            // Local field 1 is the handler's isBlockedFlow, whose value decides the bottom
            // container's visibility. updateStateFlowRegistration swaps the observed flow and
            // drops the old one when the handler changes or becomes null.
            if ((dirtyFlags & 0xc02L) != 0L) {
                StateFlow<Boolean> showPublisher;
                if (handler != null) {
                    showPublisher = handler.isBlockedFlow();
                } else {
                    showPublisher = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, showPublisher);
                if (showPublisher != null) {
                    publisherVisible = showPublisher.getValue();
                } else {
                    publisherVisible = null;
                }
            } else {
                publisherVisible = null;
            }
            // Local field 2 gives frameContainer's background colour; a null handler or observable
            // gives 0.
            if ((dirtyFlags & 0xc04L) != 0L) {
                ObservableInt background;
                if (handler != null) {
                    background = handler.getInfoBackground();
                } else {
                    background = null;
                }
                this.updateRegistration(2, background);
                if (background != null) {
                    infoBackground = background.get();
                } else {
                    infoBackground = 0;
                }
            } else {
                infoBackground = 0;
            }
            // Fields 3 and 5 share one block because the image call needs both the saving-mode
            // flag and the image, so a change in either (0x8 or 0x20) reloads the cover.
            if ((dirtyFlags & 0xc28L) != 0L) {
                StateFlow<Boolean> option;
                ObservableField<ImageItem> image;
                if (handler != null) {
                    option = handler.getInternetSavingModeFlow();
                    image = handler.getCoverObservable();
                } else {
                    image = null;
                    option = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 3, option);
                this.updateRegistration(5, image);
                if (option != null) {
                    coverOption = option.getValue();
                } else {
                    coverOption = null;
                }
                coverImage = image != null ? image.get() : null;
            } else {
                coverImage = null;
                coverOption = null;
            }
            // Field 4 registers the same flow getter as field 1 under its own id, which gives the
            // shelf layout its own dirty bit. safeUnbox turns null into false, so a missing flow
            // or value leaves the shelf visible, and a true value makes it invisible.
            if ((dirtyFlags & 0xc10L) != 0L) {
                StateFlow<Boolean> showPublisher;
                if (handler != null) {
                    showPublisher = handler.isBlockedFlow();
                } else {
                    showPublisher = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 4, showPublisher);
                shelfLayoutVisible = !ViewDataBinding.safeUnbox(showPublisher != null ? showPublisher.getValue() : null);
            } else {
                shelfLayoutVisible = false;
            }
            // Local field 6 gives the count text colour, with 0 when it is absent.
            if ((dirtyFlags & 0xc40L) != 0L) {
                ObservableInt color;
                if (handler != null) {
                    color = handler.getCountTextColor();
                } else {
                    color = null;
                }
                this.updateRegistration(6, color);
                if (color != null) {
                    countTextColor = color.get();
                } else {
                    countTextColor = 0;
                }
            } else {
                countTextColor = 0;
            }
            // Field 0 hangs off the stats object rather than the handler, so a null handler or
            // null stats both unregister it and give 0. The stats object is also handed to the
            // article info binding, but only under the handler mask.
            if ((dirtyFlags & 0xc01L) != 0L) {
                if (handler != null) {
                    articleInfo = handler.getStats();
                } else {
                    articleInfo = null;
                }
                ObservableInt icon;
                if (articleInfo != null) {
                    icon = articleInfo.getTextSize();
                } else {
                    icon = null;
                }
                this.updateRegistration(0, icon);
                if (icon != null) {
                    iconRes = icon.get();
                } else {
                    iconRes = 0;
                }
            } else {
                iconRes = 0;
                articleInfo = null;
            }
            // Local field 7 gives the state that is passed to the publisher binding through
            // setFirstState.
            if ((dirtyFlags & 0xc80L) != 0L) {
                StateFlow<widget.ArticleInfo> state;
                if (handler != null) {
                    state = handler.getArticleInfoFlow();
                } else {
                    state = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 7, state);
                if (state != null) {
                    publisherState = state.getValue();
                } else {
                    publisherState = null;
                }
            } else {
                publisherState = null;
            }
            // Local field 8 gives the text colour shared by the title and more texts.
            if ((dirtyFlags & 0xd00L) != 0L) {
                ObservableInt color;
                if (handler != null) {
                    color = handler.getTextColor();
                } else {
                    color = null;
                }
                this.updateRegistration(8, color);
                if (color != null) {
                    textColor = color.get();
                } else {
                    textColor = 0;
                }
            } else {
                textColor = 0;
            }
        } else {
            paddingEnd = 0.0F;
            textColor = 0;
            titleValue = null;
            iconRes = 0;
            paddingStart = 0.0F;
            articleInfoVisible = false;
            subtitleVisible = false;
            moreTextValue = null;
            countTextValue = null;
            maxLines = 0;
            items = null;
            articleInfo = null;
            countTextColor = 0;
            infoBackground = 0;
            publisherState = null;
            publisherVisible = null;
            moreTextVisible = false;
            shelfLayoutVisible = false;
            coverImage = null;
            coverOption = null;
        }

        // Apply phase: each view update runs under the same mask its value was computed under, so
        // no view receives a default that was never read for it.
        if ((dirtyFlags & 0xc01L) != 0L) {
            ViewBindingAdapters.setImageResource(this.icon, iconRes);
        }

        if ((dirtyFlags & 0xc00L) != 0L) {
            BindingAdapters.setText(this.titleText, titleValue);
            BindingAdapters.setText(this.moreText, moreTextValue);
            ViewBindingAdapters.setVisibleOrGone(this.moreText, moreTextVisible);
            ViewBindingAdapters.setVisibleOrGone(this.subtitleText, subtitleVisible);
            BackgroundBindingAdapter.setPaddingStart(this.itemLayout, paddingStart);
            BackgroundBindingAdapter.setPaddingEnd(this.itemLayout, paddingEnd);
            this.articleInfoBinding.setItem(articleInfo);
            // Hiding the included binding's root hides the whole article info block.
            ViewBindingAdapters.setVisibleOrGone(this.articleInfoBinding.getRoot(), articleInfoVisible);
            this.countText.setMaxLines(maxLines);
            BindingAdapters.setText(this.countText, countTextValue);
        }

        if ((0xd00L & dirtyFlags) != 0L) {
            ViewBindingAdapters.setTextColor(this.titleText, textColor);
            ViewBindingAdapters.setTextColor(this.moreText, textColor);
        }

        if ((0xe00L & dirtyFlags) != 0L) {
            // The view model is passed with the items, so a new view model alone rebinds the list.
            ViewBindingAdapters.setItems(this.itemList, items, viewModel);
        }

        // Only a full invalidation reattaches the constant listener.
        if ((0x800L & dirtyFlags) != 0L) {
            this.shelfLayout.setOnClickListener(this.clickCallback);
        }

        if ((dirtyFlags & 0xc10L) != 0L) {
            ViewBindingAdapters.setVisibleOrInvisible(this.shelfLayout, shelfLayoutVisible);
        }

        if ((dirtyFlags & 0xc02L) != 0L) {
            ViewBindingAdapters.setVisibleIfTrue(this.bottomContainer, publisherVisible);
        }

        if ((0xc80L & dirtyFlags) != 0L) {
            this.publisherBinding.setFirstState(publisherState);
        }

        if ((dirtyFlags & 0xc28L) != 0L) {
            ImageBindingAdapter.setImage(this.imageView, coverImage, null, null, null, false, coverOption);
        }

        if ((dirtyFlags & 0xc04L) != 0L) {
            ViewBindingAdapters.setBackgroundColor(this.frameContainer, infoBackground);
        }

        if ((dirtyFlags & 0xc40L) != 0L) {
            ViewBindingAdapters.setTextColor(this.countText, countTextColor);
        }

        // The included bindings run in this same pass after receiving this pass's values.
        ViewDataBinding.executeBindingsOn(this.articleInfoBinding);
        ViewDataBinding.executeBindingsOn(this.publisherBinding);
    }

    /**
     * Sets 0x200, which only the tag list uses. notifyPropertyChanged tells observers of this
     * binding, and requestRebind schedules executeBindings.
     */
    public void setViewModel(@Nullable final ItemInteractionListener shelfViewModel) {
        this.shelfViewModel = shelfViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x200;
        }
        this.notifyPropertyChanged(69);
        super.requestRebind();
    }

    /**
     * Every compute mask includes 0x400, so a new handler re-reads every value and re-registers
     * each observable it exposes.
     */
    public void setHandler(@Nullable final ArticleCoverItem shelfAdapterModel) {
        this.shelfAdapterModel = shelfAdapterModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x400;
        }
        this.notifyPropertyChanged(135);
        super.requestRebind();
    }

    /**
     * Pending if this binding or either included binding has work; this binding's own flags are
     * checked under the lock.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0x0L) {
                return true;
            }
        }
        if (this.articleInfoBinding.hasPendingBindings()) {
            return true;
        }
        if (this.publisherBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Replaces any pending bits with 0x800 alone, which is enough because every mask includes it.
     * This also reattaches the click listener, and then both included bindings are invalidated.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2048L;
        }
        this.articleInfoBinding.invalidateAll();
        this.publisherBinding.invalidateAll();
        this.requestRebind();
    }

    /**
     * n and view are ignored. The current handler, possibly null, goes to the view model, and
     * nothing happens without a view model; both are read at click time, so setters need no rebind
     * for clicks.
     */
    @Override
    public final void clickItem(int n, View view) {
        final ItemClickListener impl = this.shelfViewModel;
        final ArticleCoverItem shelfAdapterModel = this.shelfAdapterModel;
        if (impl != null) {
            impl.onItemClicked(shelfAdapterModel);
        }
    }
}
