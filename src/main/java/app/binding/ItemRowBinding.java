/*
 * Abstract binding base for a row bound to a ButtonTextModel. The container, title text, icon,
 * action layout and action button are public final fields, and the model is a protected field that
 * a subclass sets.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import model.ButtonTextModel;

public abstract class ItemRowBinding extends ViewDataBinding {
    public final Button actionButton;
    public final RelativeLayout actionLayout;
    public final ImageView iconImage;
    public final LinearLayout container;
    public final TextView titleText;
    protected ButtonTextModel textModel;

    /**
     * Views are positional: the LinearLayout fills container and the Button fills actionButton,
     * following the parameter order rather than the field order.
     */
    protected ItemRowBinding(Object obj, View view, int i, LinearLayout linearLayout, TextView textView, ImageView imageView, RelativeLayout relativeLayout, Button button) {
        super(obj, view, i);
        this.container = linearLayout;
        this.titleText = textView;
        this.iconImage = imageView;
        this.actionLayout = relativeLayout;
        this.actionButton = button;
    }
}
