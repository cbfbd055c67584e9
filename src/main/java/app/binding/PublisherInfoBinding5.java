/*
 * Concrete data binding for a chapter-style row that copies a ChapterItemViewModel's cover URL,
 * counts, date, icons, title, background and price text colour into the row's views, and forwards
 * root clicks to an ArticleView. Setters and observable callbacks only OR bits into mDirtyFlags
 * and request a rebind. executeBindings later snapshots and clears those bits and touches only the
 * views whose mask matches. The item and its background and colour observables are registered in
 * slots 2, 0 and 1, so their changes come back through onFieldChange.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.binding.adapters.ViewBindingAdapters;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import app.article.list2.ChapterItemViewModel;
import app.ui.listener.IndexedClickListener;
import com.dorvoza.readawrite.R;
import app.article.view.ArticleView;
import format.ImageDrawableAdapter;
import format.TextBindingAdapter;
import app.binding.adapters.ViewBindingAdapter;

public class PublisherInfoBinding5 extends ProfileHeaderBinding5 implements IndexedClickListener.ClickHandler  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view ids that carry no binding tag to their slots in the array that mapBindings
     * returns; the constructor casts slots 0 to 7 from the same array.
     */
    private static final SparseIntArray viewsIdMap = new SparseIntArray();
    static {
        viewsIdMap.put(R.id.btn_download, 8);
        viewsIdMap.put(R.id.text_info_group, 9);
        viewsIdMap.put(R.id.image_read, 10);
        viewsIdMap.put(R.id.image_star, 11);
        viewsIdMap.put(R.id.image_sticky, 12);
    }
    // views
    private final RelativeLayout rootLayout;
    private final TextView titleText11;
    private final TextView subtitleText4;
    private final TextView countText;
    // variables
    private long mDirtyFlags = -1L;
    // OnClickListener
    private final android.view.View.OnClickListener clickListener;


    public PublisherInfoBinding5(DataBindingComponent bindingComponent, View root) {
        // Thirteen slots cover indexes 0 to 12, and the resulting array is then split between the
        // superclass views and this class's private ones.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includes, viewsIdMap));
    }
    private PublisherInfoBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots this binding registers: icon in 0, count in 1
        // and item in 2.
        super(bindingComponent, root, 3
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.RelativeLayout) bindings[8]
                , (android.widget.Button) bindings[10]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.TextView) bindings[3]
                , (android.widget.LinearLayout) bindings[9]
        );
        // Clearing the tags removes the binding markers that mapBindings used to find these views,
        // so no leftover tag stays on them.
        this.coverImage.setTag(null);
        this.titleText.setTag(null);
        this.iconRight.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText11 = (android.widget.TextView) bindings[5];
        this.titleText11.setTag(null);
        this.subtitleText4 = (android.widget.TextView) bindings[6];
        this.subtitleText4.setTag(null);
        this.countText = (android.widget.TextView) bindings[7];
        this.countText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // A single listener instance built with id 1 routes every root click to clickItem; it is
        // attached only during a full rebind.
        clickListener = new IndexedClickListener(this, 1);
        // Marks the binding fully dirty so that the first executeBindings fills every view.
        invalidateAll();
    }

    /**
     * localFieldId is the slot given to updateRegistration, and each handler returns true only for
     * the property ids it tracks, which tells the framework a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeIcon((ObservableField<Drawable>) object, fieldId);
        case 1 :
            return onChangeCount((ObservableInt) object, fieldId);
        case 2 :
            return onChangeItem((ChapterItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIcon(ObservableField<Drawable> icon, int fieldId) {
        switch (fieldId) {
            // Field id 0 means the whole observable changed; it sets bit 0x1, which only the 0x25
            // mask picks up, so only the background is refreshed.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeCount(ObservableInt count, int fieldId) {
        switch (fieldId) {
            // Bit 0x2 falls under the 0x26 mask, so only the two text colours are re-read.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeItem(ChapterItemViewModel item, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            // Property 120 of the item sets 0x10, which only the 0x34 mask tests, so just the
            // title text is rebound. Any other property id on the item returns false and is
            // ignored.
            case 120: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 69 and 135 are the only variables accepted; any other id returns false without
        // changing state.
        if (69 == variableId) {
            setClickHandler((ArticleView) variable);
        } else if (135 == variableId) {
            setItem((ChapterItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    public void setClickHandler(ArticleView ClickHandler) {
        // No executeBindings mask includes bit 0x8, because clickItem reads the handler at click
        // time instead of copying it into a view.
        this.mFooterModel = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    public void setItem(ChapterItemViewModel Item) {
        // Registering in slot 2 moves the change listener from any previous item to this one, so
        // later item property changes reach onChangeItem.
        updateRegistration(2, Item);
        this.mHeaderModel = Item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so changes that arrive while views are
        // being updated set fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field
        ObservableInt count = null;
        ObservableField<Drawable> icon = null;
        // With a null item every read below is skipped, so the views get null text and images,
        // false visibility and colour 0.
        ChapterItemViewModel item = mHeaderModel;
        java.lang.String titleTitle = null;
        Drawable itemBackground = null;
        // state
        boolean itemHasBahtPrice = false;
        Drawable itemPriceIcon = null;
        Drawable itemStatusIcon = null;
        java.lang.String itemViewCountText = null;
        int androidx_databinding_ViewDataBindingSafeUnboxCountInt0 = 0;
        java.lang.String itemCoverImageUrl = null;
        java.lang.String itemEditDateText = null;
        java.lang.String itemCommentCountText = null;
        boolean itemCurrentRead = false;

        // 0x37 is the union of every data bit except the click handler's 0x8; if none of them is
        // set, nothing needs reading.
        if ((dirtyFlags & 0x37L) != 0) {
            if ((dirtyFlags & 0x24L) != 0) {

                if (item != null) {
                    // read item.hasBahtPrice
                    itemHasBahtPrice = item.isPriceRowVisible();
                    // read item.priceIcon
                    itemPriceIcon = item.getPriceIcon();
                    // read item.statusIcon
                    itemStatusIcon = item.getStatusIcon();
                    // read item.coverImageUrl
                    itemCoverImageUrl = item.getImageUrl();
                    // read item.viewCountText
                    itemViewCountText = item.getViewCountText();
                    // read item.currentRead
                    itemCurrentRead = item.isLabelVisible();
                    // read item.editDateText
                    itemEditDateText = item.getDateText();
                    // read item.commentCountText
                    itemCommentCountText = item.getCommentCountText();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                if (item != null) {
                    // read item.title
                    titleTitle = item.getTitle();
                }
            }
            if ((dirtyFlags & 0x25L) != 0) {

                if (item != null) {
                    // read item.background
                    icon = item.getBackground();
                }
                // Slot 0 is re-registered on each pass so that it follows whichever background
                // field the item now returns.
                updateRegistration(0, icon);

                if (icon != null) {
                    // read icon.get()
                    itemBackground = icon.get();
                }
            }
            if ((dirtyFlags & 0x26L) != 0) {

                if (item != null) {
                    // read item.textColor
                    count = item.getPriceTextColor();
                }
                // The colour uses the same pattern: slot 1 tracks the current ObservableInt, and
                // with a null field the colour stays 0.
                updateRegistration(1, count);

                if (count != null) {
                    // read count.get()
                    androidx_databinding_ViewDataBindingSafeUnboxCountInt0 = count.get();
                }
            }
        }

        // Example: setItem alone gives 0x4, which matches 0x24, 0x25, 0x26 and 0x34, so every
        // item-derived view is refreshed; an icon change alone, 0x1, matches only 0x25 and touches
        // just the background.
        if ((dirtyFlags & 0x24L) != 0) {
            ViewBindingAdapters.loadImageWithPlaceholder(this.coverImage, itemCoverImageUrl, 0, null);
            TextBindingAdapter.setText(this.titleText, itemViewCountText);
            TextBindingAdapter.setCompoundDrawable(this.titleText, itemPriceIcon);
            ImageDrawableAdapter.setImageDrawable(this.iconRight, itemStatusIcon);
            ViewBindingAdapters.setVisibleIfTrue(this.iconRight, itemHasBahtPrice);
            TextBindingAdapter.setText(this.titleText11, itemEditDateText);
            TextBindingAdapter.setText(this.subtitleText4, itemCommentCountText);
            ViewBindingAdapters.setVisibleIfTrue(this.countText, itemCurrentRead);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            ViewBindingAdapter.setBackground(this.rootLayout, itemBackground);
        }
        // Only invalidateAll sets 0x20, so the listener is attached on the first pass and after
        // each full invalidation.
        if ((dirtyFlags & 0x20L) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x26L) != 0) {
            // The count label and the subtitle share the same colour value.
            this.countText.setTextColor(androidx_databinding_ViewDataBindingSafeUnboxCountInt0);
            this.subtitleText.setTextColor(androidx_databinding_ViewDataBindingSafeUnboxCountInt0);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            TextBindingAdapter.setText(this.subtitleText, titleTitle);
        }
    }
    /**
     * viewId is ignored. The item, which may be null, is handed over only when a handler has been
     * set.
     */
    @Override
    public final void clickItem(int viewId, View callbackArg_0) {
        // localize variables for thread safety
        // clickHandler
        ArticleView footerModel = this.mFooterModel;
        // item
        ChapterItemViewModel headerModel = this.mHeaderModel;

        if (footerModel != null) {
            footerModel.onDataLoaded(headerModel);
        }
    }
    // Instance Methods
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any dirty bit, 0x8 included, remains after the last
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs the bit: 0x20 on its own is contained in every mask, so
            // it forces a complete rebind.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }
}
