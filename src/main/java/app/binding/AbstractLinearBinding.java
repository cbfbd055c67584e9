/*
 * Abstract data-binding base for a layout that exposes one LinearLayout container. The constructor
 * stores that view, and subclasses assign the adapter and listener variables.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import content.TextItem;
import app.store.home2.ArticleHomeView;

public abstract class AbstractLinearBinding extends ViewDataBinding {
    public final LinearLayout contentContainer;

    protected AbstractLinearBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout contentContainer) {
        super(bindingComponent, root, localFieldCount);
        this.contentContainer = contentContainer;
    }

    protected ArticleHomeView adapter;

    protected TextItem listener;
}
