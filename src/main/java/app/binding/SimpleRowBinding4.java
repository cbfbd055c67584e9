/*
 * Binds a row with a token image and amount text, found by id, and a root layout, and accepts a
 * CoinProductsFragmentViewModel under variable id 135. No view takes a value from that model:
 * setItem only stores it, and executeBindings only clears the dirty flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.billing2.CoinProductsFragmentViewModel;

import com.dorvoza.readawrite.R;

public class SimpleRowBinding4 extends AvatarBinding2 {

    // Views
    @NonNull
    private final RelativeLayout rootLayout;

    // Bindings
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // These ids put the image in slot 1 and the text in slot 2, both passed to the superclass;
        // slot 0 is the root found by its tag.
        viewsWithIds.put(R.id.tokenAmountImageView, 1);
        viewsWithIds.put(R.id.tokenAmountText, 2);
    }

    /**
     * After construction only invalidateAll sets a bit (0x2), and executeBindings clears it
     * without binding anything.
     */
    private long dirtyFlags = -1L;

    public SimpleRowBinding4(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private SimpleRowBinding4(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // Field Change Handlers
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Binding Callbacks
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch(variableId) {
            case 135: {
                setItem((CoinProductsFragmentViewModel) variable);
                return true;
            }
        }
        return false;
    }

    // Model Setters
    public void setItem(@Nullable CoinProductsFragmentViewModel model) {
        // Stores the model without setting a dirty bit, notifying or requesting a rebind, so
        // hasPendingBindings is unaffected.
        this.viewModel = model;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}
