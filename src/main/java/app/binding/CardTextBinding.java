/*
 * Base for a card text layout binding that keeps final references to its title, subtitle, avatar
 * and time views and a MenuItem2 view model slot for subclasses to bind; the constructor only
 * stores the views and passes localFieldCount on to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.winkprofile.MenuItem2;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class CardTextBinding extends ViewDataBinding {

    public final TextView titleText;

    public final TextView subtitleText;

    public final ShapeableImageView avatarImage;

    public final TextView timeText;

    protected MenuItem2 viewModel;

    protected CardTextBinding(final Object bindingComponent, final View root, final int localFieldCount, final TextView titleText, final TextView subtitleText, final ShapeableImageView avatarImage, final TextView timeText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.avatarImage = avatarImage;
        this.timeText = timeText;
    }
}
