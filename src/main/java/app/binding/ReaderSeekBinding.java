/*
 * Declares an abstract base for a reader speed or seek panel binding. It stores the cover, seek
 * bar, title texts and images, five button bindings, and a SpeedSettingsModel variable for
 * subclasses. The constructor only forwards the shared arguments and assigns each field.
 */
package app.binding;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.dorvoza.readawrite.ui.reader.chapter.SpeedSettingsModel;

public abstract class ReaderSeekBinding extends ViewDataBinding {

    // views
    public final ShapeableImageView coverImage;
    public final SeekBar progressSeek;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ShapeableImageView thumbImage;
    public final ShapeableImageView backgroundImage;
    /**
     * The five buttons are held as ShapeImageBinding5 objects, so callers reach each button's
     * views through that binding rather than through a view field here.
     */
    public final ShapeImageBinding5 firstButton;
    public final ShapeImageBinding5 secondButton;
    public final ShapeImageBinding5 thirdButton;
    public final ShapeImageBinding5 fourthButton;
    public final ShapeImageBinding5 fifthButton;
    // variables
    protected SpeedSettingsModel chapterModel;

    /**
     * All eleven fields are final and set only here, so they keep the objects the subclass
     * resolved when it built the binding.
     */
    protected ReaderSeekBinding(Object bindingComponent, View root, int localFieldCount, ShapeableImageView coverImage, SeekBar progressSeek, TextView titleText, TextView subtitleText, ShapeableImageView thumbImage, ShapeableImageView backgroundImage, ShapeImageBinding5 firstButton, ShapeImageBinding5 secondButton, ShapeImageBinding5 thirdButton, ShapeImageBinding5 fourthButton, ShapeImageBinding5 fifthButton) {
        super(bindingComponent, root, localFieldCount);
        this.coverImage = coverImage;
        this.progressSeek = progressSeek;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.thumbImage = thumbImage;
        this.backgroundImage = backgroundImage;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.fifthButton = fifthButton;
    }
}
