/*
 * Declares an abstract data-binding holder for a layout with one public TextView and two bindable
 * variables, a CreateChatNovelCharacterModel and a CharacterActionListener. ViewDataBinding's
 * abstract methods, such as executeBindings, are left to a subclass.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.chatnovel.reader.CreateChatNovelCharacterModel;
import com.dorvoza.readawrite.ui.createnovel.chatnovel.character.CharacterActionListener;

public abstract class CharacterBinding extends ViewDataBinding {

    public final TextView titleText;

    @Bindable protected CharacterActionListener characterViewModel;
    @Bindable protected CreateChatNovelCharacterModel viewModel;

    /**
     * Passes the component, root and observable-slot count straight to ViewDataBinding, then keeps
     * titleText.
     */
    protected CharacterBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);

        this.titleText = titleText;
    }

}
