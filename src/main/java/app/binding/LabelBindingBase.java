package app.binding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/** The views and variables of the layout that LabelBinding2 binds. */
public abstract class LabelBindingBase extends ViewDataBinding {

    protected String mTextValue;

    protected LabelBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setTextValue(String textValue);

    public String getTextValue() {
        return mTextValue;
    }
}
