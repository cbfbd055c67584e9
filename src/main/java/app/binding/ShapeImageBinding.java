/*
 * Holds a ConstraintLayout root with a guideline, a barrier, a shapeable avatar image and a name
 * text, plus protected GridArticleItem and GridArticleListener slots; being abstract, it performs
 * no binding.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

import storearticle.GridArticleItem;
import storearticle.GridArticleListener;

public abstract class ShapeImageBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  @NonNull
  public final androidx.constraintlayout.widget.Guideline guideline;
  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView avatarImage;
  @NonNull
  public final androidx.constraintlayout.widget.Barrier barrier;
  @NonNull
  public final android.widget.TextView nameText;

  // variables
  protected GridArticleItem stateModel;
  protected GridArticleListener dataModel;

  /**
   * Names shift between parameters and fields: bound becomes guideline, thumbnail becomes
   * avatarImage, and the Barrier parameter named divider becomes barrier.
   */
  protected ShapeImageBinding(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.constraintlayout.widget.ConstraintLayout root, androidx.constraintlayout.widget.Guideline bound, com.google.android.material.imageview.ShapeableImageView thumbnail,
      androidx.constraintlayout.widget.Barrier divider, android.widget.TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = root;
    this.guideline = bound;
    this.avatarImage = thumbnail;
    this.barrier = divider;
    this.nameText = label;
  }
}
