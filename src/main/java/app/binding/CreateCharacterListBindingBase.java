package app.binding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

import app.chatnovel.reader.CreateChatNovelCharacterModel;
import com.dorvoza.readawrite.ui.createnovel.chatnovel.character.CharacterActionListener;

/**
 * Base for the create-character list layout, holding the character listener and the edit model.
 */
public abstract class CreateCharacterListBindingBase extends ViewDataBinding {

    protected CharacterActionListener characterModel;
    protected CreateChatNovelCharacterModel editModel;

    protected CreateCharacterListBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
