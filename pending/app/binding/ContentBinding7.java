/*
 * Declares an abstract data-bound layout base that holds a ListViewModel and a ContentModel as
 * protected variables for subclasses to fill and bind.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.campaign.ListViewModel;
import app.store.home.ContentModel;

public abstract class ContentBinding7 extends ViewDataBinding {
    protected ListViewModel statsModel;
    protected ContentModel contentModel;

    protected ContentBinding7(Object bindingComponent, View view, int localFieldCount) {
        super(bindingComponent, view, localFieldCount);
    }
}
