package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.braberio.reader.BrabeRioReaderCallbacks;
import app.braberio.reader.BrabeRioReaderViewModel;

/**
 * Base binding with no view fields; the subclass defines setItem and the bindings.
 */
public abstract class ItemPresenterBinding extends ViewDataBinding {
    protected BrabeRioReaderCallbacks mFooterPresenter;
    protected BrabeRioReaderViewModel mItemPresenter;

    public abstract void setItem(BrabeRioReaderViewModel brabeRioReaderViewModel);

    protected ItemPresenterBinding(Object _bindingComponent, View root, int localFieldCount) {
        super(_bindingComponent, root, localFieldCount);
    }
}
