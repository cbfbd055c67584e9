/*
 * Abstract base exposing one included title binding, a BaseStringBinding, and keeping protected
 * ButtonItem and ActionListener slots for subclasses to bind; the constructor only stores the
 * included binding after ViewDataBinding setup.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.mynovel.ActionListener;
import app.mynovel.ButtonItem;

public abstract class ContentBinding2 extends ViewDataBinding {
    @NonNull
    public final BaseStringBinding titleBinding;
    protected ButtonItem firstViewModel;
    protected ActionListener secondViewModel;

    protected ContentBinding2(Object bindingComponent, View root, int localFieldCount, BaseStringBinding titleBinding) {
        super(bindingComponent, root, localFieldCount);
        this.titleBinding = titleBinding;
    }
}
