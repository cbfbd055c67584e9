/*
 * Abstract data binding base that gives subclasses a shared settings text item model field.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import profile.SettingTextItem;

public abstract class ChatItemBaseBinding extends ViewDataBinding {

    /**
     * Starts null, since this constructor never assigns it; subclasses must set it before reading.
     */
    protected SettingTextItem itemModel;

    protected ChatItemBaseBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
