/*
 * Binds a header row to three variables: a close-callback model, a label string and an enabled
 * flag. Each setter stores its value, sets a dirty bit under the object lock and requests a
 * rebind. executeBindings then takes and clears the bits in one step and updates only the parts
 * those bits affect: the title text, the root layout's alpha and its click state. A click on the
 * root layout arrives through an IndexedClickListener at clickItem, which calls the model's
 * onClose2, so clicks do nothing until a model is set.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import format.BackgroundBindingAdapter;
import format.BindingAdapters;
import app.donate2.DonateCloseListener;
import com.dorvoza.readawrite.R;

public class ArticleHeaderBinding2 extends MessageItemBinding implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Gives the arrow icon a fixed slot, index 2, in the array mapBindings fills; the private
     * constructor reads that slot back as the ImageView.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Dirty bits: 1 is the model, 2 the label, 4 the enabled flag and 8 a full rebind. Starting at
     * -1 sets every bit until the constructor's invalidateAll replaces the value with 8.
     */
    private long mDirtyFlags = -1L;
    private final View.OnClickListener clickListener;
    private final ConstraintLayout rootLayout;

    static {
        viewIdMap.put(R.id.icon_arrow, 2);
    }

    public ArticleHeaderBinding2(DataBindingComponent bindingComponent, View root) {
        // The 3 is the number of views mapBindings collects: slot 0 is the root ConstraintLayout,
        // slot 1 the title TextView and slot 2 the arrow ImageView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass is told there are zero observable fields, so no observable change ever
        // arrives here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Sends each known variable id to its typed setter. An unknown id returns false, so the
        // caller knows the value was not taken. A value of the wrong type fails at the cast.
        if (69 == variableId) {
            setModel((DonateCloseListener) value);
        } else if (113 == variableId) {
            setLabel((String) value);
        } else if (30 == variableId) {
            setEnabled((Boolean) value);
        } else {
            return false;
        }

        return true;
    }

    @Override
    public void setEnabled(Boolean value) {
        this.enabled = value;
        // Sets the bit under the same lock executeBindings uses to read and clear the flags, so a
        // change made during a pass is kept for the next pass.
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public void setModel(DonateCloseListener value) {
        this.model = value;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public void setLabel(String value) {
        this.label = value;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String labelValue;
        Boolean enabledValue;
        boolean isEnabled = false;    // enabled

        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        labelValue = this.label; // label
        enabledValue = this.enabled; // enabled

        // 0xa keeps bits 2 and 8, so the title is set again only after a label change or a full
        // rebind.
        long labelAndAlphaFlags = dirtyFlags & 0xa;
        // 0xc keeps bits 4 and 8, the enabled flag or a full rebind.
        long BackgroundFlags = dirtyFlags & 0xc;

        float rootAlpha = 0.0f;
        if (BackgroundFlags != 0) {
            // A null enabled value unboxes to false, so the header counts as disabled until a real
            // value arrives.
            isEnabled = ViewDataBinding.safeUnbox(enabledValue);
            if (BackgroundFlags != 0) {
                if (isEnabled) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }

            // Enabled draws the root fully opaque. Disabled dims it to 0.35; for example, a null
            // enabled value gives 0.35.
            if (isEnabled) {
                rootAlpha = 1.0f;
            } else {
                rootAlpha = 0.35f;
            }
        }

        // set value to titleView
        if (labelAndAlphaFlags != 0) {
            BindingAdapters.setText(this.titleView, labelValue);
        }

        // Uses the same 0xc mask as above, so rootAlpha and isEnabled here always come from the
        // branch that computed them, never from their 0.0 and false defaults.
        if ((dirtyFlags & 0xcL) != 0) {
            // View.setAlpha exists only from API level 11. On older builds the alpha is skipped,
            // but the click state is still applied.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.rootLayout.setAlpha(rootAlpha);
            }
            BackgroundBindingAdapter.setOnClick(this.rootLayout, this.clickListener, isEnabled);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is in both masks of executeBindings, so the next pass updates the title, the
            // alpha and the click state whatever changed.
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public final void clickItem(int eventId, View view) {

        // Reads the model field once into a local. If no model is set, the click is ignored.
        DonateCloseListener callback = this.model;
        if (callback != null) {
            callback.onClose2();
        }
    }

    private ArticleHeaderBinding2(DataBindingComponent bindingComponent, View root, Object[] objectArray) {
        // Passes zero observable fields. Slot 1 becomes the title view and slot 2 the arrow icon,
        // both held by the superclass.
        super(bindingComponent, root, 0, (TextView) objectArray[1], (ImageView) objectArray[2]);
        this.titleView.setTag(null);
        this.rootLayout = (ConstraintLayout) objectArray[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // Index 1 is the value clickItem receives as eventId.
        this.clickListener = new IndexedClickListener(this, 1);
        // Sets the full-rebind bit so the first pass fills every view.
        this.invalidateAll();
    }
}
