/*
 * Abstract binding base that only carries a TextInputItem model field for subclasses to fill and
 * bind.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.subcategory.TextInputItem;

public abstract class BaseItemBinding7 extends ViewDataBinding {
    protected TextInputItem mModel;

    protected BaseItemBinding7(Object object, View view, int localFieldCount) {
        super(object, view, localFieldCount);
    }
}
