/*
 * Holds the root linear layout and a label text as public final view references, set once through
 * the constructor. It declares no bindable variables.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LinearTextBinding4 extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView labelText;

    protected LinearTextBinding4(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout rootLayout, TextView labelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.labelText = labelText;
    }
}
