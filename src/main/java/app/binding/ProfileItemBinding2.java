/*
 * Base binding for a profile item that exposes seven views as final fields and carries an
 * EditImageProfileViewModel. Subclasses implement setModel, and getModel returns whatever mModel
 * holds, which stays null until a subclass assigns it.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import app.imageprofile.EditImageProfileViewModel;

public abstract class ProfileItemBinding2 extends ViewDataBinding {
  public final ImageView avatar;

  public final ShapeableImageView coverImage;

  public final LinearLayout container;

  public final TextView statusText;

  public final TextView nameText;

  public final TextView subtitle;

  protected EditImageProfileViewModel mModel;

  public final TextView actionText;

  /**
   * Parameter order differs from field order, so a subclass must pass views in exactly this
   * sequence; swapping two of the four TextViews still compiles but binds the wrong view.
   */
  protected ProfileItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView actionText, ImageView avatar, TextView statusText, LinearLayout container,
      ShapeableImageView coverImage, TextView nameText, TextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionText = actionText;
    this.avatar = avatar;
    this.coverImage = coverImage;
    this.container = container;
    this.statusText = statusText;
    this.nameText = nameText;
    this.subtitle = subtitle;
  }

  public abstract void setModel(EditImageProfileViewModel model);

    public EditImageProfileViewModel getModel() {
        return mModel;
    }
}
