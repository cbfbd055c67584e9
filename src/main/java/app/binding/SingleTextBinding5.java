/*
 * Declares the abstract view holder for a single-TextView layout, storing the given view in a
 * public final field beside two protected variables, a LoadingItem and a ResultListener, which
 * start unset.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.notification.ui.LoadingItem;
import app.notification.ui.ResultListener;

public abstract class SingleTextBinding5 extends ViewDataBinding {

    public final TextView textView;

    protected LoadingItem mPrimaryModel;
    protected ResultListener mSecondaryModel;

    protected SingleTextBinding5(Object target, View root, int localFieldCount, TextView textView) {
        super(target, root, localFieldCount);
        this.textView = textView;
    }

}
