/*
 * Abstract data binding base for an article item layout. It holds seven view references: a
 * horizontal recycler view, a root constraint layout, left and right panels, and title, subtitle
 * and footer texts. It also declares an interaction listener and a cover item, which subclasses
 * assign and bind.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ItemInteractionListener;
import app.store.articlecard.ArticleCoverItem;

import com.dorvoza.readawrite.ui.view.HorizontalRecyclerView;

public abstract class BaseArticleItemBinding2 extends ViewDataBinding {
   public final HorizontalRecyclerView recyclerView;
   public final ConstraintLayout rootLayout;
   public final RelativeLayout leftPanel;
   public final RelativeLayout rightPanel;
   public final TextView titleText;
   public final TextView subtitleText;
   public final TextView footerText;
   protected ItemInteractionListener interactionListener;
   /**
    * Declared but not assigned here; subclasses set and read both values.
    */
   protected ArticleCoverItem coverItem;

   protected BaseArticleItemBinding2(Object bindingComponent,
                                     View root,
                                     int localFieldCount,
                                     HorizontalRecyclerView recyclerView,
                                     TextView titleText,
                                     ConstraintLayout rootLayout,
                                     TextView subtitleText,
                                     RelativeLayout leftPanel,
                                     RelativeLayout rightPanel,
                                     TextView footerText) {
      // The local observable slot count goes to ViewDataBinding. Each view is stored by parameter
      // name, and the parameter order differs from the field order.
      super(bindingComponent, root, localFieldCount);
      this.recyclerView = recyclerView;
      this.titleText = titleText;
      this.rootLayout = rootLayout;
      this.subtitleText = subtitleText;
      this.leftPanel = leftPanel;
      this.rightPanel = rightPanel;
      this.footerText = footerText;
   }
}
