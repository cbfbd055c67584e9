/*
 * Abstract data-binding base holding a single FixRatioImageView and a protected SocialItem slot
 * that a concrete subclass sets and binds.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.chatnovel.social2.SocialItem;
import com.dorvoza.readawrite.ui.view.FixRatioImageView;

public abstract class FixRatioImageBinding6 extends ViewDataBinding {
    public final FixRatioImageView mImageView;
    protected SocialItem mImageHandler;

    protected FixRatioImageBinding6(Object _bindingComponent, View root, int localFieldCount, FixRatioImageView imageView) {
        super(_bindingComponent, root, localFieldCount);
        this.mImageView = imageView;
    }
}
