/*
 * Abstract binding with no view fields, holding a DonateButtonItem and a ButtonViewModel as
 * protected variables for subclasses.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.items.DonateButtonItem;
import donate.callback.ButtonViewModel;

public abstract class ContentBinding extends ViewDataBinding {
    protected DonateButtonItem dataItem;
    protected ButtonViewModel viewState;

    protected ContentBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }
}
