/*
 * Binds one publisher article row, which has an included sub-layout, to an ArticleItem and a
 * ToggleListener. The item's three StateFlows and four observable fields each get their own slot,
 * 0 to 6, and a change in one sets that slot's dirty bit through onFieldChange. executeBindings
 * snapshots the bits, re-reads only the changed sources, updates the row's views, hands the
 * article info to the included binding and then runs that binding's own pass. The lifecycle owner,
 * invalidation and pending state are forwarded to the included binding so the two stay in step. A
 * click on the action button reports the article guid and its selection state to the listener.
 */
package app.binding;

import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.ViewBindingAdapters;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LifecycleOwner;

import format.TextBindingAdapter;
import widget.ArticleInfo;
import app.binding.adapters.ListBindingAdapters;
import app.adapters.ViewAdapters;
import kotlinx.coroutines.flow.StateFlow;
import app.model3.ImageItem;
import app.addtomylist.ArticleItem;
import app.addtomylist.ToggleListener;
import app.ui.listener.IndexedClickListener;

import com.google.android.material.imageview.ShapeableImageView;
import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.view.button.RawButton;

public class PublisherArticleItemBinding3 extends ArticleItemBinding4
        implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts INCLUDE_LAYOUT_MAP;
    private static final SparseIntArray VIEW_ID_MAP;

    static {
        // The view at index 8 hosts an included layout whose binding goes into index 9, and
        // indices 10 to 14 are found by view id; 15 matches the array size given to mapBindings.
        INCLUDE_LAYOUT_MAP = new ViewDataBinding.IncludedLayouts(15);
        INCLUDE_LAYOUT_MAP.setIncludes(8, new String[]{
                "block_publisher_article_item"}, new int[]{9}, new int[]{R.layout.block_publisher_article_item});
        VIEW_ID_MAP = new SparseIntArray();

        VIEW_ID_MAP.put(R.id.actionLayout, 10);
        VIEW_ID_MAP.put(R.id.starButton, 11);
        VIEW_ID_MAP.put(R.id.mCheckLayout, 12);
        VIEW_ID_MAP.put(R.id.mCheckView, 13);
        VIEW_ID_MAP.put(R.id.bottomContainer, 14);
    }

    private final ImageView likeIcon;
    private final RawButton actionButton;
    private final FrameLayout clickContainer;
    private final AbstractDualTextBinding includedItem;
    private final View.OnClickListener clickListener;
    /**
     * Bits 1 to 64 mark slots 0 to 6, 128 the listener, 256 the item and 512 a full rebind; the
     * constructor's invalidateAll replaces the initial -1 with 512.
     */
    private long dirtyFlags = -1L;

    public PublisherArticleItemBinding3(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 15, INCLUDE_LAYOUT_MAP, VIEW_ID_MAP));
    }

    private PublisherArticleItemBinding3(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // The 7 is the number of observable slots; the cast views become the superclass's fields.
        super(bindingComponent, view, 7, (RelativeLayout) objArr[14], (ConstraintLayout) objArr[1],
                (ImageView) objArr[11], (TextView) objArr[4], (LinearLayout) objArr[10],
                (ImageView) objArr[13], (TextView) objArr[5], (ConstraintLayout) objArr[0],
                (RelativeLayout) objArr[12], (ShapeableImageView) objArr[2], (TextView) objArr[3]);
        mInfoLayout.setTag(null);
        mNameView.setTag(null);
        mDateView.setTag(null);
        mFooterLayout.setTag(null);
        mCoverView.setTag(null);
        likeIcon = (ImageView) objArr[6];
        likeIcon.setTag(null);
        actionButton = (RawButton) objArr[7];
        actionButton.setTag(null);
        clickContainer = (FrameLayout) objArr[8];
        clickContainer.setTag(null);
        includedItem = (AbstractDualTextBinding) objArr[9];
        // Registers the included binding as contained by this one; its views are not untagged
        // here.
        setContainedBinding(includedItem);
        mCountView.setTag(null);

        setRootTag(view);
        // Index 1 is passed back to clickItem, which does not use it; the listener exists before
        // invalidateAll so the full pass can attach it.
        clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Each handler marks its slot's bit only for property id 0 and returns whether it did; here
     * slot 6, the article-info StateFlow, sets bit 64.
     */
    private boolean onLikeChanged(StateFlow<ArticleInfo> flow, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 64L;
        }
        return true;
    }

    /**
     * Slot 1, the cover ObservableField, sets bit 2.
     */
    private boolean onPriceChanged(ObservableField<ImageItem> field, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        return true;
    }

    /**
     * Slot 5, the flow from isBlockedFlow, sets bit 32.
     */
    private boolean onFollowChanged(StateFlow<Boolean> flow, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 32L;
        }
        return true;
    }

    /**
     * Slot 0, the flow from getInternetSavingModeFlow, sets bit 1.
     */
    private boolean onTitleChanged(StateFlow<Boolean> flow, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        return true;
    }

    /**
     * Slot 3, the selection ObservableBoolean, sets bit 8.
     */
    private boolean onSelectedChanged(ObservableBoolean observableBoolean, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        return true;
    }

    /**
     * Slot 4, the secondary icon ObservableInt, sets bit 16.
     */
    private boolean onCountChanged(ObservableInt observableInt, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 16L;
        }
        return true;
    }

    /**
     * Slot 2, the primary icon ObservableInt, sets bit 4.
     */
    private boolean onIndexChanged(ObservableInt observableInt, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        switch (i) {
            case 0:
                return onTitleChanged((StateFlow) obj, i2);
            case 1:
                return onPriceChanged((ObservableField<ImageItem>) obj, i2);
            case 2:
                return onIndexChanged((ObservableInt) obj, i2);
            case 3:
                return onSelectedChanged((ObservableBoolean) obj, i2);
            case 4:
                return onCountChanged((ObservableInt) obj, i2);
            case 5:
                return onFollowChanged((StateFlow) obj, i2);
            case 6:
                return onLikeChanged((StateFlow) obj, i2);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includedItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        if (69 == i) {
            setListener((ToggleListener) obj);
        } else if (135 != i) {
            return false;
        } else {
            setArticleInfo((ArticleItem) obj);
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long j;
        boolean z;
        Spanned title;
        String category;
        String author;
        boolean z2;
        boolean z3;
        int i;
        int i2;

        Boolean visibleFlag;
        ObservableInt primaryIcon;
        ObservableInt secondaryIcon;
        Boolean followState;
        ImageItem imageItem;
        ObservableField<ImageItem> imageField;
        ObservableBoolean selectedFlag;
        StateFlow<Boolean> blockedFlow;
        StateFlow<Boolean> visibleFlow;
        StateFlow<ArticleInfo> itemFlow;

        // Reading and clearing the bits together lets a change made during the pass set a fresh
        // bit and schedule another pass.
        synchronized (this) {
            j = dirtyFlags;
            dirtyFlags = 0L;
        }
        ArticleItem item = mTitleButton;

        ArticleInfo articleInfo2 = null;
        // 895 covers every bit except 128, because the listener is read only in clickItem and
        // needs no view update.
        if ((j & 895) != 0) {

            // Slots 0 and 1 share mask 771 because both feed the one setImage call on the cover,
            // so the image and the flow's Boolean are re-read together when either changes.
            if ((j & 771) != 0) {
                if (item != null) {
                    blockedFlow = item.getInternetSavingModeFlow();
                    imageField = item.getCoverObservable();
                } else {
                    blockedFlow = null;
                    imageField = null;
                }
                // This is the StateFlow counterpart of updateRegistration: it moves slot 0 onto
                // the current item's flow, or clears it when the flow is null.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, blockedFlow);
                updateRegistration(1, imageField);
                followState = blockedFlow != null ? blockedFlow.getValue() : null;
                imageItem = imageField != null ? imageField.get() : null;
            } else {
                followState = null;
                imageItem = null;
            }
            if ((j & 772) != 0) {
                if (item != null) {
                    primaryIcon = item.getPrimaryIcon();
                } else {
                    primaryIcon = null;
                }
                updateRegistration(2, primaryIcon);
                if (primaryIcon != null) {
                    i2 = primaryIcon.get();
                } else {
                    i2 = 0;
                }
            } else {
                i2 = 0;
            }
            // These plain getters are not observed, so title, category and author refresh only
            // when the item is replaced or everything is invalidated (768).
            if ((j & 768) != 0 && item != null) {
                title = item.getSpannedTitle();
                category = item.getCategory();
                author = item.getAuthor();
            } else {
                title = null;
                category = null;
                author = null;
            }
            if ((j & 776) != 0) {
                if (item != null) {
                    selectedFlag = item.getSelectedState();
                } else {
                    selectedFlag = null;
                }
                updateRegistration(3, selectedFlag);
                if (selectedFlag != null) {
                    z3 = selectedFlag.get();
                } else {
                    z3 = false;
                }
                // The like icon shows when the item is selected and the action button when it is
                // not; with selection true, z3 is true and z is false.
                z = !z3;
            } else {
                z3 = false;
                z = false;
            }
            if ((j & 784) != 0) {
                if (item != null) {
                    secondaryIcon = item.getSecondaryIcon();
                } else {
                    secondaryIcon = null;
                }
                updateRegistration(4, secondaryIcon);
                if (secondaryIcon != null) {
                    i = secondaryIcon.get();
                } else {
                    i = 0;
                }
            } else {
                i = 0;
            }
            if ((j & 800) != 0) {
                if (item != null) {
                    visibleFlow = item.isBlockedFlow();
                } else {
                    visibleFlow = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 5, visibleFlow);
                if (visibleFlow != null) {
                    visibleFlag = visibleFlow.getValue();
                } else {
                    visibleFlag = null;
                }
                // safeUnbox turns a null Boolean into false, so with no item or no flow value z2
                // is true and the info layout is visible.
                z2 = !ViewDataBinding.safeUnbox(visibleFlag);
            } else {
                visibleFlag = null;
                z2 = false;
            }
            if ((j & 832) != 0) {
                if (item != null) {
                    itemFlow = item.getArticleInfoFlow();
                } else {
                    itemFlow = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 6, itemFlow);
                if (itemFlow != null) {
                    // articleInfo2 stays null when the item or its flow is missing, and that null
                    // is still handed to the included binding.
                    articleInfo2 = itemFlow.getValue();
                }
            }
        } else {
            author = null;
            category = null;
            title = null;
            imageItem = null;
            followState = null;
            i2 = 0;
            z2 = false;
            i = 0;
            z3 = false;
            z = false;
            visibleFlag = null;
        }
        // mInfoLayout gets the negated flag, while clickContainer gets the raw Boolean, which may
        // be null.
        if ((j & 800) != 0) {
            ViewAdapters.setVisible(mInfoLayout, z2);
            ViewAdapters.setShown(clickContainer, visibleFlag);
        }
        if ((j & 768) != 0) {
            TextBindingAdapter.setText(mNameView, author);
            TextBindingAdapter.setText(mDateView, category);
            TextBindingAdapter.setText(mCountView, title);
        }
        // The secondary icon int is applied as a text size resource to the name and date views;
        // the primary icon int goes to mCountView in the 772 block.
        if ((784 & j) != 0) {
            ViewBindingAdapters.setTextSizeRes(mNameView, i);
            ViewBindingAdapters.setTextSizeRes(mDateView, i);
        }
        if ((j & 771) != 0) {
            ImageBindingAdapter.setImage(mCoverView, imageItem, null, null, null, false, followState);
        }
        // Runs only on a full rebind: it applies the fixed color filter and attaches the click
        // listener once.
        if ((j & 512) != 0) {
            ViewBindingAdapters.applyColorFilterImage(likeIcon, true);
            actionButton.setOnClickListener(clickListener);
        }
        if ((776 & j) != 0) {
            ViewAdapters.setShown(likeIcon, z3);
            ViewAdapters.setShown(actionButton, z);
        }
        if ((j & 832) != 0) {
            includedItem.setFirstState(articleInfo2);
        }
        if ((772 & j) != 0) {
            ViewBindingAdapters.setTextSizeRes(mCountView, i2);
        }
        // Called on every pass, so the included layout's own pending changes are bound in the same
        // pass as this row.
        executeBindingsOn(includedItem);
    }

    /**
     * Bit 128 is tested by no binding block; clickItem reads the new listener on the next click.
     */
    public void setListener(@Nullable ToggleListener listener) {
        mActionButton = listener;
        synchronized (this) {
            dirtyFlags |= 128L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    /**
     * Bit 256 lies in every view mask, so the next pass re-reads every value and moves all seven
     * registrations to the new item's sources.
     */
    public void setArticleInfo(@Nullable ArticleItem item) {
        mTitleButton = item;
        synchronized (this) {
            dirtyFlags |= 256L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0)
                return true;
        }
        return includedItem.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 512L;
        }
        includedItem.invalidateAll();
        requestRebind();
    }

    @Override
    public final void clickItem(int i, View view) {
        ToggleListener listener = mActionButton;
        ArticleItem item = mTitleButton;
        if (listener != null && item != null) {
            listener.onFlagChanged(item.getArticleGuid(), item.getSelectedState());
        }
    }
}
