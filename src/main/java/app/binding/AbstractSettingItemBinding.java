/*
 * Base for a setting row binding with title, icon, content and subtitle views and one
 * TapToRetryItem variable. Instances come from inflate, which builds the binding for a fixed
 * layout resource and casts it to this type. Subclasses implement setItem; getItem reads back the
 * stored field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.model3.TapToRetryItem;

public abstract class AbstractSettingItemBinding extends ViewDataBinding {

    // View Holders
    
    public final TextView titleText;
    
    public final ImageView iconImage;
    
    public final LinearLayout contentLayout;
    
    public final TextView subtitleText;

    // Variable Holders

    @Nullable
    protected TapToRetryItem item;

    protected AbstractSettingItemBinding(@Nullable Object _bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull TextView titleText
        , @NonNull ImageView iconImage
        , @NonNull LinearLayout contentLayout
        , @NonNull TextView subtitleText
    ) {
        super(_bindingComponent, root, localFieldCount);

        this.titleText = titleText;
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.subtitleText = subtitleText;
    }

    public abstract void setItem(@Nullable TapToRetryItem item);

    // Inflate

    @NonNull
    public static AbstractSettingItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent registered with DataBindingUtil, so callers don't
        // need a component of their own.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AbstractSettingItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast assumes the binding created for this layout resource extends this class; if it
        // doesn't, a ClassCastException is thrown here rather than later at use.
        return (AbstractSettingItemBinding) ViewDataBinding.inflateInternal(inflater, 2131559511, root, attachToRoot, component);
    }

    public TapToRetryItem getItem() {
        return item;
    }
}
