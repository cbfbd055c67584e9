/*
 * Base binding for a list item with a cover image, a badge image, a title text and a subtitle
 * text. The constructor stores the four views a subclass passes in. The nullable detail presenter
 * and viewModel item are left for subclasses to assign and bind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.mylist3.MyListItem;
import app.mylist3.MyListPresenterContract;

import com.dorvoza.readawrite.ui.view.FixRatioShapeableImageView;

public abstract class CoverItemBinding2 extends ViewDataBinding
{
    /**
     * Both variables start null and stay null until a subclass sets them.
     */
    @Nullable
    protected MyListPresenterContract detail;
    @Nullable
    protected MyListItem viewModel;
    @NonNull
    public final FixRatioShapeableImageView coverImage;
    @NonNull
    public final ImageView badgeImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;

    protected CoverItemBinding2(Object _bindingComponent, View _root, int _localFieldCount, FixRatioShapeableImageView coverImage, ImageView badgeImage, TextView titleText, TextView subtitleText)
    {
        super(_bindingComponent, _root, _localFieldCount);
        this.coverImage = coverImage;
        this.badgeImage = badgeImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

}
