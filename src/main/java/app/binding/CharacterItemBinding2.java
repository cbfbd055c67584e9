/*
 * Base binding for a layout with an avatar image and a name text, plus a CharacterActionListener
 * slot. The views are fixed in the constructor, and setCharacter is left to the subclass, which
 * fills the protected field that getCharacter returns.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.createnovel.chatnovel.character.CharacterActionListener;

public abstract class CharacterItemBinding2 extends ViewDataBinding {

    public final ImageView avatarImage;
    public final TextView nameText;
    protected CharacterActionListener character;

    protected CharacterItemBinding2(final Object o, final View view, final int n, final TextView nameText, final ImageView avatarImage) {
        super(o, view, n);
        this.nameText = nameText;
        this.avatarImage = avatarImage;
    }

    public abstract void setCharacter(final CharacterActionListener character);

    public CharacterActionListener getCharacter() {
        return character;
    }
}
