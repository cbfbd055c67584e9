/*
 * Abstract data-binding base for a category row. The constructor stores a check box, a relative
 * container, a linear container and a label as public final fields, in parameter order. A category
 * adapter item and a change listener sit in protected fields for a subclass to set and bind.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.main.managefeature.adapter.ManageCategoryAdapterItem;

import managecategory.ItemChangeListener;

public abstract class ManageCategoryItemBinding3 extends ViewDataBinding {

    protected ManageCategoryAdapterItem item;

    protected ItemChangeListener selectionModel;
    public final CheckBox checkBox;

    public final RelativeLayout itemContainer;

    public final LinearLayout textContainer;

    public final TextView label;

    protected ManageCategoryItemBinding3(Object obj, View view, int localFieldCount, CheckBox checkBox,
                                         RelativeLayout relativeLayout, LinearLayout linearLayout, TextView textView) {
        super(obj, view, localFieldCount);
        this.checkBox = checkBox;
        this.itemContainer = relativeLayout;
        this.textContainer = linearLayout;
        this.label = textView;
    }
}
