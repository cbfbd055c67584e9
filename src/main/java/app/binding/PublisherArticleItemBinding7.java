/*
 * Binds a store list cover card to a StoreListCoverItem and an ItemSelectionListener, mixing one
 * ObservableField with three StateFlow sources and an included block_publisher_article_item
 * layout. Setters and change callbacks only set dirtyFlags bits and request a rebind.
 * executeBindings snapshots and clears the bits, re-registers each source in its slot, reads the
 * current values and updates only the views tied to the set bits. Bit 64, set by invalidateAll, is
 * in every mask, so a full invalidation refreshes all views and attaches the badge click handler,
 * which reports the item's title and guid to the listener.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;
import app.binding.adapters.ImageBindingAdapter;
import app.ui.listener.IndexedClickListener;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import app.articlelist.ItemSelectionListener;
import kotlinx.coroutines.flow.StateFlow;
import app.mylist.listcover.StoreListCoverItem;
import app.binding.adapters.ListBindingAdapters;
import app.binding.adapters.ViewBindingAdapter;
import format.BindingAdapters;
import widget.ArticleInfo;
import com.google.android.material.imageview.ShapeableImageView;
import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.store.viewmodel.BaseArticleViewModel;
import app.model3.ImageItem;

public class PublisherArticleItemBinding7 extends ImageCardBinding6 implements IndexedClickListener.ClickHandler {

    /**
     * Binding index 6 hosts the included block_publisher_article_item layout, whose binding lands
     * at index 7; the array holds 12 entries.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdsArray;

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(12);
        includedLayouts.setIncludes(6, new String[] {"block_publisher_article_item"}, new int[] {7}, new int[] {R.layout.block_publisher_article_item});
        // These four views carry no binding tag, so mapBindings finds them by resource id and
        // stores them at indices 8 to 11.
        viewIdsArray = new SparseIntArray();
        viewIdsArray.put(R.id.space, 8);
        viewIdsArray.put(R.id.check_button, 9);
        viewIdsArray.put(R.id.badge_layout, 10);
        viewIdsArray.put(R.id.label_image, 11);
    }
    // One bit per observable or variable that changed since the last binding pass.
    private long dirtyFlags;
    private final LinearLayout rootLayout;
    private final FrameLayout placeholderContainer;
    private final AbstractDualTextBinding publisherItemBinding;
    /**
     * Carries id 1, but clickItem ignores the id, so every click through it takes the same path.
     */
    private final View.OnClickListener itemClickListener;

    public PublisherArticleItemBinding7(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includedLayouts, viewIdsArray));
    }


    /**
     * Slot 3 holds the article info flow; a change sets bit 8, which reruns only the block that
     * passes the value to the included binding.
     */
    private boolean onPublisherChanged(StateFlow<ArticleInfo> Publisher, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            dirtyFlags |= 8;
        }
        return true;
    }

    private boolean onArticleListChanged(ObservableField<ImageItem> ArticleList, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onFollowingFlagChanged(StateFlow<Boolean> FollowingFlag, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            dirtyFlags |= 4;
        }
        return true;
    }

    private boolean onLoadingFlagChanged(StateFlow<Boolean> LoadingFlag, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            dirtyFlags |= 1;
        }
        return true;
    }



    /**
     * Slots 0 to 3 map to bits 1, 2, 4 and 8. These numbers must match the slots used for
     * registration in executeBindings, where slot 0 is the internet-saving flow, slot 1 the cover,
     * slot 2 the blocked flow and slot 3 the article info flow.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onLoadingFlagChanged((StateFlow) object, fieldId);
            case 1:
                return onArticleListChanged((ObservableField) object, fieldId);
            case 2:
                return onFollowingFlagChanged((StateFlow) object, fieldId);
            case 3:
                return onPublisherChanged((StateFlow) object, fieldId);
        }
        return false;
    }

    

    /**
     * Propagates the owner to the included binding, which does not get it otherwise.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.publisherItemBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Accepts only variable ids 69 and 135 and returns false for any other id.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean retValue;
        retValue = true;
        if (69 == variableId) {
            setListener((ItemSelectionListener) variable);
        } else if (135 == variableId) {
            setItem((StoreListCoverItem) variable);
        } else {
            retValue = false;
        }
        return retValue;
    }

    /**
     * Takes and clears the dirty bits under the lock; bits set while this pass runs are kept for
     * the next pass.
     */
    @Override
    protected void executeBindings() {
        long bindingMapFlags;
        synchronized(this) {
            bindingMapFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        StoreListCoverItem articleItem = this.itemModel;
        int nameMaxLines = 0;
        ArticleInfo articleInfo = null;
        boolean following;
        Boolean loadingValue;
        ImageItem itemUrl;
        Boolean followingValue;
        int dateMaxLines;
        Spanned date;
        String avatar;
        // 111 is every bit except 16, the listener, so a pass caused only by setListener reads
        // nothing from the item.
        if ((bindingMapFlags & 111) != 0) {
            // 99 is bits 64, 32, 2 and 1: the cover image depends on both the cover observable and
            // the internet-saving flow, so a change in either rereads both.
            if ((bindingMapFlags & 99) != 0) {
                StateFlow<Boolean> FollowingFlag;
                ObservableField<ImageItem> ArticleList;
                if (articleItem != null) {
                    FollowingFlag = articleItem.getInternetSavingModeFlow();
                    ArticleList = articleItem.getCoverObservable();
                } else {
                    FollowingFlag = null;
                    ArticleList = null;
                }
                // This registers the loading flag in slot 0 through a helper for StateFlow,
                // which is not a standard data-binding observable. Slot 1 uses the usual
                // updateRegistration.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, FollowingFlag);
                updateRegistration(1, ArticleList);
                // A null flow yields a null Boolean rather than false, and that null is passed on
                // to setImage as is.
                loadingValue = FollowingFlag != null ? FollowingFlag.getValue() : null;
                itemUrl = ArticleList != null ? ArticleList.get() : null;
            } else {
                loadingValue = null;
                itemUrl = null;
            }

            // 96 is bits 64 and 32, so these plain getters are reread only when the item is
            // replaced or everything is invalidated; otherwise date and avatar stay null and
            // nameMaxLines stays 0, and their write block is skipped too.
            if ((bindingMapFlags & 96) != 0 && articleItem != null) {
                dateMaxLines = articleItem.getDateMaxLines();
                date = articleItem.getSpannedTitle();
                nameMaxLines = articleItem.getNameMaxLines();
                avatar = articleItem.getAuthor();
            } else {
                date = null;
                avatar = null;
                dateMaxLines = 0;
                nameMaxLines = 0;
            }

            if ((bindingMapFlags & 100) != 0) {
                StateFlow<Boolean> followingFlagObservable = null;
                if (articleItem != null) {
                    followingFlagObservable = articleItem.isBlockedFlow();
                }
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 2, followingFlagObservable);
                if (followingFlagObservable != null) {
                    followingValue = followingFlagObservable.getValue();
                } else {
                    followingValue = null;
                }
                // safeUnbox turns null into false, so a missing flow or value makes following
                // true. Example: a blocked value of true gives following false for cardLayout,
                // while placeholderContainer gets the raw Boolean true.
                following = !ViewDataBinding.safeUnbox(followingValue);
            } else {
                followingValue = null;
                following = false;
            }

            // 104 is bits 64, 32 and 8; articleInfo stays null when the item or its flow is null.
            if ((bindingMapFlags & 104) != 0) {
                StateFlow<ArticleInfo> articleInfoObservable = null;
                if (articleItem != null) {
                    articleInfoObservable = articleItem.getArticleInfoFlow();
                }
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 3, articleInfoObservable);
                if (articleInfoObservable != null) {
                    articleInfo = articleInfoObservable.getValue();
                }
            }
        } else {
            avatar = null;
            date = null;
            followingValue = null;
            itemUrl = null;
            loadingValue = null;
            articleInfo = null;
            dateMaxLines = 0;
            following = false;
        }

        // The author string goes to nameText and the spanned title to dateText, each with its own
        // max-lines value from the item.
        if ((bindingMapFlags & 96) != 0) {
            BindingAdapters.setText(this.nameText, avatar);
            ViewBindingAdapter.setMaxLines(this.nameText, nameMaxLines);
            BindingAdapters.setText(this.dateText, date);
            ViewBindingAdapter.setMaxLines(this.dateText, dateMaxLines);
        }
        if ((bindingMapFlags & 100) != 0) {
            ViewBindingAdapter.setVisible(this.cardLayout, following);
            // This gets the unconverted, possibly null Boolean rather than its inverse, so the
            // placeholder and the card are driven from the same value in opposite directions.
            ViewBindingAdapter.setVisible(this.placeholderContainer, followingValue);
        }
        // Bit 64 comes only from invalidateAll, so the color filter and click listener are applied
        // on the first pass and after a full invalidation.
        if ((bindingMapFlags & 64) != 0) {
            ViewBindingAdapters.applyColorFilterImage(this.badgeImage, true);
            this.badgeImage.setOnClickListener(itemClickListener);
        }
        if ((bindingMapFlags & 99) != 0) {
            ImageBindingAdapter.setImage(this.avatarImage, itemUrl, null, null, null, false, loadingValue);
        }
        if ((bindingMapFlags & 104) != 0) {
            // Pushes the article info into the included binding, which then needs its own binding
            // pass below.
            this.publisherItemBinding.setFirstState(articleInfo);
        }
        executeBindingsOn(this.publisherItemBinding);
    }

    /**
     * Bit 16 is outside every read mask, so no view is rebound; the listener is read only when
     * clickItem runs.
     */
    public void setListener(ItemSelectionListener listener) {
        this.imageModel = listener;
        synchronized(this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    /**
     * Bit 32 is in every mask, so a new item rereads all its properties and moves all four slot
     * registrations to its observables.
     */
    public void setItem(StoreListCoverItem Item) {
        this.itemModel = Item;
        synchronized(this) {
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    /**
     * Also reports pending work in the included binding, so a caller waiting here waits for it
     * too.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.publisherItemBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Sets dirtyFlags to exactly 64, which every mask contains, so all blocks run on the next
     * pass; the included binding is invalidated on its own.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 64;
        }
        this.publisherItemBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Uses the listener and item as they are at click time, and reports nothing unless both are
     * set.
     */
    @Override
    public final void clickItem(int id, View view) {
        ItemSelectionListener listener;
        BaseArticleViewModel StoreListCoverItem;
        listener = this.imageModel;
        StoreListCoverItem = this.itemModel;
        if (listener != null && StoreListCoverItem != null) {
            listener.onItemSelected(StoreListCoverItem.getTitle(), StoreListCoverItem.getArticleGuid());
        }
    }

    
    /**
     * Picks views out of the bindings array by index; the 4 passed to the superclass matches the
     * four slots handled in onFieldChange.
     */
    private PublisherArticleItemBinding7(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4, (ImageView) bindings[10], (TextView) bindings[5], (LinearLayout) bindings[9], (ConstraintLayout) bindings[2], (ImageView) bindings[1], (ImageView) bindings[11], (ShapeableImageView) bindings[3], (TextView) bindings[4], (LinearLayout) bindings[8]);
        // Starts with every bit set; invalidateAll below then narrows this to 64, which still runs
        // every block.
        this.dirtyFlags = -1;
        this.nameText.setTag(null);
        this.cardLayout.setTag(null);
        this.badgeImage.setTag(null);
        this.avatarImage.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.placeholderContainer = (FrameLayout) bindings[6];
        this.placeholderContainer.setTag(null);
        this.publisherItemBinding = (AbstractDualTextBinding) bindings[7];
        // Links the included binding as a child, so its rebinds and pending state are tied to this
        // binding.
        setContainedBinding(this.publisherItemBinding);
        this.dateText.setTag(null);
        setRootTag(root);
        // Created after every view field is assigned, because the pass started by invalidateAll
        // attaches it to badgeImage.
        this.itemClickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

}
