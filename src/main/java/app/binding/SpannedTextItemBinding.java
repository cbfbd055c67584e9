/*
 * Binds one TextView to the Spanned text of a ConsentTextProvider. bindPresenter marks bit 0x1 and
 * invalidateAll marks 0x2; executeBindings fetches and writes the text under either bit and
 * enables link handling only on full invalidation. No observables are registered, so a new text is
 * written only after one of these two calls marks a bit.
 */
package app.binding;

import app.binding.adapters.ImageBindingAdapter;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.adapters.TextAdapters;
import app.binding.adapters.ConsentTextProvider;
import app.binding.adapters.ListBindingAdapters;

public class SpannedTextItemBinding extends PresenterBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final RelativeLayout root;
    private final TextView textView;

    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public SpannedTextItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observable slots are passed to super, so there are no field changes to handle.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        // Only variable 135 is accepted; any other id returns false.
        if (135 != variableId) {
            return false;
        }
        bindPresenter((ConsentTextProvider) object);
        return true;
    }

    @Override
    public void bindPresenter(ConsentTextProvider presenter) {
        this.presenterHolder = presenter;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        Spanned spanned;
        long localDirtyFlags;
        synchronized (this) {
            localDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ConsentTextProvider provider = this.presenterHolder;
        // A null provider gives a null text, which is still written below when either bit is set.
        // For example, bindPresenter(null) makes the next pass pass null to TextAdapters.setText.
        if ((0x3L & localDirtyFlags) != 0 && provider != null) {
            spanned = provider.getConsentText();
        } else {
            spanned = null;
        }
        // Link movement is set up only on full invalidation, since it does not depend on the
        // provider.
        if ((localDirtyFlags & 0x2L) != 0) {
            ImageBindingAdapter.setLinkMovementMethod(this.textView, true);
        }
        if ((localDirtyFlags & 0x3L) != 0) {
            TextAdapters.setText(this.textView, spanned);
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
            // Replaces the bits with 0x2, so the next pass both enables links and rewrites the
            // text.
            this.mDirtyFlags = 0x2L;
        }
        super.requestRebind();
    }

    private SpannedTextItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] stateEntries) {
        super(bindingComponent, root, 0);
        // This -1 is overwritten with 0x2 when invalidateAll runs at the end of the constructor.
        this.mDirtyFlags = -1L;
        this.root = (RelativeLayout) stateEntries[0];
        this.root.setTag(null);
        this.textView = (TextView) stateEntries[1];
        this.textView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
}
