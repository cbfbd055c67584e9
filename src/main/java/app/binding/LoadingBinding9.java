/*
 * Abstract data-binding base for a screen with loading, content and message states. It exposes two
 * nested bindings (a FilterListBinding retryView and an AbstractSettingItemBinding emptyView),
 * three FrameLayouts, a ProgressBar and a message TextView, plus one ConsentSettingsViewModel
 * variable. The constructor only stores these references; binding logic belongs to a concrete
 * subclass.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.block.ConsentSettingsViewModel;

public abstract class LoadingBinding9 extends ViewDataBinding {

    public final FilterListBinding retryView;
    public final FrameLayout contentFrame;
    public final FrameLayout loadingFrame;
    public final ProgressBar progressBar;
    public final AbstractSettingItemBinding emptyView;
    public final FrameLayout messageFrame;
    public final TextView messageText;

    protected ConsentSettingsViewModel state;

    protected LoadingBinding9(Object bindingComponent, View root, int localFieldCount, FilterListBinding retryView, FrameLayout contentFrame, FrameLayout loadingFrame, ProgressBar progressBar, AbstractSettingItemBinding emptyView, FrameLayout messageFrame, TextView messageText) {
        super(bindingComponent, root, localFieldCount);
        this.retryView = retryView;
        this.contentFrame = contentFrame;
        this.loadingFrame = loadingFrame;
        this.progressBar = progressBar;
        this.emptyView = emptyView;
        this.messageFrame = messageFrame;
        this.messageText = messageText;
    }


    /**
     * Abstract, so the concrete binding decides which dirty bits and rebind a new state triggers.
     * getState returns the field, which nothing in this class assigns.
     */
    public abstract void setState(ConsentSettingsViewModel _state);

    public ConsentSettingsViewModel getState() {
        return state;
    }
}
