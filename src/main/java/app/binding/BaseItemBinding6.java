/*
 * Abstract data-binding base that holds a PrivacyItem variable for subclasses to bind.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.createlist.thumbnail.PrivacyItem;

public abstract class BaseItemBinding6 extends ViewDataBinding {

    protected PrivacyItem headerView;

    protected BaseItemBinding6(final Object o, final View view, final int n) {
        super(o, view, n);
    }
}
