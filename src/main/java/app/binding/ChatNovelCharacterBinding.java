/*
 * Binds a banner card: a shaped image, a title and a clickable root whose width comes from the
 * banner item. The item and the handler arrive through setVariable, and executeBindings reads the
 * item's name, placeholder, image model and measured width, and also watches an ObservableInt from
 * the item whose value sets the title's text size. A click goes through IndexedClickListener to
 * clickItem, which hands the item's action fields to the handler's openBannerLink. mDirtyFlags
 * bits are 1 for a change of the watched ObservableInt, 2 for handler set, 4 for item set and 8
 * for a full rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.ViewBindingAdapters;
import app.banner.BannerItem2;
import app.banner.BannerView2;
import adapters.TextAdapter;
import app.ui.listener.IndexedClickListener;
import app.model3.ImageItem;

public class ChatNovelCharacterBinding extends BaseShapeImageBinding implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS = null;

    private final View.OnClickListener rootClickListener;
    private final ConstraintLayout root;
    private final TextView titleText;
    private long mDirtyFlags;

    public ChatNovelCharacterBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS));
    }

    private ChatNovelCharacterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (ShapeableImageView) bindings[1]);
        this.mDirtyFlags = -1L;
        this.shapeImage.setTag(null);
        this.root = ((ConstraintLayout) bindings[0]);
        this.root.setTag(null);
        this.titleText = ((TextView) bindings[2]);
        this.titleText.setTag(null);
        setRootTag(root);
        // Source id 1 reaches clickItem; the listener is attached to the root only on a full
        // rebind.
        this.rootClickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone lies inside masks 13, 12 and 8 in executeBindings, so every view is
            // refreshed and the click listener attached.
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    private boolean onChangeCountObservable(ObservableInt countObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the ObservableInt registered in executeBindings; its change
                // sets bit 1, which re-reads only the text size.
                return onChangeCountObservable((ObservableInt) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variableValue) {
        // Id 85 and the callback id both store a BannerView2 as the handler; the callback id is
        // matched only when the value is a BannerView2, and otherwise false is returned.
        if (85 == variableId) {
            setHandler((BannerView2) variableValue);
        } else if (135 == variableId) {
            setItem((BannerItem2) variableValue);
        } else if (com.dorvoza.readawrite.BR.callback == variableId && variableValue instanceof BannerView2) {
            // The banner row's list hands its handler to each card as the callback.
            setHandler((BannerView2) variableValue);
        } else {
            return false;
        }
        return true;
    }

    public void setHandler(BannerView2 handler) {
        this.bannerView = handler;
        synchronized (this) {
            // Bit 2 is in no mask of executeBindings; the handler is read only when the card is
            // clicked.
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }

    public void setItem(BannerItem2 item2) {
        this.bannerModel = item2;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        BannerItem2 bannerModel = this.bannerModel;
        int primaryModelType = 0;
        float itemWidth = 0.0f;
        // Mask 13 is bits 1, 4 and 8: an observable change, a new item or a full rebind. Example:
        // if only the ObservableInt changed, j is 1, so itemDirty is nonzero but j & 12 is 0, and
        // the title, image and width are left as they are.
        long itemDirty = j & 13L;
        String primaryModelTitle;
        int titleTextSize;
        ImageItem primaryModelImage;
        if (itemDirty != 0L) {
            // With a null item the values fall back to null and 0, so the views are cleared when
            // they are written below.
            if ((j & 12L) != 0L && bannerModel != null) {
                primaryModelTitle = bannerModel.getBannerCampaignName();
                primaryModelType = bannerModel.getPlaceholderResId();
                primaryModelImage = bannerModel.getImageModel();
                itemWidth = bannerModel.measureBannerHeight(this.getRoot().getContext());
            } else {
                primaryModelTitle = null;
                primaryModelImage = null;
                primaryModelType = 0;
                itemWidth = 0.0f;
            }
            ObservableInt countObservable;
            if (bannerModel != null) {
                countObservable = bannerModel.getIconRes();
            } else {
                countObservable = null;
            }
            // Swaps the watched observable for the current item's, or unregisters it when there is
            // no item, so later value changes mark bit 1.
            updateRegistration(0, countObservable);
            if (countObservable != null) {
                titleTextSize = countObservable.get();
            } else {
                titleTextSize = 0;
            }
        } else {
            primaryModelTitle = null;
            primaryModelImage = null;
            titleTextSize = 0;
        }
        if ((j & 12L) != 0L) {
            // Sets the image model first, then applies the placeholder resource id to the same
            // view.
            app.binding.adapters.ImageBindingAdapter.setImage(this.shapeImage, primaryModelImage, null, null, null, false, null);
            ViewBindingAdapters.loadImageOrEmptyPlaceholder(this.shapeImage, null, primaryModelType, null);
            ViewBindingAdapters.setWidthPx(this.root, itemWidth);
            TextAdapter.setText(this.titleText, primaryModelTitle);
        }
        // Runs only on a full rebind; the listener object is final and created in the constructor,
        // so it needs attaching just once.
        if ((j & 8L) != 0L) {
            this.root.setOnClickListener(this.rootClickListener);
        }
        if (itemDirty != 0L) {
            // Runs in every itemDirty case, including a change of the observable alone; with no
            // observable the size passed is 0.
            ViewBindingAdapters.setTextSizeRes(this.titleText, titleTextSize);
        }
    }

    @Override
    public final void clickItem(int sourceId, View callbackView) {
        BannerView2 handler = this.bannerView;
        BannerItem2 item2 = this.bannerModel;
        // Does nothing until both the handler and the item are set.
        if (handler != null && item2 != null) {
            handler.openBannerLink(item2.getActionType(), item2.getActionValue(), item2.getExtraValue(), item2.getBannerCampaignName());
        }
    }
}
