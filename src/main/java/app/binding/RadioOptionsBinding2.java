/*
 * Abstract base for a two-choice radio layout. Subclasses pass in the RadioGroup and its true and
 * false buttons, which are kept in public final fields for callers.
 */
package app.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.consent.ConsentItem;

public abstract class RadioOptionsBinding2 extends ViewDataBinding {

    @NonNull
    public final RadioGroup option;

    @NonNull
    public final RadioButton optionTrue;

    @NonNull
    public final RadioButton optionFalse;

    @Bindable
    protected ConsentItem options;

    protected RadioOptionsBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , RadioGroup option
            , RadioButton optionTrue
            , RadioButton optionFalse
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.option = option;
        this.optionTrue = optionTrue;
        this.optionFalse = optionFalse;
    }

}
