/*
 * Abstract binding base with no view fields. It holds a ChatNovelSelectionCallback and a
 * CreateChatNovelCharacterSelectViewModel in protected fields, null until a subclass sets them.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.chatnovel.create.ChatNovelSelectionCallback;
import com.dorvoza.readawrite.ui.createnovel.chatnovel.CreateChatNovelCharacterSelectViewModel;

public abstract class CharacterSelectBinding2 extends ViewDataBinding {
    protected ChatNovelSelectionCallback selectionCallback;
    protected CreateChatNovelCharacterSelectViewModel viewModel;

    protected CharacterSelectBinding2(Object obj, View view, int i) {
        super(obj, view, i);
    }
}
