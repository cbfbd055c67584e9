/*
 * Abstract data-binding base holding a title TextView and a RawButton. It also has protected
 * BlockTagItemViewModel and BlockTagListViewModel slots that concrete subclasses set and bind.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.block.BlockTagItemViewModel;
import app.block.BlockTagListViewModel;
import com.dorvoza.readawrite.ui.view.button.RawButton;

public abstract class TitleButtonBinding extends ViewDataBinding {
    public final RawButton mActionButton;
    protected BlockTagItemViewModel mStatusHolder;
    public final TextView mTitleView;
    protected BlockTagListViewModel mCardHolder;

    protected TitleButtonBinding(Object _bindingComponent, View root, int localFieldCount, TextView titleView, RawButton actionButton) {
        super(_bindingComponent, root, localFieldCount);
        this.mTitleView = titleView;
        this.mActionButton = actionButton;
    }
}
