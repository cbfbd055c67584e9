/*
 * Abstract data-binding base for a constraint layout split by a guideline into left and right
 * frames, each paired with a nested panel binding, with a divider view between them. It carries a
 * button view model and a pair item as bound variables and only stores the views given to its
 * constructor.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import donate.callback.ButtonViewModel;
import app.items.PairItem;

public abstract class GuidedLayoutBinding extends ViewDataBinding {

    // variables
    protected ButtonViewModel viewModel;
    protected PairItem feedModel;

    // views
    public final ConstraintLayout rootLayout;
    public final AbstractPanelBinding2 leftPanel;
    public final FrameLayout leftContainer;
    public final AbstractPanelBinding2 rightPanel;
    public final FrameLayout rightContainer;
    public final Guideline guideline;
    public final View divider;

    /**
     * Both panels are nested bindings of the same type, so one panel binding class serves both
     * sides.
     */
    protected GuidedLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout
        , AbstractPanelBinding2 leftPanel
        , FrameLayout leftContainer
        , AbstractPanelBinding2 rightPanel
        , FrameLayout rightContainer
        , Guideline guideline
        , View divider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.leftPanel = leftPanel;
        this.leftContainer = leftContainer;
        this.rightPanel = rightPanel;
        this.rightContainer = rightContainer;
        this.guideline = guideline;
        this.divider = divider;
    }

}
