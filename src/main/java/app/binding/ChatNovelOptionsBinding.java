/*
 * Declares the views of an options panel and holds three nullable Boolean flags plus a
 * DonateDialogViewModel for a subclass to bind to them. The views are a title, an icon, a
 * subtitle, three RawButtons, a second icon, a button layout and two labels. The constructor
 * stores each view once in a final field, so the references cannot change after construction. The
 * abstract setters leave it to the subclass how a flag or the view model reaches the views. The
 * getters return whatever was last stored, which is null until something assigns it.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.donate4.DonateDialogViewModel;

import com.dorvoza.readawrite.ui.view.button.RawButton;

/**
 * Base binding for the options panel. Three nullable Boolean flags and a view model are bound
 * separately, so each flag can be null as well as true or false.
 */
public abstract class ChatNovelOptionsBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final RawButton primaryButton;

    @NonNull
    public final ImageView actionIcon;

    @NonNull
    public final RawButton secondaryButton;

    @NonNull
    public final ConstraintLayout optionsLayout;

    @NonNull
    public final TextView firstLabel;

    @NonNull
    public final TextView secondLabel;

    @NonNull
    public final RawButton closeButton;

    /**
     * Null by default. Because it is a boxed Boolean, a caller that unboxes getFirstFlag's result
     * to boolean while it is null gets a NullPointerException; the same holds for the other two
     * flags.
     */
    protected Boolean firstFlag;

    protected DonateDialogViewModel content;

    protected Boolean secondFlag;

    protected Boolean thirdFlag;

    /**
     * Parameters are positional and map onto the fields in order. Their names, such as likedCount
     * becoming firstLabel, do not match the field names.
     */
    protected ChatNovelOptionsBinding(Object bindingComponent, View root, int localFieldCount, TextView title, ImageView topBarIcon, TextView subTitle,
                                      RawButton tvPrimaryButton, ImageView arrowRightIcon, RawButton tvSecondaryButton,
                                      ConstraintLayout buttonLayout, TextView likedCount, TextView commentCount, RawButton tvCancelButton) {
        // ViewDataBinding must be built first, from the component, the root view and the count of
        // observed local fields; the view fields can only be assigned after that call.
        super(bindingComponent, root, localFieldCount);
        this.titleText = title;
        this.iconImage = topBarIcon;
        this.subtitleText = subTitle;
        this.primaryButton = tvPrimaryButton;
        this.actionIcon = arrowRightIcon;
        this.secondaryButton = tvSecondaryButton;
        this.optionsLayout = buttonLayout;
        this.firstLabel = likedCount;
        this.secondLabel = commentCount;
        this.closeButton = tvCancelButton;
    }

    public abstract void setFirstFlag(@Nullable Boolean firstFlag);

    public abstract void setSecondFlag(@Nullable Boolean secondFlag);

    public abstract void setThirdFlag(@Nullable Boolean thirdFlag);

    public abstract void setContent(@Nullable DonateDialogViewModel content);

    public Boolean getFirstFlag() {
        return firstFlag;
    }

    public DonateDialogViewModel getContent() {
        return content;
    }

    public Boolean getSecondFlag() {
        return secondFlag;
    }

    public Boolean getThirdFlag() {
        return thirdFlag;
    }
}
