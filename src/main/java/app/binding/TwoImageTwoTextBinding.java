/*
 * Abstract base for a layout with two images, two texts and a divider. A subclass passes the views
 * into the constructor, which stores them in public final fields, and binds the two protected
 * variables.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.createnovel.selectcategory.SelectNewCategoryViewModel;
import com.dorvoza.readawrite.ui.createnovel.selectnewcategory.ParentCategoryItem;

public abstract class TwoImageTwoTextBinding extends ViewDataBinding {

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final View divider;

    @Bindable
    protected SelectNewCategoryViewModel itemSource;
    @Bindable
    protected ParentCategoryItem selectedCategory;

    protected TwoImageTwoTextBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView firstImage
            , ImageView secondImage
            , TextView firstText
            , TextView secondText
            , View divider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.firstText = firstText;
        this.secondText = secondText;
        this.divider = divider;
    }

}
