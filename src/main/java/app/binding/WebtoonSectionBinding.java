/*
 * Binds a webtoon section layout to a header state and a page state; the layout holds header,
 * loading and retry includes and a recycler list. Setters and observed ObservableBoolean changes
 * OR bits into dirtyFlags and request a rebind. executeBindings takes and clears the flags under
 * the lock, reads only the page values whose bits are set, re-registers those observables, and
 * then sets visibility and list setup. Bits above 0x80 are set inside that pass to chain the
 * loading, empty and error checks, and a footer click forwards the page's category to the header
 * state.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.LiveDataItemAdapter;
import app.adapters.ViewAttributeAdapters;
import app.storefront.GridItemViewModel;
import app.storefront.ReaderSettingsObserver;
import app.storefront.CardItem;
import app.campaign.CategoryItem;
import app.model3.TapToRetryItem;

public class WebtoonSectionBinding extends CommentListBinding2 implements IndexedClickListener.ClickHandler {
   private static final IncludedLayouts includedLayouts;
   private static final SparseIntArray viewsWithIds;
   private final FrameLayout frameContainer;
   private final LinearLayout rootLayout;
   private final ProfileItemBinding headerSection;
   private final LinearTextBinding4 loadingSection;
   private final View.OnClickListener retryClickListener;
   /**
    * Bit layout: 0x1 is the empty flag, 0x2 loading, 0x4 the retry include, 0x8 error, 0x10 the
    * enabled flag, 0x20 header state, 0x40 page state and 0x80 full refresh. 0x100 and 0x200 mark
    * loading or not loading, and 0x400 and 0x800 mark the not-empty result; these four are set
    * only inside executeBindings.
    */
   private long dirtyFlags;

   static {
      // Nine binding slots are mapped. The includes attached inside the views in slots 1, 4 and 5
      // become slots 6, 7 and 8, and no view is looked up by id alone, so viewsWithIds is null.
      IncludedLayouts layouts = new IncludedLayouts(9);
      includedLayouts = layouts;
      layouts.setIncludes(1, new String[]{"recyclerview_item_title_header_webtoon"}, new int[]{6}, new int[]{2131559412});
      layouts.setIncludes(4, new String[]{"loading_section"}, new int[]{7}, new int[]{2131558890});
      layouts.setIncludes(5, new String[]{"tap_to_retry"}, new int[]{8}, new int[]{2131559511});
      viewsWithIds = null;
   }

   public WebtoonSectionBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewsWithIds));
   }

   private WebtoonSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Five local fields are observed, one for each case in onFieldChange; slots 1, 3, 4, 5 and 8
      // are passed to the superclass.
      super(bindingComponent, root, 5, (FrameLayout)bindings[4], (LinearLayout)bindings[1], (RecyclerView)bindings[3], (AbstractSettingItemBinding)bindings[8], (FrameLayout)bindings[5]);
      this.dirtyFlags = -1L;
      this.containerLayout.setTag((Object)null);
      LinearLayout layout = (LinearLayout)bindings[0];
      this.rootLayout = layout;
      layout.setTag((Object)null);
      ProfileItemBinding header = (ProfileItemBinding)bindings[6];
      this.headerSection = header;
      // Making the include a child means its rebind requests go through this binding, whose
      // executeBindings runs it at the end.
      this.setContainedBinding(header);
      this.frameContainer = (FrameLayout)bindings[2];
      this.frameContainer.setTag((Object)null);
      LinearTextBinding4 loading = (LinearTextBinding4)bindings[7];
      this.loadingSection = loading;
      this.setContainedBinding(loading);
      this.headerLayout.setTag((Object)null);
      this.commentList.setTag((Object)null);
      this.setContainedBinding(this.loadMoreView);
      this.footerContainer.setTag((Object)null);
      this.setRootTag(root);
      // Source id 1 comes back to clickItem, which does not check it.
      this.retryClickListener = new IndexedClickListener(this, 1);
      this.invalidateAll();
   }

   private boolean onChangeEmptyFlag(ObservableBoolean flag, int fieldId) {
      // Only a whole-object change (field id 0) marks bit 0x1 and returns true so a rebind is
      // requested; any other field id is reported as not handled.
      if (fieldId != 0) {
         return false;
      } else {
         synchronized(this) {
            this.dirtyFlags |= 1L;
         }

         return true;
      }
   }

   /**
    * Same pattern for the error flag in slot 3, marking bit 0x8.
    */
   private boolean onChangeErrorFlag(ObservableBoolean flag, int fieldId) {
      if (fieldId != 0) {
         return false;
      } else {
         synchronized(this) {
            this.dirtyFlags |= 8L;
         }

         return true;
      }
   }

   private boolean onChangeLoadingFlag(ObservableBoolean flag, int fieldId) {
      if (fieldId != 0) {
         return false;
      } else {
         synchronized(this) {
            this.dirtyFlags |= 2L;
         }

         return true;
      }
   }

   private boolean onChangeRetryFlag(ObservableBoolean flag, int fieldId) {
      if (fieldId != 0) {
         return false;
      } else {
         synchronized(this) {
            this.dirtyFlags |= 16L;
         }

         return true;
      }
   }

   /**
    * The retry include is observed as local field 2; a whole-object change marks bit 0x4 and
    * returns true.
    */
   private boolean onChangeRetryState(AbstractSettingItemBinding binding, int fieldId) {
      if (fieldId != 0) {
         return false;
      } else {
         synchronized(this) {
            this.dirtyFlags |= 4L;
         }

         return true;
      }
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // localFieldId is the slot passed to updateRegistration, so each cast matches the type that
      // was registered in that slot.
      switch(localFieldId) {
      case 0:
         return this.onChangeEmptyFlag((ObservableBoolean)object, fieldId);
      case 1:
         return this.onChangeLoadingFlag((ObservableBoolean)object, fieldId);
      case 2:
         return this.onChangeRetryState((AbstractSettingItemBinding)object, fieldId);
      case 3:
         return this.onChangeErrorFlag((ObservableBoolean)object, fieldId);
      case 4:
         return this.onChangeRetryFlag((ObservableBoolean)object, fieldId);
      default:
         return false;
      }
   }

   @Override
   public void setLifecycleOwner(LifecycleOwner owner) {
      // The owner is handed to all three includes as well as to this binding.
      super.setLifecycleOwner(owner);
      this.headerSection.setLifecycleOwner(owner);
      this.loadingSection.setLifecycleOwner(owner);
      this.loadMoreView.setLifecycleOwner(owner);
   }

   @Override
   public boolean setVariable(int variableId, Object value) {
      // Any id other than the two handled here returns false, telling the caller that this layout
      // has no such variable.
      if (69 == variableId) {
         this.setHeaderState((ReaderSettingsObserver)value);
      } else {
         if (135 != variableId) {
            return false;
         }

         this.setPageState((GridItemViewModel)value);
      }

      return true;
   }

   @Override
   protected void executeBindings() {
      long dirty;
      synchronized(this) {
         // The flags are copied and cleared under the lock, so changes that arrive during this
         // pass set fresh bits for the next pass.
         dirty = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      ReaderSettingsObserver headerState = this.commentModel;
      GridItemViewModel pageState = this.commentState;
      ObservableBoolean noObservable = null;
      CardItem headerModel;
      RecyclerView.LayoutManager recyclerSetting;
      LiveDataItemAdapter recyclerContent;
      ObservableBoolean emptyFlag;
      boolean empty;
      boolean loading;
      boolean notLoading;
      boolean retry;
      TapToRetryItem retryItem;
      // 0xdb covers every bit that requires reading page state: full refresh, page state, and the
      // empty, loading, error and enabled flags.
      if ((0xdbL & dirty) != 0L) {
         // List setup and the include models change only with a new page state or a full refresh;
         // a null page leaves all of them null.
         if ((dirty & 0xc0L) != 0L && pageState != null) {
            headerModel = pageState.getNested();
            recyclerSetting = pageState.createLayoutManager(this.commentList);
            recyclerContent = pageState.getListener();
            retryItem = pageState.getHeader();
         } else {
            headerModel = null;
            recyclerSetting = null;
            recyclerContent = null;
            retryItem = null;
         }

         if ((dirty & 0xc1L) != 0L) {
            if (pageState != null) {
               emptyFlag = pageState.getSelected();
            } else {
               emptyFlag = null;
            }

            // Re-registering slot 0 moves observation to the current page's flag, and a null flag
            // leaves slot 0 unobserved.
            this.updateRegistration(0, emptyFlag);
            if (emptyFlag != null) {
               empty = emptyFlag.get();
            } else {
               empty = false;
            }
         } else {
            emptyFlag = null;
            empty = false;
         }

         // Loading, empty and error bits all lead here because the frame's visibility depends on
         // all three.
         long loadingDirty = dirty & 0xcbL;
         if (loadingDirty != 0L) {
            ObservableBoolean loadingFlag;
            if (pageState != null) {
               loadingFlag = pageState.getLoading();
            } else {
               loadingFlag = null;
            }

            this.updateRegistration(1, loadingFlag);
            if (loadingFlag != null) {
               loading = loadingFlag.get();
            } else {
               loading = false;
            }

            notLoading = !loading;
            if (loadingDirty != 0L) {
               // When not loading, 0x200 is set so the empty flag is read next; while loading, the
               // frame stays hidden without that read.
               if (!loading) {
                  dirty |= 0x200L;
               } else {
                  dirty |= 0x100L;
               }
            }
         } else {
            loading = false;
            notLoading = false;
         }

         if ((dirty & 0xd0L) != 0L) {
            ObservableBoolean retryFlag;
            if (pageState != null) {
               retryFlag = pageState.getEnabled();
            } else {
               retryFlag = null;
            }

            this.updateRegistration(4, retryFlag);
            if (retryFlag != null) {
               retry = retryFlag.get();
            } else {
               retry = false;
            }
         } else {
            retry = false;
         }
      } else {
         retryItem = null;
         headerModel = null;
         recyclerSetting = null;
         recyclerContent = null;
         emptyFlag = null;
         retry = false;
         loading = false;
         empty = false;
         notLoading = false;
      }

      boolean notEmpty;
      // This is reached only when not loading. The empty flag is read here even if its own bit was
      // clear, because notEmpty decides the frame.
      if ((0x200L & dirty) != 0L) {
         if (pageState != null) {
            emptyFlag = pageState.getSelected();
         }

         this.updateRegistration(0, emptyFlag);
         if (emptyFlag != null) {
            empty = emptyFlag.get();
         }

         notEmpty = !empty;
      } else {
         notEmpty = false;
      }

      long frameDirty = dirty & 0xcbL;
      if (frameDirty != 0L) {
         // notEmpty is forced false while loading, so it ends up meaning both not loading and not
         // empty.
         if (!notLoading) {
            notEmpty = false;
         }

         if (frameDirty != 0L) {
            if (notEmpty) {
               // 0x800 requests the error flag read below, and 0x400 records that the read is
               // skipped.
               dirty |= 0x800L;
            } else {
               dirty |= 0x400L;
            }
         }
      } else {
         notEmpty = false;
      }

      boolean error;
      // Slot 3 is re-registered only when not loading and not empty; otherwise its earlier
      // registration is left as it was.
      if ((dirty & 0x800L) != 0L) {
         ObservableBoolean errorFlag = pageState != null ? pageState.getVisible() : noObservable;
         this.updateRegistration(3, errorFlag);
         if (errorFlag != null) {
            error = errorFlag.get();
         } else {
            error = false;
         }
      } else {
         error = false;
      }

      // frameContainer is shown only while not loading, not empty and in the error state
      long showFrameDirty = dirty & 0xcbL;
      // For example, setting a page with loading false, empty false and error true gives bits
      // 0x40, 0x200 and 0x800, so showFrame is true and frameContainer is shown.
      boolean showFrame = showFrameDirty != 0L && notEmpty ? error : false;
      // 0xc2 means containerLayout is shown while loading, and it is refreshed on a loading
      // change, a new page or a full refresh.
      if ((0xc2L & dirty) != 0L) {
         ViewAttributeAdapters.setVisibleOrGone(this.containerLayout, loading);
      }

      if ((0xc0L & dirty) != 0L) {
         // The header include gets the page's nested model as its footer, and the retry include
         // gets the page's header item.
         this.headerSection.setFooter(headerModel);
         ImageBindingAdapter.setLayoutManager(this.commentList, recyclerSetting);
         ViewAttributeAdapters.setRecyclerContent(this.commentList, recyclerContent);
         this.loadMoreView.setItem(retryItem);
      }

      // Header state reaches the view only through the header include, on a new header state
      // (0x20) or a full refresh.
      if ((0xa0L & dirty) != 0L) {
         this.headerSection.setHeader(headerState);
      }

      if (showFrameDirty != 0L) {
         ViewAttributeAdapters.setVisibleOrGone(this.frameContainer, showFrame);
      }

      // headerLayout visibility follows the page's enabled flag.
      if ((0xd0L & dirty) != 0L) {
         ViewAttributeAdapters.setVisibleOrGone(this.headerLayout, retry);
      }

      // This setup runs only on a full refresh: nested scrolling is turned off where API 21 or
      // later provides it, and the footer gets the retry listener.
      if ((0x80L & dirty) != 0L) {
         if (ViewDataBinding.getBuildSdkInt() >= 21) {
            this.commentList.setNestedScrollingEnabled(false);
         }

         this.footerContainer.setOnClickListener(this.retryClickListener);
      }

      // footerContainer, which holds the click listener, is shown only while the empty flag is
      // true.
      if ((dirty & 0xc1L) != 0L) {
         ViewAttributeAdapters.setVisibleOrGone(this.footerContainer, empty);
      }

      // The includes run after this binding, so they see the models that were just set on them.
      ViewDataBinding.executeBindingsOn(this.headerSection);
      ViewDataBinding.executeBindingsOn(this.loadingSection);
      ViewDataBinding.executeBindingsOn(this.loadMoreView);
   }

   public void setHeaderState(ReaderSettingsObserver headerState) {
      this.commentModel = headerState;
      synchronized(this) {
         // Bit 0x20 appears only in mask 0xa0, so a new header state updates only the header
         // include's header.
         this.dirtyFlags |= 32L;
      }

      this.notifyPropertyChanged(69);
      super.requestRebind();
   }

   public void setPageState(GridItemViewModel pageState) {
      this.commentState = pageState;
      synchronized(this) {
         // 0x40 is in every page mask, so a new page causes all flags and the list setup to be
         // read again.
         this.dirtyFlags |= 64L;
      }

      this.notifyPropertyChanged(135);
      super.requestRebind();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }
      }

      // Pending work in any of the three includes also counts as pending here.
      if (this.headerSection.hasPendingBindings()) {
         return true;
      } else if (this.loadingSection.hasPendingBindings()) {
         return true;
      } else {
         return this.loadMoreView.hasPendingBindings();
      }
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // 0x80 is in every mask used by executeBindings, so the next pass refreshes every view;
         // the includes are invalidated as well.
         this.dirtyFlags = 128L;
      }

      this.headerSection.invalidateAll();
      this.loadingSection.invalidateAll();
      this.loadMoreView.invalidateAll();
      this.requestRebind();
   }

   @Override
   public final void clickItem(int sourceId, View view) {
      ReaderSettingsObserver listener = this.commentModel;
      GridItemViewModel state = this.commentState;
      boolean hasListener;
      if (listener != null) {
         hasListener = true;
      } else {
         hasListener = false;
      }

      if (hasListener) {
         boolean hasState;
         if (state != null) {
            hasState = true;
         } else {
            hasState = false;
         }

         if (hasState) {
            // The listener retries the section's category; a section without one has nothing to retry.
            CategoryItem category = state.getCategoryItem();
            if (category != null) {
               listener.onItemSelected2(category);
            }
         }
      }

   }
}
