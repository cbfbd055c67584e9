/*
 * Holds the views of one row in a character sorting list: name and subtitle texts, a selection
 * checkbox, a divider, an avatar and a status icon. It also holds the list-level and item-level
 * view models as protected variables for subclasses to bind.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.createnovel.chatnovel.character.SortCharacterItemViewModel;
import com.dorvoza.readawrite.ui.createnovel.chatnovel.character.SortCharacterViewModel;

public abstract class SortCharacterItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView nameText;
    @NonNull
    public final CheckBox selectCheckBox;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final ImageView statusIcon;
    @NonNull
    public final TextView subtitleText;
    protected SortCharacterViewModel viewModel;
    protected SortCharacterItemViewModel itemViewModel;

    /**
     * Arguments map by position to the fields: name text, checkbox, divider, avatar, status icon,
     * then subtitle text.
     */
    protected SortCharacterItemBinding(Object obj, View view, int i, TextView textView, CheckBox checkBox,
                                       View view2, ImageView imageView, ImageView imageView2, TextView textView2) {
        super(obj, view, i);
        this.nameText = textView;
        this.selectCheckBox = checkBox;
        this.divider = view2;
        this.avatarImage = imageView;
        this.statusIcon = imageView2;
        this.subtitleText = textView2;
    }
}
