/*
 * Abstract base binding that only adds a ShortcutListItem data model field for subclasses to bind.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.shortcutdescription.ShortcutListItem;

public abstract class ChatNovelItemBaseBinding extends ViewDataBinding {

    protected ShortcutListItem dataModel;

    protected ChatNovelItemBaseBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
