package app.binding;

import android.view.View;
import android.widget.TextView;

import app.braberio.create.BrabeRioHeaderItem;

import com.dorvoza.readawrite.ui.melridor.braberio.MelriDorSummaryInfoPresenterImpl;

/**
 * Base binding for a chat novel header that shows a single title text.
 */
public abstract class AbstractBrabeRioBinding extends androidx.databinding.ViewDataBinding {

    public final TextView titleText;
    protected BrabeRioHeaderItem header;
    protected MelriDorSummaryInfoPresenterImpl presenter;

    protected AbstractBrabeRioBinding(Object bindingComponent, View root, int localFieldCount,
                                       TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
    }
}
