package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.braberio.reader.BrabeRioReaderCallbacks;
import app.braberio.reader.BrabeRioReaderShareLocationViewModel;

/**
 * Base with no views of its own and two bindable models, set through the abstract setters.
 */
public abstract class ChoiceBinding extends ViewDataBinding {
	@Bindable
	protected BrabeRioReaderCallbacks footerModel;

	@Bindable
	protected BrabeRioReaderShareLocationViewModel headerModel;

	protected ChoiceBinding(Object _bindingComponent, View _root, int _localFieldCount) {
		super(_bindingComponent, _root, _localFieldCount);
	}

	public abstract void setFooterModel(@Nullable BrabeRioReaderCallbacks footerModel);

	public abstract void setHeaderModel(@Nullable BrabeRioReaderShareLocationViewModel headerModel);

    public BrabeRioReaderCallbacks getFooterModel() {
        return footerModel;
    }

    public BrabeRioReaderShareLocationViewModel getHeaderModel() {
        return headerModel;
    }
}
