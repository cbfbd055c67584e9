/*
 * Holds the header text, shaped image and message views of one layout, plus two bound values: a
 * NewsFeedAdapterItem and a NewsFeedPresenter. Subclasses implement both setters, and the getters
 * return the stored values, which are null until assigned.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.dorvoza.readawrite.ui.newsfeed.model.NewsFeedAdapterItem;

import app.ui.newsfeed.NewsFeedPresenter;

public abstract class NewsFeedItemBinding4 extends ViewDataBinding {

    protected NewsFeedAdapterItem item;
    protected NewsFeedPresenter headerModel;
    public final TextView headerText;
    public final ShapeableImageView itemImage;
    public final TextView messageView;

    /**
     * Stores only the three views; the bound values start null, and localFieldCount goes to the
     * base class's observed-field table.
     */
    protected NewsFeedItemBinding4(Object bindingComponent, View root, int localFieldCount
            , TextView headerText
            , ShapeableImageView itemImage
            , TextView messageView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.headerText = headerText;
        this.itemImage = itemImage;
        this.messageView = messageView;
    }

    public abstract void setItem(NewsFeedAdapterItem item);

    public abstract void setHeaderModel(NewsFeedPresenter headerModel);

    public NewsFeedAdapterItem getItem() {
        return item;
    }

    public NewsFeedPresenter getHeaderModel() {
        return headerModel;
    }
}
