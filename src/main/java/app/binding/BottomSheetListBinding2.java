package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.view.listbottomsheet.ListBottomSheetItem;

/**
 * Abstract binding for one bottom sheet list row showing an icon, a label and an action icon.
 */
public abstract class BottomSheetListBinding2 extends ViewDataBinding 
{
    @NonNull
    public final ImageView actionIcon;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView labelText;

    @Nullable
    protected ListBottomSheetItem viewModel;

    /**
     * iconView comes before actionIcon here, while the fields are declared in the opposite order.
     * Pass them by constructor position.
     */
    protected BottomSheetListBinding2(Object bindingComponent, View view, int localFieldCount, ImageView iconView, ImageView actionIcon, TextView labelText) 
    {
        super(bindingComponent, view, localFieldCount);
        this.iconView = iconView;
        this.actionIcon = actionIcon;
        this.labelText = labelText;
    }
}
