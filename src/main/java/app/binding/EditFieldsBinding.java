/*
 * Base holder for a form of text inputs (body, link, price, tag, title) plus a photo view and an
 * icon, with two protected view-model fields that subclasses set.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.chatnovel.social.ChatNovelSocialPostView;
import app.chatnovel.social.CreateChatNovelSocialPostItemViewModel;

import com.dorvoza.readawrite.ui.view.FixRatioImageView;

public abstract class EditFieldsBinding extends ViewDataBinding {

    public final EditText bodyInput;

    protected CreateChatNovelSocialPostItemViewModel editFormViewModel;

    protected ChatNovelSocialPostView editViewModel;

    public final EditText linkInput;

    public final FixRatioImageView photoView;

    public final EditText priceInput;

    public final EditText tagInput;

    public final EditText titleInput;

    public final ImageView icon;

    /**
     * Argument order differs from field order: photoView is the second argument and icon the last.
     * Five arguments are EditTexts, so passing them in the wrong sequence compiles without error
     * and wires each field to the wrong input.
     */
    protected EditFieldsBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText bodyInput, FixRatioImageView photoView, EditText linkInput, EditText priceInput, EditText tagInput, EditText titleInput, ImageView icon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bodyInput = bodyInput;
        this.linkInput = linkInput;
        this.photoView = photoView;
        this.priceInput = priceInput;
        this.tagInput = tagInput;
        this.titleInput = titleInput;
        this.icon = icon;
    }
}
