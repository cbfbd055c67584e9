/*
 * Abstract binding base that carries a ChatNovelItemViewModel and ChatNovelReaderCallbacks as
 * variables and exposes two FrameLayouts and a LinearLayout as final fields.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.chatnovel.reader.ChatNovelItemViewModel;
import app.chatnovel.reader.ChatNovelReaderCallbacks;

public abstract class BaseThreeFrameBinding extends ViewDataBinding {
    protected ChatNovelItemViewModel listModel;
    protected ChatNovelReaderCallbacks emptyModel;
    @NonNull
    public final android.widget.FrameLayout topFrame;
    @NonNull
    public final android.widget.FrameLayout bottomFrame;
    @NonNull
    public final android.widget.LinearLayout contentLayout;

    protected BaseThreeFrameBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
            , android.widget.FrameLayout topFrame
            , android.widget.FrameLayout bottomFrame
            , android.widget.LinearLayout contentLayout
        ) {
        // The superclass is initialised first; the three views, already located by the subclass,
        // are then stored by position, so topFrame and bottomFrame must not be passed in swapped
        // order.
        super(_bindingComponent, _root, _localFieldCount );
        this.topFrame = topFrame;
        this.bottomFrame = bottomFrame;
        this.contentLayout = contentLayout;
        }
}
