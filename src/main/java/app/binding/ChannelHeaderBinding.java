/*
 * Declares the views of a header layout for a data binding: title, subtitle and date texts, a
 * cover image and a horizontal recycler. It also keeps protected slots for a DonateEventGroup view
 * model and a DonatePresenter.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.dorvoza.readawrite.ui.view.HorizontalRecyclerView;

import app.donate3.DonatePresenter;
import app.donate4.DonateEventGroup;

public abstract class ChannelHeaderBinding extends ViewDataBinding {

    public final TextView titleView;
    protected DonateEventGroup viewModel;
    protected DonatePresenter presenter;
    public final HorizontalRecyclerView recyclerView;
    public final TextView subtitleView;
    public final TextView dateView;
    public final ShapeableImageView coverImage;

    /**
     * Only the view references are set here; viewModel and presenter stay null until they are
     * assigned.
     */
    protected ChannelHeaderBinding(Object component, View view, int field, TextView titleView, HorizontalRecyclerView recyclerView, TextView subtitleView, TextView dateView, ShapeableImageView coverImage) {
        super(component, view, field);
        this.titleView = titleView;
        this.recyclerView = recyclerView;
        this.subtitleView = subtitleView;
        this.dateView = dateView;
        this.coverImage = coverImage;
    }
}
