/*
 * Base data binding class for a layout bound to one nullable EmptyItem2, held in mBindingHolder;
 * its constructor only passes its arguments to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class BaseChatNovelBinding extends androidx.databinding.ViewDataBinding {
    @Nullable
    protected app.article.list2.EmptyItem2 mBindingHolder;


    protected BaseChatNovelBinding(Object bindingComponent, @NonNull View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
