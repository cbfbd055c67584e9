/*
 * Declares the data binding base for a suggestion detail row. The constructor stores the
 * thumbnail, title, frame container and content layout views it is given, and they stay fixed
 * afterwards. Protected listener and item slots are left for subclasses to set and bind to those
 * views.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.search.SuggestListener;
import app.search.SuggestItem;

public abstract class ItemDetailBinding extends ViewDataBinding {
   public final FrameLayout containerLayout;
   public final RelativeLayout contentLayout;
   protected SuggestListener detailModel;
   protected SuggestItem detailStatus;
   public final ImageView thumbnailView;
   public final TextView titleView;

   protected ItemDetailBinding(Object bindingComponent, View root, int localFieldCount, ImageView thumbnailView, TextView titleView, FrameLayout containerLayout, RelativeLayout contentLayout) {
      super(bindingComponent, root, localFieldCount);
      this.thumbnailView = thumbnailView;
      this.titleView = titleView;
      this.containerLayout = containerLayout;
      this.contentLayout = contentLayout;
   }
}
