/*
 * Abstract data-binding base for a cover row. The constructor stores the image, title and
 * description views as public final fields, and two protected model slots, a sort-type item and a
 * feed item, wait for a subclass to set and bind them.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.articlelist2.SortTypeListItem;
import app.feed.FeedView;

public abstract class CoverItemBinding3 extends ViewDataBinding {

    protected SortTypeListItem sortTypeItem;

    protected FeedView feedItem;
    public final ImageView coverImage;

    public final TextView titleView;

    public final TextView descriptionView;

    protected CoverItemBinding3(Object obj, View view, int localFieldCount, ImageView imageView,
                                TextView textView, TextView textView2) {
        super(obj, view, localFieldCount);
        this.coverImage = imageView;
        this.titleView = textView;
        this.descriptionView = textView2;
    }
}
