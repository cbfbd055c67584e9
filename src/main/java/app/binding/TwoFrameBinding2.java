/*
 * Declares an abstract binding for a layout with two frame containers, plus protected host
 * variables typed as a reader view model and as reader callbacks. The constructor stores only the
 * two frames, and neither variable is assigned here.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.chatnovel.reader.ChatNovelReaderCallbacks;
import app.chatnovel.reader.ChatNovelReaderYoutubeViewModel;

public abstract class TwoFrameBinding2 extends ViewDataBinding {
    @NonNull
    public final FrameLayout primaryContainer;
    @Nullable
    protected ChatNovelReaderYoutubeViewModel mHost;
    @Nullable
    protected ChatNovelReaderCallbacks mSecondaryHost;
    @NonNull
    public final FrameLayout secondaryContainer;

    protected TwoFrameBinding2(final Object o, final View view, final int n, final FrameLayout primaryContainer, final FrameLayout secondaryContainer) {
        super(o, view, n);
        this.primaryContainer = primaryContainer;
        this.secondaryContainer = secondaryContainer;
    }
}
