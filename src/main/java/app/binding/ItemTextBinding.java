/*
 * Abstract binding for a row with an icon and a label, holding one nullable string; its static
 * helpers inflate the recyclerview_relate_sticker layout and return its binding as this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.R;

abstract public class ItemTextBinding extends ViewDataBinding {

    // fields
    @NonNull
    public final ImageView mIconView;
    @NonNull
    public final TextView mLabelView;

    // properties
    @Bindable
    @Nullable
    protected String mText;

    protected ItemTextBinding(@NonNull Object bindingComponent, @NonNull View root, int bindingIndex, ImageView iconView, TextView labelView) {
        super(bindingComponent, root, bindingIndex);
        // view fields
        this.mIconView = iconView;
        this.mLabelView = labelView;
    }

    public abstract void setText(@Nullable String text);

    // --- inflate
    public static ItemTextBinding inflate(LayoutInflater inflater) {
        // Uses the application's default binding component from DataBindingUtil.
        return inflateWithBinding(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemTextBinding inflateWithBinding(LayoutInflater inflater, Object bindingComponent) {
        // Inflates without a parent and without attaching, then casts; if the binding for that
        // layout does not extend this type, the cast throws ClassCastException.
        return (ItemTextBinding) ViewDataBinding.inflateInternal(inflater, R.layout.recyclerview_relate_sticker, null, false, bindingComponent);
    }

    public String getText() {
        return mText;
    }
}
