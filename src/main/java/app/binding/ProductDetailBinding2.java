/*
 * Holds typed references to the views of one inflated layout on top of ViewDataBinding, plus a
 * SelectCreateNovelDialogViewModel variable. The constructor receives every view already looked up
 * and stores each one in a public final field, so callers reach views directly. The view model
 * goes in through the abstract setViewModel, which a subclass implements, and comes back out
 * through getViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import app.briderix.SelectCreateNovelDialogViewModel;
import com.dorvoza.readawrite.ui.view.button.RawButton;

public abstract class ProductDetailBinding2 extends ViewDataBinding {

  /**
   * Barriers are ConstraintLayout helpers that position other views and draw nothing themselves.
   * They are still exposed like ordinary views.
   */
  public final Barrier bottomBarrier;

  public final Barrier topBarrier;

  public final RawButton cancelButton;

  public final TextView authorText;

  public final NestedScrollView contentScroll;

  public final TextView countText;

  public final LinearLayout actionLayout;

  public final RelativeLayout headerLayout;

  public final TextView dateText;

  public final TextView discountText;

  public final TextView footerText;

  public final TextView infoText;

  public final TextView priceText;

  public final TextView statusText;

  public final RawButton submitButton;

  public final TextView subtitleText;

  public final TextView summaryText;

  public final TextView tagText;

  public final TextView titleText;

  /**
   * Protected so the implementing subclass can store the value it receives in setViewModel.
   * Nothing in this class assigns it.
   */
  protected SelectCreateNovelDialogViewModel mViewModel;

  /**
   * The parameters arrive in a different order from the field declarations, so each one is
   * assigned by name. _localFieldCount is forwarded to ViewDataBinding, which uses it to size its
   * observer slots.
   */
  protected ProductDetailBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier topBarrier, RawButton cancelButton, NestedScrollView contentScroll,
      RelativeLayout headerLayout, LinearLayout actionLayout, RawButton submitButton,
      TextView authorText, TextView countText, TextView dateText, TextView discountText,
      TextView footerText, TextView infoText, TextView priceText, TextView statusText,
      TextView subtitleText, Barrier bottomBarrier, TextView summaryText, TextView tagText,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topBarrier = topBarrier;
    this.cancelButton = cancelButton;
    this.contentScroll = contentScroll;
    this.headerLayout = headerLayout;
    this.actionLayout = actionLayout;
    this.submitButton = submitButton;
    this.authorText = authorText;
    this.countText = countText;
    this.dateText = dateText;
    this.discountText = discountText;
    this.footerText = footerText;
    this.infoText = infoText;
    this.priceText = priceText;
    this.statusText = statusText;
    this.subtitleText = subtitleText;
    this.bottomBarrier = bottomBarrier;
    this.summaryText = summaryText;
    this.tagText = tagText;
    this.titleText = titleText;
  }

  /**
   * Left to a subclass. getViewModel only reflects the new value if that implementation writes it
   * to mViewModel.
   */
  public abstract void setViewModel(SelectCreateNovelDialogViewModel viewModel);

    /**
     * Returns null until a subclass has stored a view model. It only reads the field and starts no
     * binding work.
     */
    public SelectCreateNovelDialogViewModel getViewModel() {
        return mViewModel;
    }
}
