/*
 * Holds the views and variables of a data-bound layout with a single TextView, exposed as mTitle.
 * Subclasses implement the two abstract setters and store the values in the protected fields. The
 * getters return whatever a subclass last stored there, or null before any set.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.chatnovel.reader.CreateChatNovelCharacterModel;

import com.dorvoza.readawrite.ui.createnovel.chatnovel.character.CharacterActionListener;

public abstract class CharacterTextBinding extends ViewDataBinding {

    public final TextView mTitle;

    protected CharacterTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView mTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mTitle = mTitle;
    }

    public abstract void setCharacter(CharacterActionListener Character);

    public abstract void setChatModel(CreateChatNovelCharacterModel ChatModel);

    /**
     * Written only by subclass setters; this class never assigns either field itself.
     */
    protected CharacterActionListener mCharacter;
    protected CreateChatNovelCharacterModel mChatModel;

    public CharacterActionListener getCharacter() {
        return mCharacter;
    }

    public CreateChatNovelCharacterModel getChatModel() {
        return mChatModel;
    }
}
