/*
 * Abstract base binding for a list panel layout that keeps final references to the panel's views.
 * A subclass locates the views and passes them to the constructor. headerView is the nested
 * binding of an included layout rather than a plain view.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvoza.readawrite.ui.view.button.RawButton;

public abstract class ListPanelBinding extends androidx.databinding.ViewDataBinding {
    public final RecyclerView recyclerView;
    public final TextView emptyText;
    public final RawButton actionButton;
    public final ProgressBar progressBar;
    public final TextView headerText;
    public final TextView footerText;
    public final View divider;
    public final LinearLayout footerLayout;
    public final ProgressBar loadingBar;
    public final TextView errorText;
    public final TextView retryText;
    public final TextView statusText;
    public final FrameLayout emptyLayout;
    public final AbstractSettingItemBinding headerView;

    protected ListPanelBinding(Object binding, View content, int callback, RecyclerView recyclerView, TextView emptyText, RawButton actionButton, ProgressBar progressBar, TextView headerText, TextView footerText, View divider, LinearLayout footerLayout, ProgressBar loadingBar, TextView errorText, TextView retryText, TextView statusText, FrameLayout emptyLayout, AbstractSettingItemBinding headerView) {
        // callback is passed to ViewDataBinding as its count of observable slots. The fields are
        // final, so each reference is set once here and never changes.
        super(binding, content, callback);

        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
        this.actionButton = actionButton;
        this.progressBar = progressBar;
        this.headerText = headerText;
        this.footerText = footerText;
        this.divider = divider;
        this.footerLayout = footerLayout;
        this.loadingBar = loadingBar;
        this.errorText = errorText;
        this.retryText = retryText;
        this.statusText = statusText;
        this.emptyLayout = emptyLayout;
        this.headerView = headerView;
    }
}
