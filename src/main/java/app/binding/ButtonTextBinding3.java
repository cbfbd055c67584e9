/*
 * Declares the abstract view holder for a layout with three text views and a RawButton. The
 * constructor stores the views it is given in public final fields, and two protected variables, a
 * MyNovelListItemViewModel and a MyNovelListView, start unset.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.mynovel.MyNovelListItemViewModel;
import app.mynovel.MyNovelListView;
import com.dorvoza.readawrite.ui.view.button.RawButton;

public abstract class ButtonTextBinding3 extends ViewDataBinding {

    public final TextView labelText;
    public final TextView detailText;
    public final RawButton actionButton;
    public final TextView statusText;

    protected MyNovelListItemViewModel mItemViewModel;
    protected MyNovelListView mActionModel;

    /**
     * localFieldCount is handed straight to ViewDataBinding, which sizes its observable slots from
     * it.
     */
    protected ButtonTextBinding3(Object target, View root, int localFieldCount, TextView labelText, TextView detailText, RawButton actionButton, TextView statusText) {
        super(target, root, localFieldCount);
        this.labelText = labelText;
        this.detailText = detailText;
        this.actionButton = actionButton;
        this.statusText = statusText;
    }

}
