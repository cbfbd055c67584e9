package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.owner.OwnerViewModel;
import app.section.SectionViewModel;

/**
 * Row of six item buttons inside a container. Subclasses bind the section and owner models.
 */
public abstract class ActionRowBinding extends ViewDataBinding {

    // variables
    protected SectionViewModel sectionViewModel;
    protected OwnerViewModel itemViewModel;

    // views
    public final ItemView firstButton;
    /**
     * Each button is passed in by the subclass and never reassigned. The layout's views fix the
     * order, first to sixth.
     */
    public final ItemView secondButton;
    public final ItemView thirdButton;
    public final ItemView fourthButton;
    public final ItemView fifthButton;
    public final ItemView sixthButton;
    public final LinearLayout buttonContainer;

    protected ActionRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ItemView firstButton
        , ItemView secondButton
        , ItemView thirdButton
        , ItemView fourthButton
        , ItemView fifthButton
        , ItemView sixthButton
        , LinearLayout buttonContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.fifthButton = fifthButton;
        this.sixthButton = sixthButton;
        this.buttonContainer = buttonContainer;
    }

}
