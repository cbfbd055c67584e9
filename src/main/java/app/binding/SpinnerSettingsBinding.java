/*
 * Abstract data-binding base that exposes an icon, title and subtitle texts, and three Spinners as
 * public final views, plus a protected ChatNovelView field for subclasses.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.chatnovel.create.ChatNovelView;

public abstract class SpinnerSettingsBinding extends ViewDataBinding {

    public final ImageView iconView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final Spinner firstSpinner;
    public final Spinner secondSpinner;
    public final Spinner thirdSpinner;

    protected ChatNovelView mSettings;

    /**
     * The views arrive already resolved from the layout and are stored in the order given;
     * mSettings stays null unless a subclass assigns it.
     */
    protected SpinnerSettingsBinding(Object bindingComponent, View root, int localFieldCount, ImageView iconView, TextView titleText, TextView subtitleText, Spinner firstSpinner, Spinner secondSpinner, Spinner thirdSpinner) {
        super(bindingComponent, root, localFieldCount);

        this.iconView = iconView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.firstSpinner = firstSpinner;
        this.secondSpinner = secondSpinner;
        this.thirdSpinner = thirdSpinner;
    }
}
