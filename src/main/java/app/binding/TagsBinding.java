/*
 * Abstract binding base exposing a plain View, a title TextView and two TagGroup views as public
 * final fields. The constructor hands the component, root and field count to ViewDataBinding and
 * stores the four views unchanged.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.store.TagGroup;

public abstract class TagsBinding extends ViewDataBinding {
    public final View emptyView;

    public final TextView titleView;

    public final TagGroup tagsGroup;

    public final TagGroup categoryTagGroup;

    protected TagsBinding(final Object _bindingComponent, final View _root, final int _localFieldCount, final View emptyView, final TextView titleView, final TagGroup tagsGroup, final TagGroup categoryTagGroup) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.titleView = titleView;
        this.tagsGroup = tagsGroup;
        this.categoryTagGroup = categoryTagGroup;
    }
}
