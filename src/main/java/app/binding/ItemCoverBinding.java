/*
 * Binds an item model and its click handler to a rounded card with image, title, subtitle, icon,
 * avatar, count and an action area. The item itself is observed in slot 8, and its observable
 * fields in slots 0–7 and 9. A change sets that slot's dirty bit, and executeBindings re-reads and
 * reapplies only the views whose mask holds a set bit. Every mask also includes 0x100 (item
 * replaced) and 0x1000 (full invalidate), so either of those refreshes everything. Clicks go
 * through two IndexedClickListeners into clickItem, which forwards them to the handler.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.view.FixRatioImageView;
import com.dorvoza.readawrite.ui.view.RoundedCornerLayout;

import app.binding.adapters.ViewBindingAdapter;
import app.ui.listener.IndexedClickListener;
import app.store.youmayalsolike.YouMayAlsoLikeItem;
import app.store.youmayalsolike.YouMayAlsoLikeItemHandler;

public class ItemCoverBinding extends ImageTextBinding4 implements IndexedClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds = null;
    private final LinearLayout actionLayout;
    private final ImageView coverImage;
    private final View.OnClickListener firstClickListener;
    /**
     * Starts as all ones; the constructor's invalidateAll resets it to 0x1000, the bit that also
     * installs the click listeners.
     */
    private long dirtyFlags = -1;
    private final RoundedCornerLayout rootLayout;
    private final View.OnClickListener secondClickListener;

    private ItemCoverBinding(DataBindingComponent component, View view, Object[] objectArray) {
        // 10 is the number of observable slots, matching indices 0–9 in onFieldChange; the array
        // indices pick views out of the 9 found by mapBindings.
        super(component, view, 10, (FixRatioImageView) objectArray[2], (TextView) objectArray[4], (ImageView) objectArray[7], (TextView) objectArray[8], (ImageView) objectArray[5], (TextView) objectArray[6]);
        this.imageView.setTag(null);
        this.titleView.setTag(null);
        this.iconView.setTag(null);
        this.subtitleView.setTag(null);
        this.rootLayout = (RoundedCornerLayout) objectArray[0];
        this.rootLayout.setTag(null);
        this.actionLayout = (LinearLayout) objectArray[1];
        this.actionLayout.setTag(null);
        this.coverImage = (ImageView) objectArray[3];
        this.coverImage.setTag(null);
        this.avatarView.setTag(null);
        this.countView.setTag(null);
        setRootTag(view);

        // These ids come back as the index in clickItem: 1 for the action layout and 2 for the
        // image, as wired in executeBindings.
        this.firstClickListener = new IndexedClickListener(this, 1);
        this.secondClickListener = new IndexedClickListener(this, 2);

        invalidateAll();
    }

    public ItemCoverBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 9, includedLayouts, viewsWithIds));
    }

    /**
     * Handles notifications from the item itself (slot 8). Property id 0 sets 0x100, which every
     * mask contains, so all values are re-read. Property id 2 sets only 0x800, which only the
     * image-URL mask 0x1900 contains. Any other id is ignored.
     */
    private boolean onStateChanged(YouMayAlsoLikeItem model, int n) {
        if (n == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100;
            }
            return true;
        }
        if (n == 2) {
            synchronized (this) {
                dirtyFlags |= 0x800;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6 holds item.actionHeight, so bit 0x40 reapplies only the action-layout height.
     */
    private boolean onTitleCountChanged(ObservableInt observableInt, int n) {
        if (n == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 holds item.titleTextSize; bit 2 reapplies only the title text size.
     */
    private boolean onLikeCountChanged(ObservableInt observableInt, int n) {
        if (n == 0) {
            synchronized (this) {
                dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 9 holds item.title; bit 0x200 re-reads the title and sets its text.
     */
    private boolean onSubtitleChanged(ObservableField<String> stringJ, int n) {
        if (n == 0) {
            synchronized (this) {
                dirtyFlags |= 0x200;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5 holds item.subtitle; bit 0x20 re-reads the subtitle and sets its text.
     */
    private boolean onAuthorChanged(ObservableField<String> stringJ, int n) {
        if (n == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 7 holds item.subtitleTextSize; bit 0x80 reapplies the subtitle text size.
     */
    private boolean onViewCountChanged(ObservableInt observableInt, int n) {
        if (n == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 holds item.avatarRes; bit 8 reapplies the avatar size.
     */
    private boolean onCommentCountChanged(ObservableInt observableInt, int n) {
        if (n == 0) {
            synchronized (this) {
                dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4 holds item.countText; bit 0x10 re-reads the count and sets its text.
     */
    private boolean onTitleChanged(ObservableField<String> stringJ, int n) {
        if (n == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 holds item.countTextSize; bit 4 reapplies the count text size.
     */
    private boolean onRatingChanged(ObservableInt observableInt, int n) {
        if (n == 0) {
            synchronized (this) {
                dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0 holds item.displayType; bit 1 recomputes all four visibilities.
     */
    private boolean onIndexChanged(ObservableInt observableInt, int n) {
        if (n == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Dispatches by slot index. The field each slot watches is fixed by the updateRegistration
     * call with the same index in executeBindings. Returning true tells ViewDataBinding that a
     * rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int index, Object value, int n2) {
        switch (index) {
            case 9: {
                return this.onSubtitleChanged((ObservableField<String>) value, n2);
            }
            case 8: {
                return this.onStateChanged((YouMayAlsoLikeItem) value, n2);
            }
            case 7: {
                return this.onViewCountChanged((ObservableInt) value, n2);
            }
            case 6: {
                return this.onTitleCountChanged((ObservableInt) value, n2);
            }
            case 5: {
                return this.onAuthorChanged((ObservableField<String>) value, n2);
            }
            case 4: {
                return this.onTitleChanged((ObservableField<String>) value, n2);
            }
            case 3: {
                return this.onCommentCountChanged((ObservableInt) value, n2);
            }
            case 2: {
                return this.onRatingChanged((ObservableInt) value, n2);
            }
            case 1: {
                return this.onLikeCountChanged((ObservableInt) value, n2);
            }
            case 0: {
                return this.onIndexChanged((ObservableInt) value, n2);
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int n, Object object) {
        // Id 69 sets the click handler and id 135 sets the item; any other id returns false.
        if (69 == n) {
            setFirstModel((YouMayAlsoLikeItemHandler) object);
        } else if (135 == n) {
            setSecondModel((YouMayAlsoLikeItem) object);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setFirstModel(YouMayAlsoLikeItemHandler ownerViewModel) {
        this.firstModel = ownerViewModel;
        synchronized (this) {
            dirtyFlags |= 0x400;
        }
        this.notifyPropertyChanged(0x45);
        super.requestRebind();
    }

    @Override
    public void setSecondModel(YouMayAlsoLikeItem itemModel) {
        // Points slot 8 at the new item, so the item's own property notifications arrive in
        // onStateChanged.
        this.updateRegistration(8, itemModel);
        this.secondModel = itemModel;
        synchronized (this) {
            dirtyFlags |= 0x100;
        }
        this.notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        // Copying and clearing under the lock lets bits set by a concurrent change land in the
        // next pass rather than being erased.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        YouMayAlsoLikeItem item = this.secondModel;
        int avatarVisibility;
        int iconVisibility;
        int titleTextSize;
        int avatarRes;
        String imageUrl;
        String subtitle;
        boolean coverVisible;
        int actionHeight;
        int subtitleTextSize;
        String title;
        int countTextSize;
        String countText;
        // 0x1bff covers every bit except the handler's 0x400, so a change to the handler alone
        // skips all reads.
        if ((0x1bffL & flags) != 0L) {
            long typeFlags = flags & 0x1101L;
            if (typeFlags != 0L) {
                ObservableInt displayType = item != null ? item.displayType : null;
                this.updateRegistration(0, displayType);
                int type = displayType != null ? displayType.get() : 0;
                boolean isType1 = type == 1;
                boolean isType3 = type == 3;
                if (typeFlags != 0L) {
                    flags |= isType1 ? 0x4000L : 0x2000L;
                }
                if ((flags & 0x1101L) != 0L) {
                    flags |= isType3 ? 0x10000L : 0x8000L;
                }
                // Icon and subtitle show only for type 1; avatar and count hide for type 3
                iconVisibility = isType1 ? 0 : 8;
                // For example, type 3 gives 8 for both values, hiding all four views. Type 1 gives
                // 0 for both, showing them all. Any other type, including 0 for a null item or
                // null displayType, shows only the avatar and the count.
                avatarVisibility = isType3 ? 8 : 0;
            } else {
                // These defaults are never shown, because the visibility block below needs the
                // same 0x1101 bits that were absent here.
                iconVisibility = 0;
                avatarVisibility = 0;
            }
            if ((flags & 0x1102L) != 0L) {
                // Each observable is fetched and re-registered in its slot before it is read, so
                // after an item swap the slot follows the new item's field; a null item or field
                // reads as 0 or null.
                ObservableInt titleSizeObservable = item != null ? item.titleTextSize : null;
                this.updateRegistration(1, titleSizeObservable);
                titleTextSize = titleSizeObservable != null ? titleSizeObservable.get() : 0;
            } else {
                titleTextSize = 0;
            }
            if ((flags & 0x1104L) != 0L) {
                ObservableInt countSizeObservable = item != null ? item.countTextSize : null;
                this.updateRegistration(2, countSizeObservable);
                countTextSize = countSizeObservable != null ? countSizeObservable.get() : 0;
            } else {
                countTextSize = 0;
            }
            if ((flags & 0x1108L) != 0L) {
                ObservableInt avatarObservable = item != null ? item.avatarRes : null;
                this.updateRegistration(3, avatarObservable);
                avatarRes = avatarObservable != null ? avatarObservable.get() : 0;
            } else {
                avatarRes = 0;
            }
            // The image URL comes from a getter, not an observable. It is refreshed only when the
            // item is replaced, when the item sends a property-2 notification (0x800), or on full
            // invalidation.
            imageUrl = (flags & 0x1900L) != 0L && item != null ? item.getImageUrl() : null;
            if ((flags & 0x1110L) != 0L) {
                ObservableField<String> countTextObservable = item != null ? item.countText : null;
                this.updateRegistration(4, countTextObservable);
                countText = countTextObservable != null ? countTextObservable.get() : null;
            } else {
                countText = null;
            }
            if ((flags & 0x1120L) != 0L) {
                ObservableField<String> subtitleObservable = item != null ? item.subtitle : null;
                this.updateRegistration(5, subtitleObservable);
                subtitle = subtitleObservable != null ? subtitleObservable.get() : null;
            } else {
                subtitle = null;
            }
            // coverVisible is a plain field with no slot, so only replacing the item or
            // invalidating refreshes it; a null item gives false.
            coverVisible = (flags & 0x1100L) != 0L && item != null ? item.coverVisible : false;
            if ((flags & 0x1140L) != 0L) {
                ObservableInt actionHeightObservable = item != null ? item.actionHeight : null;
                this.updateRegistration(6, actionHeightObservable);
                actionHeight = actionHeightObservable != null ? actionHeightObservable.get() : 0;
            } else {
                actionHeight = 0;
            }
            if ((flags & 0x1180L) != 0L) {
                ObservableInt subtitleSizeObservable = item != null ? item.subtitleTextSize : null;
                this.updateRegistration(7, subtitleSizeObservable);
                subtitleTextSize = subtitleSizeObservable != null ? subtitleSizeObservable.get() : 0;
            } else {
                subtitleTextSize = 0;
            }
            if ((flags & 0x1300L) != 0L) {
                ObservableField<String> titleObservable = item != null ? item.title : null;
                this.updateRegistration(9, titleObservable);
                title = titleObservable != null ? titleObservable.get() : null;
            } else {
                title = null;
            }
        } else {
            // Java needs every local assigned before use; with none of the 0x1bff bits set, no
            // apply block below runs, so these values are never shown.
            title = null;
            subtitle = null;
            coverVisible = false;
            titleTextSize = 0;
            iconVisibility = 0;
            avatarRes = 0;
            countTextSize = 0;
            imageUrl = null;
            avatarVisibility = 0;
            countText = null;
            actionHeight = 0;
            subtitleTextSize = 0;
        }
        // Installed only on full invalidation, because the listeners read the handler and item at
        // click time and never need rebinding.
        if ((flags & 0x1000L) != 0L) {
            this.imageView.setOnClickListener(this.secondClickListener);
            this.actionLayout.setOnClickListener(this.firstClickListener);
        }

        if ((flags & 0x1900L) != 0L) {
            ViewBindingAdapters.loadImageWithPlaceholder(this.imageView, imageUrl, 0, null);
        }
        if ((flags & 0x1300L) != 0L) {
            format.BindingAdapters.setText(this.titleView, title);
        }

        if ((flags & 0x1102L) != 0L) {
            ViewBindingAdapters.setTextSizeRes(this.titleView, titleTextSize);
        }

        // Icon and subtitle share one value and avatar and count share another, so each pair
        // always shows or hides together.
        if ((flags & 0x1101L) != 0L) {
            this.iconView.setVisibility(iconVisibility);
            this.subtitleView.setVisibility(iconVisibility);
            this.avatarView.setVisibility(avatarVisibility);
            this.countView.setVisibility(avatarVisibility);
        }

        if ((flags & 0x1120L) != 0L) {
            format.BindingAdapters.setText(this.subtitleView, subtitle);
        }

        if ((flags & 0x1180L) != 0L) {
            ViewBindingAdapters.setTextSizeRes(this.subtitleView, subtitleTextSize);
        }

        if ((flags & 0x1140L) != 0L) {
            ViewBindingAdapters.setLayoutHeight(this.actionLayout, actionHeight);
        }

        if ((flags & 0x1100L) != 0L) {
            ViewBindingAdapters.setVisibleIfTrue(this.coverImage, coverVisible);
        }

        if ((flags & 0x1108L) != 0L) {
            ViewBindingAdapters.setSizeRes(this.avatarView, avatarRes);
        }
        if ((flags & 0x1110L) != 0L) {
            format.BindingAdapters.setText(this.countView, countText);
        }
        if ((flags & 0x1104L) != 0L) {
            ViewBindingAdapters.setTextSizeRes(this.countView, countTextSize);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1000 is in every apply mask, so the next pass rebinds every view and installs the
            // click listeners.
            dirtyFlags = 0x1000;
        }

        this.requestRebind();
    }

    @Override
    public final void clickItem(int index, View view) {
        switch (index) {
            case 2:
                YouMayAlsoLikeItemHandler handler = this.firstModel;
                YouMayAlsoLikeItem model = this.secondModel;
                if (handler != null) {
                    handler.onCoverClick(model);
                }
                break;
            case 1:
                YouMayAlsoLikeItemHandler handler2 = this.firstModel;
                YouMayAlsoLikeItem model2 = this.secondModel;
                if (handler2 != null) {
                    handler2.onActionClick(model2);
                }
                break;
        }
    }
}
