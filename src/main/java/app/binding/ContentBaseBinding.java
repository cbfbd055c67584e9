/*
 * Abstract holder for the views of a content layout: a cover image, title, author, date, count and
 * name texts, avatar and icon images, a divider, a constraint group, a horizontally scrolling list
 * and two nested bindings. A subclass constructor passes each of these in once, and each is kept
 * in a final field. Two nullable variables, an item click listener and an article list item, are
 * left for subclasses to assign. Nothing here reads them or binds any values.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ItemClickListener;
import app.items.ArticleListItem;
import com.dorvoza.readawrite.ui.view.FixRatioImageView;
import com.dorvoza.readawrite.ui.view.FixRatioShapeableImageView;
import com.dorvoza.readawrite.ui.view.HorizontalRecyclerView;

public abstract class ContentBaseBinding extends ViewDataBinding {
   @NonNull
   public final Group groupView;
   @NonNull
   public final FixRatioImageView coverImage;
   /**
    * Neither variable is a constructor argument, so each stays null until a subclass assigns it.
    */
   @Nullable
   protected ItemClickListener itemViewModel;
   @Nullable
   protected ArticleListItem listViewModel;
   /**
    * Included layouts are kept as their own binding objects, so their inner views are reached
    * through these two fields rather than directly.
    */
   @NonNull
   public final PageContentBinding infoLayout;
   @NonNull
   public final ImageTextBaseBinding statsLayout;
   @NonNull
   public final ConstraintLayout rootLayout;
   @NonNull
   public final TextView titleText;
   @NonNull
   public final TextView authorText;
   @NonNull
   public final TextView dateText;
   @NonNull
   public final View dividerView;
   @NonNull
   public final TextView countText;
   @NonNull
   public final FixRatioShapeableImageView avatarImage;
   @NonNull
   public final TextView nameText;
   @NonNull
   public final ImageView iconImage;
   @NonNull
   public final HorizontalRecyclerView recyclerList;

   protected ContentBaseBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      Group groupView,
      FixRatioImageView coverImage,
      PageContentBinding infoLayout,
      ImageTextBaseBinding statsLayout,
      ConstraintLayout rootLayout,
      TextView titleText,
      TextView authorText,
      TextView dateText,
      View dividerView,
      TextView countText,
      FixRatioShapeableImageView avatarImage,
      TextView nameText,
      ImageView iconImage,
      HorizontalRecyclerView recyclerList
   ) {
      // The base class gets the binding component, root view and local field count before any
      // field here is assigned.
      super(_bindingComponent, _root, _localFieldCount);
      this.groupView = groupView;
      this.coverImage = coverImage;
      this.infoLayout = infoLayout;
      this.statsLayout = statsLayout;
      this.rootLayout = rootLayout;
      this.titleText = titleText;
      this.authorText = authorText;
      this.dateText = dateText;
      this.dividerView = dividerView;
      this.countText = countText;
      this.avatarImage = avatarImage;
      this.nameText = nameText;
      this.iconImage = iconImage;
      this.recyclerList = recyclerList;
   }
}
