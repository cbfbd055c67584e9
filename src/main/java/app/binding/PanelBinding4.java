/*
 * Abstract data-binding base for a panel holding two ImageViews, a label TextView, a
 * ConstraintLayout and two nested bindings: a ChatNovelOptionsBinding header and a
 * ChecklistItemBinding footer. Its one variable is a DonateDialogViewModel. The setter is abstract
 * so the concrete binding handles rebinding, and getViewModel only returns the stored field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.donate4.DonateDialogViewModel;

public abstract class PanelBinding4 extends ViewDataBinding {

    public final ImageView icon;
    public final ChatNovelOptionsBinding header;
    public final ChecklistItemBinding footer;
    public final ImageView badge;
    public final TextView label;
    public final ConstraintLayout container;

    protected DonateDialogViewModel viewModel;

    protected PanelBinding4(Object bindingComponent, View root, int localFieldCount, ImageView icon, ChatNovelOptionsBinding header, ChecklistItemBinding footer, ImageView badge, TextView label, ConstraintLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.header = header;
        this.footer = footer;
        this.badge = badge;
        this.label = label;
        this.container = container;
    }


    public abstract void setViewModel(DonateDialogViewModel _viewModel);

    public DonateDialogViewModel getViewModel() {
        return viewModel;
    }
}
