/*
 * Binds a view model's two StateFlows to a RelativeLayout that contains an included child binding:
 * the blocked flag drives the visibility of the container and the icon image, and the article info
 * value goes to the child through setFirstState. Each flow and the child binding sit in numbered
 * observed slots, so onFieldChange turns an emission into a dirty bit and a rebind.
 * executeBindings reads only the parts whose bits are set, then always lets the child run its own
 * pending bindings. invalidateAll, hasPendingBindings and setLifecycleOwner also reach the child.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import com.dorvoza.readawrite.R;
import kotlinx.coroutines.flow.StateFlow;

public class PublisherBlockBinding extends ItemFooterBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 2, the FrameLayout container, includes the block_publisher_article_item layout, whose
    // binding lands in slot 3 of the six-slot array; slots 4 and 5 come from the two view ids
    // mapped below.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(2,
        new String[] {"block_publisher_article_item"},
        new int[] {3},
        new int[] {R.layout.block_publisher_article_item});

    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.blockStatusItem, 4);
    sViewsWithIds.put(R.id.textInfo, 5);
  }

  // views
  @NonNull private final RelativeLayout rootLayout;
  // state
  private long mDirtyFlags = -1L;

  public PublisherBlockBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(
        bindingComponent,
        root,
        mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private PublisherBlockBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Three observed slots: 0 for the blocked flow, 1 for the article info flow and 2 for the
    // included binding, matching the cases in onFieldChange.
    super(bindingComponent, root, 3
        , (app.binding.AbstractDualTextBinding) bindings[3]
        , (android.widget.FrameLayout) bindings[2]
        , (android.widget.RelativeLayout) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.ImageView) bindings[1]
    );
    setContainedBinding(this.includedItem);
    this.container.setTag(null);
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.iconImage.setTag(null);
    this.setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x10 is the full-refresh bit; it lies in both the 0x19 and 0x1a masks, so a full refresh
        // reads both flows.
        mDirtyFlags = 0x10L;
    }
    includedItem.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (includedItem.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passed to the child as well; StateFlow registrations made through ViewDataBindingKtx collect
    // only while a lifecycle owner is set.
    includedItem.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (135 == variableId) {
      setViewModel((app.banner.BannerItem) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  /**
   * Sets bit 0x8, which is in both the 0x19 and 0x1a masks, so a new view model re-reads and
   * re-registers both flows.
   */
  @Override
  public void setViewModel(@Nullable app.banner.BannerItem ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(135);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Each handler records only fieldId 0, a change of the whole observed object, and sets its own
    // bit: 0x1, 0x2 or 0x4; an unknown slot returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeLoading((StateFlow<java.lang.Boolean>) object, fieldId);
      case 1 :
        return onChangeArticleInfo((StateFlow<widget.ArticleInfo>) object, fieldId);
      case 2 :
        return onChangePublisherBlock((AbstractDualTextBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLoading(StateFlow<java.lang.Boolean> object, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeArticleInfo(StateFlow<widget.ArticleInfo> object, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangePublisherBlock(AbstractDualTextBinding object, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    widget.ArticleInfo viewModelBlockItemArticleInfoJavaLangObjectNull = null;
    java.lang.Boolean viewModelBlockedFlowJavaLangObjectNull = null;
    app.banner.BlockStateViewModel viewModel = this.viewModel;
    boolean viewModelIsBlockingJavaLangBooleanFalse = false;
    StateFlow<java.lang.Boolean> viewModelBlockedFlow = null;
    StateFlow<widget.ArticleInfo> viewModelBlockItemArticleInfo = null;

    // 0x1b is the union of the two inner masks. Example: the article info flow emits and
    // onChangeArticleInfo sets 0x2; 0x2 & 0x19 is 0, so the blocked flow is skipped, while 0x2 &
    // 0x1a is nonzero, so only setFirstState is updated.
    if ((dirtyFlags & 0x1bL) != 0) {

      if ((dirtyFlags & 0x19L) != 0) {

          if (viewModel != null) {
            // read viewModel.blockedFlow
            viewModelBlockedFlow = viewModel.getBlockedFlow();
          }
          // Runs even when viewModel is null, so a null flow replaces the earlier registration in
          // slot 0.
          ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelBlockedFlow);

          if (viewModelBlockedFlow != null) {
            // read viewModel.blockedFlow.getValue()
            viewModelBlockedFlowJavaLangObjectNull = viewModelBlockedFlow.getValue();
          }

        // read !viewModel.blockedFlow.getValue()
        viewModelIsBlockingJavaLangBooleanFalse = !safeUnbox(viewModelBlockedFlowJavaLangObjectNull);
      }
      if ((dirtyFlags & 0x1aL) != 0) {

          if (viewModel != null) {
            // read viewModel.blockItemArticleInfo
            viewModelBlockItemArticleInfo = viewModel.getBlockItemFlow();
          }
          ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelBlockItemArticleInfo);

          if (viewModelBlockItemArticleInfo != null) {
            // read viewModel.blockItemArticleInfo.getValue()
            viewModelBlockItemArticleInfoJavaLangObjectNull = viewModelBlockItemArticleInfo.getValue();
          }
      }
    }
    if ((dirtyFlags & 0x1aL) != 0) {
      this.includedItem.setFirstState(viewModelBlockItemArticleInfoJavaLangObjectNull);
    }
    // The container gets the Boolean as read, possibly null, while the icon gets its negation with
    // null unboxed to false first, so a missing view model or flow value passes true for the icon.
    if ((dirtyFlags & 0x19L) != 0) {
      app.binding.adapters.ViewBindingAdapters.setVisibleIfTrue(this.container, viewModelBlockedFlowJavaLangObjectNull);
      app.binding.adapters.ViewBindingAdapters.setVisibleOrInvisible(this.iconImage, viewModelIsBlockingJavaLangBooleanFalse);
    }
    // Runs on every pass, including one caused only by bit 0x4, a change in the child, which none
    // of the masks above includes.
    executeBindingsOn(includedItem);
  }
  /* flag mapping
      flag 0 (0x1L): viewModel.blockedFlow
      flag 1 (0x2L): viewModel.blockItemArticleInfo
      flag 2 (0x4L): publisherBlock
      flag 3 (0x8L): viewModel
      flag 4 (0x10L): null
    flag mapping end*/
}
