/*
 * Binds a login dialog list row (icon, text, progress bar and a button area) to a
 * LoginDialogViewModel held in mItem. Besides construction through a subclass, it can be inflated
 * directly: both inflate overloads end in ViewDataBinding.inflateInternal, which builds the row
 * without a parent and casts the result to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.login.LoginDialogViewModel;

public abstract class ItemListBinding extends ViewDataBinding {
    protected LoginDialogViewModel mItem;
    public final ImageView icon;
    public final RelativeLayout button;
    /**
     * buttonDetail and close are held as DetailBinding and SimpleRowBinding5 objects rather than
     * plain views.
     */
    public final DetailBinding buttonDetail;
    public final SimpleRowBinding5 close;
    public final RelativeLayout content;
    public final ProgressBar progressBar;
    public final TextView text;

    protected ItemListBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon,
            RelativeLayout button, DetailBinding buttonDetail, SimpleRowBinding5 close, RelativeLayout content,
            ProgressBar progressBar, TextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.button = button;
        this.buttonDetail = buttonDetail;
        this.close = close;
        this.content = content;
        this.progressBar = progressBar;
        this.text = text;
    }

    public static ItemListBinding inflate(LayoutInflater inflater) {
        // Uses the default component registered on DataBindingUtil, which is null when none was
        // set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * A null parent with attachToParent false means the caller must add the returned root to a
     * container itself.
     */
    @Deprecated
    public static ItemListBinding inflate(LayoutInflater inflater, Object component) {
        // 2131558610 is the layout resource of this binding
        return (ItemListBinding) ViewDataBinding.inflateInternal(inflater, 2131558610, null, false, component);
    }

    public abstract void setItem(LoginDialogViewModel item);

    public LoginDialogViewModel getItem() {
        return mItem;
    }
}
