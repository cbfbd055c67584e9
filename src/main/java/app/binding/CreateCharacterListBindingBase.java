package app.binding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

import app.braberio.reader.CreateBrabeRioCharacterModel;
import com.dorvoza.readawrite.ui.melridor.braberio.character.CharacterActionListener;

/**
 * Base for the create-character list layout, holding the character listener and the edit model.
 */
public abstract class CreateCharacterListBindingBase extends ViewDataBinding {

    protected CharacterActionListener characterModel;
    protected CreateBrabeRioCharacterModel editModel;

    protected CreateCharacterListBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
