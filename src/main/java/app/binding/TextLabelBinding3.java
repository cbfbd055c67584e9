/*
 * Abstract base for a label layout with two TextViews and an ImageView, plus four variables: a
 * String, a Boolean, a DonateCloseListener and a Drawable. Subclasses implement the setters, and
 * the getters return the protected fields directly.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.donate2.DonateCloseListener;

public abstract class TextLabelBinding3 extends ViewDataBinding {

    @Nullable
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final ImageView iconImage;
    @Nullable
    protected String labelText;
    /**
     * A boxed Boolean with three states: null before any set, true, and false. Unboxing it without
     * a null check throws NullPointerException.
     */
    @Nullable
    protected Boolean labelEnabled;
    @Nullable
    protected DonateCloseListener labelModel;
    @Nullable
    protected Drawable labelIcon;

    protected TextLabelBinding3(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, TextView subtitleText, ImageView iconImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconImage = iconImage;
    }

    public abstract void setLabelText(@Nullable String text);

    public abstract void setLabelEnabled(@Nullable Boolean enabled);

    public abstract void setLabelModel(@Nullable DonateCloseListener model);

    public abstract void setLabelIcon(@Nullable Drawable icon);

    /**
     * Each getter returns null until the matching subclass setter has stored a value.
     */
    public String getLabelText() {
        return labelText;
    }

    public Boolean getLabelEnabled() {
        return labelEnabled;
    }

    public DonateCloseListener getLabelModel() {
        return labelModel;
    }

    public Drawable getLabelIcon() {
        return labelIcon;
    }
}
