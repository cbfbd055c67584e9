/*
 * Holds a RawButton, an image, an AvatarImageBinding in header and a title text view, with model
 * and presenter slots left for a subclass to fill. The constructor forwards root and i to
 * ViewDataBinding and stores each reference once; the variables start null.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.dorvoza.readawrite.ui.view.button.RawButton;

import collaboration.AuthorFollowItem;
import app.publisher2.PublisherDataSource;

public abstract class RawButtonItemBinding2 extends ViewDataBinding {

    // views
    public final RawButton button;
    public final ShapeableImageView image;
    public final AvatarImageBinding header;
    public final TextView title;
    // variables
    protected AuthorFollowItem mModel;
    protected PublisherDataSource mPresenter;

    /**
     * header is passed in already built, so this constructor does not create it.
     */
    protected RawButtonItemBinding2(Object bindings, View root, int i, RawButton button, ShapeableImageView image, AvatarImageBinding header, TextView title) {
        super(bindings, root, i);

        // Initialize views
        this.button = button;
        this.image = image;
        this.header = header;
        this.title = title;
    }
}
