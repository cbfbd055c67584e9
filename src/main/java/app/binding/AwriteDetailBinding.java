/*
 * Holds references to the views of a list detail layout, along with two binding variables: a
 * detail view model and a list cover item. It builds on the androidx data binding base class. The
 * constructor hands the root view and the binding setup to that base class, then stores each child
 * view once, in final fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.mylist.listcover.ListCoverAdapterItem;
import com.dorvoza.readawrite.ui.store.mylist.detail.NewListDetailViewModel;

public abstract class AwriteDetailBinding extends ViewDataBinding {
   public final ImageView image;
   public final TextView text;
   public final View divider;
   public final ConstraintLayout constraintLayout;
   public final LinearLayout infoLayout;
   public final TextView titleText;
   public final ImageView coverImage;
   public final TextView authorText;
   public final CardView cardView;
   public final LinearLayout tagLayout;
   public final View overlayView;
   public final ImageView badgeImage;
   public final Barrier barrier;
   public final RelativeLayout contentLayout;
   public final View separator;
   public final TextView countText;
   /**
    * These binding variables are not final and the constructor never sets them, so they stay null
    * until assigned.
    */
   protected NewListDetailViewModel detailViewModel;
   protected ListCoverAdapterItem listCoverItem;
   public final LinearLayout footerLayout;

   /**
    * Arguments are matched by position only. Several of them share a type, such as the three
    * ImageViews or the TextViews, so swapping two of them would still compile and would silently
    * wire the wrong view to a field.
    */
   protected AwriteDetailBinding(Object bindingComponent, View root, int localFieldCount, ImageView image, TextView text, View divider, ConstraintLayout constraintLayout, LinearLayout infoLayout, TextView titleText, ImageView coverImage, TextView authorText, CardView cardView, LinearLayout tagLayout, View overlayView, ImageView badgeImage, Barrier barrier, RelativeLayout contentLayout, View separator, TextView countText, LinearLayout footerLayout) {
      // The base class uses localFieldCount to size its tracking of observed fields.
      super(bindingComponent, root, localFieldCount);
      this.image = image;
      this.text = text;
      this.divider = divider;
      this.constraintLayout = constraintLayout;
      this.infoLayout = infoLayout;
      this.titleText = titleText;
      this.coverImage = coverImage;
      this.authorText = authorText;
      this.cardView = cardView;
      this.tagLayout = tagLayout;
      this.overlayView = overlayView;
      this.badgeImage = badgeImage;
      this.barrier = barrier;
      this.contentLayout = contentLayout;
      this.separator = separator;
      this.countText = countText;
      this.footerLayout = footerLayout;
   }
}
