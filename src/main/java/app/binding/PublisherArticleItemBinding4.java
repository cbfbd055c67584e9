/*
 * Keeps an article card in step with its ArticleCardItem and forwards one piece of its state to an
 * included child binding. Two setters and six observed sources set bits in dirtyFlags and request
 * a rebind. The six sources are three StateFlows, two ObservableInts and one ObservableField.
 * executeBindings takes and clears the bits under the lock, then reads and registers again only
 * the sources whose bits, or the item bit, are set, and applies the matching views. The child
 * binding is invalidated, checked for pending work, given the lifecycle owner and executed
 * together with this one, so both refresh in the same pass.
 */
package app.binding;

import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LifecycleOwner;

import format.TextBindingAdapter;
import app.article.list.ArticleCardItem;
import format.BindingAdapters;
import app.binding.adapters.ViewBindingAdapter;
import topchart.callback.ArticleClickListener;
import com.google.android.material.imageview.ShapeableImageView;
import com.dorvoza.readawrite.R;
import widget.ArticleInfo;
import app.model3.ImageItem;
import app.ui.listener.IndexedClickListener;
import kotlinx.coroutines.flow.StateFlow;

public class PublisherArticleItemBinding4 extends ShapedImageBinding2 implements IndexedClickListener.ClickHandler {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private final RelativeLayout rootLayout;
    private final android.view.View.OnClickListener clickListener;
    private final FrameLayout frameContainer;
    private final ImageView badgeImage;
    private final RelativeLayout clickLayout;
    private final TextView titleText;
    private final TextView subtitleText;
    private final AbstractDualTextBinding articleItem;

    // Bits 0x1-0x20 mark observed fields, 0x40 and 0x80 the variables, 0x100 a full rebind.
    private long dirtyFlags;

    static {
        // Ten binding slots; slot 7 holds an included layout whose own binding is stored at slot
        // 8.
        sIncludes = new IncludedLayouts(10);
        sIncludes.setIncludes(7,
                new String[]{"block_publisher_article_item"},
                new int[]{8},
                new int[]{2131558468});
        sViewsWithIds = new SparseIntArray();
        // The spacer view is found by id and lands in slot 9, which the constructor passes to the
        // superclass as its third view.
        sViewsWithIds.put(R.id.spacer, 9);
    }

    public PublisherArticleItemBinding4(DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 10, sIncludes, sViewsWithIds));
    }

    private PublisherArticleItemBinding4(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // The six local fields match the six sources registered in executeBindings with ids 0 to
        // 5.
        super(_bindingComponent, _root, 6, (ShapeableImageView) _bindings[6], (LinearLayout) _bindings[1], (LinearLayout) _bindings[9]);
        this.dirtyFlags = -1L;
        this.imageView.setTag(null);
        this.topLayout.setTag(null);
        this.rootLayout = (RelativeLayout) _bindings[0];
        this.rootLayout.setTag(null);
        this.clickLayout = (RelativeLayout) _bindings[2];
        this.clickLayout.setTag(null);
        this.badgeImage = (ImageView) _bindings[3];
        this.badgeImage.setTag(null);
        this.titleText = (TextView) _bindings[4];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) _bindings[5];
        this.subtitleText.setTag(null);
        this.frameContainer = (FrameLayout) _bindings[7];
        this.frameContainer.setTag(null);
        this.articleItem = (AbstractDualTextBinding) _bindings[8];
        // Links the included binding to this one as its container; invalidateAll,
        // hasPendingBindings, setLifecycleOwner and executeBindings also forward to it.
        setContainedBinding(this.articleItem);
        // Source id 1 is what clickItem receives; the listener is attached to clickLayout on a
        // full rebind.
        this.clickListener = new IndexedClickListener(this, 1);
        setRootTag(_root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x100 is part of every mask in executeBindings, so this refreshes every view; the
            // child is invalidated separately because its flags are its own.
            dirtyFlags = 256L;
        }
        this.articleItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as well, since executeBindings runs it.
        if (this.articleItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 69 :
                setItemListener((ArticleClickListener) variable);
                return true;
            case 135 :
                setViewModel((ArticleCardItem) variable);
                return true;
        }
        return false;
    }

    public void setItemListener(ArticleClickListener ItemListener) {
        this.presenter = ItemListener;
        synchronized (this) {
            // 0x40 appears in no mask in executeBindings, so a new listener changes no view;
            // clickItem reads it when a click arrives.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setViewModel(ArticleCardItem ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x80 is in every mask, so a new item reads and registers again all six sources and
            // its plain getters.
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // StateFlow registrations need a lifecycle owner to collect values, so the included
        // binding gets the same owner as this one.
        this.articleItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the registrations in executeBindings: 0 the getInternetSaving flow, 1
        // getIconPrimaryValue, 2 getCoverData, 3 getIconSmallValue, 4 getBlocked and 5
        // getCoverState.
        switch (localFieldId) {
            case 0 :
                return onChangeIsSelected((StateFlow<Boolean>) object, fieldId);
            case 1 :
                return onChangeCount((ObservableInt) object, fieldId);
            case 2 :
                return onChangeLoadingState((ObservableField<ImageItem>) object, fieldId);
            case 3 :
                return onChangeTotalCount((ObservableInt) object, fieldId);
            case 4 :
                return onChangeIsEmpty((StateFlow<Boolean>) object, fieldId);
            case 5 :
                return onChangeItems((StateFlow<ArticleInfo>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIsSelected(StateFlow<Boolean> IsSelected, int fieldId) {
        // Each handler marks its bit only for field id 0; any other id returns false and no rebind
        // follows.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCount(ObservableInt Count, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoadingState(ObservableField<ImageItem> LoadingState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTotalCount(ObservableInt TotalCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIsEmpty(StateFlow<Boolean> IsEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItems(StateFlow<ArticleInfo> Items, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Swapping the flags out under the lock means changes arriving while views are updated
            // set bits for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ArticleCardItem viewModel = this.viewModel;
        float viewModelWidth = 0.0F;
        ArticleInfo viewModelItemsValue = null;
        java.lang.String viewModelLabel;
        java.lang.String viewModelTitle;
        int viewModelSecondaryIcon;
        Boolean viewModelBlockedStateValue;
        Boolean viewModelInternetSavingFlowValue;
        ImageItem viewModelCoverObservableGet;
        int viewModelPrimaryIcon;
        boolean viewModelNotBlocked;
        float viewModelCoverRatio;

        // 447 is every bit except the listener's 0x40; with only 0x40 set, the else branch below
        // resets every value and no view setter runs.
        if ((dirtyFlags & 447) != 0) {
            // 389 covers a full rebind, a new item, or field 0 or 2; the internet-saving flow and
            // the cover field are read together because the single setImage call needs both.
            if ((dirtyFlags & 389) != 0) {
                StateFlow<Boolean> viewModelInternetSavingFlow;
                ObservableField<ImageItem> viewModelCoverObservable;
                if (viewModel != null) {
                    viewModelInternetSavingFlow = viewModel.getInternetSaving();
                    viewModelCoverObservable = viewModel.getCoverData();
                } else {
                    viewModelInternetSavingFlow = null;
                    viewModelCoverObservable = null;
                }
                // Registering with the current object, or with null when the item is null, moves
                // observation to whatever the item now returns.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelInternetSavingFlow);
                updateRegistration(2, viewModelCoverObservable);
                viewModelInternetSavingFlowValue = viewModelInternetSavingFlow != null ? viewModelInternetSavingFlow.getValue() : null;
                viewModelCoverObservableGet = viewModelCoverObservable != null ? viewModelCoverObservable.get() : null;
            } else {
                viewModelInternetSavingFlowValue = null;
                viewModelCoverObservableGet = null;
            }

            if ((dirtyFlags & 386) != 0) {
                ObservableInt viewModelPrimaryIconRes;
                if (viewModel != null) {
                    viewModelPrimaryIconRes = viewModel.getIconPrimaryValue();
                } else {
                    viewModelPrimaryIconRes = null;
                }
                updateRegistration(1, viewModelPrimaryIconRes);
                // A missing item or field gives 0.
                viewModelPrimaryIcon = viewModelPrimaryIconRes != null ? viewModelPrimaryIconRes.get() : 0;
            } else {
                viewModelPrimaryIcon = 0;
            }

            // 384 covers only a full rebind or a new item, because these getters are not observed;
            // the width is computed with the root view's context.
            if ((dirtyFlags & 384) != 0 && viewModel != null) {
                viewModelWidth = viewModel.getItemWidth(getRoot().getContext());
                viewModelLabel = viewModel.getLabel();
                viewModelTitle = viewModel.getTitle();
                viewModelCoverRatio = viewModel.getCoverRatio();
            } else {
                viewModelLabel = null;
                viewModelTitle = null;
                viewModelCoverRatio = 0.0F;
            }

            if ((dirtyFlags & 392) != 0) {
                ObservableInt viewModelSecondaryIconRes;
                if (viewModel != null) {
                    viewModelSecondaryIconRes = viewModel.getIconSmallValue();
                } else {
                    viewModelSecondaryIconRes = null;
                }
                updateRegistration(3, viewModelSecondaryIconRes);
                viewModelSecondaryIcon = viewModelSecondaryIconRes != null ? viewModelSecondaryIconRes.get() : 0;
            } else {
                viewModelSecondaryIcon = 0;
            }

            if ((dirtyFlags & 400) != 0) {
                StateFlow<Boolean> viewModelBlockedState;
                if (viewModel != null) {
                    viewModelBlockedState = viewModel.getBlocked();
                } else {
                    viewModelBlockedState = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 4, viewModelBlockedState);
                viewModelBlockedStateValue = viewModelBlockedState != null ? viewModelBlockedState.getValue() : null;
                // safeUnbox turns null into false, so a missing flow or value gives notBlocked
                // true. Example: getBlocked holding true gives notBlocked false, so topLayout
                // receives false and frameContainer receives true.
                viewModelNotBlocked = !safeUnbox(viewModelBlockedStateValue);
            } else {
                viewModelBlockedStateValue = null;
                viewModelNotBlocked = false;
            }

            if ((dirtyFlags & 416) != 0) {
                StateFlow<ArticleInfo> viewModelCoverState;
                if (viewModel != null) {
                    viewModelCoverState = viewModel.getCoverState();
                } else {
                    viewModelCoverState = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 5, viewModelCoverState);
                // Stays null when the flow is missing, and setFirstState then receives null.
                if (viewModelCoverState != null) {
                    viewModelItemsValue = viewModelCoverState.getValue();
                }
            }
        } else {
            // Without any of these bits, every value falls back to its default, and no view update
            // below runs because its mask fails too.
            viewModelBlockedStateValue = null;
            viewModelItemsValue = null;
            viewModelLabel = null;
            viewModelTitle = null;
            viewModelCoverObservableGet = null;
            viewModelInternetSavingFlowValue = null;
            viewModelPrimaryIcon = 0;
            viewModelWidth = 0.0F;
            viewModelCoverRatio = 0.0F;
            viewModelNotBlocked = false;
            viewModelSecondaryIcon = 0;
        }

        if ((dirtyFlags & 389) != 0) {
            ImageBindingAdapter.setImage(imageView, viewModelCoverObservableGet, null, null, null, false, viewModelInternetSavingFlowValue);
        }
        if ((dirtyFlags & 384) != 0) {
            ViewBindingAdapters.setWidthPx(topLayout, viewModelWidth);
            ViewBindingAdapters.setRightMargin(clickLayout, viewModelCoverRatio);
            TextBindingAdapter.setText(titleText, viewModelLabel);
            TextBindingAdapter.setText(subtitleText, viewModelTitle);
        }
        if ((dirtyFlags & 400) != 0) {
            ViewBindingAdapters.setVisibleOrInvisible(topLayout, viewModelNotBlocked);
            ViewBindingAdapters.setVisibleIfTrue(frameContainer, viewModelBlockedStateValue);
        }
        // Only on a full rebind, since the click listener and the badge colour filter depend on no
        // variable.
        if ((dirtyFlags & 256) != 0) {
            this.clickLayout.setOnClickListener(this.clickListener);
            ViewBindingAdapters.applyColorFilterImage(this.badgeImage, true);
        }
        if ((dirtyFlags & 386) != 0) {
            // The int read from getIconPrimaryValue is applied as the title's text-size resource;
            // it is 0 when the item or field is missing.
            ViewBindingAdapters.setTextSizeRes(titleText, viewModelPrimaryIcon);
        }
        if ((dirtyFlags & 392) != 0) {
            ViewBindingAdapters.setTextSizeRes(subtitleText, viewModelSecondaryIcon);
        }
        if ((dirtyFlags & 416) != 0) {
            // Only the value is handed over here; the child applies it to its views during
            // executeBindingsOn below.
            this.articleItem.setFirstState(viewModelItemsValue);
        }
        // Runs on every pass, so pending work in the child is executed even when this binding's
        // own flags were empty.
        executeBindingsOn(this.articleItem);
    }

    @Override
    public final void clickItem(int sourceId, View callbackArg_0) {

        // Listener and item are read when the click happens, so changes made since the last rebind
        // still apply.
        final ArticleClickListener ItemListener = this.presenter;

        final ArticleCardItem Item2 = this.viewModel;

        boolean ItemListener2Item2 = false;

        ItemListener2Item2 = (ItemListener != null);
        // Only the listener is null-checked; a null item is passed to onArticleClick as is.
        if (ItemListener2Item2) {

            ItemListener.onArticleClick(Item2);
        }
    }
}
