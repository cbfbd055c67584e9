/*
 * Abstract data-binding base that exposes a horizontal recycler view and its enclosing linear
 * layout as public final fields, set once by the constructor after ViewDataBinding is initialised
 * with the local field count. The two protected fields are variable slots left to subclasses, and
 * this class offers no accessor for them.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.coin.ui.TagItemViewModel;
import app.coin.ui.TagViewListener;

import com.dorvoza.readawrite.ui.view.HorizontalRecyclerView;

public abstract class HorizontalRecyclerBindingBase extends ViewDataBinding {

    protected TagViewListener bannerAdapter;
    protected TagItemViewModel sectionAdapter;
    @NonNull
    public final HorizontalRecyclerView recyclerView;
    @NonNull
    public final LinearLayout container;

    protected HorizontalRecyclerBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , HorizontalRecyclerView recyclerView, LinearLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.container = container;
    }
}
