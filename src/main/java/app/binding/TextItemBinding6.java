/*
 * Abstract base of a data binding with no views of its own and one nullable text variable. A
 * subclass implements setTextValue, and getTextValue returns the stored field, which is null until
 * set.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class TextItemBinding6 extends ViewDataBinding {

    @Nullable
    protected String mTextValue;

    protected TextItemBinding6(final Object bindingComponent, final View root, final int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setTextValue(@Nullable String TextValue);

    public String getTextValue() {
        return mTextValue;
    }
}
