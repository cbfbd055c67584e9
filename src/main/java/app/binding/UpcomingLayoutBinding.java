/*
 * Declares the binding for a layout with a release-date text and an upcoming button. A subclass's
 * constructor hands in both views after the base binding is set up, and they are held in final,
 * non-null fields.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class UpcomingLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView releaseDateText;
    @NonNull
    public final TextView upcomingButton;

    protected UpcomingLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView releaseDateText, TextView upcomingButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.releaseDateText = releaseDateText;
        this.upcomingButton = upcomingButton;
    }
}
