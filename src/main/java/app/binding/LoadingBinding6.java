/*
 * Abstract binding base holding a root layout, a progress bar and a message text as public fields.
 * It also has a protected ObservableBoolean named loading, which the constructor leaves null for a
 * subclass to set and bind.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

public abstract class LoadingBinding6 extends ViewDataBinding {
    public final ProgressBar progressBar;
    public final RelativeLayout rootLayout;
    public final TextView messageText;
    protected ObservableBoolean loading;

    protected LoadingBinding6(Object obj, View view, int i, RelativeLayout relativeLayout, ProgressBar progressBar, TextView textView) {
        super(obj, view, i);
        this.rootLayout = relativeLayout;
        this.progressBar = progressBar;
        this.messageText = textView;
    }
}
