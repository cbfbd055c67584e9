/*
 * Abstract base exposing an icon image and a label text for a chat message, with a protected
 * MessageItem slot that subclasses fill; the constructor only stores the two views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.chat.MessageItem;

public abstract class IconTextBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView labelText;
    protected MessageItem viewModel;

    protected IconTextBinding(Object bindingComponent, View root, int localFieldCount, ImageView iconImage, TextView labelText) {
        super(bindingComponent, root, localFieldCount);
        this.iconImage = iconImage;
        this.labelText = labelText;
    }
}
