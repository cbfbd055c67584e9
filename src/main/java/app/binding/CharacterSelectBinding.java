/*
 * Abstract data-binding base that holds a character view model and a selection listener for
 * subclasses; it keeps no child views, so its constructor only forwards to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.chatnovel.create.CharacterSelectListener;

import com.dorvoza.readawrite.ui.createnovel.chatnovel.CreateChatNovelCharacterAtSelectViewModel;

public abstract class CharacterSelectBinding extends ViewDataBinding {

    protected CreateChatNovelCharacterAtSelectViewModel characterViewModel;

    protected CharacterSelectListener selectModel;

    protected CharacterSelectBinding(Object obj, View view, int localFieldCount) {
        super(obj, view, localFieldCount);
    }
}
