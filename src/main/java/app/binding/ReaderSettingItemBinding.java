/*
 * Binds a MenuItem2 presenter to one setting row made of a layout, a value text, a check image and
 * the RawButton passed to MenuButtonBinding. setViewModel and two observed LiveData values each
 * set a bit in mDirtyFlags and request a rebind. executeBindings then takes and clears those bits
 * under the lock and updates only the views whose inputs changed. The row shows a check and a
 * selection colour when the presenter's choice id equals the selected choice id, plus a font
 * preview of the choice or of the custom font file. Clicks on the row and the button go through
 * IndexedClickListener back to clickItem, which calls the presenter.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import app.binding.adapters.ViewBindingAdapters;

import android.os.Parcelable;
import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import format.TextBindingAdapter;
import common.CommonBindingAdapters;
import app.binding.adapters.ImageBindingAdapter;
import app.ui.listdialog.ChoiceItem;
import com.dorvoza.readawrite.business.setting.ReaderFont;
import com.dorvoza.readawrite.ui.reader.chapter.ReaderSettingType;
import com.dorvoza.readawrite.ui.view.button.RawButton;
import com.dorvoza.readawrite.ui.view.dialog.fragmentdialog.ListDialogFragment;
import app.reader.fontchoice.MenuItem2;

public class ReaderSettingItemBinding extends MenuButtonBinding implements IndexedClickListener.ClickHandler {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   private static final SparseIntArray sViewsWithIds = null;
   private final ImageView checkImage;
   private final OnClickListener footerClickListener;
   private final OnClickListener headerClickListener;
   private final LinearLayout itemLayout;
   /**
    * Pending work bits: 1 for the selected choice, 2 for the custom font file name, 4 for a new
    * presenter and 8 for a full rebind. Bits 0x10 to 0x800 are only set locally inside
    * executeBindings to choose branches. The value -1 makes every mask match before the first
    * binding.
    */
   private long mDirtyFlags = -1L;
   private final TextView valueText;

   public ReaderSettingItemBinding(DataBindingComponent bindingComponent, View root) {
      // The four views come back in an array whose slots the private constructor reads: 0 is the
      // layout, 1 the value text, 2 the button and 3 the check image.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
   }

   private ReaderSettingItemBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
      super(bindingComponent, root, 2, (RawButton)views[2]);
      this.itemLayout = (LinearLayout)views[0];
      this.itemLayout.setTag((Object)null);
      this.valueText = (TextView)views[1];
      this.valueText.setTag((Object)null);
      this.checkImage = (ImageView)views[3];
      this.checkImage.setTag((Object)null);
      this.button.setTag((Object)null);
      this.setRootTag(root);
      // These ids are the sourceId values that clickItem switches on: 1 for the whole row and 2
      // for the button.
      this.footerClickListener = new IndexedClickListener(this, 2);
      this.headerClickListener = new IndexedClickListener(this, 1);
      // Marks everything dirty, so the first executeBindings attaches both listeners and fills
      // every view.
      this.invalidateAll();
   }

   /**
    * Handles local field 0, the selected-choice LiveData. Only fieldId 0 sets bit 1; any other id
    * reports no change.
    */
   private boolean onChangeSelectedChoice(LiveData<ListDialogFragment.Choice> selectedChoice, int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 1L;
         }

         return true;
      } else {
         return false;
      }
   }

   private boolean onChangeValueText(LiveData<String> value, int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 2L;
         }

         return true;
      } else {
         return false;
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if(this.mDirtyFlags == 0L) {
            return false;
         }
      }

      return true;
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // Assigns rather than ORs: bit 8 alone passes the 0xf, 0xd, 0xe and 0xc masks in
         // executeBindings, so every view and both listeners are bound again.
         this.mDirtyFlags = 8L;
      }

      this.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      boolean result;
      // The local ids match those given to updateLiveDataRegistration: 0 is the selected choice
      // and 1 is the custom font file name.
      switch(localFieldId) {
      case 0:
         result = this.onChangeSelectedChoice((LiveData)object, fieldId);
         break;
      case 1:
         result = this.onChangeValueText((LiveData)object, fieldId);
         break;
      default:
         result = false;
      }

      return result;
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      boolean handled;
      // Only this id is accepted, carrying the MenuItem2 presenter; any other id returns false so
      // the caller knows nothing was set.
      if(135 == variableId) {
         this.setViewModel((MenuItem2)variable);
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }

   @Override
   public final void clickItem(int sourceId, View view) {
      // The row click selects this item, and the button click asks the presenter for a custom font
      // upload; with no presenter, the click is dropped.
      switch(sourceId) {
      case 1:
         ChoiceItem choiceItem = this.presenter;
         if(choiceItem != null) {
            choiceItem.selectItem();
            return;
         }
         break;
      case 2:
         MenuItem2 menuItem = this.presenter;
         if(menuItem != null) {
            menuItem.requestCustomFontUpload();
            return;
         }
      }

   }

   public void setViewModel(MenuItem2 viewModel) {
      this.presenter = viewModel;
      synchronized(this) {
         // ORed, so LiveData bits that are already pending stay set alongside bit 4.
         this.mDirtyFlags |= 4L;
      }

      this.notifyPropertyChanged(135);
      super.requestRebind();
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      // Copying and clearing in one locked step means a change that arrives during binding sets
      // fresh bits for another pass instead of being lost.
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      MenuItem2 viewModel = this.presenter;
      ListDialogFragment.Choice choice;
      boolean selected;
      int textColor;
      Parcelable choiceData;
      boolean isFontSetting;
      boolean valueVisible;
      String buttonText;
      if((dirtyFlags & 0xfL) != 0L) {
         // Selection depends on bits 1, 4 and 8, not on the file name. For example, flags 2 give 2
         // & 0xd = 0, so the selection is skipped and the colour and check keep their earlier
         // state.
         long selectionFlags = dirtyFlags & 0xdL;
         Integer selectedId;
         if(selectionFlags != 0L) {
            LiveData<ListDialogFragment.Choice> selectedChoiceData;
            if(viewModel != null) {
               selectedChoiceData = viewModel.getCurrentItemSelected();
            } else {
               selectedChoiceData = null;
            }

            // Observes whichever LiveData the current presenter returns, so a new presenter's
            // selection replaces the old one as local field 0.
            this.updateLiveDataRegistration(0, selectedChoiceData);
            ListDialogFragment.Choice selectedChoice;
            if(selectedChoiceData != null) {
               selectedChoice = selectedChoiceData.getValue();
            } else {
               selectedChoice = null;
            }

            if(selectedChoice != null) {
               selectedId = selectedChoice.getId();
            } else {
               selectedId = null;
            }
         } else {
            selectedId = null;
         }

         if(viewModel != null) {
            choice = viewModel.getChoice();
         } else {
            choice = null;
         }

         if(selectionFlags != 0L) {
            // this item is selected when its id is the selected choice's id
            selected = java.util.Objects.equals(choice != null ? choice.getId() : null, selectedId);
            if(viewModel != null) {
               textColor = viewModel.getLabelResource(selected);
            } else {
               textColor = 0;
            }
         } else {
            selected = false;
            textColor = 0;
         }

         // Bits 2, 4 and 8 decide how the font preview is found: 0x800 when the choice data is a
         // ReaderSettingType.Font, otherwise 0x400 to try the data as a ReaderFont itself.
         long dataFlags = dirtyFlags & 0xeL;
         if(dataFlags != 0L) {
            if(choice != null) {
               choiceData = choice.getEnumvalue();
            } else {
               choiceData = null;
            }

            isFontSetting = choiceData instanceof ReaderSettingType.Font;
            if(dataFlags != 0L) {
               if(isFontSetting) {
                  dirtyFlags |= 0x800L;
               } else {
                  dirtyFlags |= 0x400L;
               }
            }
         } else {
            choiceData = null;
            isFontSetting = false;
         }

         long valueFlags = dirtyFlags & 0xeL;
         if(valueFlags != 0L) {
            if(viewModel != null) {
               valueVisible = viewModel.isCustomFont();
            } else {
               valueVisible = false;
            }

            if(valueFlags != 0L) {
               if(valueVisible) {
                  // A custom font sets 0x200 and 0x80, which fetch the file name LiveData;
                  // otherwise 0x100 and 0x40 ask for the choice label. Both pairs hit the 0xf80
                  // mask that gates the next block.
                  dirtyFlags |= 0x280L;
               } else {
                  dirtyFlags |= 0x140L;
               }
            }
         } else {
            valueVisible = false;
         }

         buttonText = (dirtyFlags & 0xcL) != 0L && viewModel != null ? viewModel.getCustomFontFileNameLabel() : null;
      } else {
         choice = null;
         buttonText = null;
         choiceData = null;
         selected = false;
         isFontSetting = false;
         textColor = 0;
         valueVisible = false;
      }

      String currentValue;
      String label;
      ReaderFont settingFont;
      boolean isReaderFont;
      if((dirtyFlags & 0xf80L) != 0L) {
         if((dirtyFlags & 0x280L) != 0L) {
            LiveData<String> valueData;
            if(viewModel != null) {
               valueData = viewModel.getCurrentCustomFontFileName();
            } else {
               valueData = null;
            }

            // Changes to this file name arrive as local field 1 and set bit 2 through
            // onChangeValueText, which reruns this branch.
            this.updateLiveDataRegistration(1, valueData);
            if(valueData != null) {
               currentValue = valueData.getValue();
            } else {
               currentValue = null;
            }
         } else {
            currentValue = null;
         }

         // 0xd00 covers the label bit 0x100 and the font bits 0x400 and 0x800, so the choice is
         // fetched again whenever any of them is needed.
         if((dirtyFlags & 0xd00L) != 0L) {
            if(viewModel != null) {
               choice = viewModel.getChoice();
            }

            label = (dirtyFlags & 0x100L) != 0L && choice != null ? choice.getLabel() : null;
            if((dirtyFlags & 0xc00L) != 0L) {
               if(choice != null) {
                  choiceData = choice.getEnumvalue();
               }

               if((dirtyFlags & 0x800L) != 0L) {
                  ReaderSettingType.Font fontSetting;
                  if(choiceData != null) {
                     // This cast holds because 0x800 is only set after the same data passed
                     // instanceof ReaderSettingType.Font.
                     fontSetting = (ReaderSettingType.Font)choiceData;
                  } else {
                     fontSetting = null;
                  }

                  if(fontSetting != null) {
                     settingFont = fontSetting.getFont();
                  } else {
                     settingFont = null;
                  }
               } else {
                  settingFont = null;
               }

               long otherDataFlags = dirtyFlags & 0x400L;
               if(otherDataFlags != 0L) {
                  isReaderFont = choiceData instanceof ReaderFont;
                  if(otherDataFlags != 0L) {
                     if(isReaderFont) {
                        // 0x20 records that the choice data itself is a ReaderFont, so it can be
                        // cast when the font is picked below.
                        dirtyFlags |= 0x20L;
                     } else {
                        dirtyFlags |= 0x10L;
                     }
                  }
               } else {
                  isReaderFont = false;
               }
            } else {
               settingFont = null;
               isReaderFont = false;
            }
         } else {
            label = null;
            settingFont = null;
            isReaderFont = false;
         }
      } else {
         label = null;
         settingFont = null;
         currentValue = null;
         isReaderFont = false;
      }

      long textFlags = dirtyFlags & 0xeL;
      String fontText;
      if(textFlags != 0L) {
         // For a custom font, the file name replaces the label and is also passed to setReaderFont
         // as preview text. Otherwise the choice label stays and no font text is passed.
         fontText = valueVisible ? currentValue : null;
         if(valueVisible) {
            label = currentValue;
         }
      } else {
         label = null;
         fontText = null;
      }

      ReaderFont readerFont = (dirtyFlags & 0x20L) != 0L && choiceData != null ? (ReaderFont)choiceData : null;
      // The preview uses the wrapped font of a ReaderSettingType.Font, else the choice data when
      // it is a ReaderFont, else null.
      ReaderFont font = textFlags != 0L ? (isFontSetting ? settingFont : ((dirtyFlags & 0x400L) == 0L || !isReaderFont ? null : readerFont)) : null;
      if((dirtyFlags & 8L) != 0L) {
         // Listeners are attached only on a full rebind, because both are fixed at construction.
         this.itemLayout.setOnClickListener(this.headerClickListener);
         this.button.setOnClickListener(this.footerClickListener);
      }

      if(textFlags != 0L) {
         TextBindingAdapter.setText(this.valueText, label);
         ImageBindingAdapter.setReaderFont(this.valueText, font, fontText);
      }

      if((dirtyFlags & 0xdL) != 0L) {
         this.valueText.setTextColor(textColor);
         // The check image follows the same selection result that picked the text colour.
         ViewBindingAdapters.setVisibleOrInvisible(this.checkImage, selected);
      }

      if((dirtyFlags & 0xcL) != 0L) {
         // The button text and visibility follow only presenter bits 4 and 8; the button shows
         // only when the presenter reports a custom font.
         this.button.setRawButtonText(buttonText);
         ViewBindingAdapters.setVisibleIfTrue(this.button, valueVisible);
      }
   }
}
