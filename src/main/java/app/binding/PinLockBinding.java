/*
 * Holds the views of a PIN-entry screen, namely an app bar with toolbar and title, PIN indicator
 * dots, a PinLockView and a subtitle, plus one bindable AppLockViewModel. The constructor only
 * stores each view. A subclass implements setPinViewModel, and getPinViewModel returns whatever
 * was stored in pinViewModel, which is null until then.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.andrognito.pinlockview.IndicatorDots;
import com.andrognito.pinlockview.PinLockView;
import com.google.android.material.appbar.AppBarLayout;

import app.applock.AppLockViewModel;

public abstract class PinLockBinding extends androidx.databinding.ViewDataBinding {
    protected AppLockViewModel pinViewModel;
    public final AppBarLayout appBar;
    public final TextView titleText;
    public final Toolbar toolbar;
    public final IndicatorDots pinIndicator;
    public final RelativeLayout pinContainer;
    public final PinLockView pinLockView;
    public final TextView subtitleText;


    protected PinLockBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBar, TextView titleText, Toolbar toolbar,
                             IndicatorDots pinIndicator, RelativeLayout pinContainer, PinLockView pinLockView, TextView subtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.pinIndicator = pinIndicator;
        this.pinContainer = pinContainer;
        this.pinLockView = pinLockView;
        this.subtitleText = subtitleText;
    }



    public abstract void setPinViewModel(AppLockViewModel valueModel);

    public AppLockViewModel getPinViewModel() {
        return pinViewModel;
    }
}
