/*
 * Binds a selectable category row: the CategoryItem's title fills a text view, and its
 * ObservableBoolean selected flag both marks the text as checked and shows or hides a check icon.
 * That flag is the one observed field, registered in slot 0, so toggling it sets dirty bit 0x1
 * through onChangeFlag without any setter call. setPresenter and setData store the listener and
 * item and set their own bits, and executeBindings re-reads only what the taken bits require. A
 * tap on the title layout passes the current item to the CategoryClickListener.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;

import app.search.CategoryItem;
import app.search.CategoryClickListener;
import app.binding.adapters.ViewBindingAdapters;
import app.ui.listener.IndexedClickListener;

public class TitleCardBinding extends TwoFieldBinding implements
        IndexedClickListener.ClickHandler
 {

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    // views
    private final LinearLayout container;

    private final RelativeLayout titleLayout;
    private final TextView titleText;
    private final ImageView checkIcon;
    private final View.OnClickListener clickListener;

    public TitleCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private TitleCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, used by the selected flag.
        super(bindingComponent, root, 1);

        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.titleLayout = (RelativeLayout) bindings[1];
        this.titleLayout.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.checkIcon = (ImageView) bindings[3];
        this.checkIcon.setTag(null);

        setRootTag(root);

        this.clickListener = new IndexedClickListener(this, 1);

        invalidateAll();
    }

     @Override
     protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
         switch (localFieldId) {
             case 0 :
                 return onChangeFlag((ObservableBoolean) object, fieldId);
         }
         return false;
     }

     private boolean onChangeFlag(ObservableBoolean flag, int fieldId) {
         switch (fieldId) {
             // Only field id 0 counts as a change of the flag; any other id returns false and
             // leaves the bits alone.
             case 0 : {
                 synchronized (this) {
                     mDirtyFlags |= 0x1L;
                 }
                 return true;
             }
         }
         return false;
    }

     @Override
     public boolean setVariable(int variableId, Object value) {
         switch (variableId) {
             case 69:
                 setPresenter((CategoryClickListener) value);
                 break;
             case 135:
                 setData((CategoryItem) value);
                 break;
             default:
                 return false;
         }
         return true;
    }

    public void setPresenter(CategoryClickListener presenter) {
        this.primaryModel = presenter;
        synchronized (this) {
            // The presenter's bit 0x2 is in none of the masks 0xD, 0xC or 0x8, since nothing drawn
            // depends on it; clickItem reads the presenter at tap time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    public void setData(CategoryItem data) {
        this.secondaryModel = data;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // fields
        ObservableBoolean flag = null;
        CategoryItem data = this.secondaryModel;
        String title = null;
        boolean active = false;

        // dirty bits: 0x1 checked flag, 0x2 presenter, 0x4 data, 0x8 full rebind
        if ((dirtyFlags & 0xDL) != 0L) {
            // With null data the flag stays null, so null is registered and active stays false.
            if (data != null) {
                flag = data.getSelected();
            }
            // Re-points slot 0 at the current item's flag on each pass, so after setData the new
            // item's flag, not the old one, drives bit 0x1.
            updateRegistration(0, flag);
            if (flag != null) {
                active = flag.get();
            }
            // The title is re-read only for new data or a full rebind; a bare flag toggle skips
            // it, since 0x1 & 0xC is zero.
            if ((dirtyFlags & 0xCL) != 0L) {
                if (data != null) {
                    title = data.getTitle();
                }
            }
        }
        // Once per full rebind, attach the listener to the title layout and apply the icon's color
        // filter.
        if ((dirtyFlags & 0x8L) != 0L) {
            this.titleLayout.setOnClickListener(this.clickListener);
            ViewBindingAdapters.applyColorFilterImage(this.checkIcon, true);
        }
        if ((dirtyFlags & 0xCL) != 0L) {
            format.BindingAdapters.setText(this.titleText, title);
        }
        // Example: toggling the flag leaves bit 0x1. Since 0x1 & 0xD is nonzero, the checked text
        // style and the icon's visibility follow the new value, while the title text is left as it
        // is.
        if ((dirtyFlags & 0xDL) != 0L) {
            format.BindingAdapters.setTextChecked(this.titleText, active);
            ViewBindingAdapters.setVisibleIfTrue(this.checkIcon, active);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        super.requestRebind();
    }

    // implementations
    @Override
    public final void clickItem(int sourceId, View view) {
        // inputs
        CategoryItem data = this.secondaryModel;
        CategoryClickListener presenter = this.primaryModel;
        // action
        if (presenter != null) {
            // The item is passed even when it is null; only a missing presenter drops the tap.
            presenter.onItemClick(data);
        }
    }

    // fields
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x8.
     */
    private long mDirtyFlags = -1;
}
