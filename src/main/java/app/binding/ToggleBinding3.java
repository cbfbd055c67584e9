/*
 * Binds a toggle layout whose background follows the current theme and whose image dismisses a
 * dialog when clicked. setImageModel stores a DialogHolder and marks bit 1, and invalidateAll
 * marks bit 2. Only bit 2 makes executeBindings attach the listener, pick the background and set
 * the label font. Bits 4 to 32 are set inside executeBindings to record which branch ran and are
 * never written back to pendingFlags.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.adapters.ViewAdapters;
import app.binding.adapters.ResourceUtils;
import app.binding.adapters.ListBindingAdapters;
import app.ui.listener.IndexedClickListener;
import app.ui.resources.ResourceHelper;
import com.dorvoza.readawrite.ui.DialogHolder;

public class ToggleBinding3 extends IconBinding implements IndexedClickListener.ClickHandler {
   private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
   private static final SparseIntArray sViewsWithIds = null;
   private final View.OnClickListener clickListener;
   private long pendingFlags = -1L;
   private final RelativeLayout rootLayout;
   private final TextView labelText;
   private final LinearLayout toggleLayout;

   public ToggleBinding3(DataBindingComponent bindingComponent, View view) {
      this(bindingComponent, view, mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
   }

   private ToggleBinding3(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
      super(bindingComponent, rootView, 0, (ImageView)bindings[3]);
      this.imageView.setTag((Object)null);
      this.rootLayout = (RelativeLayout)bindings[0];
      this.rootLayout.setTag((Object)null);
      this.toggleLayout = (LinearLayout)bindings[1];
      this.toggleLayout.setTag((Object)null);
      this.labelText = (TextView)bindings[2];
      this.labelText.setTag((Object)null);
      this.setRootTag(rootView);
      // The single listener uses index 1, but clickItem ignores the index.
      this.clickListener = new IndexedClickListener(this, 1);
      this.invalidateAll();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   protected void executeBindings() {
      long dynamic;
      synchronized(this) {
         dynamic = this.pendingFlags;
         this.pendingFlags = 0L;
      }

      boolean useAlternateDrawable = false;
      // The theme is read only on a full refresh, so a theme change shows after the next
      // invalidateAll, not after setImageModel.
      long drawableDyn = 2L & dynamic;
      int offlineMode;
      boolean isModeZero;
      if(drawableDyn != 0L) {
         offlineMode = ResourceUtils.getCurrentTheme();
         isModeZero = offlineMode == 0;
         dynamic |= isModeZero ? 32L : 16L;
      } else {
         offlineMode = 0;
         isModeZero = false;
      }

      // Bit 16 means the theme value was not 0; of those values, only 2 picks the alternate
      // drawable here.
      if((16L & dynamic) != 0L && offlineMode == 2) {
         useAlternateDrawable = true;
      }

      long backgroundDyn = 2L & dynamic;
      Drawable toggleDrawable;
      if(backgroundDyn != 0L) {
         // Modes 0 and 2 share the alternate background.
         if(isModeZero) {
            useAlternateDrawable = true;
         }

         // Worked cases: theme 0 sets isModeZero, then bit 8 and the alternate drawable; theme 2
         // sets bit 16, then the alternate drawable; theme 1 sets bit 16, matches neither check,
         // and gets bit 4 and the default drawable.
         dynamic |= useAlternateDrawable ? 8L : 4L;
         toggleDrawable = ResourceHelper.getDrawable(this.toggleLayout.getContext(), useAlternateDrawable ? 2131231071 : 2131231070);
      } else {
         toggleDrawable = null;
      }

      if((2L & dynamic) != 0L) {
         this.imageView.setOnClickListener(this.clickListener);
         ViewAdapters.setBackground(this.toggleLayout, toggleDrawable);
         // The font style 1 is fixed rather than taken from a variable.
         ListBindingAdapters.setFontStyle(this.labelText, 1);
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if(this.pendingFlags != 0L) {
            return true;
         }
      }

      return false;
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // Only id 69 is accepted; its value must be a DialogHolder or the cast throws.
      boolean variableSet = true;
      if(69 == variableId) {
         this.setImageModel((DialogHolder)variable);
      } else {
         variableSet = false;
      }

      return variableSet;
   }

   @Override
   public void setImageModel(DialogHolder imageModel) {
      this.imageModel = imageModel;
      // Bit 1 alone changes no view, since the model is read only when the image is clicked.
      synchronized(this) {
         this.pendingFlags |= 1L;
      }

      this.notifyPropertyChanged(69);
      super.requestRebind();
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.pendingFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   public final void clickItem(int position, View view) {
      // The model is read at click time; with none set the click does nothing.
      DialogHolder imageModel = this.imageModel;
      if(imageModel != null) {
         imageModel.dismissDialog();
      }

   }
}
