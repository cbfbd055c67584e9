/*
 * Base binding for a post-editing form layout: it stores a photo view, a cover image and four text
 * inputs that a subclass finds in the inflated layout. It also keeps a form model and a form state
 * for that subclass to bind.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.dorvoza.readawrite.ui.view.FixRatioImageView;

import app.chatnovel.social.ChatNovelSocialPostView;
import app.chatnovel.social.CreateChatNovelSocialPostItemViewModel;

public abstract class AbstractEditBinding extends androidx.databinding.ViewDataBinding {

    public final FixRatioImageView photoView;
    public final EditText nameEdit;
    public final EditText bodyEdit;
    public final EditText tagEdit;
    public final ImageView coverImage;
    public final EditText extraEdit;
    /**
     * Both references start null and this class offers no setter for them, so only subclass code
     * can assign them.
     */
    protected CreateChatNovelSocialPostItemViewModel formModel;
    protected ChatNovelSocialPostView formState;

    protected AbstractEditBinding(Object bindingComponent, View root, int localFieldCount,
                                  FixRatioImageView photoView, EditText nameEdit, EditText bodyEdit,
                                  EditText tagEdit, ImageView coverImage, EditText extraEdit) {
        super(bindingComponent, root, localFieldCount);
        this.photoView = photoView;
        this.nameEdit = nameEdit;
        this.bodyEdit = bodyEdit;
        this.tagEdit = tagEdit;
        this.coverImage = coverImage;
        this.extraEdit = extraEdit;
    }
}
