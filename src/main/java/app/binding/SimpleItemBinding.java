/*
 * Base binding exposing a title TextView, an icon ImageView and a subtitle TextView; the
 * constructor takes title first, then icon and subtitle, and stores each once in a final field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SimpleItemBinding extends ViewDataBinding {
    public final ImageView icon;
    public final TextView subtitle;
    public final TextView title;
    
    protected SimpleItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView title, ImageView icon, TextView subtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.icon = icon;
        this.subtitle = subtitle;
    }
}
