/*
 * Holds the single label view of a layout, plus a protected slot for a chat message item.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.chat.MessageItem;

public abstract class SingleTextBinding8 extends ViewDataBinding {
    protected MessageItem textModel;

    public final TextView label;

    protected SingleTextBinding8(Object obj, View view, int i, TextView textView) {
        super(obj, view, i);
        this.label = textView;
    }
}
