/*
 * Bare ViewDataBinding subclass that only forwards its constructor arguments to the base class.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BindingBase extends ViewDataBinding {

    protected BindingBase(Object obj, View view, int i) {
        super(obj, view, i);
    }
}
