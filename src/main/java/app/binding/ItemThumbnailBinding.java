/*
 * Binds one list row: a cover image, count, visibility label and title texts, an icon, and a click
 * that adds the row's list to the selection. The presenter and item setters set dirty bits and
 * request a rebind. executeBindings reads all item values at once when the item changed or on a
 * full refresh, then writes them to five views. No observables are registered, so onFieldChange
 * handles nothing.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.view.FixRatioShapeableImageView;

import app.binding.adapters.ViewBindingAdapters;
import app.ui.listener.IndexedClickListener;
import format.ImageDrawableAdapter;
import format.TextBindingAdapter;
import app.mylist3.MyListItem;
import app.mylist3.MyListPresenterContract;

@SuppressWarnings("ALL")
public class ItemThumbnailBinding extends CoverItemBinding2 implements IndexedClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final RelativeLayout contentContainer;
    @NonNull
    private final TextView titleView;
    // listeners
    private final View.OnClickListener clickListener;
    
    // dirty flag
    private  long dirtyFlags = 0xffff_ffff_ffff_ffffL;

    public ItemThumbnailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps six views: indices 1 to 4 go to the superclass, and 0 and 5 are kept here. The
        // local field count of 0 matches the empty onFieldChange.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemThumbnailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
            , (FixRatioShapeableImageView) bindings[1]
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            );
        this.coverImage.setTag(null);
        this.contentContainer = (RelativeLayout) bindings[0];
        this.contentContainer.setTag(null);
        this.titleView = (TextView) bindings[5];
        this.titleView.setTag(null);
        this.badgeImage.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new IndexedClickListener(this, 1); 
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the catch-all bit and is present in both masks tested in executeBindings,
                // 0x6 and 0x4.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 69: presenter, 135: item
        if (69 == variableId) {
            setPresenter((MyListPresenterContract) variable);
        }
        else if (135 == variableId) {
            setItem((MyListItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 is in no mask tested by executeBindings, so the presenter only matters when
     * clickItem reads it.
     */
    public void setPresenter(@Nullable MyListPresenterContract Presenter) {
        this.detail = Presenter;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    /**
     * Bit 0x2 falls in mask 0x6, so a new item refreshes all five views.
     */
    public void setItem(@Nullable MyListItem Item) {
        this.viewModel = Item;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
                this.dirtyFlags = 0;
        }

        String itemThumbnail = null;
        String itemTitle = null;
        String itemSubtitle = null;
        Drawable itemIcon = null;
        String itemCapacity = null;
        int itemType = 0;
        // Defaults are set before the reads, so a null item still writes null text, a null icon
        // and a zero type. This clears whatever the row showed before.
        MyListItem item = viewModel;

        if ((dirtyFlags & 0x6L) != 0) {



                if (item != null) {
                    // Getters feed views by position rather than by name: getCountText goes to
                    // titleView, getVisibilityLabel to titleText, and getListTitle to
                    // subtitleText.
                    itemThumbnail = item.getListImage();
                    itemTitle = item.getCountText();
                    itemIcon = item.getIcon();
                    itemCapacity = item.getVisibilityLabel();
                    itemType = item.getLayoutRes();
                    itemSubtitle = item.getListTitle();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The value of getLayoutRes is passed as the third argument next to the image string,
            // with null as the fourth.
            ViewBindingAdapters.loadImageWithPlaceholder(this.coverImage, itemThumbnail, itemType, null);
            TextBindingAdapter.setText(this.titleView, itemTitle);
            ImageDrawableAdapter.setImageDrawable(this.badgeImage, itemIcon);
            TextBindingAdapter.setText(this.titleText, itemCapacity);
            TextBindingAdapter.setText(this.subtitleText, itemSubtitle);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached only on a full refresh, as the listener is fixed at construction.
            this.contentContainer.setOnClickListener(this.clickListener);
        }
    }
    // callback impls
    @Override
    public final void clickItem(int sourceId, View callbackArg_0) {
        // Both presenter and item are needed, since the list guid comes from the item; if either
        // is null the click is ignored.
        MyListPresenterContract Presenter = detail;
        MyListItem ItemGuid = viewModel;
        if (Presenter != null && ItemGuid != null) {
            Presenter.addSelectedToList(ItemGuid.getListGuid());
        }
    }
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): item
        flag 2 (0x4L): null
    flag mapping end*/
}
