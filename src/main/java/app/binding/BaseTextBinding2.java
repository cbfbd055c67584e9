/*
 * Base for bindings that expose four TextViews and two model variables. The constructor passes the
 * observable-field count on to ViewDataBinding and stores the views, which subclasses take from
 * their mapped view array.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.search.ArticleSpeciesActions;
import app.search.FilterItemViewModel;

public abstract class BaseTextBinding2 extends ViewDataBinding {

    // views
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView thirdText;
    @NonNull
    public final TextView fourthText;
    // variables
    protected FilterItemViewModel titleHolder;
    protected ArticleSpeciesActions subtitleHolder;

    protected BaseTextBinding2(Object bindingComponent, View root, int localFieldCount,
                               TextView firstText, TextView secondText, TextView thirdText,
                               TextView fourthText) {
        super(bindingComponent, root, localFieldCount);
        this.firstText = firstText;

        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

}
