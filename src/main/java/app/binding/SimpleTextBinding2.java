/*
 * Binds a button text and a Presenter to a small layout made of a button, a title text and a
 * container. setButtonText and setButtonState store their values and set dirty bits.
 * executeBindings shows the text on titleText, using a string resource when the text is null, and
 * attaches the click listener. A button click reaches clickItem, which asks the current Presenter
 * to reset its loading state.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import format.BindingAdapters;

import com.dorvoza.readawrite.R;

import app.ui.listener.IndexedClickListener;
import app.spacing.Presenter;

public class SimpleTextBinding2 extends ButtonTextBinding2 implements IndexedClickListener.ClickHandler {
    /**
     * There are no included layouts. token_divider is found by id at index 3 of the four bound
     * views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final View.OnClickListener clickListener;
    /**
     * Bit 1 is a new state, bit 2 a new text and bit 4 a full invalidation. Bits 8 and 16 are set
     * only in the local copy inside executeBindings, to record whether the text was null.
     */
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.token_divider, 3);
    }

    public SimpleTextBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object value) {
        // Id 85 takes a Presenter and id 25 a String. Any other id returns false.
        if (85 == variableId) {
            setButtonState((Presenter) value);
        } else if (25 != variableId) {
            return false;
        } else {
            setButtonText((String) value);
        }
        return true;
    }

    @Override // app.binding.ButtonTextBinding2
    public void setButtonText(String text) {
        this.buttonText = text;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override // app.binding.ButtonTextBinding2
    public void setButtonState(Presenter offerPackageItem) {
        this.buttonState = offerPackageItem;
        synchronized (this) {
            // Only clickItem reads the state, so this bit on its own changes no view.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        String text;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String buttonText = this.buttonText;
        int nullTextFlag = 0;
        // Mask 6 is bits 2 and 4, meaning a new text or a full invalidation.
        long textFlags = 6 & dirtyFlags;
        if (textFlags != 0) {
            boolean isTextNull = buttonText == null;
            if (textFlags != 0) {
                dirtyFlags |= isTextNull ? 16L : 8L;
            }
            nullTextFlag = isTextNull ? 8 : 0;
        }
        long textBindingFlags = dirtyFlags & 6;
        if (textBindingFlags != 0) {
            // Falls back to the default label when no button text is set
            if (nullTextFlag != 0) {
                // Example: setButtonText(null) sets bit 2, nullTextFlag becomes 8, and titleText
                // shows this resource rather than being cleared.
                buttonText = this.titleText.getResources().getString(R.string.common_purchase_full);
            }
            text = buttonText;
        } else {
            text = null;
        }
        // The listener is attached only on a full pass, which the constructor's invalidateAll
        // guarantees on the first bind.
        if ((dirtyFlags & 4) != 0) {
            this.actionButton.setOnClickListener(this.clickListener);
        }
        if (textBindingFlags != 0) {
            BindingAdapters.setText(this.titleText, text);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // There are no included bindings, so this binding's own flags are the whole answer.
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override // IndexedClickListener.ClickHandler
    public final void clickItem(int listenerId, View view) {
        // The listener id is not checked because the constructor creates only one listener. A null
        // presenter makes the click do nothing.
        Presenter offerPackageItem = this.buttonState;
        if (offerPackageItem != null) {
            offerPackageItem.resetLoadingState();
        }
    }

    private SimpleTextBinding2(DataBindingComponent bindingComponent, View view, Object[] boundViews) {
        // The four bound views are cast by index, and index 3 is the view mapped from
        // token_divider.
        super(bindingComponent, view, 0, (Button) boundViews[2], (TextView) boundViews[1], (LinearLayout) boundViews[0], (TextView) boundViews[3]);
        this.mDirtyFlags = -1L;
        this.actionButton.setTag(null);
        this.titleText.setTag(null);
        this.actionContainer.setTag(null);
        setRootTag(view);
        this.clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }
}
