/*
 * Declares the abstract view holder for a two-TextView layout, storing both given views in public
 * final fields beside a protected SectionTitleItem variable that starts unset.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import collaboration.SectionTitleItem;

public abstract class TwoTextBinding extends ViewDataBinding {

    public final TextView firstText;
    public final TextView secondText;
    protected SectionTitleItem mViewModel;

    protected TwoTextBinding(Object target, View root, int localFieldCount, TextView firstText, TextView secondText) {
        super(target, root, localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
    }

}
