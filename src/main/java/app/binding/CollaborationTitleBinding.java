/*
 * Abstract base binding for a title row that exposes one text view and keeps a TitleItem in a
 * protected field for a subclass to bind.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import collaboration.TitleItem;

public abstract class CollaborationTitleBinding extends androidx.databinding.ViewDataBinding{

public final TextView textView;
    protected TitleItem viewModel;

    protected CollaborationTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView textView) {
        super( _bindingComponent, _root, _localFieldCount);
        this.textView = textView;
        }

}
