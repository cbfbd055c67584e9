/*
 * Abstract binding base holding an article card's views: the root constraint layout, title and
 * author text, a content layout and a fixed-ratio shapeable image. It also has two protected
 * slots, the article item and an item click listener, for subclasses to set and bind.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.addtomylist.ArticleItem;
import app.binding.adapters.ItemClickListener;

import com.dorvoza.readawrite.ui.view.FixRatioShapeableImageView;

public abstract class ArticleCardBinding2 extends androidx.databinding.ViewDataBinding {
  
  public final TextView authorView;
  
  public final LinearLayout contentLayout;
  
  public final FixRatioShapeableImageView imageView;
  
  protected ArticleItem model;
  
  public final ConstraintLayout rootLayout;
  
  public final TextView titleView;
  
  protected ItemClickListener viewModel;
  
  /**
   * The first text view becomes titleView and the second becomes authorView, so a subclass must
   * pass them in that order.
   */
  protected ArticleCardBinding2(Object paramObject, View paramView, int paramInt, ConstraintLayout paramConstraintLayout, TextView paramTextView1, TextView paramTextView2, LinearLayout paramLinearLayout, FixRatioShapeableImageView paramFixRatioShapeableImageView) {
    super(paramObject, paramView, paramInt);
    this.rootLayout = paramConstraintLayout;
    this.titleView = paramTextView1;
    this.authorView = paramTextView2;
    this.contentLayout = paramLinearLayout;
    this.imageView = paramFixRatioShapeableImageView;
  }
}
