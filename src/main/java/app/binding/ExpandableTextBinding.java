/*
 * Abstract data binding exposing a layout's ExpandableTextView and holding a text-state variable
 * that subclasses set.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.briderix.YourNameItem;
import com.dorvoza.readawrite.ui.view.ExpandableTextView;

public abstract class ExpandableTextBinding extends ViewDataBinding
{
    
    public final ExpandableTextView expandableText;
  
    protected YourNameItem mTextState;
    
    /**
     * Arguments pass straight to ViewDataBinding; the view is stored as given.
     */
    protected ExpandableTextBinding(final Object o, final View view, final int n, final ExpandableTextView expandableText) {
        super(o, view, n);
        this.expandableText = expandableText;
    }
}
