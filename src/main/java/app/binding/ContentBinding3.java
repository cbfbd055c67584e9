/*
 * Abstract base for a detail-screen binding that holds the layout's seven views as public final
 * fields, plus a DetailPresenter and a DetailViewModel variable. The two setters are left to a
 * subclass, and the getters return only what has been stored in the protected fields.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvoza.readawrite.ui.view.button.RawButton;

import detail.DetailPresenter;
import detail.DetailViewModel;

public abstract class ContentBinding3 extends androidx.databinding.ViewDataBinding {
    protected DetailPresenter uiState;
    protected DetailViewModel eventHandler;
    public final TextView messageText;
    public final RawButton actionButton;
    public final TextView subtitleText;
    public final LinearLayout contentLayout;
    public final LinearLayout footerLayout;
    public final RawButton retryButton;
    public final LinearLayout rootLayout;

    /**
     * Stores each view reference exactly as given; localFieldCount goes to ViewDataBinding as the
     * number of observed local fields.
     */
    protected ContentBinding3(Object bindingComponent, View view, int localFieldCount, TextView messageText, RawButton actionButton, TextView subtitleText, LinearLayout contentLayout, LinearLayout footerLayout, RawButton retryButton, LinearLayout rootLayout) {
        super(bindingComponent, view, localFieldCount);
        this.messageText = messageText;
        this.actionButton = actionButton;
        this.subtitleText = subtitleText;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.retryButton = retryButton;
        this.rootLayout = rootLayout;
    }

    public abstract void setUiState(DetailPresenter uiState);

    public abstract void setEventHandler(DetailViewModel eventHandler);

    public DetailPresenter getUiState() {
        return uiState;
    }

    public DetailViewModel getEventHandler() {
        return eventHandler;
    }
}
