package app.binding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

import app.createlist.thumbnail.PrivacyItem;

/**
 * Base for a privacy option row with a switch, holding its privacy item.
 */
public abstract class RadioOptionsBindingBase extends ViewDataBinding {

    protected PrivacyItem item;

    protected RadioOptionsBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
