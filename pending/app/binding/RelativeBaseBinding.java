package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.q_2;

import app.listitem.HeaderItem;

/**
 * Base binding holding a relative-layout container and a header item that subclasses set.
 */
public abstract class RelativeBaseBinding extends q_2 {
    @NonNull
    public final RelativeLayout container;

    protected HeaderItem viewModel;

    protected RelativeBaseBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
    }
}
