/*
 * Holds the views of a character sorting screen as public final references fixed at construction.
 * These are a toolbar with a title, a select-all checkbox, a list container with its RecyclerView,
 * and a footer with a submit button. It also carries one bindable view model. The view model field
 * is protected, so the abstract setViewModel that a subclass supplies is the public way to change
 * it.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvoza.readawrite.ui.createnovel.chatnovel.character.SortCharacterViewModel;
import com.dorvoza.readawrite.ui.view.button.RawButton;

public abstract class SortCharacterBinding2 extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final RawButton submitButton;
    @NonNull
    public final CheckBox selectAllCheckBox;
    @NonNull
    public final FrameLayout listContainer;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final RelativeLayout footerLayout;
    /**
     * getViewModel returns this field directly, so it is null until a value has been stored.
     */
    @Bindable
    protected SortCharacterViewModel viewModel;

    /**
     * The order of the view parameters fixes which argument lands in which field, so a subclass
     * must pass them in this order.
     */
    protected SortCharacterBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout rootLayout, RawButton submitButton, CheckBox selectAllCheckBox,
            FrameLayout listContainer, RecyclerView recyclerView, Toolbar toolbar, TextView titleText,
            RelativeLayout footerLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.submitButton = submitButton;
        this.selectAllCheckBox = selectAllCheckBox;
        this.listContainer = listContainer;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.footerLayout = footerLayout;
    }

    public abstract void setViewModel(@Nullable SortCharacterViewModel viewModel);

    public SortCharacterViewModel getViewModel() {
        return viewModel;
    }
}
