/*
 * Abstract binding base that keeps the layout's root LinearLayout and three protected variables: a
 * UserDetailAction, a UserDetailActionListener and a title. This class never assigns those
 * variables.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.comment.event.UserDetailAction;
import app.comment.event.UserDetailActionListener;

public abstract class LinearLayoutBinding extends ViewDataBinding {
    protected UserDetailAction footerItem;
    protected UserDetailActionListener headerItem;
    protected String title;
    public final LinearLayout root;

    protected LinearLayoutBinding(Object bindingComponent, View view, int localFieldCount, LinearLayout linearLayout) {
        super(bindingComponent, view, localFieldCount);
        this.root = linearLayout;
    }
}
