/*
 * Holds two frame views and a footer layout, plus presenter and model slots, for a subclass to
 * bind. The constructor forwards root and i to ViewDataBinding and assigns the three views once;
 * both variables start null.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.chatnovel.reader.ChatNovelReaderCallbacks;
import app.chatnovel.reader.ChatNovelReaderShareLocationViewModel;

public abstract class FooterItemBinding extends ViewDataBinding {

    // views
    public final FrameLayout topFrame;
    public final FrameLayout bottomFrame;
    public final LinearLayout footer;
    // variables
    protected ChatNovelReaderCallbacks mPresenter;
    protected ChatNovelReaderShareLocationViewModel mModel;

    protected FooterItemBinding(Object bindings, View root, int i, FrameLayout topFrame, FrameLayout bottomFrame, LinearLayout footer) {
        super(bindings, root, i);

        // Initialize views
        this.topFrame = topFrame;
        this.bottomFrame = bottomFrame;
        this.footer = footer;
    }
}
