/*
 * Binds a single button whose clicks call onClick on a ButtonViewModel. setPresenter stores the
 * model, sets a dirty bit and asks for a rebind. executeBindings attaches the one click listener,
 * and clickItem passes each tap to whatever model is stored at that moment.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.listener.IndexedClickListener;
import app.viewmodel.ButtonViewModel;

import com.dorvoza.readawrite.ui.view.button.RawButton;

public class SingleButtonBinding extends PlainBinding implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sLayoutIncludes =
            null
    ;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    /**
     * Bit 0x1 marks the presenter and 0x2 a full rebind. The constructor's invalidateAll replaces
     * the -1 start value with 0x2.
     */
    private long dirtyFlags = -1L;

    private final RawButton button;
    private final View.OnClickListener clickListener;
    public SingleButtonBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sLayoutIncludes, sViewsWithIds));
    }
    private SingleButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.button = (RawButton) bindings[0];
        this.button.setTag(null);

        setRootTag(root);
        this.clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 69 is the only variable accepted here; any other id returns false.
        if (69 == variableId) {
            setPresenter((ButtonViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    public void setPresenter(ButtonViewModel Presenter) {
        this.viewModel = Presenter;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // The flags are cleared under the lock, so a setPresenter call during this pass leaves
            // its bit set for the next pass.
            this.dirtyFlags = 0;
        }
        // Only the full-rebind bit is tested, so after setPresenter alone (flags 0x1) no view is
        // rewritten. The new presenter still takes effect, because clickItem reads viewModel on
        // every tap.
        if ((dirtyFlags & 0x2L) != 0) {

            this.button.setOnClickListener(clickListener);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public final void clickItem(int position, View view) {

        // localize variables for thread safety
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        ButtonViewModel presenter = viewModel;


        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {



            presenter.onClick();
        }
    }
}
