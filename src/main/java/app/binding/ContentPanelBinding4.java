package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.braberio.reader.BrabeRioReaderCallbacks;
import app.braberio.reader.BrabeRioReaderViewModel;

/**
 * Base binding holding one content view, with a reader view model and callbacks as bindable
 * variables.
 */
public abstract class ContentPanelBinding4 extends ViewDataBinding {

    @Nullable
    protected BrabeRioReaderViewModel mViewModel;
    @Nullable
    protected BrabeRioReaderCallbacks mCallbacks;
    @NonNull
    public final BrabeRioBinding8 mContent;

    /**
     * Only the content view is passed in; both variables start null until set.
     */
    protected ContentPanelBinding4(Object _bindingComponent, View _root, int _localFieldCount
        , BrabeRioBinding8 mContent
        ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.mContent = mContent;
    }
}
