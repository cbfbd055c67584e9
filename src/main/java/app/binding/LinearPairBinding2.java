/*
 * Abstract binding that exposes two row layouts and a label text view, with no bindable variables
 * or setters.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LinearPairBinding2 extends ViewDataBinding {
    @NonNull
    public final LinearLayout leftRow;
    @NonNull
    public final LinearLayout rightRow;
    @NonNull
    public final TextView labelText;

    /**
     * localFieldCount goes to ViewDataBinding unchanged; the views are stored as the subclass
     * gives them.
     */
    protected LinearPairBinding2(Object bindingComponent, View root, int localFieldCount, LinearLayout leftRow, LinearLayout rightRow, TextView labelText) {
        super(bindingComponent, root, localFieldCount);
        this.leftRow = leftRow;
        this.rightRow = rightRow;
        this.labelText = labelText;
    }
}
