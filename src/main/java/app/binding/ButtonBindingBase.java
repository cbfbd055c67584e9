/*
 * Abstract data-binding base that keeps the single RawButton from its layout and an ActionListener
 * item model; subclasses store the model through setItemModel, and getItemModel returns whatever
 * they put in the protected field.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.mynovel.ActionListener;

import com.dorvoza.readawrite.ui.view.button.RawButton;

public abstract class ButtonBindingBase extends ViewDataBinding {

    public final RawButton actionButton;
    protected ActionListener itemModel;

    protected ButtonBindingBase(Object _bindingComponent, View _root, int _localFieldCount, RawButton actionButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
    }

    public abstract void setItemModel(ActionListener actionItemModel);

    public ActionListener getItemModel() {
        return itemModel;
    }
}
