/*
 * Abstract binding with no view references that only declares two bindable variables, a section
 * header item and a section header listener; it has no accessors, so subclasses read and write
 * them directly.
 */
package app.binding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import billing.SectionHeaderListener;
import app.billing2.SectionHeaderItem;

public abstract class AbstractRowBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected SectionHeaderItem mHeaderView;
    @Bindable
    protected SectionHeaderListener mFooterView;

    protected AbstractRowBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
