/*
 * Base for a binding that keeps a ConsentTextProvider in presenterHolder, with bindPresenter as
 * the abstract way to supply it.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ConsentTextProvider;

public abstract class PresenterBinding extends ViewDataBinding {

    protected ConsentTextProvider presenterHolder;

    protected PresenterBinding(Object component, View view, int field) {
        super(component, view, field);
    }

    public abstract void bindPresenter(ConsentTextProvider presenterHolder);
}
