/*
 * Abstract data-binding base that holds a TagItemViewModel and a TagViewListener for subclasses
 * and declares no setters or binding logic.
 */
package app.binding;

import android.view.View;

import app.coin.ui.TagItemViewModel;
import app.coin.ui.TagViewListener;

public abstract class ItemBindingBase2 extends androidx.databinding.ViewDataBinding {

    protected TagItemViewModel titleView;
    protected TagViewListener subtitleView;

    protected ItemBindingBase2(final Object component, final View view, final int localFields) {
        super(component, view, localFields);
    }
}
