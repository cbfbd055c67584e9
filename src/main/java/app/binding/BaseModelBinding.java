/*
 * Abstract data-binding base holding a bound model and an untyped tag object for subclasses, with
 * no views declared.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.campaign.ViewModel;

public abstract class BaseModelBinding extends ViewDataBinding {
    protected ViewModel model;
    protected Object tag;

    protected BaseModelBinding(Object obj, View view, int localFieldCount) {
        super(obj, view, localFieldCount);
    }
}
