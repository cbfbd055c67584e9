package app.binding;

import app.braberio.reader.BrabeRioReaderCallbacks;
import app.braberio.reader.BrabeRioReaderViewModel;
import android.view.View;
import androidx.databinding.ViewDataBinding;

/** The views and variables of the layout that NovelDescriptionBinding binds. */
public abstract class NovelDescriptionBaseBinding extends ViewDataBinding {

    protected BrabeRioReaderCallbacks mFooterPresenter;

    protected BrabeRioReaderViewModel mItemPresenter;

    protected NovelDescriptionBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setPresenter(BrabeRioReaderCallbacks footerPresenter);

    public abstract void setItem(BrabeRioReaderViewModel itemPresenter);
}
