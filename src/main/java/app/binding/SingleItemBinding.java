/*
 * Abstract data binding base with no view fields, holding only a ChatNovelSelectionCallback
 * variable for a subclass; its constructor just forwards root and field count.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.chatnovel.create.ChatNovelSelectionCallback;

public abstract class SingleItemBinding extends ViewDataBinding {

    @Nullable
    protected ChatNovelSelectionCallback mItem;

    protected SingleItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount
        );
    }
}
