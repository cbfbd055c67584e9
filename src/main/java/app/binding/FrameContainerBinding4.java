/*
 * Declares an abstract binding for a layout with two frame containers inside a root LinearLayout,
 * plus protected variables typed as a chat novel item view model and as reader callbacks. The
 * constructor stores only the three views; this class has no setter and no binding logic.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.chatnovel.reader.ChatNovelItemViewModel;
import app.chatnovel.reader.ChatNovelReaderCallbacks;

public abstract class FrameContainerBinding4 extends ViewDataBinding {
    @NonNull
    public final FrameLayout primaryContainer;
    @Nullable
    protected ChatNovelItemViewModel mPrimaryHost;
    @Nullable
    protected ChatNovelReaderCallbacks mSecondaryHost;
    @NonNull
    public final FrameLayout secondaryContainer;
    @NonNull
    public final LinearLayout rootLayout;

    protected FrameContainerBinding4(final Object o, final View view, final int n, final FrameLayout primaryContainer, final FrameLayout secondaryContainer, final LinearLayout rootLayout) {
        super(o, view, n);
        this.primaryContainer = primaryContainer;
        this.secondaryContainer = secondaryContainer;
        this.rootLayout = rootLayout;
    }
}
