/*
 * Declares the view references and bindable variables for a shelf item layout: cover and thumbnail
 * images, title, author, count and status texts, a badge frame and a selection checkbox. A
 * subclass passes the views found in the inflated layout through the constructor, which keeps them
 * in final public fields, and the subclass sets the protected item and view-model variables.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.myreading.items.ArticleListItemViewModel;

import com.dorvoza.readawrite.ui.myreading.myshelf.MyShelfView;
import com.dorvoza.readawrite.ui.view.FixRatioShapeableImageView;

public abstract class MyShelfItemBinding2 extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final FrameLayout badgeView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView authorView;
    @NonNull
    public final FixRatioShapeableImageView coverImage;
    @NonNull
    public final FixRatioShapeableImageView thumbnailImage;
    @NonNull
    public final TextView countView;
    @NonNull
    public final CheckBox selectCheckBox;
    @NonNull
    public final TextView statusView;

    @Nullable
    @Bindable
    protected MyShelfView mItem;

    @Nullable
    @Bindable
    protected ArticleListItemViewModel mViewModel;

    /**
     * Each view argument is stored as given; the first three arguments go to ViewDataBinding,
     * where the local field count sets how many observables a subclass can register.
     */
    protected MyShelfItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                                  ConstraintLayout root,
                                  FrameLayout badgeView,
                                  TextView titleView, TextView authorView,
                                  FixRatioShapeableImageView coverImage,
                                  FixRatioShapeableImageView thumbnailImage,
                                  TextView countView, CheckBox selectCheckBox,
                                  TextView statusView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.badgeView = badgeView;
        this.titleView = titleView;
        this.authorView = authorView;
        this.coverImage = coverImage;
        this.thumbnailImage = thumbnailImage;
        this.countView = countView;
        this.selectCheckBox = selectCheckBox;
        this.statusView = statusView;
    }
}
