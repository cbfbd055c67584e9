/*
 * Holds final references to one TextView and one LinearLayout of a layout, passing the binding
 * component, root and observed-field count to ViewDataBinding, for a subclass to bind.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TextLayoutBinding extends ViewDataBinding {

    @NonNull
    public final TextView textView;
    @NonNull
    public final LinearLayout linearLayout;

    protected TextLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView textView, LinearLayout linearLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
        this.linearLayout = linearLayout;
    }

}
