/*
 * Abstract data-binding base for a two-TextView list item, exposing both views as public final
 * fields. It keeps a CharacterItem and an OnDataChangeListener in protected fields, but declares
 * no setters for them.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.article.list2.OnDataChangeListener;
import app.reader.detail.CharacterItem;

public abstract class ListItemBinding7 extends ViewDataBinding {

    protected CharacterItem item;

    protected OnDataChangeListener dataChangeListener;

    public final TextView subtitleView;

    public final TextView titleView;

    protected ListItemBinding7(Object _bindingComponent, View _root, int _localFieldCount, TextView subtitleView, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }
}
