/*
 * Abstract binding for a row with a progress bar inside a relative layout; it only keeps the two
 * views handed to its constructor as public final fields and binds no data itself.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemProgressBinding extends ViewDataBinding {

    // views
    @NonNull
    public final RelativeLayout contentContainer;
    @NonNull
    public final ProgressBar progressBar;


    protected ItemProgressBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout contentContainer
        , ProgressBar progressBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentContainer = contentContainer;
        this.progressBar = progressBar;
    }
}
