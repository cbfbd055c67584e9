package app.binding;

import android.widget.TextView;
import app.braberio.create.SelectableLabelItem;
import android.view.View;
import androidx.databinding.ViewDataBinding;

/** The views and variables of the layout that BrabeRioSwitchBinding binds. */
public abstract class BrabeRioSwitchBaseBinding extends ViewDataBinding {

    public final TextView chatController;

    protected SelectableLabelItem model;

    protected BrabeRioSwitchBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView chatController) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chatController = chatController;
    }

    public abstract void setItem(SelectableLabelItem model);
}
