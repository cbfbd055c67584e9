/*
 * Binds a chat-novel description message onto one TextView. Each setter stores a value, sets one
 * bit and requests a rebind, and executeBindings applies only what changed. Bit 1 drives the font
 * index, 2 padding, 4 text size, 8 the formatted message text, 16 line spacing, and 32 is the
 * full-invalidation bit; each mask tested in executeBindings is one bit plus 32, such as 34 or 36.
 * No observables are registered.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapters.TextAdapters;
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelDescriptionMessageModel;

public class ChatNovelTextBinding9 extends CounterBinding2 {
   private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
   private static final SparseIntArray sViewsWithIds = null;
   /**
    * All ones until the constructor's invalidateAll sets it to 32.
    */
   private long pendingFlags = -1L;

   public ChatNovelTextBinding9(DataBindingComponent bindingComponent, View view) {
      this(bindingComponent, view, mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds));
   }

   private ChatNovelTextBinding9(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
      super(bindingComponent, rootView, 0, (TextView)bindings[0]);
      this.textView.setTag((Object)null);
      this.setRootTag(rootView);
      this.invalidateAll();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   protected void executeBindings() {
      long pendingFlags;
      // The local copy shadows the field; the field is cleared under the lock so values set during
      // binding schedule another pass.
      synchronized(this) {
         pendingFlags = this.pendingFlags;
         this.pendingFlags = 0L;
      }

      Integer limit = this.limit;
      Integer offset = this.offset;
      Float ratio = this.ratio;
      ChatNovelDescriptionMessageModel chatModel = this.chatModel;
      Float weight = this.weight;
      boolean ratioNull = false;
      // safeUnbox maps a null offset to 0.
      int offsetValue = (pendingFlags & 34L) != 0L ? ViewDataBinding.safeUnbox(offset) : 0;
      long ratioFlags = pendingFlags & 36L;
      if(ratioFlags != 0L) {
         ratioNull = ratio == null;
         pendingFlags |= ratioNull ? 128L : 64L;
      }

      long chatModelFlags = pendingFlags & 40L;
      String chatModelFormattedMessage = chatModelFlags != 0L && chatModel != null ? chatModel.getFormattedMessage() : null;
      long weightFlags = pendingFlags & 48L;
      float weightValue = weightFlags != 0L ? ViewDataBinding.safeUnbox(weight) : 0.0F;
      // Same mask as ratioFlags, so ratioNull is always computed before the ternary below uses it
      // and ratio.floatValue() is only reached for a non-null ratio.
      long dimenFlags = pendingFlags & 36L;
      // Without a ratio the default dimension resource is used.
      float weightDimen = dimenFlags != 0L
              ? (ratioNull ? this.textView.getResources().getDimension(2131165474) : ratio.floatValue())
              : 0.0F;
      // Example: after setOffset(8) alone the mask is 2; 2 & 34 is non-zero so padding is applied,
      // while 2 & 48, 2 & 40, 2 & 36 and 2 & 33 are all zero and the other adapters are skipped.
      if((pendingFlags & 34L) != 0L) {
         ViewBindingAdapters.setPaddingDp(this.textView, offsetValue);
      }

      if(weightFlags != 0L) {
         TextAdapters.setLineSpacing(this.textView, weightValue);
      }

      if(chatModelFlags != 0L) {
         TextAdapters.setText(this.textView, chatModelFormattedMessage);
      }

      if(dimenFlags != 0L) {
         TextAdapters.setTextSize(this.textView, weightDimen);
      }

      if((pendingFlags & 33L) != 0L) {
         ViewBindingAdapters.setFontByIndex(this.textView, limit);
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

   /**
    * Accepts ids 34, 82, 116, 135 and 68 and returns false for any other; values are cast
    * unchecked, so a mismatched type throws ClassCastException.
    */
   @Override
   public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      if(34 == variableId) {
         this.setLimit((Integer)variable);
      } else if(82 == variableId) {
         this.setOffset((Integer)variable);
      } else if(116 == variableId) {
         this.setWeight((Float)variable);
      } else if(135 == variableId) {
         this.setChatModel((ChatNovelDescriptionMessageModel)variable);
      } else if(68 == variableId) {
         this.setRatio((Float)variable);
      } else {
         variableSet = false;
      }

      return variableSet;
   }

   @Override
   public void setLimit(Integer limit) {
      this.limit = limit;
      synchronized(this) {
         this.pendingFlags |= 1L;
      }

      this.notifyPropertyChanged(34);
      super.requestRebind();
   }

   @Override
   public void setOffset(Integer offset) {
      this.offset = offset;
      synchronized(this) {
         this.pendingFlags |= 2L;
      }

      this.notifyPropertyChanged(82);
      super.requestRebind();
   }

   @Override
   public void setRatio(Float ratio) {
      this.weight = ratio;
      synchronized(this) {
         this.pendingFlags |= 16L;
      }

      this.notifyPropertyChanged(68);
      super.requestRebind();
   }

   @Override
   public void setWeight(Float weight) {
      this.ratio = weight;
      synchronized(this) {
         this.pendingFlags |= 4L;
      }

      this.notifyPropertyChanged(116);
      super.requestRebind();
   }

   @Override
   public void setChatModel(ChatNovelDescriptionMessageModel chatModel) {
      this.chatModel = chatModel;
      synchronized(this) {
         this.pendingFlags |= 8L;
      }

      this.notifyPropertyChanged(135);
      super.requestRebind();
   }

   /**
    * Sets only bit 32, which every mask in executeBindings includes, so the next pass reapplies
    * all five properties.
    */
   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.pendingFlags = 32L;
      }

      this.requestRebind();
   }
}
