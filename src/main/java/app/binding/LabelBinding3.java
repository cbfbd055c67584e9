/*
 * Abstract base exposing one label TextView and storing a TagItem state and a TagClickListener
 * item for a subclass to bind. It has no setters of its own.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.listitem.TagItem;
import app.search.TagClickListener;

public abstract class LabelBinding3 extends ViewDataBinding {

    protected TagItem mState;
    protected TagClickListener mItem;
    @Nullable
    public final TextView labelText;
    protected LabelBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , TextView labelText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelText = labelText;
    }
}
