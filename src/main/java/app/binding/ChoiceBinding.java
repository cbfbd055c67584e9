/*
 * Abstract binding base with two bindable variables and no view fields: a footer model of callback
 * type and a header model of view-model type. Subclasses implement the two setters. The getters
 * return the protected fields, which stay null until assigned.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.chatnovel.reader.ChatNovelReaderCallbacks;
import app.chatnovel.reader.ChatNovelReaderShareLocationViewModel;

public abstract class ChoiceBinding extends ViewDataBinding {
	@Bindable
	protected ChatNovelReaderCallbacks footerModel;

	@Bindable
	protected ChatNovelReaderShareLocationViewModel headerModel;

	protected ChoiceBinding(Object _bindingComponent, View _root, int _localFieldCount) {
		super(_bindingComponent, _root, _localFieldCount);
	}

	public abstract void setFooterModel(@Nullable ChatNovelReaderCallbacks footerModel);

	public abstract void setHeaderModel(@Nullable ChatNovelReaderShareLocationViewModel headerModel);

    public ChatNovelReaderCallbacks getFooterModel() {
        return footerModel;
    }

    public ChatNovelReaderShareLocationViewModel getHeaderModel() {
        return headerModel;
    }
}
