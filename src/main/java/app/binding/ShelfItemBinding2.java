/*
 * Abstract base for a shelf item layout that exposes its cover, lock and status images and its
 * title text as public final fields, and keeps protected fields for a shelf view and a filter
 * item, both null until a subclass sets them.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.myreading.myshelf.MyShelfView;

import app.myreading.items.MyShelfFilterItem;

public abstract class ShelfItemBinding2 extends ViewDataBinding {

    public final ImageView coverImage;
    public final ImageView lockIcon;
    public final ImageView statusIcon;
    public final TextView titleText;
    protected MyShelfView shelfViewModel;
    protected MyShelfFilterItem shelfPresenter;
    
    protected ShelfItemBinding2(Object _bindingComponent, View _root, int _localFieldCount
      , ImageView coverImage, ImageView lockIcon, ImageView statusIcon, TextView titleText    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coverImage = coverImage;
        this.lockIcon = lockIcon;
        this.statusIcon = statusIcon;
        this.titleText = titleText;
    }
}
