/*
 * Abstract data-binding base holding a ProgressBar and a label TextView. Subclasses must implement
 * setProgressState, and getProgressState reads back the protected CoverSettingItem slot.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.model3.CoverSettingItem;

public abstract class ProgressTextBinding extends ViewDataBinding {
    public final TextView mLabelView;
    public final ProgressBar mProgressBar;
    protected CoverSettingItem mProgressState;

    public abstract void setProgressState(CoverSettingItem coverSettingItem);

    protected ProgressTextBinding(Object _bindingComponent, View root, int localFieldCount, ProgressBar progressBar, TextView labelView) {
        super(_bindingComponent, root, localFieldCount);
        this.mProgressBar = progressBar;
        this.mLabelView = labelView;
    }

    /**
     * Returns whatever is in mProgressState, which is null until something assigns it.
     */
    public CoverSettingItem getProgressState() {
        return mProgressState;
    }
}
