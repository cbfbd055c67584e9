/*
 * Binds a thumbnail tile. setModel stores an AnimationItem whose URL is loaded into thumbImage.
 * setPresenter stores an ItemCallback that a tap on the image calls with the item's
 * getPathAnimation value. Bits are 1 for the callback, 2 for the item and 4 for a full rebind; the
 * callback bit alone leaves the views untouched.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ListBindingAdapters;
import app.binding.adapters.ViewBindingAdapter;
import app.article.list2.AnimationItem;
import app.article.list2.ItemCallback;
import app.ui.listener.IndexedClickListener;

public class ThumbnailBinding extends BaseItemBinding2 implements IndexedClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final View.OnClickListener clickListener;
    private long dirtyFlags;
    private final RelativeLayout rootLayout;
    private final ImageView thumbImage;
    public ThumbnailBinding(DataBindingComponent componentComponent, View viewRoot) {
        this(componentComponent, viewRoot, ViewDataBinding.mapBindings(componentComponent, viewRoot, 2, sIncludes, sViewsWithIds));
    }

    private ThumbnailBinding(DataBindingComponent componentComponent, View viewRoot, Object[] objects) {
        // No views are passed to the base. Both slots, 0 rootLayout and 1 thumbImage, are held
        // here and found by binding tag.
        super(componentComponent, viewRoot, 0);
        this.dirtyFlags = -1;
        this.rootLayout = (RelativeLayout) objects[0];
        this.rootLayout.setTag(null);
        this.thumbImage = (ImageView) objects[1];
        this.thumbImage.setTag(null);
        setRootTag(viewRoot);
        // Assigned before invalidateAll so the first executeBindings can attach it.
        this.clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (69 == variableId) {
            setPresenter((ItemCallback) variable);
        } else if (135 != variableId) {
            return false;
        } else {
            setModel((AnimationItem) variable);
        }
        return true;
    }

    public void setPresenter(ItemCallback presenter) {
        this.secondaryModel = presenter;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setModel(AnimationItem model) {
        this.primaryModel = model;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AnimationItem animationItem = this.primaryModel;
        // Non-zero for the item bit (2) or the full-rebind bit (4). Flags 4 gives 4, flags 2 gives
        // 2 and flags 1 gives 0.
        long modelDirty = 6 & dirtyFlags;
        // The URL is null when no item is set, or when neither bit is set. The loader receives
        // that null whenever modelDirty is non-zero.
        String d = modelDirty != 0 && animationItem != null ? animationItem.getItemUrl() : null;
        if ((dirtyFlags & 4) != 0) {
            this.thumbImage.setOnClickListener(this.clickListener);
            // The listener and the 1.2 aspect ratio never change, so they are set only on a full
            // rebind.
            ListBindingAdapters.setAspectRatio(this.thumbImage, 1.2f);
        }
        if (modelDirty != 0) {
            ViewBindingAdapters.loadImageWithPlaceholder(this.thumbImage, d, 0, null);
        }
    }

    @Override
    public final void clickItem(int position, View v) {
        ItemCallback itemCallback = this.secondaryModel;
        AnimationItem animationItem = this.primaryModel;
        // A tap does nothing until both the callback and the item have been set.
        if (itemCallback != null && animationItem != null) {
            itemCallback.onSelected(animationItem.getPathAnimation());
        }
    }
}
