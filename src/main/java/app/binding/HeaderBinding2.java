/*
 * Abstract data-binding base with no views of its own and one protected BaseListItem variable for
 * subclasses to bind.
 */
package app.binding;

import android.view.View;

import app.binding3.BaseListItem;

public abstract class HeaderBinding2 extends androidx.databinding.ViewDataBinding {

    protected BaseListItem optionView;

    protected HeaderBinding2(Object component, View rootView, int localFieldCount) {
        super(component, rootView, localFieldCount);
    }
}
