/*
 * Binds a banner row to its layout: the banner item supplies a cover image and a campaign title,
 * and a click on the root layout forwards the item's action details to the event handler. Setters
 * and observable changes set bits in dirtyFlags and request a rebind. executeBindings then takes
 * and clears those bits and refreshes only the views whose bits are set. The image field is
 * re-registered on each such pass, so later changes to it come back through onFieldChange.
 */
package app.binding;

import app.binding.adapters.ImageBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.banner.BannerView2;
import app.banner.BannerItem;
import app.ui.listener.IndexedClickListener;
import com.google.android.material.imageview.ShapeableImageView;
import com.dorvoza.readawrite.business.banner.Banner;
import format.BindingAdapters;
import app.model3.ImageItem;
import format.TextBindingAdapter;
import app.store.home2.ArticleHomeView;

public class BannerBinding4 extends ImageItemBinding4
    implements IndexedClickListener.ClickHandler {

  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  private static final SparseIntArray VIEWS_WITH_IDS = null;

  private final TextView bannerTitleText;
  private final ConstraintLayout rootLayout;
  private final View.OnClickListener bannerClickListener;

  private long dirtyFlags = -1L;

  public BannerBinding4(DataBindingComponent bindingComponent, View root) {
    // mapBindings collects the three views; index 2 is the cover handed to the superclass, and 0
    // and 1 are read below.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS));
  }

  private BannerBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1, (ShapeableImageView) bindings[2]);

    this.cover.setTag(null);
    this.rootLayout = ((ConstraintLayout) bindings[0]);
    this.rootLayout.setTag(null);
    this.bannerTitleText = ((TextView) bindings[1]);
    this.bannerTitleText.setTag(null);
    setRootTag(root);
    // The listener calls back into clickItem, so the handler and item are read at click time
    // rather than captured at bind time.
    this.bannerClickListener = new IndexedClickListener(this, 1);
    // Replaces the all-ones starting value with only the 0x8 bit, which the first executeBindings
    // uses to attach the click listener once.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  private boolean onChangeStatus(ObservableField<ImageItem> Status, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          // Bit 0x1 marks a change in the observed image field, so only the cover is refreshed.
          dirtyFlags |= 0x1;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        // Local field 0 is the image field registered in executeBindings; other local ids are
        // ignored.
        return onChangeStatus((ObservableField<ImageItem>) object, fieldId);
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (69 == variableId) {
      setEventHandler((ArticleHomeView) variable);
    }
    else if (135 == variableId) {
      setBannerItem((BannerItem) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setEventHandler(ArticleHomeView EventHandler) {
    this.mViewModel = EventHandler;
    synchronized (this) {
      // Bit 0x2 triggers no view update in executeBindings, because clickItem reads the handler
      // when the click happens.
      dirtyFlags |= 0x2;
    }
    notifyPropertyChanged(69);
    super.requestRebind();
  }

  public void setBannerItem(BannerItem BannerItem) {
    this.mItem = BannerItem;
    synchronized (this) {
      dirtyFlags |= 0x4;
    }
    notifyPropertyChanged(135);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // Flags are copied and cleared under the lock, so a change that arrives during binding sets
    // fresh bits for the next pass.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    BannerItem itemModel = this.mItem;
    ObservableField<ImageItem> itemModelStatus = null;
    java.lang.String itemModelStatusBannerCampaignName = null;
    ImageItem itemModelStatusGet = null;
    BannerItem itemModelStatusValue = null;

    // 0xd covers image change, new item and full invalidation. For example, setBannerItem alone
    // gives 0x4, which enters here and also passes the 0xc test, so both title and image refresh.
    if ((dirtyFlags & 0xdL) != 0) {

            if ((dirtyFlags & 0xcL) != 0) {
                if (itemModel != null) {
                    itemModelStatusValue = itemModel;
                }
                if (itemModelStatusValue != null) {
                    itemModelStatusBannerCampaignName = itemModelStatusValue.campaignName;
                }
            }

            if (itemModel != null) {
                itemModelStatus = itemModel.image;
            }
            // Moves the observer to the current image field, or drops it when the item is null, so
            // changes to an old item's image no longer mark this binding dirty.
            updateRegistration(0, itemModelStatus);

            if (itemModelStatus != null) {
                itemModelStatusGet = itemModelStatus.get();
            }
    }
    if ((dirtyFlags & 0xdL) != 0) {
        ImageBindingAdapter.setImage(this.cover, itemModelStatusGet, null, null, null, false, null);
    }
    if ((dirtyFlags & 0x8L) != 0) {
        this.rootLayout.setOnClickListener(bannerClickListener);
    }
    // An image-only change (0x1) fails this test and leaves the title untouched.
    if ((dirtyFlags & 0xcL) != 0) {
        TextBindingAdapter.setText(this.bannerTitleText, itemModelStatusBannerCampaignName);
    }
  }

  @Override
  public final void clickItem(int flag, View view) {
        BannerView2 eventHandler = this.mViewModel;
        BannerItem itemModel = this.mItem;

        if (eventHandler != null && itemModel != null) {
            BannerItem itemModelStatusValue = itemModel;
            if (itemModelStatusValue != null) {
                eventHandler.openBannerDetail(itemModelStatusValue.actionType, itemModelStatusValue.actionValue, itemModelStatusValue.extraValue, itemModelStatusValue.campaignName, false);
            }
        }
  }
}
