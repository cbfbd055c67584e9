/*
 * Toggles a status text and a progress bar from a grid item's selected ObservableBoolean.
 * statusText receives the value and progressBar receives its negation, so the two are always
 * driven with opposite values. Setting the item, or a change in that observable, ORs a bit into
 * dirtyFlags (0x1 observable, 0x2 item, 0x4 full invalidation) and requests a rebind.
 * executeBindings then performs the update from a snapshot of those bits.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.view.View;

import com.dorvoza.readawrite.R;

public class ProgressFrameBinding extends FrameBaseBinding2 {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sVariables =
            null;
    private static final android.util.SparseIntArray sViews;

    static {
        sViews = new android.util.SparseIntArray();
        // The information_image_view id maps to slot 3, which is passed to the parent's
        // constructor.
        sViews.put(R.id.information_image_view, 3);
    }

    private final android.widget.FrameLayout rootFrame;
    private final android.widget.TextView statusText;
    private final android.widget.ProgressBar progressBar;
    private long dirtyFlags = -1L;

    public ProgressFrameBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sVariables, sViews));
    }

    private ProgressFrameBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for the item's selected flag.
        super(bindingComponent, root, 1
                , (android.widget.FrameLayout) bindings[3]
        );
        // Slots 0 to 2 are found through binding tags; clearing each tag afterwards leaves it
        // free.
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.statusText = (android.widget.TextView) bindings[1];
        this.statusText.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[2];
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = false;
        // Only id 135 is accepted, and the item arrives through setPresenter.
        if (135 == variableId) {
            setPresenter((app.items.GridItem) variable);
            handled = true;
        }
        return handled;
    }

    public void setPresenter(app.items.GridItem Presenter) {
        this.ItemModel = Presenter;
        synchronized (this) {
            // Sets bit 0x2. executeBindings tests only the combined mask 0x7, so any single bit
            // triggers the whole update.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onLoadingChanged((androidx.databinding.ObservableBoolean) object
                        , fieldId);
        }
        return false;
    }

    private boolean onLoadingChanged(androidx.databinding.ObservableBoolean Loading, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean loadingGetValue = false;
        boolean loadingNot = false;
        app.items.GridItem presenter = this.ItemModel;
        androidx.databinding.ObservableBoolean presenterLoading = null;

        // Any of the three bits re-fetches the observable and re-registers slot 0. A new item's
        // flag is then followed, and a null one drops the old listener.
        if ((dirtyFlags & 0x7L) != 0) {


            if ((presenter) != (null)) {
                presenterLoading = presenter.getSelected();
            }
            updateRegistration(0, presenterLoading);


            // Example: with no item, or a null observable, loadingGetValue stays false, so
            // statusText gets false and progressBar gets true.
            if (presenterLoading != null) {
                loadingGetValue = presenterLoading.get();
            }


            loadingNot = !loadingGetValue;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            app.binding.adapters.ViewBindingAdapters.setVisibleIfTrue(this.statusText, loadingGetValue);
            app.binding.adapters.ViewBindingAdapters.setVisibleIfTrue(this.progressBar, loadingNot);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the one bit that no setter or callback uses; setting it here forces the first
            // full pass.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
