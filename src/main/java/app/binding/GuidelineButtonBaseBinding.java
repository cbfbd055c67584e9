/*
 * Base binding for a layout with a list, two RawButtons, a guideline, a frame and a nested status
 * binding, tied to an AuthorListDialogViewModel. The constructor only stores the views. Subclasses
 * implement setViewModel to store the model and schedule binding, and getViewModel returns
 * whatever was last stored.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.authorlist.dialog.AuthorListDialogViewModel;

import com.dorvoza.readawrite.ui.view.button.RawButton;

public abstract class GuidelineButtonBaseBinding extends ViewDataBinding {

    public final FrameLayout frameView;
    public final Guideline guideline;
    public final RecyclerView itemListView;
    public final RawButton primaryButton;
    public final RawButton secondaryButton;
    /**
     * A binding object for a sub-layout rather than a view, so its own views are reached through
     * it.
     */
    public final AbstractSettingItemBinding statusView;
    protected AuthorListDialogViewModel mViewModel;

    protected GuidelineButtonBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, RawButton primaryButton, Guideline guideline, RawButton secondaryButton, RecyclerView itemListView, FrameLayout frameView, AbstractSettingItemBinding statusView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.guideline = guideline;
        this.secondaryButton = secondaryButton;
        this.itemListView = itemListView;
        this.frameView = frameView;
        this.statusView = statusView;
    }

    public abstract void setViewModel(AuthorListDialogViewModel ViewModel);

    public AuthorListDialogViewModel getViewModel() {
        // Null until a subclass has stored a model.
        return mViewModel;
    }
}
