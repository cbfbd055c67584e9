/*
 * Exposes the header's root RelativeLayout and keeps a Refreshable and a ContentItem as protected
 * variables that start null. The constructor only forwards the base arguments and stores the
 * layout.
 */
package bindings;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import app.chatnovel.create.ContentItem;
import app.chatnovel.create.Refreshable;

public abstract class ContentHeaderBinding extends ViewDataBinding {

    public final RelativeLayout headerRoot;

    protected Refreshable headerHandler;
    protected ContentItem headerModel;

    protected ContentHeaderBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout headerRoot) {
        super(bindingComponent, root, localFieldCount);
        this.headerRoot = headerRoot;
    }

}
