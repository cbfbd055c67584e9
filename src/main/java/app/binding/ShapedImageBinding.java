/*
 * Binds a search suggestion item to a relative layout holding two images, two shapeable images, a
 * caption and two views held by the parent, and routes two clicks to a suggestion listener. Each
 * setter stores its value in an inherited field, sets a dirty bit and requests a rebind.
 * executeBindings copies the item's getters into locals once, then sets visibility, stroke color,
 * text color and text from them. With a null item every view gets the default values. Clicks on
 * the thumbnail view and on the caption reach clickItem, which picks the listener call by source
 * id.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.text.Spannable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.Converters;
import androidx.databinding.ViewDataBinding;

import app.search.SuggestItem;
import app.search.SuggestListener;
import app.binding.adapters.VisibilityBindingAdapter;
import app.ui.listener.IndexedClickListener;

import com.google.android.material.imageview.ShapeableImageView;

public class ShapedImageBinding extends ItemDetailBinding implements IndexedClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        // Two views are looked up by id rather than by slot order and placed in slots 8 and 9,
        // after slots 0 to 7.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(2131364265, 8);
        VIEWS_WITH_IDS.put(2131362993, 9);
    }
    // 0x1 presenter, 0x2 item, 0x4 full rebind
    private long dirtyFlags;
    private final RelativeLayout rootLayout;
    private final ImageView imageOne;
    private final ImageView imageTwo;
    private final ShapeableImageView avatarImage;
    private final ShapeableImageView coverImage;
    private final TextView captionText;
    private final View.OnClickListener clickListenerTwo;
    private final View.OnClickListener clickListenerOne;

    public ShapedImageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, INCLUDES, VIEWS_WITH_IDS));
    }

    private ShapedImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes slots 6, 7, 9 and 8. Slots 9 and 8 come from the id map above, so
        // their order here follows the parent constructor's parameters, not the slot numbers.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.FrameLayout) bindings[9]
                , (android.widget.RelativeLayout) bindings[8]
        );
        // Every bit is set first, then invalidateAll narrows the flags to the full-rebind bit.
        this.dirtyFlags = -1;
        this.thumbnailView.setTag(null);
        this.titleView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageOne = (android.widget.ImageView) bindings[1];
        this.imageOne.setTag(null);
        this.imageTwo = (android.widget.ImageView) bindings[2];
        this.imageTwo.setTag(null);
        this.avatarImage = (com.google.android.material.imageview.ShapeableImageView) bindings[3];
        this.avatarImage.setTag(null);
        this.coverImage = (com.google.android.material.imageview.ShapeableImageView) bindings[4];
        this.coverImage.setTag(null);
        this.captionText = (android.widget.TextView) bindings[5];
        this.captionText.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListenerTwo = new IndexedClickListener(this, 2);
        this.clickListenerOne = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (69 == variableId) {
            setPresenter((SuggestListener) variable);
        }
        else if (135 == variableId) {
            setItem((SuggestItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(SuggestListener Presenter) {
        // Bit 0x1 appears in no mask of executeBindings, so changing the presenter refreshes no
        // view; the clicks read it when they happen.
        this.detailModel = Presenter;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    public void setItem(SuggestItem Item) {
        this.detailStatus = Item;
        synchronized(this) {
            this.dirtyFlags |= 0x2L;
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
        SuggestItem item = this.detailStatus;
        int itemTextColor = 0;
        boolean itemIsPlain = false;
        boolean itemIsShowDetail = false;
        boolean itemIsEmphasized = false;
        boolean itemHasDetail = false;
        boolean itemIsPinned = false;
        Spannable itemSpanText = null;
        int itemStrokeColor = 0;
        boolean itemIsDimmed = false;
        java.lang.String itemSuggestLabel = null;

        // 0x6 is the item bit 0x2 plus the full-rebind bit 0x4, so a full rebind also pulls the
        // item's values.
        if ((dirtyFlags & 0x6L) != 0) {
                // With a null item the locals keep their defaults: every listed view is hidden,
                // both texts are null and both colors are 0.
                if (item != null) {
                    itemTextColor = item.getTextLayoutId();
                    itemIsPlain = item.isPlain();
                    itemIsShowDetail = item.getShowDetail();
                    itemIsEmphasized = item.isEmphasized();
                    itemHasDetail = item.getHasDetail();
                    itemIsPinned = item.getPinned();
                    itemSpanText = item.getSpanText();
                    itemStrokeColor = item.getIconLayoutId();
                    itemIsDimmed = item.isDimmed();
                    itemSuggestLabel = item.getSuggestLabel();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
                ViewBindingAdapters.setVisibleIfTrue(this.thumbnailView, itemHasDetail);
                ViewBindingAdapters.setVisibleIfTrue(this.titleView, itemIsPinned);
                format.TextBindingAdapter.setText(this.titleView, itemSuggestLabel);
                ViewBindingAdapters.setVisibleIfTrue(this.imageOne, itemIsShowDetail);
                ViewBindingAdapters.setVisibleIfTrue(this.imageTwo, itemIsPlain);
                ViewBindingAdapters.setVisibleIfTrue(this.avatarImage, itemIsDimmed);
                // The int from the item becomes a single-color ColorStateList, so the default 0
                // gives a fully transparent stroke.
                this.avatarImage.setStrokeColor(Converters.convertColorToColorStateList(itemStrokeColor));
                ViewBindingAdapters.setVisibleIfTrue(this.coverImage, itemIsEmphasized);
                // setTextColor takes the raw int as an ARGB color, so the default 0 makes the
                // caption text fully transparent.
                this.captionText.setTextColor(itemTextColor);
                format.TextBindingAdapter.setText(this.captionText, itemSpanText);
        }
        // The listeners never change after construction, so they are attached only on a full
        // rebind.
        if ((dirtyFlags & 0x4L) != 0) {
            this.thumbnailView.setOnClickListener(this.clickListenerTwo);
            this.captionText.setOnClickListener(this.clickListenerOne);
        }
    }

    @Override
    public final void clickItem(int sourceId, View callbackArg_0) {
        // A null presenter makes either click do nothing, and the item passed on may be null if
        // none was set.
        switch (sourceId) {
            case 2: {
                SuggestListener detailModel = this.detailModel;
                SuggestItem detailStatus = this.detailStatus;
                if ((detailModel) != (null)) {
                    detailModel.onSuggestRemoved(detailStatus);
                }
                break;
            }
            case 1: {
                SuggestListener detailModel = this.detailModel;
                SuggestItem detailStatus = this.detailStatus;
                if ((detailModel) != (null)) {
                    detailModel.onSuggestClick(detailStatus);
                }
                break;
            }
        }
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
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
