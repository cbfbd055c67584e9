/*
 * Abstract data-binding base for a layout with two RawButtons around a fixed-ratio image; it keeps
 * those views and a protected ChapterShareViewModel for a subclass to bind.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.briderix.ChapterShareViewModel;

import com.dorvoza.readawrite.ui.view.FixRatioShapeableImageView;
import com.dorvoza.readawrite.ui.view.button.RawButton;

public abstract class ButtonImageBinding extends ViewDataBinding
{
    public final RawButton firstButton;
    public final FixRatioShapeableImageView imageView;
    /**
     * Stays null until a subclass assigns it, and no getter or setter for it is declared at this
     * level.
     */
    protected ChapterShareViewModel presenter;
    public final RawButton secondButton;

    protected ButtonImageBinding(final Object o, final View view, final int n, final RawButton firstButton, final FixRatioShapeableImageView imageView, final RawButton secondButton) {
        super(o, view, n);
        this.firstButton = firstButton;
        this.imageView = imageView;
        this.secondButton = secondButton;
    }
}
