/*
 * Binds a category card layout to a ManageCategoryInfoItem and an ArticleListView listener.
 * setListener and setItemData store their values, set a bit in dirtyFlags and request a rebind;
 * executeBindings copies the item's image URL, title and description into the thumbnail and two
 * text views and attaches the root click listener on a full rebind. The item is not observed, so
 * changes inside it appear only after setItemData is called again or the binding is invalidated. A
 * click on the root passes the current item to the listener's showArticles.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextViewAdapter;
import app.managecategory.item.ManageCategoryInfoItem;
import managecategory.ArticleListView;
import app.binding.adapters.ViewBindingAdapters;

public class CardItemBinding4 extends CardTextBinding2 implements IndexedClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // view id without binding expressions, kept at bindings index 4
        viewsWithIds.put(2131363046, 4);
    }

    // views
    private final LinearLayout rootLayout;
    private final ImageView thumbnailView;
    // listeners
    private final View.OnClickListener mCallback3;

    // 0x1 listener, 0x2 item data, 0x4 full rebind
    private long dirtyFlags = -1;

    public CardItemBinding4(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    private CardItemBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable slots are registered, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (TextView) bindings[3], (CardView) bindings[4], (TextView) bindings[2]);
        this.labelText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.thumbnailView = (ImageView) bindings[1];
        this.thumbnailView.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is in both masks in executeBindings, so a full rebind refreshes the texts,
                // the image and the click listener.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slot is ever registered, so every change report is unhandled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (69 == variableId) {
            setListener((ArticleListView) variable);
        }
        else if (135 == variableId) {
            setItemData((ManageCategoryInfoItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(ArticleListView Listener) {
        // The listener is kept in cardViewModel; its bit 0x1 is in no mask, so it is read only
        // when a click happens.
        this.cardViewModel = Listener;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    public void setItemData(ManageCategoryInfoItem ItemData) {
        // The item is kept in cardActions; bit 0x2 is in the 0x6 mask, so the next pass rewrites
        // both texts and the image.
        this.cardActions = ItemData;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ManageCategoryInfoItem itemData = this.cardActions;
        String itemDataImageUrl = null;
        String itemDataTitle = null;
        String itemDataDescription = null;
        // 0x6 is the item bit plus the full-rebind bit; with a null item all three values stay
        // null and are still written, blanking the views.
        if ((dirtyFlags & 0x6L) != 0) {
                if (itemData != null) {
                    // read itemData.imageUrl
                    itemDataImageUrl = itemData.getImageUrl();
                    // read itemData.title
                    itemDataTitle = itemData.getTitle();
                    // read itemData.description
                    itemDataDescription = itemData.getDescription();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewAdapter.setText(this.labelText, itemDataDescription);
            // The URL may be null; the 0 and null are passed as given for the remaining
            // parameters.
            ViewBindingAdapters.loadImageWithPlaceholder(this.thumbnailView, itemDataImageUrl, 0, null);
            TextViewAdapter.setText(this.valueText, itemDataTitle);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.rootLayout.setOnClickListener(mCallback3);
        }
    }

    @Override
    public final void clickItem(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        ArticleListView listener = cardViewModel;
        // Both fields are read into locals once so a setter running mid-click cannot mix an old
        // listener with a new item.
        ManageCategoryInfoItem itemData = cardActions;

        if (listener != null) {
            listener.showArticles(itemData);
        }
    }
}
