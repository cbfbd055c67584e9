/*
 * Holds direct references to the views of a character edit form (avatar, name field, public check
 * box, origin story field, delete button, progress bar and state indicator) together with the
 * CharacterEditViewModel bound to them. The view fields are final and are set once by the
 * protected constructor, which a concrete subclass calls with views it has already located.
 * setViewModel is abstract, so that subclass decides how a new model reaches the views, and
 * getViewModel returns whatever it last stored in mViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.createnovel.chatnovel.character.CharacterEditViewModel;
import com.dorvoza.readawrite.ui.view.button.RawButton;

public abstract class ChatCharacterBinding extends ViewDataBinding {
    /**
     * Written by the subclass's setViewModel; it stays null until then, so getViewModel may return
     * null.
     */
    protected CharacterEditViewModel mViewModel;
    public final ImageView avatarImage;
    public final TextView avatarLabel;
    public final ConstraintLayout content;
    public final RawButton deleteButton;
    public final LinearLayout header;
    public final TextView nameTitle;
    public final EditText nameEdit;
    public final LinearLayout publicLayout;
    public final CheckBox publicCheckBox;
    public final ImageView stateIndicator;
    public final ProgressBar progressBar;
    public final ImageView editIcon;
    public final RelativeLayout nameLayout;
    public final TextView originTitle;
    public final EditText originStory;
    public final RelativeLayout originLayout;

    /**
     * _localFieldCount goes straight to ViewDataBinding and counts the observables the subclass
     * will track; the views must be passed in exactly this parameter order, because each one is
     * assigned to the field of the same name.
     */
    protected ChatCharacterBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView avatarImage,
            TextView avatarLabel, ConstraintLayout content, RawButton deleteButton, LinearLayout header,
            TextView nameTitle, EditText nameEdit, LinearLayout publicLayout, CheckBox publicCheckBox,
            ImageView stateIndicator, ProgressBar progressBar, ImageView editIcon, RelativeLayout nameLayout,
            TextView originTitle, EditText originStory, RelativeLayout originLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.avatarLabel = avatarLabel;
        this.content = content;
        this.deleteButton = deleteButton;
        this.header = header;
        this.nameTitle = nameTitle;
        this.nameEdit = nameEdit;
        this.publicLayout = publicLayout;
        this.publicCheckBox = publicCheckBox;
        this.stateIndicator = stateIndicator;
        this.progressBar = progressBar;
        this.editIcon = editIcon;
        this.nameLayout = nameLayout;
        this.originTitle = originTitle;
        this.originStory = originStory;
        this.originLayout = originLayout;
    }

    public abstract void setViewModel(CharacterEditViewModel viewModel);

    public CharacterEditViewModel getViewModel() {
        return mViewModel;
    }
}
