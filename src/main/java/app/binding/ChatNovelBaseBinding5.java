/*
 * Abstract binding base that exposes an avatar image and the name and time TextViews as public
 * final fields, fixed at construction. It holds a DonateCodeRow view model and a
 * DonateResultListener presenter, both null until a subclass assigns them.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import app.donate3.DonateResultListener;
import app.donate4.DonateCodeRow;

public abstract class ChatNovelBaseBinding5 extends ViewDataBinding {

    public final ImageView avatarImage;
    public final TextView nameText;
    public final TextView timeText;
    protected DonateCodeRow viewModel;
    protected DonateResultListener presenter;

    protected ChatNovelBaseBinding5(Object bindingComponent, View root, int localFieldCount, ImageView avatarImage, TextView nameText, TextView timeText) {
        super(bindingComponent, root, localFieldCount);
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.timeText = timeText;
    }
}
