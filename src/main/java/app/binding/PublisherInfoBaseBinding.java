/*
 * Base type for a publisher info binding: it holds the avatar image and its container view, and
 * declares the viewModel and presenter variables that a subclass binds.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import app.trophy2.UserTrophyItem;
import com.dorvoza.readawrite.ui.publisher.publisherinfo.viewmodel.PublisherInfoViewModel;

public abstract class PublisherInfoBaseBinding extends ViewDataBinding {

    public final ImageView avatar;
    public final RelativeLayout container;
    /** Variables */
    protected PublisherInfoViewModel viewModel;
    protected UserTrophyItem presenter;

    /**
     * Both views are fixed at construction, and localFieldCount goes straight to ViewDataBinding.
     */
    protected PublisherInfoBaseBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView imageView
        , RelativeLayout publisherInfoContainer
    ) {
        super(bindingComponent, root, localFieldCount);
        this.avatar = imageView;
        this.container = publisherInfoContainer;
    }

}
