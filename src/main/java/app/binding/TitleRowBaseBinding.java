/*
 * Abstract binding base that exposes a RelativeLayout container and its title TextView as public
 * final fields. It also declares a protected TitleRowHandler slot for subclasses to assign, and
 * passes the observable slot count straight to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import titlerow.TitleRowHandler;

public abstract class TitleRowBaseBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final TextView titleText;

    protected TitleRowHandler mItemHandler;

    protected TitleRowBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , @NonNull RelativeLayout container
        , @NonNull TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.titleText = titleText;
    }

}
