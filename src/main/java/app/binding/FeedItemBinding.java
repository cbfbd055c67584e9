/*
 * Binds a feed row for a BookItem: a cover image, a badge drawable, several texts and two
 * visibilities are read from the item, and tapping the content layout passes the item to a
 * BookClickListener. The item is observed through local slot 0, so each property change it reports
 * sets one dirty bit in onChangeItem. The two setItem overloads take the listener (variable 69)
 * and the item (variable 135) and set bits 0x2 and 0x1. executeBindings clears the flags under the
 * lock, calls only the getters whose masks match, then writes each view under the same mask.
 * invalidateAll sets 0x400, which every mask includes.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.bookstore.BookItem;
import app.ui.listener.IndexedClickListener;

import com.dorvoza.readawrite.ui.view.FixRatioShapeableImageView;

import format.BindingAdapters;
import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.ViewBindingAdapter;

import ui.mebsellerlink.BookClickListener;

public class FeedItemBinding extends ShapeImageBinding2 implements
        IndexedClickListener.ClickHandler {

    private static final SparseIntArray viewsWithIds = null;

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private final FrameLayout rootLayout;
    private final LinearLayout contentLayout;
    private long dirtyFlags = -1L;

    public FeedItemBinding(DataBindingComponent bindingComponent, View root) {
        // Nine views are mapped by tag, since no id table is supplied.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }


    /**
     * Each recognised property id sets the bit that only one view mask contains, so that change
     * updates one view; the whole-object id 0 sets 0x1, which every item mask contains.
     */
    private boolean onChangeItem(BookItem item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }

        // Example: id 49 sets 0x4, and of the masks only 0x405 contains it, so only the cover URL
        // is re-read and the image reloaded.
        if (fieldId == 49) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }

            return true;
        }

        else if (fieldId == 6) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }

            return true;
        }

        else if (fieldId == 88) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
            }

            return true;
        }

        else if (fieldId == 7) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
            }

            return true;
        }

        else if (fieldId == 136) {
            synchronized (this) {
                this.dirtyFlags |= 0x40L;
            }

            return true;
        }

        else if (fieldId == 137) {
            synchronized (this) {
                this.dirtyFlags |= 0x80L;
            }

            return true;
        }

        else if (fieldId == 91) {
            synchronized (this) {
                this.dirtyFlags |= 0x100L;
            }

            return true;
        }

        else if (fieldId == 90) {
            synchronized (this) {
                this.dirtyFlags |= 0x200L;
            }

            return true;
        }

        else {
            // Unrecognised property ids return false and cause no rebind.
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeItem((BookItem) observable, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The cast chooses the overload: a BookClickListener for 69, a BookItem for 135; other ids
        // report false.
        if (69 == variableId) {
            this.setItem((BookClickListener) variable);
        }

        else if (135 != variableId) {
            variableSet = false;
        }

        else {
            this.setItem((BookItem) variable);
        }

        return variableSet;
    }

    @Override
    public void setItem(BookClickListener viewModel) {

        // No mask in executeBindings contains 0x2, so a new listener changes no view; clickItem
        // reads it when a tap arrives.
        this.secondItem = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }

        this.notifyPropertyChanged(69);
        super.requestRebind();
    }


    public void setItem(BookItem item) {

        // Registering slot 0 first stops observing the previous item and starts observing this
        // one, so only the current item's property changes set bits.
        this.updateRegistration(0, item);
        this.firstItem = item;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }

        this.notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        BookItem item = this.firstItem;
        String coverUrl = null;
        int dateVisibility = 0;
        String subtitleText = null;
        String dateText = null;
        int titleVisibility = 0;
        String priceText = null;
        Drawable tagDrawable = null;
        String countText = null;
        // 0x7fd is the union of all item masks and leaves out 0x2. Each mask is 0x400 | 0x1 | one
        // property bit. For example, 0x411 re-reads the price text on a full rebind, a new item or
        // property bit 0x10.
        if ((dirtyFlags & 0x7fdL) != 0L) {
            if ((dirtyFlags & 0x405L) != 0L) {
                // With a null item, every local keeps its default of null or 0; 0 equals
                // View.VISIBLE, so both visibilities become visible.
                if (item != null) {
                    coverUrl = item.getImageUrl();
                }
            }

            if ((dirtyFlags & 0x441L) != 0L) {
                if (item != null) {
                    dateVisibility = item.getNonZeroPriceVisibility();
                }
            }

            if ((dirtyFlags & 0x481L) != 0L) {
                if (item != null) {
                    titleVisibility = item.getZeroPriceVisibility();
                }
            }

            if ((dirtyFlags & 0x411L) != 0L) {
                if (item != null) {
                    priceText = item.getPriceText();
                }
            }

            if ((dirtyFlags & 0x601L) != 0L) {
                if (item != null) {
                    tagDrawable = item.getIconDrawable();
                }
            }

            if ((dirtyFlags & 0x421L) != 0L) {
                if (item != null) {
                    dateText = item.getRatingLabel();
                }
            }

            if ((dirtyFlags & 0x409L) != 0L) {
                if (item != null) {
                    subtitleText = item.getSubtitle();
                }
            }

            if ((dirtyFlags & 0x501L) != 0L) {
                if (item != null) {
                    countText = item.getTitle();
                }
            }
        }

        // Bit 0x400 comes only from invalidateAll, so the listener is attached on full rebinds
        // only.
        if ((dirtyFlags & 0x400L) != 0L) {
            this.contentLayout.setOnClickListener(this.clickListener);
        }

        if ((dirtyFlags & 0x481L) != 0L) {
            // titleText visibility comes from getZeroPriceVisibility, while dateText visibility
            // below comes from getNonZeroPriceVisibility.
            this.titleText.setVisibility(titleVisibility);
        }

        if ((dirtyFlags & 0x409L) != 0L) {
            BindingAdapters.setText(this.subtitleText, subtitleText);
        }

        if ((dirtyFlags & 0x421L) != 0L) {
            BindingAdapters.setText(this.dateText, dateText);
        }

        if ((dirtyFlags & 0x441L) != 0L) {
            this.dateText.setVisibility(dateVisibility);
        }

        if ((dirtyFlags & 0x405L) != 0L) {
            ViewBindingAdapters.loadImageWithPlaceholder(this.coverImage, coverUrl, 0, null);
        }

        if ((dirtyFlags & 0x411L) != 0L) {
            BindingAdapters.setText(this.priceText, priceText);
        }

        if ((dirtyFlags & 0x601L) != 0L) {
            ImageBindingAdapter.setImageDrawable(this.badgeImage, tagDrawable);
        }

        if ((dirtyFlags & 0x501L) != 0L) {
            BindingAdapters.setText(this.countText, countText);
        }

    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags == 0L ? false : true;
        }
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x400 is contained in every mask, so one full pass re-reads all getters and
            // re-attaches the listener.
            dirtyFlags = 0x400L;
        }
        requestRebind();
    }


    private final View.OnClickListener clickListener;

    @Override
    public final void clickItem(int position, View view) {
        // Both fields are copied to locals; a null listener drops the tap, while a null item is
        // still passed on.
        final BookClickListener handler = this.secondItem;
        final BookItem item = this.firstItem;

        if (handler != null) {
            handler.onBookItemClick(item);
            return;
        }
    }

    private FeedItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves slot 0 for the observed BookItem.
        super(bindingComponent, root, 1, (TextView) bindings[6], (TextView) bindings[3], (TextView) bindings[5], (FixRatioShapeableImageView) bindings[2], (TextView) bindings[4], (ImageView) bindings[8], (TextView) bindings[7]);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.dateText.setTag(null);
        this.coverImage.setTag(null);
        this.priceText.setTag(null);
        this.badgeImage.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);

        this.clickListener = new IndexedClickListener(this, 1);
        // Called after the listener exists so the first full pass can attach it.
        invalidateAll();
    }
}
