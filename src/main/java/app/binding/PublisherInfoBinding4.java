/*
 * Abstract base exposing an avatar ImageView and its RelativeLayout container, and storing a
 * PublisherInfoViewModel and a UserTrophyItem for a subclass to bind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.trophy2.UserTrophyItem;

import com.dorvoza.readawrite.ui.publisher.publisherinfo.viewmodel.PublisherInfoViewModel;

public abstract class PublisherInfoBinding4 extends ViewDataBinding {

    protected PublisherInfoViewModel mViewModel;
    protected UserTrophyItem mDataHolder;
    @Nullable
    public final ImageView avatarView;
    @Nullable
    public final RelativeLayout container;
    /**
     * The avatar precedes the container in the parameter order, and subclasses must match it.
     */
    protected PublisherInfoBinding4(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView avatarView
        , RelativeLayout container
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.container = container;
    }
}
