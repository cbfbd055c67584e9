/*
 * Holds the views and model slots shared by image item bindings: a cover image, title and info
 * texts, a container layout and a loading bar, plus a CoverItem and a CoverZoomPresenter that
 * subclasses fill and bind. The constructor passes the component, root and local field count to
 * ViewDataBinding and stores the views; no data is bound here.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.cover2.CoverItem;
import app.cover2.CoverZoomPresenter;

import com.dorvoza.readawrite.ui.view.FixRatioImageView;

public abstract class AbstractImageItemBinding extends ViewDataBinding {

    // View Holders
    
    public final FixRatioImageView coverImage;
    
    public final TextView titleText;
    
    public final RelativeLayout containerLayout;
    
    public final TextView infoText;
    
    public final ProgressBar loadingBar;

    // Variable Holders

    @Nullable
    protected CoverItem coverModel;
    @Nullable
    protected CoverZoomPresenter stateModel;

    /**
     * Subclasses pass the views they have already located in the root. localFieldCount sizes the
     * base class's table of observed fields, so it must match the number of observables a subclass
     * registers.
     */
    protected AbstractImageItemBinding(@Nullable Object _bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull FixRatioImageView coverImage
        , @NonNull TextView titleText
        , @NonNull RelativeLayout containerLayout
        , @NonNull TextView infoText
        , @NonNull ProgressBar loadingBar
    ) {
        super(_bindingComponent, root, localFieldCount);

        this.coverImage = coverImage;
        this.titleText = titleText;
        this.containerLayout = containerLayout;
        this.infoText = infoText;
        this.loadingBar = loadingBar;
    }

}
