/*
 * Binds an article card layout to an ArticleViewModelState and an ItemClickListener presenter.
 * Setting either variable, or a change in one of seven observed values taken from the model
 * (ObservableInt, ObservableFloat, ObservableField and StateFlow instances), ORs a bit into
 * dirtyFlags and requests a rebind. executeBindings then takes and clears those bits, re-reads
 * only the model values whose bits are set, re-registers their observables under local slots 0 to
 * 6, and pushes the results into the views and into the included publisher binding. A click on the
 * content layout goes through an IndexedClickListener back to clickItem, which passes the current
 * model to the presenter.
 */
package app.binding;

import format.BackgroundBindingAdapter;
import app.binding.adapters.ViewBindingAdapters;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.imageview.ShapeableImageView;

import app.store.item.ArticleViewModelState;
import widget.ArticleInfo;
import kotlinx.coroutines.flow.StateFlow;
import app.model3.ImageItem;
import app.binding.adapters.ItemClickListener;
import bindings.ArticleStateCardBinding;
import app.binding.adapters.ListBindingAdapters;
import app.adapters.ViewAdapters;
import app.ui.listener.IndexedClickListener;
import format.BindingAdapters;

public class ArticleBlockBinding extends ArticleStateCardBinding implements IndexedClickListener.ClickHandler {
  /**
   * Declares one included layout at view slot 5, whose own binding lands in slot 6. The size 9
   * matches the binding count passed to mapBindings.
   */
  private static final ViewDataBinding.IncludedLayouts includes;

  /**
   * Maps two view ids to slots 7 and 8 so that mapBindings also collects the Barrier and the
   * Guideline that the super constructor receives.
   */
  private static final SparseIntArray viewIds;

  /**
   * Holds the included publisher layout. Its visibility follows the raw value of the model's
   * isBlockedFlow.
   */
  private final FrameLayout mboundView5;

  private final RelativeLayout rootLayout;

  /**
   * Nested binding for the included layout. The lifecycle owner, invalidation, pending-binding
   * checks and binding execution are all forwarded to it.
   */
  private final AbstractDualTextBinding blockPublisher;

  /**
   * Built once with source id 1 and attached to contentLayout only on a full invalidation.
   */
  private final View.OnClickListener clickListener;

  /**
   * Bits 0x1, 0x2, 0x4, 0x8, 0x10, 0x20 and 0x40 belong to observable slots 0 to 6. 0x80 marks the
   * presenter, 0x100 the model, and 0x200 is set only by invalidateAll. Every read and write of
   * this field holds the lock on this binding.
   */
  private long dirtyFlags;

  static {
    includes = new ViewDataBinding.IncludedLayouts(9);
    includes.setIncludes(5, new String[] {"block_publisher_article_item"},
    new int[] {6}, new int[] {2131558468});
    viewIds = new SparseIntArray();
    viewIds.put(2131363228, 7);
    viewIds.put(2131362936, 8);
  }

  public ArticleBlockBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings walks the view tree and fills a 9-entry array using includes and viewIds. The
    // private constructor then casts each entry by its index.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewIds));
  }

  private ArticleBlockBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 7 is the number of observable slots. It must match the ids 0 to 6 dispatched in
    // onFieldChange and used in the registrations in executeBindings.
    super(bindingComponent, root, 7
        , (TextView) bindings[4]
        , (ConstraintLayout) bindings[1]
        , (Guideline) bindings[8]
        , (ShapeableImageView) bindings[2]
        , (Barrier) bindings[7]
        , (TextView) bindings[3]
        );
    // Starting with every bit set is only temporary, because invalidateAll at the end of the
    // constructor overwrites the value with 0x200.
    this.dirtyFlags = -1L;
    // Clearing the tags removes the markers that mapBindings used to find these views.
    this.titleText.setTag(null);
    this.contentLayout.setTag(null);
    this.avatarImage.setTag(null);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.mboundView5 = (FrameLayout) bindings[5];
    this.mboundView5.setTag(null);
    this.blockPublisher = (AbstractDualTextBinding) bindings[6];
    // Attaches the included binding as a child of this one, so that it is bound together with this
    // binding.
    setContainedBinding(blockPublisher);
    this.subtitleText.setTag(null);

    setRootTag(root);
    // Source id 1 comes back into clickItem. Because this is the only listener, clickItem does not
    // look at the id.
    this.clickListener = new IndexedClickListener(this, 1);
    // Schedules the first full bind with only the 0x200 bit set.
    invalidateAll();
  }

  /**
   * Each on...Changed handler reacts only to fieldId 0, the whole-object change. It marks its own
   * bit and returns true so that a rebind follows; any other fieldId returns false and is ignored.
   */
  private boolean onIndexChanged(ObservableInt localIndex, int fieldId) {
    switch (fieldId) {
      case 0:
      synchronized(this) {
          this.dirtyFlags |= 0x1;
      }
      return true;
    }
    return false;
  }

  private boolean onArticleChanged(StateFlow<ArticleInfo> localArticle, int fieldId) {
    switch (fieldId) {
      case 0:
      synchronized(this) {
          this.dirtyFlags |= 0x20;
      }
      return true;
    }
    return false;
  }

  private boolean onCountChanged(ObservableInt localCount, int fieldId) {
    switch (fieldId) {
      case 0:
      synchronized(this) {
          this.dirtyFlags |= 0x40;
      }
      return true;
    }
    return false;
  }

  private boolean onListChanged(ObservableField<ImageItem> localList, int fieldId) {
    switch (fieldId) {
      case 0:
      synchronized(this) {
          this.dirtyFlags |= 0x4;
      }
      return true;
    }
    return false;
  }

  private boolean onRefreshingChanged(StateFlow<Boolean> localRefreshing, int fieldId) {
    switch (fieldId) {
      case 0:
      synchronized(this) {
          this.dirtyFlags |= 0x10;
      }
      return true;
    }
    return false;
  }

  private boolean onVisibleChanged(StateFlow<Boolean> localVisible, int fieldId) {
    switch (fieldId) {
      case 0:
      synchronized(this) {
          this.dirtyFlags |= 0x2;
      }
      return true;
    }
    return false;
  }

  private boolean onAlphaChanged(ObservableFloat localAlpha, int fieldId) {
    switch (fieldId) {
      case 0:
      synchronized(this) {
          this.dirtyFlags |= 0x8;
      }
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
      return onIndexChanged((ObservableInt) object, fieldId);
      case 1 :
      return onVisibleChanged((StateFlow<Boolean>) object, fieldId);
      case 2 :
      return onListChanged((ObservableField<ImageItem>) object, fieldId);
      case 3 :
      return onAlphaChanged((ObservableFloat) object, fieldId);
      case 4 :
      return onRefreshingChanged((StateFlow<Boolean>) object, fieldId);
      case 5 :
      return onArticleChanged((StateFlow<ArticleInfo>) object, fieldId);
      case 6 :
      return onCountChanged((ObservableInt) object, fieldId);
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    blockPublisher.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (69 == variableId) {
      setPresenter((ItemClickListener) variable);
    }
    else if (135 == variableId) {
      setArticleViewModel((ArticleViewModelState) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setPresenter(ItemClickListener Presenter) {
    // No section in executeBindings tests bit 0x80. clickItem reads cardHandler at click time, so
    // a new presenter takes effect without any view being updated.
    this.cardHandler = Presenter;
    synchronized(this) {
      this.dirtyFlags |= 0x80;
    }
    notifyPropertyChanged(69);
    super.requestRebind();
  }

  public void setArticleViewModel(ArticleViewModelState ArticleViewModel) {
    // Bit 0x100 is part of every section mask (0x3xx). A new model therefore re-reads every value
    // and replaces every registration, which drops the listeners on the old model's observables.
    this.cardModel = ArticleViewModel;
    synchronized(this) {
      this.dirtyFlags |= 0x100;
    }
    notifyPropertyChanged(135);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // Bits are copied and cleared under the lock. A change that arrives during binding sets a
    // fresh bit for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ArticleViewModelState articleViewModel = this.cardModel;
    int articleTitleIndexGet = 0;
    Boolean androidXDatabindingViewVisibleArticleTitleVisibleGet = null;
    Spanned articleViewModelSubtitle = null;
    ObservableField<ImageItem> articleViewModelOtherImages = null;
    float articleViewModelArticleImageAlpha = 0;
    ImageItem imagesAndroidDatabindingViewDataModelKgetImageGet = null;
    String articleViewModelArticleTitle = null;
    float articleViewModelGridWidth = 0;
    Boolean articleViewModelArticleImageVisibleGet = null;
    int articleTitleTextSizeGet = 0;
    boolean androidDatabindingViewDataModelGetOrEmpty = false;
    StateFlow<ArticleInfo> articleViewModelPublisher = null;
    ArticleInfo articleViewModelPublisherGet = null;
    ObservableInt articleTitleTextSize = null;
    ObservableInt articleTitleIndex = null;
    StateFlow<Boolean> articleImageVisible = null;
    ObservableFloat articleImageAlpha = null;
    StateFlow<Boolean> articleTitleVisible = null;

    // 0x37f covers every bit except the presenter bit 0x80, so a change of presenter alone reads
    // nothing from the model.
    if ((dirtyFlags & 0x37fL) != 0) {

        // Each section mask is 0x300 combined with one field bit. The section runs for a new
        // model, for a full invalidation, or for its own observable. For example, an alpha change
        // sets 0x8; since 0x8 & 0x308 is nonzero, only the alpha read below and its apply step
        // run.
        if ((dirtyFlags & 0x301L) != 0) {

            if (articleViewModel != null) {
              // read articleViewModel.articleTitleIndex
              articleTitleIndex = articleViewModel.getSubtitleColorRes();
            }
            // Registering null in slot 0 removes the earlier listener. With a null model the old
            // observable is dropped and the value stays 0.
            updateRegistration(0, articleTitleIndex);

            if (articleTitleIndex != null) {
              // read articleViewModel.articleTitleIndex.get()
              articleTitleIndexGet = articleTitleIndex.get();
            }
        }
        if ((dirtyFlags & 0x306L) != 0) {

            if (articleViewModel != null) {
              // read articleViewModel.articleImageVisible
              articleImageVisible = articleViewModel.getInternetSavingModeFlow();
              // read articleViewModel.otherImages
              articleViewModelOtherImages = articleViewModel.getCoverObservable();
            }
            // Slot 1 observes the internet-saving-mode flow. Its value is later passed as the last
            // argument of the image adapter.
            androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 1, articleImageVisible);
            updateRegistration(2, articleViewModelOtherImages);

            if (articleImageVisible != null) {
              // read articleViewModel.articleImageVisible.getValue()
              articleViewModelArticleImageVisibleGet = articleImageVisible.getValue();
            }

            if (articleViewModelOtherImages != null) {
              // read articleViewModel.otherImages.get()
              imagesAndroidDatabindingViewDataModelKgetImageGet = articleViewModelOtherImages.get();
            }
        }
        if ((dirtyFlags & 0x300L) != 0) {

            if (articleViewModel != null) {
              // read articleViewModel.articleSubtitle
              articleViewModelSubtitle = articleViewModel.getArticleSubtitle();
              // read articleViewModel.articleTitle
              articleViewModelArticleTitle = articleViewModel.getTitle();
              // read articleViewModel.gridWidth
              articleViewModelGridWidth = articleViewModel.getCoverWidth(getRoot().getContext());
            }
        }
        if ((dirtyFlags & 0x308L) != 0) {

            if (articleViewModel != null) {
              // read articleViewModel.articleImageAlpha
              articleImageAlpha = articleViewModel.getAlpha();
            }
            updateRegistration(3, articleImageAlpha);

            if (articleImageAlpha != null) {
              // read articleViewModel.articleImageAlpha.get()
              articleViewModelArticleImageAlpha = articleImageAlpha.get();
            }
        }
        if ((dirtyFlags & 0x310L) != 0) {

            if (articleViewModel != null) {
              // read articleViewModel.articleTitleVisible
              articleTitleVisible = articleViewModel.isBlockedFlow();
            }
            androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 4, articleTitleVisible);

            if (articleTitleVisible != null) {
              // read articleViewModel.articleTitleVisible.getValue()
              androidXDatabindingViewVisibleArticleTitleVisibleGet = articleTitleVisible.getValue();
            }

        // read !ViewDataBinding.safeUnbox(articleViewModel.articleTitleVisible.getValue())
        androidDatabindingViewDataModelGetOrEmpty = !ViewDataBinding.safeUnbox(androidXDatabindingViewVisibleArticleTitleVisibleGet);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            if (articleViewModel != null) {
              // read articleViewModel.publisherInfo
              articleViewModelPublisher = articleViewModel.getArticleInfoFlow();
            }
            androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 5, articleViewModelPublisher);

            if (articleViewModelPublisher != null) {
              // read articleViewModel.publisherInfo.getValue()
              articleViewModelPublisherGet = articleViewModelPublisher.getValue();
            }
        }
        if ((dirtyFlags & 0x340L) != 0) {

            if (articleViewModel != null) {
              // read articleViewModel.articleTitleTextSize
              articleTitleTextSize = articleViewModel.getTitleColorRes();
            }
            updateRegistration(6, articleTitleTextSize);

            if (articleTitleTextSize != null) {
              // read articleViewModel.articleTitleTextSize.get()
              articleTitleTextSizeGet = articleTitleTextSize.get();
            }
        }
    }
    // Title, subtitle and width come from plain getters. They update only when a new model is set
    // or on a full invalidation.
    if ((dirtyFlags & 0x300L) != 0) {
      BindingAdapters.setText(this.titleText, articleViewModelArticleTitle);
      ViewBindingAdapters.setWidthPx(this.contentLayout, articleViewModelGridWidth);
      BindingAdapters.setText(this.subtitleText, articleViewModelSubtitle);
    }
    if ((dirtyFlags & 0x340L) != 0) {
      ViewBindingAdapters.setTextSizeRes(this.titleText, articleTitleTextSizeGet);
    }
    // Bit 0x200 comes only from invalidateAll, so the listener is attached once per full
    // invalidation rather than on every change.
    if ((dirtyFlags & 0x200L) != 0) {
      this.contentLayout.setOnClickListener(this.clickListener);
    }
    // Both views are driven by the isBlockedFlow value. contentLayout gets the negated value and
    // mboundView5 gets the raw value.
    if ((dirtyFlags & 0x310L) != 0) {
      ViewBindingAdapters.setVisibleOrInvisible(this.contentLayout, androidDatabindingViewDataModelGetOrEmpty);
      ViewBindingAdapters.setVisibleIfTrue(this.mboundView5, androidXDatabindingViewVisibleArticleTitleVisibleGet);
    }
    if ((dirtyFlags & 0x306L) != 0) {
      // Passes the cover item and the internet-saving-mode value. The three nulls and the false
      // fill the adapter's other parameters.
      app.binding.adapters.ImageBindingAdapter.setImage(this.avatarImage, imagesAndroidDatabindingViewDataModelKgetImageGet, null, null, null, false, articleViewModelArticleImageVisibleGet);
    }
    if ((dirtyFlags & 0x320L) != 0) {
      this.blockPublisher.setFirstState(articleViewModelPublisherGet);
    }
    if ((dirtyFlags & 0x308L) != 0) {
      BackgroundBindingAdapter.setAlpha(this.subtitleText, articleViewModelArticleImageAlpha);
    }
    if ((dirtyFlags & 0x301L) != 0) {
      ViewBindingAdapters.setTextSizeRes(this.subtitleText, articleTitleIndexGet);
    }
    // Runs on every pass, even when no bits are set here, so that changes pending inside the
    // nested binding are still applied.
    ViewDataBinding.executeBindingsOn(this.blockPublisher);

  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (blockPublisher.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This assigns the value instead of OR-ing it in. 0x200 is contained in every section
        // mask, so the next pass reads everything again.
        this.dirtyFlags = 0x200;
    }
    blockPublisher.invalidateAll();
    requestRebind();
  }

  @Override
  public final void clickItem(int sourceId, View callbackArg_0) {
    // presenter
    ItemClickListener presenter = this.cardHandler;
    ArticleViewModelState articleViewModel = this.cardModel;

    if (presenter != null) {
      presenter.onItemClicked(articleViewModel);
    }

  }
}
