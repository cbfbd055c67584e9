/*
 * Declares the view fields and two variable slots for a layout with six text inputs, a fixed-ratio
 * image and a clear icon, leaving the binding logic to a subclass. The constructor forwards the
 * root view and i to ViewDataBinding and stores each view once in a final public field. mPresenter
 * and mModel are left null by the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.view.FixRatioImageView;

import app.chatnovel.social.ChatNovelSocialPostView;
import app.chatnovel.social.CreateChatNovelSocialPostItemViewModel;

public abstract class EditTextItemBinding extends ViewDataBinding {

    // views
    public final EditText input1;
    public final EditText input2;
    public final FixRatioImageView image;
    public final EditText input3;
    public final EditText input4;
    public final EditText input5;
    public final ImageView clearIcon;
    public final EditText input6;
    // variables
    protected ChatNovelSocialPostView mPresenter;
    protected CreateChatNovelSocialPostItemViewModel mModel;

    /**
     * The view arguments are assigned in the same order as the fields, and i goes to
     * ViewDataBinding unchanged.
     */
    protected EditTextItemBinding(Object bindings, View root, int i, EditText input1, EditText input2, FixRatioImageView image, EditText input3, EditText input4, EditText input5, ImageView clearIcon, EditText input6) {
        super(bindings, root, i);

        // Initialize views
        this.input1 = input1;
        this.input2 = input2;
        this.image = image;
        this.input3 = input3;
        this.input4 = input4;
        this.input5 = input5;
        this.clearIcon = clearIcon;
        this.input6 = input6;
    }
}
