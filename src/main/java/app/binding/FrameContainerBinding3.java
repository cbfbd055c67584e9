/*
 * Abstract binding for a container FrameLayout, an overlay FrameLayout and a LinearLayout content
 * view, with a bound item view model and reader callbacks.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.chatnovel.reader.ChatNovelItemViewModel;
import app.chatnovel.reader.ChatNovelReaderCallbacks;

public abstract class FrameContainerBinding3 extends ViewDataBinding {
    public final FrameLayout container;
    public final LinearLayout content;
    public final FrameLayout overlay;
    protected ChatNovelItemViewModel presenter;
    protected ChatNovelReaderCallbacks viewModel;

    /**
     * The first FrameLayout is stored as container and the second as overlay.
     */
    protected FrameContainerBinding3(Object obj, View view, int localFieldCount, FrameLayout frameLayout, FrameLayout overlay, LinearLayout linearLayout) {
        super(obj, view, localFieldCount);
        this.container = frameLayout;
        this.overlay = overlay;
        this.content = linearLayout;
    }

    /**
     * Abstract setter for the item view model that every concrete subclass must provide.
     */
    public abstract void setData(ChatNovelItemViewModel chatNovelItemViewModel);
}
