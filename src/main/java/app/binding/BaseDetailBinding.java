/*
 * Abstract binding base that holds a NotificationPresenter and a SwitchSettingItem for subclasses
 * to bind; its constructor only forwards the component, root view and observable field count.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.emailsetting.NotificationPresenter;
import app.emailsetting.SwitchSettingItem;

public abstract class BaseDetailBinding extends ViewDataBinding {

    protected BaseDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
            ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    protected NotificationPresenter firstModel;
    protected SwitchSettingItem secondModel;
}
