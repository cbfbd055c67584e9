/*
 * Declares the shared shape of a two-option create-novel binding: six views fixed at construction
 * and two bindable variables that concrete subclasses assign through the abstract setters.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.briderix.YourNameFragmentView;
import com.dorvoza.readawrite.ui.createnovel.CreateNovelViewModel;

public abstract class CreateNovelOptionsBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final TextView titleView;
    public final RadioButton optionOne;
    public final RadioButton optionTwo;
    public final TextView subtitleView;
    public final TextView hintView;
    /**
     * Protected so subclass setters can store them. The getters return whatever was last set, or
     * null before any setter runs.
     */
    protected YourNameFragmentView viewModel;
    protected CreateNovelViewModel novelModel;

    /**
     * _localFieldCount is handed to ViewDataBinding unchanged, and the views are stored as given,
     * with no null checks.
     */
    protected CreateNovelOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout container, TextView titleView, RadioButton optionOne,
        RadioButton optionTwo, TextView subtitleView, TextView hintView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.titleView = titleView;
        this.optionOne = optionOne;
        this.optionTwo = optionTwo;
        this.subtitleView = subtitleView;
        this.hintView = hintView;
    }
    public abstract void setViewModel(@Nullable YourNameFragmentView viewModel);
    public abstract void setNovelModel(@Nullable CreateNovelViewModel novelModel);

    public YourNameFragmentView getViewModel() {
        return viewModel;
    }

    public CreateNovelViewModel getNovelModel() {
        return novelModel;
    }
}
