/*
 * Binds an article list card: title, author, chapter, view and favorite counts, a completion
 * marker, a thumbnail with a loading bar, a busy overlay, and an included block layout fed from
 * the item's toolbar state. Two StateFlows from the card item are observed as local fields 0 and
 * 1, so their emissions dirty the binding through onFieldChange. executeBindings takes a snapshot
 * of the dirty bits, clears them, and refreshes only the view groups whose bits are set. It then
 * runs the included binding. Clicking the content area reports the article to the publisher
 * callback, which is read at click time.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import widget.ArticleInfo;
import app.article.list2.ArticleCardItem;
import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.ViewBindingAdapters;
import app.model3.ImageItem;
import app.publisher2.ArticleCallback;

import com.google.android.material.imageview.ShapeableImageView;
import com.dorvoza.readawrite.business.articles.model.Article;

public class ArticleItemBinding3 extends ShapeImageItemBinding implements IndexedClickListener.ClickHandler {
  
  /**
   * Declares one included layout inside slot 10; its binding is placed in slot 11 of the 14-slot
   * view array.
   */
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
  
  /**
   * Id-mapped views for slots 12 and 13, which become the parent's relative layout and progress
   * bar.
   */
  private static final SparseIntArray VIEW_IDS;
  
  /**
   * Bits: 0x1 means the busy flow emitted, 0x2 the toolbar state flow emitted, 0x4 the publisher
   * was set, 0x8 the article was set, and 0x10 is a full rebind from invalidateAll.
   */
  private long mDirtyFlags;
  
  private final RelativeLayout mboundView0;
  
  private final FrameLayout mboundView10;
  
  /**
   * Binding of the included layout; its lifecycle owner, invalidation and pending state all follow
   * this binding's.
   */
  private final AbstractDualTextBinding mboundView11;
  
  private final TextView mboundView2;
  
  private final TextView mboundView3;
  
  private final TextView mboundView4;
  
  private final TextView mboundView5;
  
  private final TextView mboundView6;
  
  private final TextView mboundView7;
  
  private final View.OnClickListener mCallback1;
  
  static {
    INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
    INCLUDES.setIncludes(10, new String[] { "block_publisher_article_item" }, new int[] { 11 }, new int[] { 2131558468 });
    (VIEW_IDS = new SparseIntArray()).put(2131363046, 12);
    VIEW_IDS.put(2131363314, 13);
  }
  
  public ArticleItemBinding3(androidx.databinding.DataBindingComponent paramf_2, View paramView) {
    this(paramf_2, paramView, androidx.databinding.ViewDataBinding.mapBindings(paramf_2, paramView, 14, INCLUDES, VIEW_IDS));
  }
  
  private ArticleItemBinding3(androidx.databinding.DataBindingComponent paramf_2, View paramView, Object[] paramArrayOfObject) {
    // The local field count of 2 matches the two StateFlows that executeBindings registers under
    // ids 0 and 1.
    super(paramf_2, paramView, 2, (RelativeLayout)paramArrayOfObject[12], (ShapeableImageView)paramArrayOfObject[8], (TextView)paramArrayOfObject[9], (ProgressBar)paramArrayOfObject[13], (ConstraintLayout)paramArrayOfObject[1]);
    this.mDirtyFlags = -1L;
    this.shapeImage.setTag(null);
    this.titleText.setTag(null);
    RelativeLayout relativeLayout = (RelativeLayout)paramArrayOfObject[0];
    this.mboundView0 = relativeLayout;
    relativeLayout.setTag(null);
    FrameLayout frameLayout = (FrameLayout)paramArrayOfObject[10];
    this.mboundView10 = frameLayout;
    frameLayout.setTag(null);
    AbstractDualTextBinding abstractDualTextBinding = (AbstractDualTextBinding)paramArrayOfObject[11];
    this.mboundView11 = abstractDualTextBinding;
    setContainedBinding(abstractDualTextBinding);
    this.mboundView2 = (TextView)paramArrayOfObject[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (TextView)paramArrayOfObject[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (TextView)paramArrayOfObject[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (TextView)paramArrayOfObject[5];
    this.mboundView5.setTag(null);
    this.mboundView6 = (TextView)paramArrayOfObject[6];
    this.mboundView6.setTag(null);
    this.mboundView7 = (TextView)paramArrayOfObject[7];
    this.mboundView7.setTag(null);
    this.contentLayout.setTag(null);
    setRootTag(paramView);
    this.mCallback1 = new IndexedClickListener(this, 1);
    invalidateAll();
  }
  
  /**
   * Handles emissions from the toolbar state flow. Only change id 0 sets bit 0x2 and returns true
   * to ask for a rebind; any other id is ignored.
   */
  private boolean onChangeArticleState(kotlinx.coroutines.flow.StateFlow<ArticleInfo> paramObservableValue, int paramInt) {
    if (paramInt == 0)
      synchronized (this) {
        this.mDirtyFlags |= 0x2L;
        return true;
      }  
    return false;
  }
  
  /**
   * Handles emissions from the busy flow. Only change id 0 sets bit 0x1 and returns true.
   */
  private boolean onChangeBusy(kotlinx.coroutines.flow.StateFlow<Boolean> paramObservableValue, int paramInt) {
    if (paramInt == 0)
      synchronized (this) {
        this.mDirtyFlags |= 0x1L;
        return true;
      }  
    return false;
  }
  
  @Override
  protected boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
    // Field id 0 is the busy flow and field id 1 is the toolbar state flow, matching the ids
    // passed to updateStateFlowRegistration; any other field id returns false.
    if (paramInt1 != 0)
      return (paramInt1 != 1) ? false : onChangeArticleState((kotlinx.coroutines.flow.StateFlow<ArticleInfo>)paramObject, paramInt2); 
    return onChangeBusy((kotlinx.coroutines.flow.StateFlow<Boolean>)paramObject, paramInt2);
  }
  
  @Override
  public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner paramF_2) {
    super.setLifecycleOwner(paramF_2);
    this.mboundView11.setLifecycleOwner(paramF_2);
  }
  
  @Override
  public boolean setVariable(int paramInt, Object paramObject) {
    // Id 69 sets the publisher and id 135 sets the article; any other id returns false.
    if (69 == paramInt) {
      setPublisher((ArticleCallback)paramObject);
    } else {
      if (135 == paramInt) {
        setArticle((ArticleCardItem)paramObject);
        return true;
      } 
      return false;
    } 
    return true;
  }
  
  /**
   * Sets only bit 0x4, which none of the masks in executeBindings include, because clickItem reads
   * the publisher at click time.
   */
  public void setPublisher(ArticleCallback paramArticleCallback) {
    this.model = paramArticleCallback;
    synchronized (this) {
      this.mDirtyFlags |= 0x4L;
    } 
    notifyPropertyChanged(69);
    super.requestRebind();
  }
  
  @Override
  protected void executeBindings() {
    long l;
    synchronized (this) {
      l = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    } 
    // Read once after the lock, so every branch below works on the same item.
    ArticleCardItem articleCardItem = this.item;
    boolean notBusy = false;
    boolean notSelling;
    String title;
    boolean end;
    String authorName;
    Boolean busy;
    ArticleInfo articleInfo;
    ImageItem thumbnail;
    String chapterCountText;
    String favoriteCountText;
    String viewCountText;
    // Mask 0x1b covers the busy, toolbar-state, article and full-rebind bits, so a publisher-only
    // change (0x4) skips every lookup. Example: after setArticle alone, l is 0x8 and all three
    // inner branches run. After a busy emission alone, l is 0x1 and only the busy branch runs.
    if ((0x1bL & l) != 0L) {
      // Texts, thumbnail and flags are read only when the article changed or on a full rebind;
      // with a null item they fall back to null and false.
      if ((l & 0x18L) != 0L) {
        Article article;
        boolean selling;
        if (articleCardItem != null) {
          article = articleCardItem.getArticle();
          title = articleCardItem.getTitle();
          thumbnail = articleCardItem.getCardConfig();
          selling = articleCardItem.isSelling();
          chapterCountText = articleCardItem.getChapterCountText();
          favoriteCountText = articleCardItem.getFavoriteCountText();
          viewCountText = articleCardItem.getViewCountText();
        } else {
          article = null;
          title = null;
          thumbnail = null;
          selling = false;
          chapterCountText = null;
          favoriteCountText = null;
          viewCountText = null;
        } 
        // Author and completion come from the nested article and default to null and false when
        // the item or its article is null.
        if (article != null) {
          end = article.isEnd();
          authorName = article.getAuthorName();
        } else {
          authorName = null;
          end = false;
        } 
        // titleText is shown only when the item is not selling.
        notSelling = !selling;
      } else {
        authorName = null;
        title = null;
        thumbnail = null;
        notSelling = false;
        chapterCountText = null;
        favoriteCountText = null;
        viewCountText = null;
        end = false;
      } 
      // Re-registers field 0 on every article change, so the binding follows the new item's busy
      // flow rather than the previous one.
      if ((l & 0x19L) != 0L) {
        kotlinx.coroutines.flow.StateFlow<Boolean> busyState;
        if (articleCardItem != null) {
          busyState = articleCardItem.isBlockEnabled();
        } else {
          busyState = null;
        } 
        androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, busyState);
        if (busyState != null) {
          busy = busyState.getValue();
        } else {
          busy = null;
        } 
        // safeUnbox turns a null Boolean into false, so with no flow or no value the content stays
        // visible.
        notBusy = !androidx.databinding.ViewDataBinding.safeUnbox(busy);
      } else {
        busy = null;
      } 
      // Field 1 is re-registered the same way for the toolbar state, and its value is passed to
      // the included binding.
      if ((l & 0x1aL) != 0L) {
        kotlinx.coroutines.flow.StateFlow<ArticleInfo> articleState;
        if (articleCardItem != null) {
          articleState = articleCardItem.getToolbarStateFlow();
        } else {
          articleState = null;
        } 
        androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 1, articleState);
        if (articleState != null) {
          articleInfo = articleState.getValue();
        } else {
          articleInfo = null;
        } 
      } else {
        articleInfo = null;
      } 
    } else {
      notBusy = false;
      notSelling = false;
      authorName = null;
      title = null;
      busy = null;
      articleInfo = null;
      chapterCountText = null;
      viewCountText = null;
      favoriteCountText = null;
      thumbnail = null;
      end = false;
    } 
    // The image, the texts, and the visibility of titleText and the completion view all follow the
    // article bits in mask 0x18.
    if ((0x18L & l) != 0L) {
      ImageBindingAdapter.setImage(this.shapeImage, thumbnail, this.loadingBar, null, null, false, null);
      ViewBindingAdapters.setVisibleOrGone(this.titleText, notSelling);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, title);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, authorName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, chapterCountText);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewCountText);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, favoriteCountText);
      ViewBindingAdapters.setVisibleOrGone(this.mboundView7, end);
    } 
    if ((0x19L & l) != 0L) {
      // While busy, the slot-10 frame is shown and the content layout is made invisible rather
      // than gone, so it keeps its space in the layout.
      ViewBindingAdapters.setVisibleOrGone(this.mboundView10, busy);
      ViewBindingAdapters.setVisibleOrInvisible(this.contentLayout, notBusy);
    } 
    // The included binding receives the toolbar state only when a bit in 0x1a is set; its own
    // pending work runs at the end of this method.
    if ((0x1aL & l) != 0L)
      this.mboundView11.setFirstState(articleInfo); 
    // The click listener is attached once, on the full rebind.
    if ((l & 0x10L) != 0L)
      this.contentLayout.setOnClickListener(this.mCallback1); 
    // Runs the included binding's pending updates right after its state was set, keeping it in
    // step with this pass.
    androidx.databinding.ViewDataBinding.executeBindingsOn(this.mboundView11);
  }
  
  public void setArticle(ArticleCardItem paramArticleCardItem) {
    this.item = paramArticleCardItem;
    synchronized (this) {
      this.mDirtyFlags |= 0x8L;
    } 
    notifyPropertyChanged(135);
    super.requestRebind();
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true; 
    } 
    // Pending work in the included binding also counts, because its updates are driven from this
    // binding.
    if (this.mboundView11.hasPendingBindings())
      return true; 
    return false;
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Sets only the full-rebind bit 0x10, which every mask in executeBindings includes, and also
      // invalidates the included binding.
      this.mDirtyFlags = 16L;
    } 
    this.mboundView11.invalidateAll();
    requestRebind();
  }
  
  @Override
  public final void clickItem(int paramInt, View paramView) {
    ArticleCallback articleCallback = this.model;
    ArticleCardItem articleCardItem = this.item;
    // Both the publisher and the item must be set, or the click is dropped. The callback receives
    // the nested article, not the card item.
    if (articleCallback != null && articleCardItem != null)
      articleCallback.onArticle(articleCardItem.getArticle()); 
  }
}
