/*
 * Binds one profile row: a name label, a status label shown only for a verified profile, an avatar
 * image hidden when no drawable is set, and a clickable content area. Each setter stores its value
 * in a field inherited from ProfileHeaderBinding3, marks a bit in dirtyFlags, notifies listeners
 * and asks for a rebind. The later executeBindings pass takes and clears those bits under the
 * instance lock and updates only the views whose inputs changed. A tap on the content area reaches
 * clickItem through IndexedClickListener, which hands the current profile to the user callback.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ViewBindingAdapters;
import app.ui.listener.IndexedClickListener;
import com.dorvoza.readawrite.ui.profile.SocialOption;
import app.binding.adapters.ImageBindingAdapter;
import format.TextBindingAdapter;
import profile.ProfileCallback;

public class ProfileItemBinding3 extends ProfileHeaderBinding3 implements IndexedClickListener.ClickHandler {
   @Nullable
   private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
   @Nullable
   private static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();
   /**
    * Pending-change bitmask guarded by synchronized(this): 1 name, 2 verified, 4 user, 8 profile,
    * 16 avatar, and 32 for a full refresh, which only invalidateAll sets.
    */
   private long dirtyFlags;
   @NonNull
   private final FrameLayout rootLayout;
   @NonNull
   private final ConstraintLayout contentLayout;
   @NonNull
   private final ImageView avatarImage;
   @NonNull
   private final TextView nameText;
   @NonNull
   private final TextView statusText;
   @Nullable
   private final View.OnClickListener onClickListener;

   static {
      // Puts one view id into the lookup so mapBindings stores that view in slot 5, which the
      // private constructor hands to the superclass.
      VIEW_ID_INDEX.put(2131362416, 5);
   }

   public ProfileItemBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
      // mapBindings fills a six-slot array from the view tree: slots 0 to 4 are the views this
      // class keeps, and slot 5 comes from VIEW_ID_INDEX.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES, VIEW_ID_INDEX));
   }

   private ProfileItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0, (LinearLayout)bindings[5]);
      this.dirtyFlags = -1L;
      this.rootLayout = (FrameLayout)bindings[0];
      // Clears the tag mapBindings used to find each view, so the view no longer carries the
      // binding marker.
      this.rootLayout.setTag((Object)null);
      this.contentLayout = (ConstraintLayout)bindings[1];
      this.contentLayout.setTag((Object)null);
      this.avatarImage = (ImageView)bindings[2];
      this.avatarImage.setTag((Object)null);
      this.nameText = (TextView)bindings[3];
      this.nameText.setTag((Object)null);
      this.statusText = (TextView)bindings[4];
      this.statusText.setTag((Object)null);
      this.setRootTag(root);
      // The listener reports source id 1 to clickItem; with a single listener, clickItem does not
      // inspect the id.
      this.onClickListener = new IndexedClickListener(this, 1);
      // Sets dirtyFlags to 32, which is part of every mask executeBindings tests, so the first
      // pass attaches the click listener and fills every view.
      this.invalidateAll();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // This binding registers no observable, so no field change can request a rebind.
      return false;
   }

   @Override
   public boolean setVariable(int variableId, @Nullable Object variable) {
      // Routes a variable by its id; for example, 97 with a Drawable goes to setAvatar. An unknown
      // id returns false and changes nothing, and a value of the wrong type fails at the cast.
      boolean variableSet = true;
      if (120 == variableId) {
         this.setName((String)variable);
      } else if (51 == variableId) {
         this.setVerified((Boolean)variable);
      } else if (69 == variableId) {
         this.setUser((ProfileCallback)variable);
      } else if (126 == variableId) {
         this.setProfile((SocialOption)variable);
      } else {
         if (97 != variableId) {
            variableSet = false;
            return variableSet;
         }

         this.setAvatar((Drawable)variable);
      }

      return variableSet;
   }

   @Override
   public void setName(@Nullable String name) {
      this.name = name;
      // Uses the same monitor as executeBindings, so the bit cannot be lost between that method's
      // read and its reset.
      synchronized(this) {
         this.dirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(120);
      // The rebind is deferred, so several setter calls in a row end in a single executeBindings
      // pass.
      super.requestRebind();
   }

   @Override
   public void setVerified(@Nullable Boolean verified) {
      this.verified = verified;
      synchronized(this) {
         this.dirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(51);
      super.requestRebind();
   }

   @Override
   public void setUser(@Nullable ProfileCallback user) {
      // No view reads this field; clickItem reads it at tap time.
      this.user = user;
      synchronized(this) {
         this.dirtyFlags |= 4L;
      }

      this.notifyPropertyChanged(69);
      super.requestRebind();
   }

   @Override
   public void setProfile(@Nullable SocialOption profile) {
      this.profile = profile;
      synchronized(this) {
         this.dirtyFlags |= 8L;
      }

      this.notifyPropertyChanged(126);
      super.requestRebind();
   }

   @Override
   public void setAvatar(@Nullable Drawable avatar) {
      this.avatar = avatar;
      synchronized(this) {
         this.dirtyFlags |= 16L;
      }

      this.notifyPropertyChanged(97);
      super.requestRebind();
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         // Takes a snapshot and clears the field; a setter that runs after this point marks a bit
         // for the next pass instead of being overwritten.
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      String name = this.name;
      Boolean verified = this.verified;
      Drawable avatar = this.avatar;
      boolean hasAvatar = false;
      boolean isVerified;
      // 34 is 2 plus 32, meaning verified changed or a full refresh is due. A null Boolean unboxes
      // to false, so the status label stays hidden until verified is true.
      if ((dirtyFlags & 34L) != 0L) {
         isVerified = ViewDataBinding.safeUnbox(verified);
         // Records the branch only in the local copy: 128 when verified, 64 otherwise.
         if ((dirtyFlags & 34L) != 0L) {
            if (isVerified) {
               dirtyFlags |= 128L;
            } else {
               dirtyFlags |= 64L;
            }
         }
      } else {
         isVerified = false;
      }

      // 48 is 16 plus 32. Example: setAvatar(null) sets 16, hasAvatar stays false, and the image
      // view is hidden.
      if ((dirtyFlags & 48L) != 0L && avatar != null) {
         hasAvatar = true;
      }

      // Only a full refresh carries 32, so the listener is attached once per invalidateAll rather
      // than on every pass.
      if ((dirtyFlags & 32L) != 0L) {
         this.contentLayout.setOnClickListener(this.onClickListener);
      }

      if ((dirtyFlags & 48L) != 0L) {
         ImageBindingAdapter.setImageDrawable(this.avatarImage, avatar);
         ViewBindingAdapters.setVisibleIfTrue(this.avatarImage, hasAvatar);
      }

      // 33 is 1 plus 32: the name changed or a full refresh is due.
      if ((dirtyFlags & 33L) != 0L) {
         TextBindingAdapter.setText(this.nameText, name);
      }

      if ((dirtyFlags & 34L) != 0L) {
         ViewBindingAdapters.setVisibleIfTrue(this.statusText, isVerified);
      }

   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 32L;
      }

      this.requestRebind();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         // Returns true while any bit from a setter or invalidateAll has not yet been consumed by
         // executeBindings.
         if (this.dirtyFlags != 0L) {
            return true;
         }
      }

      return false;
   }

   @Override
   public final void clickItem(int sourceId, View callbackView) {
      // Reads both fields into locals once per tap. The profile is passed even when null, and a
      // null user makes the tap do nothing.
      ProfileCallback user = this.user;
      SocialOption profile = this.profile;
      if (user != null) {
         user.onProfileAction(profile);
      }

   }
}
