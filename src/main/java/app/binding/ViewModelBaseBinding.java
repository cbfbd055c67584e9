/*
 * Abstract ViewDataBinding base with no views, holding a NotificationPresenter and a DividerItem
 * as protected variables for a subclass to set and bind.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.emailsetting.DividerItem;
import app.emailsetting.NotificationPresenter;

public abstract class ViewModelBaseBinding extends ViewDataBinding {

    protected NotificationPresenter state;

    protected DividerItem presenter;

    protected ViewModelBaseBinding(Object componentComponent, View viewRoot, int descriptorIndex) {
        super(componentComponent, viewRoot, descriptorIndex);
    }
}
