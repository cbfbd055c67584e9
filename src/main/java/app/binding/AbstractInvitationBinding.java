/*
 * Base binding over a layout with one raw button, three text views and an image, which it exposes
 * as final fields. Subclasses implement the two model setters and store the models in the
 * protected fields that the getters return.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.view.button.RawButton;

import app.article.list2.BookItemViewModel;
import app.publisher2.BookItemUpdateListener;

public abstract class AbstractInvitationBinding extends ViewDataBinding {

    public final TextView hintText;

    public final ImageView logoImage;

    public final RawButton actionButton;

    /**
     * Null until a subclass setter assigns it; getDetailModel returns it unchanged.
     */
    protected BookItemUpdateListener mDetailModel;

    protected BookItemViewModel mSummaryModel;

    public final TextView subtitleText;

    public final TextView titleText;

    /**
     * Views arrive in the order button, title, subtitle, image, hint, and subclasses must pass
     * them in that order.
     */
    protected AbstractInvitationBinding(Object bindingComponent, View view, int localFieldCount, RawButton rawButton, TextView textView, TextView textView2, ImageView imageView, TextView textView3) {
        super(bindingComponent, view, localFieldCount);
        this.actionButton = rawButton;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.logoImage = imageView;
        this.hintText = textView3;
    }

    public abstract void setDetailModel(BookItemUpdateListener articleListenerF);

    public abstract void setSummaryModel(BookItemViewModel bookItemViewModel);

    public BookItemUpdateListener getDetailModel() {
        return mDetailModel;
    }

    public BookItemViewModel getSummaryModel() {
        return mSummaryModel;
    }
}
