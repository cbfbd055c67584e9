/*
 * Abstract binding base for a row bound to a ManageCategoryAdapterItem and an ItemEditListener. It
 * exposes the icon, an outer RelativeLayout, an inner ConstraintLayout and the name text as public
 * fields, and leaves both variables null for a subclass to set.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.main.managefeature.adapter.ManageCategoryAdapterItem;
import managecategory.ItemEditListener;

public abstract class ManageCategoryItemBinding5 extends ViewDataBinding {
    public final ImageView iconView;
    public final ConstraintLayout contentLayout;
    public final RelativeLayout container;
    public final TextView nameText;
    protected ManageCategoryAdapterItem item;
    protected ItemEditListener listener;

    /**
     * Parameter order differs from the field order: the RelativeLayout argument fills container
     * and the ConstraintLayout fills contentLayout.
     */
    protected ManageCategoryItemBinding5(Object obj, View view, int i, ImageView imageView, RelativeLayout relativeLayout, ConstraintLayout constraintLayout, TextView textView) {
        super(obj, view, i);
        this.iconView = imageView;
        this.container = relativeLayout;
        this.contentLayout = constraintLayout;
        this.nameText = textView;
    }
}
