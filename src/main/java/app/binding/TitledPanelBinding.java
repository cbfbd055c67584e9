/*
 * Base binding for a panel with a title: it stores a RelativeLayout and a TextView as public final
 * fields after forwarding component, root and observed-field count to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TitledPanelBinding extends ViewDataBinding {

    public final RelativeLayout panel;

    public final TextView label;

    protected TitledPanelBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout panel, TextView label) {
        super(_bindingComponent, _root, _localFieldCount);


        this.panel = panel;
        this.label = label;
    }
}
