package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.braberio.reader.BrabeRioReaderCallbacks;
import app.braberio.reader.BrabeRioReaderViewModel;

/**
 * Base binding exposing detail callbacks and the item view model to subclasses.
 */
public abstract class ItemDetailBaseBinding extends ViewDataBinding {

    protected BrabeRioReaderCallbacks detail;
    protected BrabeRioReaderViewModel item;

    /**
     * fieldId is the observable slot count handed to ViewDataBinding.
     */
    protected ItemDetailBaseBinding(Object object, View view, int fieldId) {
        super(object, view, fieldId);
    }

    public abstract void setDetail(BrabeRioReaderCallbacks detail);

    public abstract void setItem(BrabeRioReaderViewModel item);

    public BrabeRioReaderCallbacks getDetail() {
        return detail;
    }

    public BrabeRioReaderViewModel getItem() {
        return item;
    }
}
