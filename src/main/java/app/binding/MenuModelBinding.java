/*
 * Declares a single protected BaseListItem slot for a layout with no typed view fields; the
 * constructor only forwards to the base.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.listitem.BaseListItem;

public abstract class MenuModelBinding extends ViewDataBinding {

    // variables
    protected BaseListItem menuModel;

    protected MenuModelBinding(@Nullable Object bindingComponent,
        @NonNull View root,
        int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }


}
