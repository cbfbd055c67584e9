/*
 * Holds the typed view references of a data-bound settings screen built around a RecyclerView,
 * plus a presenter that concrete subclasses supply and apply. The constructor only stores the
 * views it receives, and all binding work happens in subclasses.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvoza.readawrite.ui.createnovel.ManagePricingAndStatusViewModel;

public abstract class CreateNovelSettingBinding extends ViewDataBinding 
{
    @NonNull
    public final View backgroundView;
    
    @NonNull
    public final TextView countText;
    
    @NonNull
    public final View dividerView;
    
    @NonNull
    public final TextView footerText;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Unlike the other views this one may be null, so callers must check it before use.
     */
    @Nullable
    public final TextView subtitleText;

    /**
     * Null until a subclass assigns it; getPresenter simply returns whatever is stored here.
     */
    @Nullable
    protected ManagePricingAndStatusViewModel presenter;

    @NonNull
    public final TextView titleText;

    protected CreateNovelSettingBinding(Object bindingComponent, View view, int localFieldCount, RecyclerView recyclerView, TextView titleText, TextView subtitleText, TextView countText, TextView footerText, View dividerView, View backgroundView) 
    {
        super(bindingComponent, view, localFieldCount);
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.footerText = footerText;
        this.dividerView = dividerView;
        this.backgroundView = backgroundView;
    }

    public abstract void setPresenter(@Nullable ManagePricingAndStatusViewModel presenter);

    public ManagePricingAndStatusViewModel getPresenter() {
        return presenter;
    }
}
