/*
 * Base binding for a layout with two frame layouts, plus protected slots for a
 * ChatNovelItemViewModel and ChatNovelReaderCallbacks that a subclass binds. The constructor
 * forwards the binding arguments and stores both frames unchanged.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import app.chatnovel.reader.ChatNovelItemViewModel;
import app.chatnovel.reader.ChatNovelReaderCallbacks;

public abstract class TwoFrameBinding4 extends ViewDataBinding {

    public final FrameLayout firstFrame;
    public final FrameLayout secondFrame;

    protected ChatNovelItemViewModel firstViewModel;
    protected ChatNovelReaderCallbacks secondViewModel;

    protected TwoFrameBinding4(final Object o, final View view, final int n, final FrameLayout firstFrame, final FrameLayout secondFrame) {
        super(o, view, n);
        this.firstFrame = firstFrame;
        this.secondFrame = secondFrame;
    }
}
