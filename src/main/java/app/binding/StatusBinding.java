/*
 * Abstract binding base that holds only a protected statusViewModel for subclasses, with no views,
 * setters or getters.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.author.item.PlaceholderItem;

public abstract class StatusBinding extends ViewDataBinding {
    protected PlaceholderItem statusViewModel;

    protected StatusBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }
}
