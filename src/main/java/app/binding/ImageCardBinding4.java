/*
 * Abstract data-binding base for a card layout with a main image, a badge image and a title, all
 * exposed as public final fields. Its one bindable input is a NoticeDialogFragment, passed through
 * the abstract setItem and held in the protected noticeDialog field for the concrete subclass to
 * bind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.mynovel.NoticeDialogFragment;

public abstract class ImageCardBinding4 extends ViewDataBinding {

    public final ImageView badgeImage;

    public final RelativeLayout cardLayout;

    public final ImageView imageView;

    public final TextView titleView;

    protected NoticeDialogFragment noticeDialog;

    protected ImageCardBinding4(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, RelativeLayout cardLayout, ImageView badgeImage, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.cardLayout = cardLayout;
        this.badgeImage = badgeImage;
        this.titleView = titleView;
    }

    public abstract void setItem(NoticeDialogFragment noticeDialog);
}
