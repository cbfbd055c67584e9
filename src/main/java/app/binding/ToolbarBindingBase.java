/*
 * Abstract binding base for a toolbar layout. It keeps a title TextView, five ImageButtons and the
 * action-bar LinearLayout as public final fields, plus three view-model references of different
 * types. The constructor passes the binding component, root and local field count to
 * ViewDataBinding and stores each view in the order given. The setters for the three models are
 * abstract. The getters return the stored references, which stay null until a subclass assigns
 * them.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.model3.TapToRetryItem;
import reader.chapter.ChapterReaderMenuViewModel;
import reader.chapter.presenter.ChapterReaderCallbacks;

public abstract class ToolbarBindingBase extends androidx.databinding.ViewDataBinding {

    public final TextView titleView;

    public final ImageButton backButton;

    public final ImageButton menuButton;

    public final ImageButton searchButton;

    public final ImageButton shareButton;

    public final ImageButton closeButton;

    public final LinearLayout actionBar;

    protected ChapterReaderMenuViewModel primaryViewModel;
    protected ChapterReaderCallbacks secondaryViewModel;
    protected TapToRetryItem tertiaryViewModel;

    protected ToolbarBindingBase(Object bindingComponent, View root, int localFieldCount, TextView titleView, ImageButton backButton, ImageButton menuButton, ImageButton searchButton, ImageButton shareButton, ImageButton closeButton, LinearLayout actionBar) {
       super(bindingComponent, root, localFieldCount);
       this.titleView = titleView;
       this.backButton = backButton;
       this.menuButton = menuButton;
       this.searchButton = searchButton;
       this.shareButton = shareButton;
       this.closeButton = closeButton;
       this.actionBar = actionBar;
    }

    public abstract void setPrimaryViewModel(ChapterReaderMenuViewModel primaryViewModel);

    public abstract void setSecondaryViewModel(ChapterReaderCallbacks secondaryViewModel);

    public abstract void setTertiaryViewModel(TapToRetryItem tertiaryViewModel);

    public ChapterReaderMenuViewModel getPrimaryViewModel() {
        return primaryViewModel;
    }

    public ChapterReaderCallbacks getSecondaryViewModel() {
        return secondaryViewModel;
    }

    public TapToRetryItem getTertiaryViewModel() {
        return tertiaryViewModel;
    }
}
