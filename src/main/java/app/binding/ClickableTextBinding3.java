/*
 * Shows a text item in one TextView inside a ConstraintLayout: the item's observable text and its
 * color go into the view, and a tap on the text sends the item's subtitle to a callback. Setters
 * and observable changes only set bits in mDirtyFlags and request a rebind. executeBindings then
 * takes and clears those bits and updates only the parts they cover.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.ui.listener.IndexedClickListener;

public class ClickableTextBinding3 extends ViewModelBaseBinding2 implements IndexedClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        includedLayouts = null;
        viewsWithIds = null;
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final View.OnClickListener clickListener;
    // Dirty bits: text 0x1, handler 0x2, view model 0x4, full rebind 0x8
    private long mDirtyFlags = -1;

    /**
     * mapBindings collects two views, the root at index 0 and the TextView at index 1. Because
     * viewsWithIds is null, both are found by their binding tags.
     */
    public ClickableTextBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, viewsWithIds));
    }


    private ClickableTextBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the binding tag now that the view has been located.
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
        // Index 1 is the only listener here, and clickItem ignores the index, so every tap runs
        // the same action.
        clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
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
            // Assigning instead of OR-ing loses no work, because bit 0x8 passes every mask in
            // executeBindings.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeText((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeText(ObservableField<String> Text, int fieldId) {
        // fieldId 0 is the whole-value change that ObservableField reports from set; any other id
        // leaves the flags alone and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (69 == variableId) {
            setHandler((app.binding.adapters.TextInputCallback) variable);
        }
        else if (135 == variableId) {
            setViewModel((app.binding.adapters.TextItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHandler(@Nullable app.binding.adapters.TextInputCallback Handler) {
        // No step in executeBindings reads bit 0x2, so a new handler redraws nothing and is used
        // only on the next click.
        this.mTextInputCallback = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    public void setViewModel(@Nullable app.binding.adapters.TextItem ViewModel) {
        this.mTextItem = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a change that arrives during the
            // pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.binding.adapters.TextItem viewModel = this.mTextItem;
        ObservableField<String> text = null;
        int textColor = 0;
        String textGet = null;

        // Example: setViewModel gives 0x4, which passes both 0xd and 0xc, so text and color
        // refresh. A text-only change gives 0x1, which passes 0xd but not 0xc, so the color is
        // left as it is.
        if ((dirtyFlags & 0xdL) != 0) {
            if (viewModel != null) {
                text = viewModel.getText();
            }
            // Registering the current text, or null, replaces whatever slot 0 watched before, so
            // an old view model's text stops triggering rebinds.
            updateRegistration(0, text);

            if (text != null) {
                textGet = text.get();
            }

            if ((dirtyFlags & 0xcL) != 0) {
                if (viewModel != null) {
                    // With no view model the color stays 0, which setTextColor draws as fully
                    // transparent.
                    textColor = viewModel.getColor();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            format.BindingAdapters.setText(this.titleText, textGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.titleText.setTextColor(textColor);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The listener object never changes, so it is attached only on a full rebind.
            this.titleText.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void clickItem(int targetViewId, View view) {
        // localize variables for thread safety
        app.binding.adapters.TextInputCallback handler = this.mTextInputCallback;
        app.binding.adapters.TextItem viewModel = this.mTextItem;
        // Nothing happens unless both the handler and the view model are set. The value sent is
        // the item's subtitle, not the text shown.
        if ((handler != null) && (viewModel != null)) {
            handler.onValueChanged(viewModel.getSubtitle());
        }
    }
}
