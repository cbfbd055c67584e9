/*
 * Abstract base binding for a category option row with an icon, a checkbox and a text inside a
 * RelativeLayout. It keeps a ManageCategoryOptionItem and a CategoryInfoView in protected fields
 * for a subclass to bind.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import managecategory.CategoryInfoView;
import app.managecategory.item.ManageCategoryOptionItem;

public abstract class CheckBoxBinding extends androidx.databinding.ViewDataBinding{

/**
 * The option item is held in viewModel, and the CategoryInfoView is held in presenter.
 */
protected ManageCategoryOptionItem viewModel;
    public final ImageView iconImage;
    public final CheckBox checkBox;
    public final RelativeLayout rowLayout;
    public final TextView rowText;
    protected CategoryInfoView presenter;

    protected CheckBoxBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView iconImage, CheckBox checkBox, RelativeLayout rowLayout, TextView rowText) {
        super( _bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.checkBox = checkBox;
        this.rowLayout = rowLayout;
        this.rowText = rowText;
        }

}
