/*
 * Holds two protected variables, a sort-type item and a feed view. There are no setters or getters
 * here, so access goes through subclasses or this package.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.articlelist2.SortTypeListItem;
import app.feed.FeedView;

public abstract class DetailBaseBinding extends ViewDataBinding {

    protected SortTypeListItem detailItem;
    protected FeedView infoItem;

    protected DetailBaseBinding(Object object, View view, int fieldId) {
        super(object, view, fieldId);
    }
}
