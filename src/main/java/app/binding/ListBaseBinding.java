package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.braberio.create.ArticleCoverItem;
import app.braberio.create.BrabeRioCallback2;

/**
 * Base binding holding a callback and a cover item; dataModel is the callback and viewModel is the
 * item.
 */
public abstract class ListBaseBinding extends ViewDataBinding {

    protected BrabeRioCallback2 dataModel;

    protected ArticleCoverItem viewModel;

    protected ListBaseBinding(Object componentComponent, View viewRoot, int descriptorIndex) {
        super(componentComponent, viewRoot, descriptorIndex);
    }
}
