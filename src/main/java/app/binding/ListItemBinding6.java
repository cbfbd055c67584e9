/*
 * Abstract binding with no view fields that only holds a LoadingItem slot and a MessageHandler
 * slot for subclasses.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.mylist3.LoadingItem;
import app.mylist3.MessageHandler;

public abstract class ListItemBinding6 extends ViewDataBinding
{
    protected LoadingItem headerBinding;
    protected MessageHandler footerBinding;

    protected ListItemBinding6(Object _ui, View root, int localeFieldId)
    {
        super(_ui, root, localeFieldId);
    }
}
