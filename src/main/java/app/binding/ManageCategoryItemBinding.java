/*
 * Base binding for a category item row with a checkbox, a thumbnail, an avatar and a name text. It
 * declares a ManageCategoryAdapterItem and an ItemChangeListener for subclasses to bind. The
 * constructor forwards component, root and observed-field count to ViewDataBinding, then keeps
 * each reference as a public final field.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.dorvoza.readawrite.ui.main.managefeature.adapter.ManageCategoryAdapterItem;

import managecategory.ItemChangeListener;

public abstract class ManageCategoryItemBinding extends ViewDataBinding {

    protected ManageCategoryAdapterItem categoryItem;
    protected ItemChangeListener stateModel;

    /**
     * A ConstraintLayout Barrier helper, exposed together with the real views so callers can reach
     * it.
     */
    public final Barrier barrier;
    public final CheckBox selectCheckBox;
    public final ImageView thumbnailImage;
    public final ShapeableImageView avatarImage;
    public final TextView nameText;

    protected ManageCategoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount, Barrier barrier, CheckBox selectCheckBox, ImageView thumbnailImage, ShapeableImageView avatarImage, TextView nameText) {
        super(_bindingComponent, _root, _localFieldCount);

        this.barrier = barrier;
        this.selectCheckBox = selectCheckBox;
        this.thumbnailImage = thumbnailImage;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
    }
}
