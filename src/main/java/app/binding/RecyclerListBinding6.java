/*
 * Declares an abstract data-bound group layout base with a header (title, icon and RelativeLayout)
 * above a RecyclerView, holding a ManageCategoryGroupItem as the header variable for subclasses to
 * bind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.managecategory.item.ManageCategoryGroupItem;

public abstract class RecyclerListBinding6 extends ViewDataBinding {
    public final TextView titleView;
    public final ImageView iconView;
    public final RelativeLayout headerLayout;
    public final RecyclerView recyclerView;
    protected ManageCategoryGroupItem header;

    /**
     * Stores the four views the subclass passes in; localFieldCount goes to ViewDataBinding
     * unchanged.
     */
    protected RecyclerListBinding6(Object bindingComponent, View view, int localFieldCount, TextView titleView, ImageView iconView, RelativeLayout headerLayout, RecyclerView recyclerView) {
        super(bindingComponent, view, localFieldCount);
        this.titleView = titleView;
        this.iconView = iconView;
        this.headerLayout = headerLayout;
        this.recyclerView = recyclerView;
    }
}
