/*
 * Abstract data-binding base that fixes one text view at construction and holds two bindable model
 * slots, an ItemModel and an ItemState, which subclasses fill and bind into that view.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.article.list2.ItemModel;
import app.item.ItemState;

public abstract class ButtonBindingBase2 extends ViewDataBinding {

    @Bindable
    protected ItemModel itemModel;

    @Bindable
    protected ItemState itemState;

    @NonNull
    public final TextView buttonText;

    protected ButtonBindingBase2(Object bindingComponent, View root, int localFieldCount, TextView buttonText) {
        super(bindingComponent, root, localFieldCount);
        this.buttonText = buttonText;
    }
}
