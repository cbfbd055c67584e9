/*
 * Binds one article row of a shelf list to an ArticleListItemViewModel and sends row taps to a
 * MyShelfView handler. Setters and observable callbacks only set bits in dirtyFlags and ask for a
 * rebind. executeBindings later takes those bits, re-reads just the view-model values whose bits
 * are set, re-registers their observables under local field ids 0 to 13, and pushes the values
 * into the views and the two included layouts. The included article-info and publisher bindings
 * share this row's lifecycle owner, invalidation and pending-binding checks. Clicks go through two
 * IndexedClickListener instances that call back into clickItem.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import app.binding.adapters.ImageBindingAdapter;

import app.binding.adapters.ViewBindingAdapters;

import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LifecycleOwner;

import kotlinx.coroutines.flow.StateFlow;
import app.model3.ImageItem;
import app.myreading.items.ArticleListItemViewModel;
import com.dorvoza.readawrite.R;
import app.cover.ArticleInfo;
import com.dorvoza.readawrite.ui.myreading.myshelf.MyShelfView;
import com.dorvoza.readawrite.ui.store.viewmodel.BaseArticleViewModel;
import com.dorvoza.readawrite.ui.view.FixRatioShapeableImageView;

public class ArticleListBinding3 extends ItemBaseBinding2 implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Sixteen binding slots. Layout index 10 hosts the article_item_info include, whose
        // binding lands in slot 13, and index 11 hosts block_publisher_article_item, whose binding
        // lands in slot 14.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(10, new String[]{"article_item_info"}, new int[]{13}, new int[]{R.layout.article_item_info});
        sIncludes.setIncludes(11, new String[]{"block_publisher_article_item"}, new int[]{14}, new int[]{R.layout.block_publisher_article_item});
        // statusLayout has an id but no binding expression, so mapBindings finds it by id and
        // stores it in slot 15.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.statusLayout, 15);
    }

    @NonNull
    private final RelativeLayout mainLayout;
    @NonNull
    private final ImageView badgeImage;
    @NonNull
    private final RelativeLayout footerLayout;
    /**
     * Binding of the included article_item_info layout. It gets its item from
     * coverData.getItemInfo() and is executed at the end of executeBindings.
     */
    @NonNull
    private final PageContentBinding includeArticleInfo;
    /**
     * Binding of the included publisher block. It receives the current value of the article-info
     * flow through setFirstState.
     */
    @NonNull
    private final AbstractDualTextBinding includeBlockPublisher;
    @NonNull
    private final FrameLayout imageFrame;
    @NonNull
    private final View divider;
    /**
     * Calls clickItem with sourceId 1 and is attached to mainLayout.
     */
    @Nullable
    private final View.OnClickListener clickListener1;
    /**
     * Calls clickItem with sourceId 2 and is attached to iconImage.
     */
    @Nullable
    private final View.OnClickListener clickListener2;
    /**
     * Pending-change bits. 0x1 to 0x2000 are local fields 0 to 13, 0x4000 is the shelf handler,
     * 0x8000 is the item, and 0x10000 is a full rebind. It starts at -1 with every bit set, until
     * the constructor's invalidateAll replaces it with 0x10000. It is read and written only under
     * the instance lock.
     */
    private long dirtyFlags = -1;

    public ArticleListBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated view tree and returns 16 slots holding the tagged views,
        // the id-only statusLayout and the two include bindings.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ArticleListBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 14 local fields match the observable ids 0 to 13 that executeBindings registers. The
        // slots passed here become the inherited view fields used below.
        super(bindingComponent, root, 14
                , (FixRatioShapeableImageView) bindings[3]
                , (TextView) bindings[7]
                , (LinearLayout) bindings[2]
                , (TextView) bindings[5]
                , (LinearLayout) bindings[15]
                , (RelativeLayout) bindings[10]
                , (ImageView) bindings[4]
                , (ImageView) bindings[8]
                , (TextView) bindings[9]
        );
        // Each bound view's layout tag has served its purpose once mapBindings has run, so it is
        // cleared.
        this.coverImage.setTag(null);
        this.titleText.setTag(null);
        this.authorLayout.setTag(null);
        this.subtitleText.setTag(null);
        this.badgeLayout.setTag(null);
        this.mainLayout = (RelativeLayout) bindings[0];
        this.mainLayout.setTag(null);
        this.footerLayout = (RelativeLayout) bindings[1];
        this.footerLayout.setTag(null);
        this.includeArticleInfo = (PageContentBinding) bindings[13];
        // Records this binding as the container of the included binding.
        setContainedBinding(this.includeArticleInfo);
        this.imageFrame = (FrameLayout) bindings[11];
        this.imageFrame.setTag(null);
        this.includeBlockPublisher = (AbstractDualTextBinding) bindings[14];
        setContainedBinding(this.includeBlockPublisher);
        this.badgeImage = (ImageView) bindings[12];
        this.badgeImage.setTag(null);
        this.divider = (View) bindings[6];
        this.divider.setTag(null);
        this.iconImage.setTag(null);
        this.statusImage.setTag(null);
        this.countText.setTag(null);
        // Tags the root with this binding so the binding can be looked up again from the view.
        setRootTag(root);
        // listeners
        clickListener1 = new IndexedClickListener(this, 1);
        clickListener2 = new IndexedClickListener(this, 2);
        // Replaces the initial -1 flags with the full-rebind bit and schedules the first
        // executeBindings.
        invalidateAll();
    }

    /**
     * Local field 0 is the coverData size observable registered in executeBindings. Only fieldId
     * 0, the whole-value change, is handled: it sets bit 0x1 and returns true so a rebind is
     * requested. Any other property id returns false and changes nothing.
     */
    private boolean onChangeProgress(ObservableInt Progress, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 11 is the textColor observable. Bit 0x800 reruns only the footer tint block.
     */
    private boolean onChangeTotalCount(ObservableInt TotalCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 12 is the article-info flow. Bit 0x1000 refreshes the publisher include's first
     * state.
     */
    private boolean onChangeStatus(StateFlow<widget.ArticleInfo> Status, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 13 is the coverImage drawable. Bit 0x2000 redraws badgeImage.
     */
    private boolean onChangeCover(ObservableField<Drawable> Cover, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 9 is coverObservable. Bit 0x200 shares the cover-image block with field 7.
     */
    private boolean onChangeProduct(ObservableField<ImageItem> Product, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 3 is the first blockedFlow registration. Bit 0x8 updates imageFrame visibility.
     */
    private boolean onChangeLoading(StateFlow<java.lang.Boolean> Loading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 8 is the second blockedFlow registration. Bit 0x100 updates authorLayout from
     * the negated value.
     */
    private boolean onChangeChecked(StateFlow<Boolean> Checked, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 7 is the internet-saving flow. Bit 0x80 reloads the cover image.
     */
    private boolean onChangeSelected(StateFlow<Boolean> Selected, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 10 is expanded. Bit 0x400 updates the visibility of badgeImage, divider and
     * iconImage together.
     */
    private boolean onChangeEnabled(ObservableBoolean Enabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 2 is topMargin. Bit 0x4 reapplies the mainLayout margin taken from it.
     */
    private boolean onChangeAlpha(ObservableFloat Alpha, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 1 is separatorWidth. Bit 0x2 reapplies the left margin.
     */
    private boolean onChangeScale(ObservableFloat Scale, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 5 is endMargin. Bit 0x20 reapplies the right margin.
     */
    private boolean onChangeRotation(ObservableFloat Rotation, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 6 is iconPadding. Bit 0x40 resets the size resource of titleText.
     */
    private boolean onChangeWidth(ObservableInt Width, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 4 is iconMargin. Bit 0x10 resets the size resource of countText.
     */
    private boolean onChangeHeight(ObservableInt Height, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Routes a change from a registered observable to its handler by the local id used at
     * registration. The casts hold because each id is registered with one kind of object only. Ids
     * outside 0 to 13 return false.
     */
    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeProgress((ObservableInt) object, fieldId);
            case 1:
                return onChangeScale((ObservableFloat) object, fieldId);
            case 2:
                return onChangeAlpha((ObservableFloat) object, fieldId);
            case 3:
                return onChangeLoading((StateFlow<java.lang.Boolean>) object, fieldId);
            case 4:
                return onChangeHeight((ObservableInt) object, fieldId);
            case 5:
                return onChangeRotation((ObservableFloat) object, fieldId);
            case 6:
                return onChangeWidth((ObservableInt) object, fieldId);
            case 7:
                return onChangeSelected((StateFlow<Boolean>) object, fieldId);
            case 8:
                return onChangeChecked((StateFlow<Boolean>) object, fieldId);
            case 9:
                return onChangeProduct((ObservableField<ImageItem>) object, fieldId);
            case 10:
                return onChangeEnabled((ObservableBoolean) object, fieldId);
            case 11:
                return onChangeTotalCount((ObservableInt) object, fieldId);
            case 12:
                return onChangeStatus((StateFlow<widget.ArticleInfo>) object, fieldId);
            case 13:
                return onChangeCover((ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
        }
        return false;
    }

    /**
     * Also passes the owner to both includes, so their lifecycle-bound registrations follow the
     * same owner as this row's StateFlow registrations.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeArticleInfo.setLifecycleOwner(lifecycleOwner);
        includeBlockPublisher.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Variable id 69 routes to setShelfHandler and 135 routes to setItem. Any other id returns
     * false. A wrong object type for a known id throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (69 == variableId) {
            setShelfHandler((MyShelfView) variable);
        } else if (135 == variableId) {
            setItem((ArticleListItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the pending bits under the lock. A change that arrives while views are
        // being updated sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These defaults are what the views receive when the view model or one of its observables
        // is null: null, 0, 0.0 or false.
        ObservableFloat viewModelSeparatorWidth = null;
        float viewModelSeparatorWidthGet = 0.0F;
        ObservableFloat viewModelTopMargin = null;
        float viewModelTopMarginGet = 0.0F;
        StateFlow<java.lang.Boolean> viewModelBlockedFlow = null;
        java.lang.Boolean viewModelBlockedFlowGetValue = null;
        float viewModelAlpha = 0.0F;
        Spanned viewModelSpannedTitle = null;
        boolean viewModelIsPromoted = false;
        java.lang.String viewModelAuthor = null;
        ObservableInt viewModelIconMargin = null;
        int viewModelIconMarginGet = 0;
        ObservableFloat viewModelEndMargin = null;
        float viewModelEndMarginGet = 0.0F;
        ObservableInt viewModelIconPadding = null;
        int viewModelIconPaddingGet = 0;
        StateFlow<java.lang.Boolean> viewModelInternetSavingFlow = null;
        java.lang.Boolean viewModelInternetSavingFlowGetValue = null;
        ObservableField<ImageItem> viewModelCoverObservable = null;
        ImageItem viewModelCoverObservableGet = null;
        StateFlow<java.lang.Boolean> viewModelBlockedFlow1 = null;
        java.lang.Boolean viewModelBlockedFlow1GetValue = null;
        boolean viewModelNotBlocked = false;
        ArticleInfo viewModelCoverData = null;
        ObservableInt viewModelCoverDataSize = null;
        int viewModelCoverDataSizeGet = 0;
        ObservableBoolean viewModelExpanded = null;
        boolean viewModelExpandedGet = false;
        boolean viewModelNotExpanded = false;
        ObservableInt viewModelTextColor = null;
        int viewModelTextColorGet = 0;
        StateFlow<widget.ArticleInfo> viewModelItemFlow = null;
        widget.ArticleInfo viewModelItemFlowGetValue = null;
        ObservableField<Drawable> viewModelCoverImage = null;
        Drawable viewModelCoverImageGet = null;
        // Read once into a local so every block below sees the same view model.
        ArticleListItemViewModel viewModel = this.viewModel;

        // 0x1bfff covers every bit except 0x4000. A pass triggered only by setShelfHandler
        // therefore skips all reads, because the handler is used only at click time.
        if ((dirtyFlags & 0x1bfffL) != 0) {


            // Each block's mask is its own field bit plus 0x8000 and 0x10000. Example: a topMargin
            // change sets only 0x4, so 0x4 & 0x18002 is 0 and this block is skipped while the
            // 0x18004 block runs. setItem sets 0x8000, so every block runs.
            if ((dirtyFlags & 0x18002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.separatorWidth
                        viewModelSeparatorWidth = viewModel.getSeparatorWidth();
                    }
                    // Moves local field 1's listener to the current observable. Passing null drops
                    // the previous registration, so a null view model also stops observing.
                    updateRegistration(1, viewModelSeparatorWidth);


                    if (viewModelSeparatorWidth != null) {
                        // read viewModel.separatorWidth.get()
                        viewModelSeparatorWidthGet = viewModelSeparatorWidth.get();
                    }
            }
            if ((dirtyFlags & 0x18004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.topMargin
                        viewModelTopMargin = viewModel.getTopMargin();
                    }
                    updateRegistration(2, viewModelTopMargin);


                    if (viewModelTopMargin != null) {
                        // read viewModel.topMargin.get()
                        viewModelTopMarginGet = viewModelTopMargin.get();
                    }
            }
            if ((dirtyFlags & 0x18008L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.blockedFlow
                        viewModelBlockedFlow = viewModel.isBlockedFlow();
                    }
                    // StateFlow values are collected through the lifecycle owner set on this
                    // binding. Emissions arrive in onFieldChange as local field 3.
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 3, viewModelBlockedFlow);


                    if (viewModelBlockedFlow != null) {
                        // read viewModel.blockedFlow.getValue()
                        viewModelBlockedFlowGetValue = viewModelBlockedFlow.getValue();
                    }
            }
            // These four values come from plain getters with no observable, so they refresh only
            // when the item is set or all bindings are invalidated.
            if ((dirtyFlags & 0x18000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.alpha
                        viewModelAlpha = viewModel.getAlpha();
                        // read viewModel.spannedTitle
                        viewModelSpannedTitle = viewModel.getSpannedTitle();
                        // read viewModel.promoted
                        viewModelIsPromoted = viewModel.getPromoted();
                        // read viewModel.author
                        viewModelAuthor = viewModel.getAuthor();
                    }
            }
            if ((dirtyFlags & 0x18010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.iconMargin
                        viewModelIconMargin = viewModel.getIconMargin();
                    }
                    updateRegistration(4, viewModelIconMargin);


                    if (viewModelIconMargin != null) {
                        // read viewModel.iconMargin.get()
                        viewModelIconMarginGet = viewModelIconMargin.get();
                    }
            }
            if ((dirtyFlags & 0x18020L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.endMargin
                        viewModelEndMargin = viewModel.getEndMargin();
                    }
                    updateRegistration(5, viewModelEndMargin);


                    if (viewModelEndMargin != null) {
                        // read viewModel.endMargin.get()
                        viewModelEndMarginGet = viewModelEndMargin.get();
                    }
            }
            if ((dirtyFlags & 0x18040L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.iconPadding
                        viewModelIconPadding = viewModel.getIconPadding();
                    }
                    updateRegistration(6, viewModelIconPadding);


                    if (viewModelIconPadding != null) {
                        // read viewModel.iconPadding.get()
                        viewModelIconPaddingGet = viewModelIconPadding.get();
                    }
            }
            if ((dirtyFlags & 0x18280L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.internetSavingFlow
                        viewModelInternetSavingFlow = viewModel.getInternetSavingModeFlow();
                        // read viewModel.coverObservable
                        viewModelCoverObservable = viewModel.getCoverObservable();
                    }
                    // Two observables feed one block. A change to either one, bit 0x80 or 0x200,
                    // re-reads both and reloads the cover with the current pair.
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 7, viewModelInternetSavingFlow);
                    updateRegistration(9, viewModelCoverObservable);


                    if (viewModelInternetSavingFlow != null) {
                        // read viewModel.internetSavingFlow.getValue()
                        viewModelInternetSavingFlowGetValue = viewModelInternetSavingFlow.getValue();
                    }
                    if (viewModelCoverObservable != null) {
                        // read viewModel.coverObservable.get()
                        viewModelCoverObservableGet = viewModelCoverObservable.get();
                    }
            }
            if ((dirtyFlags & 0x18100L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.blockedFlow
                        viewModelBlockedFlow1 = viewModel.isBlockedFlow();
                    }
                    // The same flow is also registered under id 8, so one emission sets both 0x8
                    // and 0x100 and both dependent blocks rerun.
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 8, viewModelBlockedFlow1);


                    if (viewModelBlockedFlow1 != null) {
                        // read viewModel.blockedFlow.getValue()
                        viewModelBlockedFlow1GetValue = viewModelBlockedFlow1.getValue();
                    }
                    // read !safeUnbox(viewModel.blockedFlow.getValue())
                    viewModelNotBlocked = !ViewDataBinding.safeUnbox(viewModelBlockedFlow1GetValue);
            }
            // coverData is read whenever bit 0x8000 or 0x10000 is set. That also makes it
            // available to the 0x18000 apply block, which passes coverData.getItemInfo() to the
            // article-info include.
            if ((dirtyFlags & 0x18001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.coverData
                        viewModelCoverData = viewModel.getCoverData();
                    }


                    if (viewModelCoverData != null) {
                        // read viewModel.coverData.sizeRes
                        viewModelCoverDataSize = viewModelCoverData.getDimenRes();
                    }
                    // If coverData is null, the size observable stays null, field 0 is
                    // unregistered, and statusImage gets size 0.
                    updateRegistration(0, viewModelCoverDataSize);


                    if (viewModelCoverDataSize != null) {
                        // read viewModel.coverData.sizeRes.get()
                        viewModelCoverDataSizeGet = viewModelCoverDataSize.get();
                    }
            }
            if ((dirtyFlags & 0x18400L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.expanded
                        viewModelExpanded = viewModel.getExpanded();
                    }
                    updateRegistration(10, viewModelExpanded);


                    if (viewModelExpanded != null) {
                        // read viewModel.expanded.get()
                        viewModelExpandedGet = viewModelExpanded.get();
                    }


                    // read !viewModel.expanded.get()
                    viewModelNotExpanded = !viewModelExpandedGet;
            }
            if ((dirtyFlags & 0x18800L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.textColor
                        viewModelTextColor = viewModel.getTextColor();
                    }
                    updateRegistration(11, viewModelTextColor);


                    if (viewModelTextColor != null) {
                        // read viewModel.textColor.get()
                        viewModelTextColorGet = viewModelTextColor.get();
                    }
            }
            if ((dirtyFlags & 0x19000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.itemFlow
                        viewModelItemFlow = viewModel.getArticleInfoFlow();
                    }
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 12, viewModelItemFlow);


                    if (viewModelItemFlow != null) {
                        // read viewModel.itemFlow.getValue()
                        viewModelItemFlowGetValue = viewModelItemFlow.getValue();
                    }
            }
            if ((dirtyFlags & 0x1a000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.coverImage
                        viewModelCoverImage = viewModel.getCoverImage();
                    }
                    updateRegistration(13, viewModelCoverImage);


                    if (viewModelCoverImage != null) {
                        // read viewModel.coverImage.get()
                        viewModelCoverImageGet = viewModelCoverImage.get();
                    }
            }
        }
        // Apply phase. Each block writes to views only when its mask matches, using the values
        // read above. The masks mirror those of the read blocks.
        if ((dirtyFlags & 0x18000L) != 0) {

            format.BackgroundBindingAdapter.setAlpha(this.coverImage, viewModelAlpha);
            format.BindingAdapters.setText(this.titleText, viewModelSpannedTitle);
            app.binding.adapters.ViewBindingAdapters.setVisibleIfTrue(this.subtitleText, viewModelIsPromoted);
            // A null coverData sends null to the include's item.
            this.includeArticleInfo.setItem(viewModelCoverData != null ? viewModelCoverData.getItemInfo() : null);
            format.BindingAdapters.setText(this.countText, viewModelAuthor);
        }
        if ((dirtyFlags & 0x18280L) != 0) {

            // Passes the cover ImageItem and the internet-saving flag together. The three nulls
            // and the false are fixed arguments of setImage.
            ImageBindingAdapter.setImage(this.coverImage, viewModelCoverObservableGet, null, null, null, false, viewModelInternetSavingFlowGetValue);
        }
        if ((dirtyFlags & 0x18040L) != 0) {

            app.binding.adapters.ViewBindingAdapters.setTextSizeRes(this.titleText, viewModelIconPaddingGet);
        }
        if ((dirtyFlags & 0x18100L) != 0) {

            app.binding.adapters.ViewBindingAdapters.setVisibleOrInvisible(this.authorLayout, viewModelNotBlocked);
        }
        // The listeners never change, so they are attached only on a full rebind (bit 0x10000),
        // first from the constructor's invalidateAll.
        if ((dirtyFlags & 0x10000L) != 0) {

            this.mainLayout.setOnClickListener(clickListener1);
            this.iconImage.setOnClickListener(clickListener2);
        }
        if ((dirtyFlags & 0x18004L) != 0) {

            app.binding.adapters.ViewBindingAdapters.setBottomMargin(this.mainLayout, viewModelTopMarginGet);
        }
        if ((dirtyFlags & 0x18002L) != 0) {

            app.binding.adapters.ViewBindingAdapters.setLeftMargin(this.mainLayout, viewModelSeparatorWidthGet);
        }
        if ((dirtyFlags & 0x18020L) != 0) {

            app.binding.adapters.ViewBindingAdapters.setRightMargin(this.mainLayout, viewModelEndMarginGet);
        }
        if ((dirtyFlags & 0x18800L) != 0) {

            ImageBindingAdapter.setBackgroundTint(this.footerLayout, viewModelTextColorGet);
        }
        if ((dirtyFlags & 0x18008L) != 0) {

            app.binding.adapters.ViewBindingAdapters.setVisibleIfTrue(this.imageFrame, viewModelBlockedFlowGetValue);
        }
        if ((dirtyFlags & 0x19000L) != 0) {

            this.includeBlockPublisher.setFirstState(viewModelItemFlowGetValue);
        }
        if ((dirtyFlags & 0x1a000L) != 0) {

            app.binding.adapters.ImageBindingAdapter.setImageDrawable(this.badgeImage, viewModelCoverImageGet);
        }
        if ((dirtyFlags & 0x18400L) != 0) {

            // badgeImage gets the expanded flag, while divider and iconImage get its negation. For
            // example, expanded true passes false for the divider.
            app.binding.adapters.ViewBindingAdapters.setVisibleIfTrue(this.badgeImage, viewModelExpandedGet);
            app.binding.adapters.ViewBindingAdapters.setVisibleIfTrue(this.divider, viewModelNotExpanded);
            app.binding.adapters.ViewBindingAdapters.setVisibleOrInvisible(this.iconImage, viewModelNotExpanded);
        }
        if ((dirtyFlags & 0x18001L) != 0) {

            app.binding.adapters.ViewBindingAdapters.setSizeRes(this.statusImage, viewModelCoverDataSizeGet);
        }
        if ((dirtyFlags & 0x18010L) != 0) {

            app.binding.adapters.ViewBindingAdapters.setTextSizeRes(this.countText, viewModelIconMarginGet);
        }
        // The included bindings run after their setters above, so their views update in the same
        // pass as this row.
        ViewDataBinding.executeBindingsOn(this.includeArticleInfo);
        ViewDataBinding.executeBindingsOn(this.includeBlockPublisher);
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this row has any dirty bit or either include still has unapplied
        // changes.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (includeArticleInfo.hasPendingBindings()) {
            return true;
        }
        if (includeBlockPublisher.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Stores the handler that clickItem reads. Bit 0x4000 is outside the executeBindings mask, so
     * no view is updated. Observers of property 69 are still notified and a rebind is still
     * scheduled.
     */
    public void setShelfHandler(@Nullable MyShelfView ShelfHandler) {
        this.shelfItem = ShelfHandler;
        synchronized (this) {
            dirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    /**
     * Bit 0x8000 is part of every read and apply mask. Setting an item, even null, therefore
     * re-reads and rebinds every view-model value.
     */
    public void setItem(@Nullable ArticleListItemViewModel Item) {
        this.viewModel = Item;
        synchronized (this) {
            dirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    /**
     * Assigns the flags rather than ORing them. Nothing is lost, because 0x10000 is in every apply
     * mask. Both includes are invalidated too before the rebind is requested.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10000L;
        }
        includeArticleInfo.invalidateAll();
        includeBlockPublisher.invalidateAll();
        requestRebind();
    }

    // callback impls
    @Override
    public final void clickItem(int sourceId, View callbackArg_0) {
        // sourceId 1 comes from mainLayout's listener and 2 from iconImage's listener. Other ids
        // do nothing.
        switch (sourceId) {
            case 1: {
                // shelfItem
                MyShelfView shelfItem = this.shelfItem;
                // viewModel
                ArticleListItemViewModel viewModel = this.viewModel;

                // Only the handler must be present; the view model is passed even when null.
                if (shelfItem != null) {


                    shelfItem.showMoreMenu(viewModel);
                }
                break;
            }
            case 2: {
                // shelfItem
                MyShelfView shelfItem1 = this.shelfItem;
                // viewModel
                BaseArticleViewModel viewModel1 = this.viewModel;

                // Both the handler and the view model must be set, because the message needs the
                // article guid.
                if (shelfItem1 != null && viewModel1 != null) {


                    shelfItem1.showMessage(viewModel1.getArticleGuid());
                }
                break;
            }
        }
    }

}
