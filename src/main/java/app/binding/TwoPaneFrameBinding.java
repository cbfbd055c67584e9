/*
 * Holds two stacked FrameLayouts, stored as topFrame and bottomFrame from the startFrame and
 * endFrame arguments. It also keeps protected slots for a chat novel item view model and reader
 * callbacks.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import app.chatnovel.reader.ChatNovelItemViewModel;
import app.chatnovel.reader.ChatNovelReaderCallbacks;

public abstract class TwoPaneFrameBinding extends ViewDataBinding {
    protected ChatNovelItemViewModel topModel;

    public final FrameLayout topFrame;

    protected ChatNovelReaderCallbacks bottomModel;

    public final FrameLayout bottomFrame;

    protected TwoPaneFrameBinding(Object obj, View view, int i, FrameLayout startFrame, FrameLayout endFrame) {
        super(obj, view, i);
        this.topFrame = startFrame;
        this.bottomFrame = endFrame;
    }
}
