/*
 * Base binding that exposes no views and keeps one title item for a subclass to bind; that item
 * starts null.
 */
package app.binding;

import android.view.View;

import app.emailsetting.TitleItem;

public abstract class AbstractSimpleBinding extends androidx.databinding.ViewDataBinding {

    protected TitleItem simpleModel;

    protected AbstractSimpleBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
