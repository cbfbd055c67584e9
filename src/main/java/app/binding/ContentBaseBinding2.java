/*
 * Abstract ViewDataBinding base that only forwards its constructor arguments upward and keeps a
 * protected HintItem model for subclasses.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.managecategory.item.HintItem;

public abstract class ContentBaseBinding2 extends ViewDataBinding
{
    protected HintItem contentModel;
    
    protected ContentBaseBinding2(final Object o, final View view, final int n) {
        super(o, view, n);
    }
}
