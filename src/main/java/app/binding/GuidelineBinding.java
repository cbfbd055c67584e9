/*
 * Abstract base binding for a list item laid out against a guideline, with an icon and three text
 * views. It keeps a MyListItemViewModel in presenter for a subclass to bind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import app.mylistitem.MyListItemViewModel;

public abstract class GuidelineBinding extends androidx.databinding.ViewDataBinding{

public final Guideline guideline;
    public final ImageView iconImage;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    protected MyListItemViewModel presenter;

    protected GuidelineBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Guideline guideline, ImageView iconImage, TextView firstText, TextView secondText,
         TextView thirdText) {
        super( _bindingComponent, _root, _localFieldCount);
        this.guideline = guideline;
        this.iconImage = iconImage;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        }

}
