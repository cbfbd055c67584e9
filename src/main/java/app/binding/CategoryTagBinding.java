/*
 * Declares the data binding base for a category tag row. The constructor sets its tag text view
 * and surrounding relative layout once as final fields. It also holds protected tag item and
 * listener slots for subclasses to fill and bind.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.store.category.CategoryTagItemListener;
import com.dorvoza.readawrite.ui.store.storecategory.adapter.CategoryArticleTagAdapterItem;

public abstract class CategoryTagBinding extends ViewDataBinding {
   protected CategoryArticleTagAdapterItem tagItem;
   protected CategoryTagItemListener tagModel;
   public final RelativeLayout tagLayout;
   public final TextView tagTextView;

   protected CategoryTagBinding(Object bindingComponent, View root, int localFieldCount, TextView tagTextView, RelativeLayout tagLayout) {
      super(bindingComponent, root, localFieldCount);
      this.tagTextView = tagTextView;
      this.tagLayout = tagLayout;
   }
}
