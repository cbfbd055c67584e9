package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.braberio.reader.BrabeRioReaderCallbacks;
import app.braberio.reader.BrabeRioReaderYoutubeViewModel;

/**
 * Base binding with two frame containers. mHost and mSecondaryHost are separate nullable variables
 * set by subclasses.
 */
public abstract class TwoFrameBinding2 extends ViewDataBinding {
    @NonNull
    public final FrameLayout primaryContainer;
    @Nullable
    protected BrabeRioReaderYoutubeViewModel mHost;
    @Nullable
    protected BrabeRioReaderCallbacks mSecondaryHost;
    @NonNull
    public final FrameLayout secondaryContainer;

    protected TwoFrameBinding2(final Object o, final View view, final int n, final FrameLayout primaryContainer, final FrameLayout secondaryContainer) {
        super(o, view, n);
        this.primaryContainer = primaryContainer;
        this.secondaryContainer = secondaryContainer;
    }
}
