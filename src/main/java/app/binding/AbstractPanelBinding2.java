/*
 * Abstract binding for a relative root panel holding start and end linear layouts, with a donor
 * chart item as state and a button view model as options, each exposed through an abstract setter
 * and a plain getter.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import donate.callback.ButtonViewModel;
import app.state.DonorChartItem;

public abstract class AbstractPanelBinding2 extends ViewDataBinding {

    // views
    @NonNull
    public final LinearLayout mStartPanel;
    @NonNull
    public final LinearLayout mEndPanel;
    @NonNull
    public final RelativeLayout mRootPanel;
    // variables
    @Bindable
    protected DonorChartItem mStateModel;
    @Bindable
    protected ButtonViewModel mOptionModel;

    /**
     * Passes component, root and field count up before keeping the three layouts as given.
     */
    protected AbstractPanelBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                                           LinearLayout StartPanel, LinearLayout EndPanel, RelativeLayout RootPanel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mStartPanel = StartPanel;
        this.mEndPanel = EndPanel;
        this.mRootPanel = RootPanel;
    }

    public abstract void setStateModel(@Nullable DonorChartItem StateModel);

    public abstract void setOptionModel(@Nullable ButtonViewModel OptionModel);

    /**
     * The getters read the protected fields directly, so both stay null until a concrete setter
     * assigns them.
     */
    public DonorChartItem getStateModel() {
        return mStateModel;
    }

    public ButtonViewModel getOptionModel() {
        return mOptionModel;
    }
}
