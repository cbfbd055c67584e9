/*
 * Abstract binding base for a form made of a RawButton, title and hint TextViews and an EditText
 * input, all fixed at construction, plus a MyCouponViewModel variable whose setter subclasses
 * implement.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.view.button.RawButton;

import mycoupon.MyCouponViewModel;

public abstract class FormBinding extends ViewDataBinding {

    public final RawButton submitButton;
    public final TextView titleText;
    public final EditText inputField;
    public final TextView hintText;

    protected FormBinding(Object _bindingComponent, View _root, int _localFieldCount, RawButton submitButton, TextView titleText, EditText inputField, TextView hintText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.titleText = titleText;
        this.inputField = inputField;
        this.hintText = hintText;
    }

    public abstract void setViewModel(MyCouponViewModel viewModel);

    /**
     * getViewModel returns this field as it stands, so it stays null until a subclass
     * implementation of setViewModel assigns it.
     */
    protected MyCouponViewModel viewModel;

    public MyCouponViewModel getViewModel() {
        return viewModel;
    }
}
