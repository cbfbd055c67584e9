/*
 * Abstract data-binding base that adds one protected CharacterActionListener slot, model, and no
 * view references; the constructor only forwards to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.createnovel.chatnovel.character.CharacterActionListener;

public abstract class BaseCharacterBinding extends ViewDataBinding {
    protected CharacterActionListener model;

    protected BaseCharacterBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount );
        }
}
