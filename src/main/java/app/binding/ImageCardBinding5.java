/*
 * Concrete binding that shows a search view model's query text in labelText and sends taps on an
 * image to a refresh call on the bound model. executeBindings reads the query ObservableField from
 * the listener variable and registers it as observed field 0, so later changes to it set bit 0x1;
 * it then writes the field's value to labelText. The click listener is attached only on a full
 * rebind. The model variable is read only when a click arrives.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import android.view.View;

public class ImageCardBinding5 extends FrameTextBinding implements IndexedClickListener.ClickHandler {

    /**
     * Null because this layout includes no other layouts.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    private static final android.util.SparseIntArray viewIds;

    static {
        includedLayouts = null;
        viewIds = new android.util.SparseIntArray();
        // Maps one view id to slot 3 of the bindings array; that slot is cast to the FrameLayout
        // handed to the superclass constructor.
        viewIds.put(2131362832, 3);
    }

    // views
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Slot 2 of the bindings array; it is the only view that receives the click listener.
     */
    private final android.widget.ImageView mboundView2;
    // listeners
    private final android.view.View.OnClickListener clickListener;
    // runtime
    private long dirtyFlags = -1L;

    public ImageCardBinding5(androidx.databinding.DataBindingComponent bindingComponent,
                              View root) {
        // The 4 sizes the bindings array to slots 0 to 3, matching every index the private
        // constructor reads.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts,
                viewIds));
    }

    private ImageCardBinding5(androidx.databinding.DataBindingComponent bindingComponent,
                           View root, Object[] bindings) {
        // A local field count of 1 leaves room for the single observed query field, registered as
        // id 0.
        super(bindingComponent, root, 1, (android.widget.FrameLayout) bindings[3]
                , (android.widget.TextView) bindings[1]
        );
        // Clearing the tags that mapBindings used to find these views leaves them free for other
        // use.
        this.labelText.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new IndexedClickListener(this, 1);
        // Marks everything dirty so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is still unprocessed.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bits: 0x1 query text changed, 0x2 model replaced, 0x4 listener replaced, 0x8 full
            // rebind. Assigning 8 rather than OR-ing drops smaller bits, which is harmless because
            // 0x8 is in every mask checked in executeBindings.
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other variable id leaves state unchanged and returns false.
        if (85 == variableId) {
            setFrameTextModel((app.search.Refreshable) variable);
        } else if (135 == variableId) {
            setFrameTextListener((app.search.SearchViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFrameTextModel(app.search.Refreshable ActionHandler) {
        this.frameTextModel = ActionHandler;
        synchronized (this) {
            // 0x2 is in no mask in executeBindings, so replacing the model changes no view; the
            // new model is only picked up by the next click.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }
    @Override
    public void setFrameTextListener(app.search.SearchViewModel ItemViewModel) {
        this.frameTextListener = ItemViewModel;
        synchronized (this) {
            // 0x4 falls inside mask 0xd, so a new listener makes the next pass re-read and
            // re-register its query field.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the one registered by updateRegistration(0, ...) in
                // executeBindings, so the two ids must stay equal.
                return onChangeItemViewModelQueryText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemViewModelQueryText(androidx.databinding.ObservableField<java.lang.String> ItemViewModelQueryText, int fieldId) {
        // Only a change reported with field id 0 marks bit 0x1; any other id returns false and
        // requests no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void clickItem(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        app.search.Refreshable actionHandler = this.frameTextModel;
        boolean actionHandlerJavaLangObjectNull = false;
        actionHandlerJavaLangObjectNull = (actionHandler) != (null);
        if (actionHandlerJavaLangObjectNull) {


            // A click that arrives before any model is set does nothing.
            actionHandler.refresh();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking a copy and clearing it under the lock means changes made during binding set fresh
        // bits and schedule another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> itemViewModelQueryText = null;
        app.search.SearchViewModel itemViewModel = this.frameTextListener;
        java.lang.String itemViewModelQueryTextJavaLangObjectNullItemViewModelQueryTextKAndroidxDatabindingObservableFieldGetStringItemViewModelQueryTextZero = null;



        // 0xd is 0x1, 0x4 and 0x8 together. For example, after only setFrameTextListener,
        // dirtyFlags is 0x4, 0x4 & 0xd is nonzero, so the query field is read again.
        if ((dirtyFlags & 0xdL) != 0) {



                if (itemViewModel != null) {
                    // read itemViewModel.queryText
                    itemViewModelQueryText = itemViewModel.getQueryText();
                }
                // Replaces any earlier registration for field 0; with no listener or no field, the
                // argument is null and the old observer is dropped.
                updateRegistration(0, itemViewModelQueryText);


                // A missing field leaves the text null, and that null is what labelText receives.
                if (itemViewModelQueryText != null) {
                    itemViewModelQueryTextJavaLangObjectNullItemViewModelQueryTextKAndroidxDatabindingObservableFieldGetStringItemViewModelQueryTextZero = itemViewModelQueryText.get();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, itemViewModelQueryTextJavaLangObjectNullItemViewModelQueryTextKAndroidxDatabindingObservableFieldGetStringItemViewModelQueryTextZero);
        }
        // 0x8 comes only from invalidateAll, so the listener is set once per full invalidation
        // rather than on every pass.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView2.setOnClickListener(this.clickListener);
        }
    }
}
