/*
 * Abstract data-binding base with one public label TextView and two protected variables, a
 * ButtonViewModel and a DonateGroupItem, for subclasses to set.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import donate.callback.ButtonViewModel;
import app.state.DonateGroupItem;

public abstract class TextSettingBinding extends ViewDataBinding {

    public final TextView labelText;

    protected ButtonViewModel mDataModel;
    protected DonateGroupItem mPresenter;

    protected TextSettingBinding(Object bindingComponent, View root, int localFieldCount, TextView labelText) {
        super(bindingComponent, root, localFieldCount);

        this.labelText = labelText;
    }
}
