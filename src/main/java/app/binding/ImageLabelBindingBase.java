/*
 * Abstract binding over an image, a label and a root ConstraintLayout. A subclass supplies the two
 * abstract setters, and the getters return whatever those setters have stored in the protected
 * model fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.article.list2.ActionCallback;
import app.article.list2.StyleItemViewModel;

public abstract class ImageLabelBindingBase extends ViewDataBinding {
    @Nullable
    public final ImageView imageView;

    @Nullable
    public final TextView labelText;

    @Nullable
    public final ConstraintLayout rootLayout;

    /**
     * localFieldCount is passed to ViewDataBinding as the number of observable registration slots
     * the subclass will use.
     */
    protected ImageLabelBindingBase(Object bindingComponent, View root, int localFieldCount, ImageView imageView, TextView labelText, ConstraintLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.labelText = labelText;
        this.rootLayout = rootLayout;
    }

    /**
     * Takes an ActionCallback as the image model.
     */
    public abstract void setImageModel(@Nullable ActionCallback imageModel);

    public abstract void setLabelModel(@Nullable StyleItemViewModel labelModel);

    /**
     * Null until a subclass setter stores a model here.
     */
    @Nullable
    protected StyleItemViewModel labelModel;

    @Nullable
    protected ActionCallback imageModel;

    public StyleItemViewModel getLabelModel() {
        return labelModel;
    }

    public ActionCallback getImageModel() {
        return imageModel;
    }
}
