/*
 * Declares handles for one layout of seven RelativeLayout rows, two LinearLayouts, an ImageView, a
 * SwitchButton, two text labels and a ConstraintLayout. It also reserves a slot for a
 * NewProfileViewModel. A subclass supplies every handle through the constructor and implements
 * setSettingsModel; getSettingsModel returns the stored model.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.kyleduo.switchbutton.SwitchButton;

import profile.NewProfileViewModel;

public abstract class SwitchSettingsBinding3 extends ViewDataBinding {
    /**
     * Null until assigned, typically through setSettingsModel; protected so subclass binding code
     * can read it.
     */
    protected NewProfileViewModel settingsModel;
    public final RelativeLayout accountRow;
    public final RelativeLayout notificationRow;
    public final RelativeLayout themeRow;
    public final RelativeLayout fontRow;
    public final LinearLayout profileLayout;
    public final ImageView avatarImage;
    public final SwitchButton switchButton;
    public final RelativeLayout languageRow;
    public final TextView versionLabel;
    public final RelativeLayout logoutRow;
    public final RelativeLayout deleteRow;
    public final LinearLayout footerLayout;
    public final ConstraintLayout rootContainer;
    public final TextView coinLabel;

    /**
     * The seven RelativeLayout parameters are bound to fields only by position, so argument order
     * alone decides which row ends up in which field.
     */
    protected SwitchSettingsBinding3(Object bindingComponent, View root, int localFieldCount
            , RelativeLayout accountRow
            , RelativeLayout notificationRow
            , RelativeLayout themeRow
            , RelativeLayout fontRow
            , LinearLayout profileLayout
            , ImageView avatarImage
            , SwitchButton switchButton
            , RelativeLayout languageRow
            , TextView versionLabel
            , RelativeLayout logoutRow
            , RelativeLayout deleteRow
            , LinearLayout footerLayout
            , ConstraintLayout rootContainer
            , TextView coinLabel

    ) {
        super(bindingComponent, root, localFieldCount);
        this.accountRow = accountRow;
        this.notificationRow = notificationRow;
        this.themeRow = themeRow;
        this.fontRow = fontRow;
        this.profileLayout = profileLayout;
        this.avatarImage = avatarImage;
        this.switchButton = switchButton;
        this.languageRow = languageRow;
        this.versionLabel = versionLabel;
        this.logoutRow = logoutRow;
        this.deleteRow = deleteRow;
        this.footerLayout = footerLayout;
        this.rootContainer = rootContainer;
        this.coinLabel = coinLabel;
    }

    /**
     * Each concrete layout binding supplies its own version, which decides how the model is stored
     * and applied.
     */
    public abstract void setSettingsModel(NewProfileViewModel settingsModel);

    /**
     * Returns the stored reference without copying.
     */
    public NewProfileViewModel getSettingsModel() {
        return settingsModel;
    }
}
