/*
 * Base for a binding that shows a ChoiceItem in a single TextView. It keeps the titleView handed
 * in by the subclass and a nullable item field that subclasses assign and bind.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ui.listdialog.ChoiceItem;

public abstract class TitleBinding6 extends ViewDataBinding
{
    @Nullable
    protected ChoiceItem item;
    @NonNull
    public final TextView titleView;

    protected TitleBinding6(Object _bindingComponent, View _root, int _localFieldCount, TextView titleView)
    {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
    }

}
