/*
 * Declares the name, bio and stats views of a header data binding. It also has protected slots for
 * a YourNameItem2 and a CreateNovelStepView, which the constructor leaves null.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.briderix.CreateNovelStepView;
import app.briderix.YourNameItem2;

public abstract class ProfileHeaderBinding4 extends ViewDataBinding {

    protected CreateNovelStepView statsPresenter;
    public final LinearLayout statsLayout;
    public final TextView bioView;
    public final TextView nameView;
    protected YourNameItem2 headerPresenter;

    protected ProfileHeaderBinding4(Object component, View view, int field,
                                    TextView nameView, TextView bioView, LinearLayout statsLayout) {
        // field is passed to ViewDataBinding as its count of observable slots.
        super(component, view, field);
        this.nameView = nameView;
        this.bioView = bioView;
        this.statsLayout = statsLayout;
    }
}
