/*
 * Abstract data-binding base carrying one nullable String; subclasses implement setText, and
 * getText returns the protected field as stored.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class TextBinding2 extends ViewDataBinding {
    @Nullable
    protected String text;

    protected TextBinding2(Object obj, View view, int localFieldCount) {
        super(obj, view, localFieldCount);
    }
    
    public abstract void setText(@Nullable String str);

    public String getText() {
        return text;
    }
}
