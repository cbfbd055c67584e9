/*
 * Base data-binding class that keeps an ItemGroup as listModel for subclasses to set.
 */
package app.binding;

import android.view.View;

import app.model3.ItemGroup;

public abstract class AbstractListBinding extends androidx.databinding.ViewDataBinding {
    protected ItemGroup listModel;

    protected AbstractListBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }
}
