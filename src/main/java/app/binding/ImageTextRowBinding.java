/*
 * Holds a data-bound row of a LinearLayout container with one image and one title text. An
 * AuthorPresenter and a SpeciesFilterItem are kept in protected fields that only subclasses set.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.authorpage.AuthorPresenter;
import app.article2.SpeciesFilterItem;

public abstract class ImageTextRowBinding extends ViewDataBinding {

    public final LinearLayout mContainer;
    public final ImageView mImage;
    public final TextView mTitle;

    protected ImageTextRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout mContainer, ImageView mImage, TextView mTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mContainer = mContainer;
        this.mImage = mImage;
        this.mTitle = mTitle;
    }

    protected AuthorPresenter mImageModel;
    protected SpeciesFilterItem mItemModel;
}
