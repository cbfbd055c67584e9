/*
 * Declares two protected model slots, an ActionCallback and a StyleItemViewModel, with no typed
 * views. The constructor only forwards to the base and leaves both null.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.article.list2.ActionCallback;
import app.article.list2.StyleItemViewModel;

public abstract class ModelPairBinding2 extends ViewDataBinding {

    // variables
    protected ActionCallback pagerState;
    protected StyleItemViewModel listState;

    protected ModelPairBinding2(@Nullable Object bindingComponent,
        @NonNull View root,
        int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }


}
