/*
 * Shows one item view model on a card with a label, hint, value text, icon and action button, and
 * forwards action-button presses to a change listener. Setters record bits and request a rebind.
 * executeBindings takes and clears those bits under the lock, does one-time wiring on a full
 * invalidate, and rewrites the item texts and image when the item changed or an invalidate is
 * pending. The group is never drawn; it is read only on a button press, and no observables are
 * registered.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.view.button.RawButton;

import app.article.list2.PreOrderItemViewModel2;
import format.TextBindingAdapter;
import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.ViewBindingAdapters;
import app.model3.ImageItem;
import app.publisher2.PreOrderChangeListener;
import app.ui.listener.IndexedClickListener;

/**
 * Binds a PreOrderItemViewModel2 and an PreOrderChangeListener onto a card. Bit 1 marks the group, 2 the
 * item and 4 a full invalidate.
 */
public class ItemCardBinding2 extends ItemGroupBinding implements IndexedClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts inclusionIdMap;
    private static final SparseIntArray viewIdMap;

    /**
     * Changed only inside synchronized(this), so bits set while executeBindings runs survive for
     * the next pass.
     */
    private long pendingFlags;
    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private final View.OnClickListener clickListener;

    static {
        inclusionIdMap = null;
        viewIdMap = null;
    }

    public ItemCardBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, inclusionIdMap, viewIdMap));
    }

    private ItemCardBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Zero local fields means no observable is ever registered, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0, RawButton.class.cast(bindings[5]),
                TextView.class.cast(bindings[4]), TextView.class.cast(bindings[1]),
                ImageView.class.cast(bindings[2]), TextView.class.cast(bindings[3]));
        // Replaced by the 4 that invalidateAll writes at the end of construction.
        this.pendingFlags = -1;
        this.actionButton.setTag(null);
        this.labelText.setTag(null);
        this.valueText.setTag(null);
        // The root layout has no superclass field, so it is kept here to clear its tag.
        this.rootLayout = ConstraintLayout.class.cast(bindings[0]);
        this.rootLayout.setTag(null);
        this.iconView.setTag(null);
        this.hintText.setTag(null);
        this.setRootTag(root);
        // Created once and reused on every full rebind; clickItem does not look at the index it
        // receives.
        this.clickListener = new IndexedClickListener(this, 1);
        this.invalidateAll();
    }

    @Override  // ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override  // ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean result = true;

        // Other ids return false. A non-null value of the wrong type makes the cast throw
        // ClassCastException.
        if(69 == variableId) {
            this.setGroup(PreOrderChangeListener.class.cast(value));
        }
        else if(135 == variableId) {
            this.setItem(PreOrderItemViewModel2.class.cast(value));
        }
        else {
            result = false;
        }

        return result;
    }

    @Override  // ItemGroupBinding
    public void setGroup(@Nullable PreOrderChangeListener group) {
        this.group = group;
        synchronized(this) {
            // Bit 1 lies outside masks 4 and 6, so setting only the group causes no view writes.
            // The new group takes effect at the next button press.
            this.pendingFlags = this.pendingFlags | 1;
        }

        this.notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override  // ItemGroupBinding
    public void setItem(@Nullable PreOrderItemViewModel2 item) {
        this.item = item;
        synchronized(this) {
            this.pendingFlags = this.pendingFlags | 2;
        }

        this.notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override  // ViewDataBinding
    protected void executeBindings() {
        long flags;
        String valueText;
        String labelText;
        String hintText;
        ImageItem icon;
        synchronized(this) {
            flags = this.pendingFlags;
            this.pendingFlags = 0;
        }

        PreOrderItemViewModel2 item = this.item;
        String buttonText = null;
        // With no item, or when only the group changed, every text and the icon fall back to null;
        // buttonText starts null for the same reason.
        if((flags & 6) == 0 || item == null) {
            hintText = null;
            valueText = null;
            icon = null;
            labelText = null;
        }
        else {
            hintText = item.getSubtitle();
            labelText = item.getTitle();
            buttonText = item.getPrimaryButtonText();
            icon = item.getImageModel();
            valueText = item.getSecondaryButtonText();
        }

        // Runs only after invalidateAll: it attaches the shared click listener to the button and
        // applies the color filter to the value text once.
        if((flags & 4) != 0) {
            this.actionButton.setOnClickListener(this.clickListener);
            ViewBindingAdapters.applyColorFilterText(this.valueText, true);
        }

        // Example: setItem leaves flags 2, which fails 4 but passes 6, so only the texts and image
        // are rewritten. If the item was null, null values are written.
        if((flags & 6) != 0) {
            this.actionButton.setRawButtonText(buttonText);
            TextBindingAdapter.setText(this.labelText, labelText);
            TextBindingAdapter.setText(this.valueText, valueText);
            ImageBindingAdapter.setImage(this.iconView, icon, null, null, null, false, null);
            TextBindingAdapter.setText(this.hintText, hintText);
        }
    }

    @Override  // ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.pendingFlags != 0 ? true : false;
        }
    }

    @Override  // ViewDataBinding
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so pending bits are replaced by the single bit 4. Because
            // mask 6 includes 4, the item branch runs too.
            this.pendingFlags = 4;
        }

        this.requestRebind();
    }

    @Override
    public final void clickItem(int variableId, View view) {
        // Each field is read once into a local before use.
        PreOrderChangeListener gr = this.group;
        PreOrderItemViewModel2 it = this.item;

        // Without a group the press is dropped. The item passed on may be null.
        if(gr != null) {
            gr.onChange(it);
        }
    }
}
