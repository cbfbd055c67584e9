package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.view.button.RawButton;

import app.article.list2.SortOptionItem2;
import app.publisher2.SortOptionResultListener;

/**
 * A simple binding that only holds 1 layout field:
 * <ul>
 *     <li>button: A {@link RawButton} as the button;</li>
 * </ul>
 * <p/>
 * Also, there are 2 models:<br/>
 * <ul>
 *     <li>viewModel: A {@link SortOptionItem2};</li>
 *     <li>model: An {@link SortOptionResultListener};</li>
 * </ul>
 */
public abstract class RawButtonBinding6 extends ViewDataBinding {

    // Main Model(s)
    protected SortOptionItem2 viewModel;
    /**
     * Listener side of this binding, paired with the SortOptionItem2 that supplies the data.
     */
    protected SortOptionResultListener model;

    // Layout Field
    public final RawButton button;

    /**
     * localFieldCount is the number of observable slots the concrete subclass will use.
     */
    protected RawButtonBinding6(Object bindingComponent, View root, int localFieldCount, RawButton button) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
    }
}
