/*
 * Abstract binding base with a PageTypeItem and a RefreshView as variables and two TextViews,
 * titleView and subtitleView, stored once in the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.settingcategory.PageTypeItem;
import app.settingcategory.RefreshView;

public abstract class BaseTwoTextBinding extends ViewDataBinding {
    protected PageTypeItem headerModel;
    protected RefreshView footerModel;
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final android.widget.TextView subtitleView;

    protected BaseTwoTextBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
            , android.widget.TextView titleView
            , android.widget.TextView subtitleView
        ) {
        // Both TextViews share a type, so their order in the call decides which field each one
        // ends up in.
        super(_bindingComponent, _root, _localFieldCount );
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        }
}
