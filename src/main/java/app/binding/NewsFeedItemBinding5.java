/*
 * Binds one news feed row from a NewsFeedAdapterItem: a LinearLayout root holding a header
 * TextView, a ShapeableImageView, a message TextView and a RawButton, with taps forwarded to a
 * NewsFeedPresenter. setItem and setHeaderModel store their value, set a dirty bit and request a
 * rebind. executeBindings then reads the item's getters and pushes text, visibility and the image
 * into the views. Two IndexedClickListener instances call back into clickItem with their index,
 * which picks the presenter method to call.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.listener.IndexedClickListener;
import app.ui.newsfeed.NewsFeedPresenter;
import com.dorvoza.readawrite.ui.newsfeed.model.NewsFeedAdapterItem;
import com.dorvoza.readawrite.ui.view.button.RawButton;
import format.TextBindingAdapter;
import app.binding.adapters.ViewBindingAdapters;

public class NewsFeedItemBinding5 extends NewsFeedItemBinding4 implements IndexedClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout mRootView;
    private final RawButton mActionButton;
    private final View.OnClickListener mFirstClickListener;
    private final View.OnClickListener mSecondClickListener;

    public NewsFeedItemBinding5(DataBindingComponent bindingComponent, View root) {
        // Five slots are mapped: 0 is the root, 1 the image, 2 the header, 3 the message and 4 the
        // button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private NewsFeedItemBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed fields; no LiveData or observable is watched, so
        // onFieldChange returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mRootView = (android.widget.LinearLayout) bindings[0];
        this.mRootView.setTag(null);
        this.mActionButton = (com.dorvoza.readawrite.ui.view.button.RawButton) bindings[4];
        this.mActionButton.setTag(null);
        // Clearing the tags removes the markers mapBindings used to find these views in the
        // layout.
        this.headerText.setTag(null);
        this.itemImage.setTag(null);
        this.messageView.setTag(null);
        setRootTag(root);
        // Index 2 selects case 2 in clickItem (onItemClicked); executeBindings attaches this
        // listener to the action button.
        mFirstClickListener = new IndexedClickListener(this, 2);
        // Index 1 selects case 1 in clickItem (onItemMenuClicked); executeBindings attaches this
        // listener to the image.
        mSecondClickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, java.lang.Object object, int fieldId) {
        return false;
    }
    // Bit mask of pending binding updates
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 85 and 135 pick the setters; any other id returns false.
        if (85 == variableId) {
            setHeaderModel((NewsFeedPresenter) variable);
        }
        else if (135 == variableId) {
            setItem((NewsFeedAdapterItem) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setHeaderModel(NewsFeedPresenter HeaderModel) {
        this.headerModel = HeaderModel;
        synchronized(this) {
            // Bit 0x1 marks the presenter, but executeBindings only tests 0x4 and 0x6, so this bit
            // alone updates no view; the presenter is read when a tap arrives.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }
    @Override
    public void setItem(NewsFeedAdapterItem Item) {
        this.item = Item;
        synchronized(this) {
            // Bit 0x2 marks the item and is part of the 0x6 mask that refreshes every view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock lets a setter that runs during this pass set a fresh
        // bit for another pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NewsFeedAdapterItem item = this.item;
        java.lang.String itemSrc = null;
        java.lang.String itemTitle = null;
        boolean itemIsTitleVisible = false;
        boolean itemIsMessageVisible = false;
        boolean itemIsButtonVisible = false;
        boolean itemIsImageVisible = false;
        java.lang.String itemButtonText = null;
        java.lang.String itemMessage = null;
        int itemActionIcon = 0;

        // 0x6 means a new item (0x2) or a full invalidation (0x4); with a null item every value
        // keeps its default of null, false or 0.
        if ((dirtyFlags & 0x6L) != 0) {
                if (item != null) {
                    itemSrc = item.getImageUrl();
                    itemTitle = item.getHeaderText();
                    itemIsTitleVisible = item.isShowHeaderText();
                    itemIsMessageVisible = item.isShowMessageText();
                    itemIsButtonVisible = item.isShowButton();
                    itemIsImageVisible = item.isShowImage();
                    itemButtonText = item.getButtonText();
                    itemMessage = item.getMessageText();
                    itemActionIcon = item.getIconResId();
                }
        }
        // 0x4 comes only from invalidateAll, so the listeners are attached once per full
        // invalidation, not on every item change.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mActionButton.setOnClickListener(mFirstClickListener);
            this.itemImage.setOnClickListener(mSecondClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ViewBindingAdapters.setVisible(this.mActionButton, itemIsButtonVisible);
            this.mActionButton.setRawButtonText(itemButtonText);
            TextBindingAdapter.setTextValue(this.headerText, itemTitle);
            ViewBindingAdapters.setVisible(this.headerText, itemIsTitleVisible);
            ViewBindingAdapters.setVisible(this.itemImage, itemIsImageVisible);
            // The icon resource id is passed as the placeholder; it is 0 when the item is null.
            ViewBindingAdapters.loadImageWithPlaceholder(this.itemImage, itemSrc, itemActionIcon, null);
            TextBindingAdapter.setTextValue(this.messageView, itemMessage);
            ViewBindingAdapters.setVisible(this.messageView, itemIsMessageVisible);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The mask is replaced, not OR-ed, so pending item or presenter bits are dropped; the
            // 0x4 bit still leads through 0x6 to a full refresh.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final void clickItem(int callbackArg_0, View callbackArg_1) {
        // Both fields are read at tap time, so the latest item and presenter are used; a tap with
        // no presenter does nothing, and a null item is passed on as is.
        NewsFeedAdapterItem item = this.item;
        NewsFeedPresenter headerModel = this.headerModel;

        switch(callbackArg_0) {
            case 1: {
                boolean headerModelJavaLangObjectNull = false;
                headerModelJavaLangObjectNull = (headerModel) != (null);
                if (headerModelJavaLangObjectNull) {
                    headerModel.onItemMenuClicked(item);
                }
                break;
            }
            case 2: {
                boolean headerModelJavaLangObjectNull = false;
                headerModelJavaLangObjectNull = (headerModel) != (null);
                if (headerModelJavaLangObjectNull) {
                    headerModel.onItemClicked(item);
                }
                break;
            }
        }
    }
}
