package app.binding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

import chatcharacter.CharacterItem;
import chatcharacter.ClickCallback;

/**
 * Base for a chat character row, holding the character item and its click callback.
 */
public abstract class BaseCharacterItemBinding extends ViewDataBinding {

    protected ClickCallback headerViewModel;
    protected CharacterItem contentViewModel;

    protected BaseCharacterItemBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
