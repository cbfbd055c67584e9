package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.braberio.reader.BrabeRioReaderCallbacks;
import app.braberio.reader.BrabeRioReaderYoutubeViewModel;

/**
 * Pairs the YouTube reader view model with the reader callbacks; subclasses implement the setters.
 */
public abstract class ViewModelBinding2 extends ViewDataBinding {

    protected ViewModelBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setSecond(BrabeRioReaderCallbacks second);

    public abstract void setFirst(BrabeRioReaderYoutubeViewModel first);

    protected BrabeRioReaderYoutubeViewModel first;
    protected BrabeRioReaderCallbacks second;

    public BrabeRioReaderYoutubeViewModel getFirst() {
        return first;
    }

    public BrabeRioReaderCallbacks getSecond() {
        return second;
    }
}
