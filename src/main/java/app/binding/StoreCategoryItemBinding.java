/*
 * Base for a store category item binding. It keeps the rootLayout, titleText and coverImage views
 * passed in by a subclass, plus two nullable variables, the category and its click listener.
 * Subclasses assign these through the abstract setters, and callers read them back through the
 * getters.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import com.dorvoza.readawrite.ui.store.storecategory.StoreCategoryItem;

public abstract class StoreCategoryItemBinding extends ViewDataBinding
{
    @Nullable
    protected StoreCategoryItem.CategoryClickListener categoryItem;
    @Nullable
    protected StoreCategoryItem category;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ShapeableImageView coverImage;

    protected StoreCategoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, TextView titleText, ShapeableImageView coverImage)
    {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.coverImage = coverImage;
    }

    public abstract void setCategoryItem(@Nullable StoreCategoryItem.CategoryClickListener CategoryItem);

    public abstract void setCategory(@Nullable StoreCategoryItem Category);

    /**
     * Both getters return the stored field as is, and it is null until a subclass has set it.
     */
    public StoreCategoryItem.CategoryClickListener getCategoryItem() {
        return categoryItem;
    }

    public StoreCategoryItem getCategory() {
        return category;
    }
}
