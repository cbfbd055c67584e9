/*
 * Binds a MessageItem to a row of a shapeable image and three text views, and sends a click on the
 * row to a DonateController as a URL to open. Five observable values of the item drive the root's
 * margins, the image size and two text sizes; each change sets one bit in mDirtyFlags, and
 * executeBindings rereads and applies only the matching parts. The display name and date come from
 * plain getters and refresh only when a new item is set or on a full rebind. The controller is
 * read only at click time.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import app.adapters.ViewAdapters;
import app.details.MessageItem;
import app.donate5.DonateController;
import format.BindingAdapters;

public class ShapeImageBinding7 extends ShapeImageBinding6
        implements IndexedClickListener.ClickHandler {

    /**
     * Both tables are null: there are no included layouts and no id-only views, so mapBindings
     * finds the five views by their binding tags alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    /**
     * Bits 0x1 to 0x10 follow the five observables by local id, 0x20 the controller, 0x40 the item
     * and 0x80 a full rebind; always accessed under synchronized(this).
     */
    private long mDirtyFlags;
    private final ConstraintLayout mboundView0;
    private final View.OnClickListener mCallback1;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final TextView mboundView4;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ShapeImageBinding7(DataBindingComponent component, View root) {
        this(
                component,
                root,
                ViewDataBinding.mapBindings(component, root, 5, sIncludes, sViewsWithIds));
    }

    private boolean onChangeItemSecondaryTextSize(ObservableInt field, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private ShapeImageBinding7(
            DataBindingComponent component,
            View root,
            Object[] objects) {
        // Five observable local fields, matching onFieldChange; the image at index 1 goes to the
        // superclass as shapeImage.
        super(
                component,
                root,
                5,
                (ShapeableImageView) objects[1]);
        this.mDirtyFlags = -1;
        this.mboundView0 = (ConstraintLayout) objects[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) objects[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) objects[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) objects[4];
        this.mboundView4.setTag(null);
        this.shapeImage.setTag(null);
        setRootTag(root);
        this.mCallback1 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    private boolean onChangeItemImageSize(ObservableFloat field, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemMarginStart(ObservableFloat field, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemPrimaryTextSize(ObservableInt field, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemMarginEnd(ObservableFloat field, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // Mapping: 0 margin start, 1 image size, 2 primary text size, 3 secondary text size, 4
        // margin end. These ids must match the updateRegistration calls in executeBindings.
        switch (i) {
            case 0:
                return onChangeItemMarginStart(
                        (ObservableFloat) obj,
                        i2);
            case 1:
                return onChangeItemImageSize(
                        (ObservableFloat) obj,
                        i2);
            case 2:
                return onChangeItemPrimaryTextSize(
                        (ObservableInt) obj,
                        i2);
            case 3:
                return onChangeItemSecondaryTextSize(
                        (ObservableInt) obj,
                        i2);
            case 4:
                return onChangeItemMarginEnd(
                        (ObservableFloat) obj,
                        i2);
        }
        return false;
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Id 69 passes a DonateController to setViewModel, which stores it in mAdapterViewModel;
        // id 135 passes a MessageItem to setSummary, which stores it in mViewModel. Other ids
        // return false.
        if (69 == i) {
            setViewModel((DonateController) obj);
        } else if (135 == i) {
            setSummary((MessageItem) obj);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The item is read once so every step of this pass works on the same item.
        MessageItem item = this.mViewModel;
        // Stays null; used as the margin-end field when there is no item, which makes marginEnd 0.
        ObservableFloat missingField = null;
        float marginStart;
        String subtitle;
        String name;
        float marginEnd;
        int secondaryTextSize;
        float imageSize;
        int primaryTextSize;
        // 0xDF covers every bit except 0x20, so a controller change alone reads no field.
        if ((dirtyFlags & 0xDFL) != 0L) {

            // 0xC1 combines the margin-start bit, the item bit and the full-rebind bit; the other
            // masks follow the same pattern with their own bit.
            if ((dirtyFlags & 0xC1L) != 0L) {
                ObservableFloat marginStartField;
                if (item != null) {
                    marginStartField = item.getProgressAlpha();
                } else {
                    marginStartField = null;
                }
                updateRegistration(0, marginStartField);
                marginStart = marginStartField != null ? marginStartField.get() : 0.0F;
            } else {
                marginStart = 0.0F;
            }

            if ((dirtyFlags & 0xC2L) != 0L) {
                ObservableFloat imageSizeField;
                if (item != null) {
                    imageSizeField = item.getProgressBarScale();
                } else {
                    imageSizeField = null;
                }
                updateRegistration(1, imageSizeField);
                imageSize = imageSizeField != null ? imageSizeField.get() : 0.0F;
            } else {
                imageSize = 0.0F;
            }

            if ((dirtyFlags & 0xC4L) != 0L) {
                ObservableInt primaryTextSizeField;
                if (item != null) {
                    primaryTextSizeField = item.getBadgeCount();
                } else {
                    primaryTextSizeField = null;
                }
                updateRegistration(2, primaryTextSizeField);
                primaryTextSize = primaryTextSizeField != null ? primaryTextSizeField.get() : 0;
            } else {
                primaryTextSize = 0;
            }

            if ((dirtyFlags & 0xC8L) != 0L) {
                ObservableInt secondaryTextSizeField;
                if (item != null) {
                    secondaryTextSizeField = item.getUnreadCount();
                } else {
                    secondaryTextSizeField = null;
                }
                updateRegistration(3, secondaryTextSizeField);
                secondaryTextSize = secondaryTextSizeField != null ? secondaryTextSizeField.get() : 0;
            } else {
                secondaryTextSize = 0;
            }

            // With no item both texts stay null, and the views are cleared.
            if ((dirtyFlags & 0xC0L) != 0L && item != null) {
                subtitle = item.getCreateDateTime();
                name = item.getLocalDisplayName();
            } else {
                subtitle = null;
                name = null;
            }

            if ((dirtyFlags & 0xD0L) != 0L) {
                ObservableFloat marginEndField = item != null ? item.getProgressBarAlpha() : missingField;
                updateRegistration(4, marginEndField);
                marginEnd = marginEndField != null ? marginEndField.get() : 0.0F;
            } else {
                marginEnd = 0.0F;
            }
        } else {
            subtitle = null;
            name = null;
            marginEnd = 0.0F;
            marginStart = 0.0F;
            primaryTextSize = 0;
            imageSize = 0.0F;
            secondaryTextSize = 0;
        }

        // Listener and color filter depend on no data and are applied once per full rebind.
        if ((dirtyFlags & 0x80L) != 0L) {
            mboundView0.setOnClickListener(mCallback1);
            ViewBindingAdapters.applyColorFilterImage(shapeImage, true);
        }

        // One value sizes the root width and the image's width and height; for example 48 sets all
        // three to 48.
        if ((dirtyFlags & 0xC2L) != 0L) {
            ViewAdapters.setLayoutWidth(mboundView0, imageSize);
            ViewAdapters.setLayoutWidth(shapeImage, imageSize);
            ViewBindingAdapters.setLayoutHeight(shapeImage, imageSize);
        }
        if ((dirtyFlags & 0xD0L) != 0L) {
            ViewAdapters.setMarginEnd(mboundView0, marginEnd);
        }
        if ((dirtyFlags & 0xC1L) != 0L) {
            ViewAdapters.setMarginStart(mboundView0, marginStart);
        }
        if ((dirtyFlags & 0xC4L) != 0L) {
            TextView nameView = this.mboundView2;
            // The int size is widened to float, and the same size goes to mboundView2 and
            // mboundView4.
            float primarySize = primaryTextSize;
            BindingAdapters.setTextSize(nameView, primarySize);
            BindingAdapters.setTextSize(this.mboundView4, primarySize);
        }
        if ((dirtyFlags & 0xC0L) != 0L) {
            BindingAdapters.setText(this.mboundView2, name);
            BindingAdapters.setText(mboundView3, subtitle);
        }
        if ((dirtyFlags & 0xC8L) != 0L) {
            BindingAdapters.setTextSize(mboundView3, secondaryTextSize);
        }
    }

    public void setViewModel(DonateController field) {
        // Bit 0x20 lies in no mask in executeBindings, so this only requests a pass; the
        // controller is used in clickItem.
        this.mAdapterViewModel = field;
        synchronized (this) {
            mDirtyFlags |= 0x20;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setSummary(MessageItem item) {
        // Bit 0x40 is in every mask, so a new item rereads and re-registers all five fields.
        this.mViewModel = item;
        synchronized (this) {
            mDirtyFlags |= 0x40;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // There is no included binding, so only this binding's own flags decide.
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
            // Bit 0x80 lies in every mask, so the next pass rebinds every view and reattaches the
            // listener.
            mDirtyFlags = 0x80;
        }
        requestRebind();
    }

    @Override
    public final void clickItem(int viewId, View view) {
        // The view id is not used since the root holds the only listener; nothing happens unless
        // both the controller and the item are set.
        DonateController requestController = this.mAdapterViewModel;
        MessageItem adapter = this.mViewModel;
        if ((requestController != null) && (adapter != null)) {
            requestController.openUrl(adapter.getMessageUrl());
        }
    }
}
