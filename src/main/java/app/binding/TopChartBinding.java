/*
 * Abstract binding for a top-chart layout. It exposes rank, title, cover and icon views, a
 * RecyclerView, two frames, two ConstraintLayout Barrier helpers and two optional included
 * bindings. Its bindable TopChartFragmentViewModel is set through setItem.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvoza.readawrite.ui.store.topchart.TopChartFragmentViewModel;

public abstract class TopChartBinding extends ViewDataBinding {
    @Bindable
    protected TopChartFragmentViewModel chartHandler;
    @NonNull
    public final TextView rankText;
    /**
     * Nullable like moreInclude, so callers must check both includes before use.
     */
    @Nullable
    public final LoadingProgressBinding2 badgeInclude;
    @NonNull
    public final ImageView coverImage;
    /**
     * A Barrier is a ConstraintLayout helper that takes its position from the edge of its
     * referenced views and draws nothing.
     */
    @NonNull
    public final Barrier topBarrier;
    @NonNull
    public final ImageView iconImage;
    @Nullable
    public final AbstractSettingItemBinding moreInclude;
    @NonNull
    public final FrameLayout coverFrame;
    @NonNull
    public final FrameLayout emptyFrame;
    @NonNull
    public final Barrier bottomBarrier;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final RecyclerView chartList;

    /**
     * Parameters run in a different order from the field declarations, starting with the two
     * barriers, so a subclass must follow this order.
     */
    protected TopChartBinding(Object bindingComponent, View root, int localFieldCount, Barrier topBarrier, Barrier bottomBarrier, TextView rankText, FrameLayout coverFrame, LoadingProgressBinding2 badgeInclude, ImageView coverImage, ImageView iconImage, RecyclerView chartList, AbstractSettingItemBinding moreInclude, FrameLayout emptyFrame, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.topBarrier = topBarrier;
        this.bottomBarrier = bottomBarrier;
        this.rankText = rankText;
        this.coverFrame = coverFrame;
        this.badgeInclude = badgeInclude;
        this.coverImage = coverImage;
        this.iconImage = iconImage;
        this.chartList = chartList;
        this.moreInclude = moreInclude;
        this.emptyFrame = emptyFrame;
        this.titleText = titleText;
    }

    /**
     * Takes the same type as the bindable chartHandler field.
     */
    public abstract void setItem(@Nullable TopChartFragmentViewModel item);
}
