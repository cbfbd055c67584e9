/*
 * Abstract binding exposing a FrameLayout container, a FrameLayout overlay and a LinearLayout
 * content view, with two bound variables for subclasses.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.chatnovel.reader.ChatNovelReaderCallbacks;
import app.chatnovel.reader.ChatNovelReaderYoutubeViewModel;

public abstract class FrameAdapterBinding extends ViewDataBinding {
    protected ChatNovelReaderYoutubeViewModel adapter;
    public final FrameLayout container;
    public final LinearLayout content;
    public final FrameLayout overlay;
    protected ChatNovelReaderCallbacks viewModel;

    /**
     * Both FrameLayout arguments have the same type, so the first must be the container and the
     * second the overlay.
     */
    protected FrameAdapterBinding(Object obj, View view, int localFieldCount, FrameLayout frameLayout, FrameLayout overlay, LinearLayout linearLayout) {
        super(obj, view, localFieldCount);
        this.container = frameLayout;
        this.overlay = overlay;
        this.content = linearLayout;
    }
}
