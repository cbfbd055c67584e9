/*
 * Binds a comment-box panel to a CommentEditorViewModel and a WriteCommentPresenter. Six
 * observables from the view model are registered in slots 0–5 during executeBindings, and a change
 * in any of them sets its own dirty bit. The two setters and invalidateAll set bits 0x40, 0x80 and
 * 0x100. executeBindings reads the observables whose masks match, derives visibility flags from
 * them and applies them to the views, then runs the included binding. Taps reach clickItem through
 * four IndexedClickListener instances and go to the presenter.
 */
package app.binding;

import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.adapters.ListBindingAdapters;
import app.binding.adapters.ViewBindingAdapter;
import app.ui.listener.IndexedClickListener;
import app.writecomment.WriteCommentPresenter;
import app.comment.write.CommentEditorViewModel;
import app.model3.ListItem2;

import com.google.android.material.imageview.ShapeableImageView;
import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.WriteCommentBoxListener;
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.WriteCommentBoxViewModel;

import java.util.List;

public class WriteCommentBoxBinding2 extends SectionListBinding3 implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    // views
    @NonNull
    private final ConstraintLayout constraintRoot;
    @NonNull
    private final ConstraintLayout contentLayout;
    @NonNull
    private final ConstraintLayout bottomLayout;
    @NonNull
    private final TextView infoText;
    @NonNull
    private final SingleTextBinding includedLayout;
    @Nullable
    private final ShapeableImageView avatarImage;
    /**
     * These are attached only on a full rebind (bit 0x100): infoText gets id 1, moreText id 2,
     * headerLayout id 3 and footerLayout id 4, and clickItem receives those ids from those views.
     */
    @Nullable
    private final View.OnClickListener clickListenerOne;
    @Nullable
    private final View.OnClickListener clickListenerTwo;
    @Nullable
    private final View.OnClickListener clickListenerThree;
    @Nullable
    private final View.OnClickListener clickListenerFour;
    // map field changes to "dirtyflag" bit
    private long dirtyFlags = -1L;

    static {
        includes = new ViewDataBinding.IncludedLayouts(17);
        // The include sits inside view 10 and takes slot 11, which the constructor reads as the
        // contained SingleTextBinding.
        includes.setIncludes(10, new String[]{"recyclerview_item_disable_sticker"}, new int[]{11}, new int[]{R.layout.recyclerview_item_disable_sticker});
        viewsWithIds = new SparseIntArray();
        // Views found by id rather than by binding tag fill slots 12–16 and reach the superclass
        // as the three Guidelines (12–14), the FrameLayout (15) and the ConstraintLayout (16).
        viewsWithIds.put(R.id.indicatorLayout, 12);
        viewsWithIds.put(R.id.leftEnd, 13);
        viewsWithIds.put(R.id.top, 14);
        viewsWithIds.put(R.id.clFooterLayot, 15);
        viewsWithIds.put(R.id.btn_close, 16);
    }

    public WriteCommentBoxBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, includes, viewsWithIds));
    }

    private WriteCommentBoxBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The six observable slots, 0–5, are the ones executeBindings registers with
        // updateRegistration.
        super(bindingComponent, root, 6
                , (ConstraintLayout) bindings[16]
                , (FrameLayout) bindings[15]
                , (FrameLayout) bindings[10]
                , (RelativeLayout) bindings[8]
                , (Guideline) bindings[12]
                , (TextView) bindings[2]
                , (Guideline) bindings[13]
                , (RelativeLayout) bindings[9]
                , (RecyclerView) bindings[6]
                , (TextView) bindings[5]
                , (Guideline) bindings[14]
        );
        this.rightFrame.setTag(null);
        this.headerLayout.setTag(null);
        this.constraintRoot = (ConstraintLayout) bindings[0];
        this.constraintRoot.setTag(null);
        this.infoText = (TextView) bindings[1];
        this.infoText.setTag(null);
        // Slot 11 holds the included layout's binding, not a view, and setContainedBinding makes
        // this binding its container.
        this.includedLayout = (SingleTextBinding) bindings[11];
        setContainedBinding(this.includedLayout);
        this.contentLayout = (ConstraintLayout) bindings[3];
        this.contentLayout.setTag(null);
        this.avatarImage = (ShapeableImageView) bindings[4];
        this.avatarImage.setTag(null);
        this.bottomLayout = (ConstraintLayout) bindings[7];
        this.bottomLayout.setTag(null);
        this.headerText.setTag(null);
        this.footerLayout.setTag(null);
        this.itemList.setTag(null);
        this.moreText.setTag(null);
        setRootTag(root);
        this.clickListenerOne = new IndexedClickListener(this, 2);
        this.clickListenerTwo = new IndexedClickListener(this, 4);
        this.clickListenerThree = new IndexedClickListener(this, 3);
        this.clickListenerFour = new IndexedClickListener(this, 1);
        // Sets bit 0x100, so the first executeBindings runs every block.
        invalidateAll();
    }
    /**
     * Each of the six handlers reacts only to field id 0, the change of the observable's whole
     * value, and returns true so that a rebind follows. Any other id is ignored.
     */
    private boolean onChangeViewModelFlagA(ObservableBoolean viewModelFlagA, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCount(ObservableInt viewModelCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFlagC(ObservableBoolean viewModelFlagC, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFlagG(ObservableBoolean viewModelFlagG, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItems(ObservableField<List<ListItem2>> viewModelItems, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStickerCount(ObservableInt viewModelStickerCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFlagA((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelCount((ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelFlagC((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelFlagG((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelItems((ObservableField<List<ListItem2>>) object, fieldId);
            case 5 :
                return onChangeViewModelStickerCount((ObservableInt) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@NonNull LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.includedLayout.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (69 == variableId) {
            setUserInfo((WriteCommentPresenter) variable);
        }
        else if (135 == variableId) {
            setViewModel((CommentEditorViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x40 is in mask 0x1d0 only, so a new presenter re-applies just the item list, which
     * receives the presenter. clickItem reads the presenter at tap time.
     */
    public void setUserInfo(@Nullable WriteCommentPresenter userInfo) {
        this.sectionModel = userInfo;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    /**
     * Bit 0x80 is in every mask, so a new view model re-reads and re-registers its observables.
     */
    public void setViewModel(@Nullable CommentEditorViewModel viewModel) {
        this.sectionViewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }


    @Override
    public final void clickItem(int sourceId, View callbackView) {
        switch(sourceId) {
            case 1: {
                WriteCommentPresenter profileAction = this.sectionModel;
                CommentEditorViewModel viewModel = this.sectionViewModel;
                if(profileAction != null) {
                    profileAction.showCommentDialog(viewModel);
                }
                break;
            }
            case 2: {
                WriteCommentPresenter profileAction = this.sectionModel;
                CommentEditorViewModel viewModel = this.sectionViewModel;
                if(profileAction != null) {
                    profileAction.showCommentDialog(viewModel);
                }
                break;

            }
            case 3: {
                WriteCommentBoxListener listener = this.sectionModel;
                if(listener != null) {
                    listener.onImageOrStickerSelected(WriteCommentBoxViewModel.ImageOrStickerType.IMAGE);
                }
                break;
            }
            case 4: {
                WriteCommentBoxListener listener = this.sectionModel;
                if(listener != null) {
                    listener.onClose();
                }
                break;

            }
        }
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so a change during this pass sets fresh
        // bits and leads to another rebind.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final WriteCommentPresenter sectionModel = this.sectionModel;
        final CommentEditorViewModel sectionViewModel = this.sectionViewModel;
        int sectionViewModelTextColor = 0;
        RecyclerView.ItemDecoration itemDecoration = null;
        int sectionViewModelBackgroundColor = 0;
        List<ListItem2> sectionViewModelItems = null;
        boolean sectionViewModelStickersVisible = false;
        boolean sectionViewModelStickersVisibleNot = false;
        boolean sectionViewModelFlagG = false;
        boolean sectionViewModelStickerButtonVisible = false;
        boolean sectionViewModelFlagC = false;
        boolean sectionViewModelImageButtonVisible = false;
        boolean sectionViewModelFlagA = false;
        boolean sectionViewModelCanRate = false;
        boolean sectionViewModelCanRateNot = false;

        // 0x1ff covers bits 0x1 to 0x100, everything a setter, observable or invalidation can set.
        // The derived bits 0x200 to 0x1000 are added inside this block.
        if ((dirtyFlags & 0x1ffL) != 0) {
            // getItemDecoration is a plain getter, so it is re-read only for a new view model or a
            // full rebind (0x180).
            if ((dirtyFlags & 0x180L) != 0 && sectionViewModel != null) {
                itemDecoration = sectionViewModel.getItemDecoration();
            }
            if ((dirtyFlags & 0x182L) != 0) {
                ObservableInt viewModelTextColor = null;
                if(sectionViewModel != null) {
                    viewModelTextColor = sectionViewModel.getTextColor();
                }
                // Moves the slot-1 observer to the current observable. With no view model this
                // passes null, which drops the observer and leaves the value at 0.
                updateRegistration(1, viewModelTextColor);
                if(viewModelTextColor != null) {
                    sectionViewModelTextColor = viewModelTextColor.get();
                }
            }
            if ((dirtyFlags & 0x185L) != 0) {
                ObservableBoolean viewModelImageButtonVisible = null;
                if(sectionViewModel != null) {
                    viewModelImageButtonVisible = sectionViewModel.getImageButtonVisible();
                }
                updateRegistration(2, viewModelImageButtonVisible);
                if(viewModelImageButtonVisible != null) {
                    sectionViewModelImageButtonVisible = viewModelImageButtonVisible.get();
                }
                // the rating result is only needed while the image button is visible
                if(sectionViewModelImageButtonVisible) {
                    // A visible button adds 0x400 and 0x1000, which enable the canRate block and
                    // its negation. A hidden one adds 0x200 and 0x800, which no later mask tests,
                    // so canRate stays false and the sticker-button observable is neither read nor
                    // re-registered.
                    dirtyFlags |= 0x1400L;
                }
                else {
                    dirtyFlags |= 0xa00L;
                }
                // 0x184 leaves out 0x1, so a change in the sticker-button observable alone leaves
                // headerText's flag and visibility alone.
                if((dirtyFlags & 0x184L) != 0) {
                    sectionViewModelFlagA = !sectionViewModelImageButtonVisible;
                }
            }
            if ((dirtyFlags & 0x188L) != 0) {
                ObservableBoolean viewModelStickersVisible = null;
                if(sectionViewModel != null) {
                    viewModelStickersVisible = sectionViewModel.getStickersVisible();
                }
                updateRegistration(3, viewModelStickersVisible);
                if(viewModelStickersVisible != null) {
                    sectionViewModelStickersVisible = viewModelStickersVisible.get();
                }
                // bottomLayout and itemList take opposite visibility from this one value.
                sectionViewModelStickersVisibleNot = !sectionViewModelStickersVisible;
            }
            // 0x1d0 includes the presenter bit 0x40 because setItems receives sectionModel as well
            // as the list.
            if ((dirtyFlags & 0x1d0L) != 0) {
                ObservableField<List<ListItem2>> viewModelItems = null;
                if(sectionViewModel != null) {
                    viewModelItems = sectionViewModel.getItems();
                }
                updateRegistration(4, viewModelItems);
                if(viewModelItems != null) {
                    sectionViewModelItems = viewModelItems.get();
                }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                ObservableInt viewModelBackgroundColor = null;
                if(sectionViewModel != null) {
                    viewModelBackgroundColor = sectionViewModel.getBackgroundColor();
                }
                updateRegistration(5, viewModelBackgroundColor);
                if(viewModelBackgroundColor != null) {
                    sectionViewModelBackgroundColor = viewModelBackgroundColor.get();
                }
            }
        }
        // Trace: slot 0 changes, setting bit 0x1. Mask 0x185 then re-reads the image-button
        // visibility, and if it is true 0x1400 is added, so the sticker-button value is read here
        // and passed to canRate.
        if ((dirtyFlags & 0x1400L) != 0) {
            ObservableBoolean viewModelStickerButtonVisible = null;
            if(sectionViewModel != null) {
                viewModelStickerButtonVisible = sectionViewModel.getStickerButtonVisible();
            }
            updateRegistration(0, viewModelStickerButtonVisible);
            if(viewModelStickerButtonVisible != null) {
                sectionViewModelStickerButtonVisible = viewModelStickerButtonVisible.get();
            }
            if(sectionViewModel != null) {
                sectionViewModelCanRate = sectionViewModel.canRate(sectionViewModelStickerButtonVisible);
            }
            if((dirtyFlags & 0x1000L) != 0) {
                sectionViewModelCanRateNot = !sectionViewModelCanRate;
            }
        }
        // Worked values: a hidden image button makes both flags false, hiding infoText and
        // contentLayout. Visible with canRate true shows infoText and hides contentLayout, and
        // visible with canRate false does the reverse.
        if((dirtyFlags & 0x185L) != 0) {
            sectionViewModelFlagG = sectionViewModelImageButtonVisible ? sectionViewModelCanRateNot : false;
            sectionViewModelFlagC = sectionViewModelImageButtonVisible ? sectionViewModelCanRate : false;
        }

        // The listeners are attached only on a full invalidation.
        if ((0x100L & dirtyFlags) != 0) {
            this.headerLayout.setOnClickListener(this.clickListenerThree);
            this.infoText.setOnClickListener(this.clickListenerFour);
            this.footerLayout.setOnClickListener(this.clickListenerTwo);
            this.moreText.setOnClickListener(this.clickListenerOne);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            // The int from getTextColor becomes a ColorDrawable for the root background. A missing
            // observable leaves 0, which gives a transparent drawable.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.constraintRoot, androidx.databinding.adapters.Converters.convertColorToDrawable(sectionViewModelTextColor));
        }
        if ((dirtyFlags & 0x185L) != 0) {
            ViewBindingAdapter.setVisible(this.infoText, sectionViewModelFlagC);
            ViewBindingAdapter.setVisible(this.contentLayout, sectionViewModelFlagG);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.avatarImage, androidx.databinding.adapters.Converters.convertColorToDrawable(sectionViewModelBackgroundColor));
        }
        if ((dirtyFlags & 0x188L) != 0) {
            ViewBindingAdapter.setVisible(this.bottomLayout, sectionViewModelStickersVisibleNot);
            ViewBindingAdapter.setVisible(this.itemList, sectionViewModelStickersVisible);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            ViewBindingAdapter.setVisible(this.headerText, sectionViewModelFlagA);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            ImageBindingAdapter.setChildDecorationRv(this.itemList, itemDecoration);
        }
        if ((dirtyFlags & 0x1d0L) != 0) {
            ViewBindingAdapters.setItems(this.itemList, sectionViewModelItems, sectionModel);
        }
        // The included binding is always executed last, whatever the flags.
        ViewDataBinding.executeBindingsOn(this.includedLayout);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (this.includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the flags with 0x100 and invalidates the included binding as well, so both
            // rebuild completely.
            dirtyFlags = 0x100;
        }
        this.includedLayout.invalidateAll();
        requestRebind();
    }


}
