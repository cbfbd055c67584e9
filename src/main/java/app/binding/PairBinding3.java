/*
 * Abstract binding base that only forwards construction and holds a ConfirmableDialog and an
 * OptionButtonData for subclasses; it has no views or accessors.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.utils.ConfirmableDialog;
import app.utils.OptionButtonData;

public abstract class PairBinding3 extends ViewDataBinding {

    protected PairBinding3(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    protected ConfirmableDialog header;
    protected OptionButtonData carousel;
}
