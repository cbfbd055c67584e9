/*
 * Abstract binding base exposing a LinearLayout container and a title TextView, plus two protected
 * model fields for subclasses to fill and read during binding.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.twofactor.ArticleStatusBinding;
import auth.verify.VerifyCodeViewModel;

public abstract class LinearTextBinding extends ViewDataBinding {

    public final LinearLayout container;
    public final TextView titleText;

    protected LinearTextBinding(@Nullable Object bindingComponent, @Nullable View root
            , int localFieldCount
            , LinearLayout container
            , TextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.titleText = titleText;
    }
    /**
     * Neither field is set in this class. Both stay null until a subclass or package peer assigns
     * them.
     */
    protected ArticleStatusBinding dataModel;
    protected VerifyCodeViewModel viewModel;
}
