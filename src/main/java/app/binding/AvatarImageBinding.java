/*
 * Abstract data-binding base for an avatar layout: it keeps the two image views the layout
 * provides and four bound variables, an author view model, an image load callback for drawables, a
 * ratio and a title. Subclasses implement the four setters. The getters only read the protected
 * fields and return null until a subclass assigns them.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.FrameProfileViewModel;

import imageloader.ImageLoadCallback;

public abstract class AvatarImageBinding extends ViewDataBinding
{
    public final ImageView badgeView;
    public final ImageView imageView;
    protected FrameProfileViewModel author;
    protected ImageLoadCallback<Drawable> imageSource;
    protected Float ratio;
    protected String title;

    /**
     * n is the observable-field count passed on to ViewDataBinding; the two image views arrive
     * already resolved by the subclass.
     */
    protected AvatarImageBinding(final Object o, final View view, final int n, final ImageView imageView, final ImageView badgeView) {
        super(o, view, n);
        this.imageView = imageView;
        this.badgeView = badgeView;
    }

    public abstract void setAuthor(final FrameProfileViewModel p0);

    public abstract void setImageSource(final ImageLoadCallback<Drawable> p0);

    public abstract void setRatio(final Float p0);

    public abstract void setTitle(final String p0);

    public FrameProfileViewModel getAuthor() {
        return author;
    }

    public ImageLoadCallback<Drawable> getImageSource() {
        return imageSource;
    }

    public Float getRatio() {
        return ratio;
    }

    public String getTitle() {
        return title;
    }
}
