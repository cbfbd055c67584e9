/*
 * Holds a data-bound layout of three ImageViews and one FixRatioImageView, each stored as a final
 * public field. A MainPostItem sits in a protected field for a subclass to assign and bind to
 * these views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.chatnovel.social2.MainPostItem;

import com.dorvoza.readawrite.ui.view.FixRatioImageView;

public abstract class ImageGridBinding2 extends ViewDataBinding {

    public final ImageView mImageFirst;
    public final ImageView mImageSecond;
    public final ImageView mImageThird;
    /**
     * Typed as FixRatioImageView rather than ImageView, so callers can use that class's own
     * members.
     */
    public final FixRatioImageView mFixRatioImage;

    protected ImageGridBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView mImageFirst, ImageView mImageSecond, ImageView mImageThird
        , FixRatioImageView mFixRatioImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mImageFirst = mImageFirst;
        this.mImageSecond = mImageSecond;
        this.mImageThird = mImageThird;
        this.mFixRatioImage = mFixRatioImage;
    }

    protected MainPostItem mModel;
}
