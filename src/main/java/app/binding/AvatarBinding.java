/*
 * Abstract binding base that exposes five non-null views to callers: two shaped images, a name
 * text, a status text and a progress bar. It also keeps two protected model slots, a CampaignItem
 * and a ReadingView, for subclasses to set and bind.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.CampaignItem;
import app.binding.adapters.ReadingView;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class AvatarBinding extends ViewDataBinding {
    @NonNull
    public final ShapeableImageView avatarImage;
    @NonNull
    public final ShapeableImageView badgeImage;
    @NonNull
    public final TextView nameText;
    protected CampaignItem primaryViewModel;
    @NonNull
    public final ProgressBar progressBar;
    protected ReadingView secondaryViewModel;
    @NonNull
    public final TextView statusText;

    /**
     * Argument order differs from field order, so a subclass must pass the views exactly as
     * listed: name text second and progress bar last.
     */
    protected AvatarBinding(Object bindingComponent, View root, int localFieldCount, ShapeableImageView avatarImage, TextView nameText, ShapeableImageView badgeImage, TextView statusText, ProgressBar progressBar) {
        super(bindingComponent, root, localFieldCount);
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.badgeImage = badgeImage;
        this.statusText = statusText;
        this.progressBar = progressBar;
    }
}
