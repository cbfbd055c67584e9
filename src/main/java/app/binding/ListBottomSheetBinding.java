/*
 * Binds a ListBottomSheetItem to a row with two ImageViews and a title TextView, and makes the
 * whole row clickable. Nothing is observed: values are re-read only when setItem or invalidateAll
 * sets a dirty bit (0x1 item, 0x2 full invalidation). Clicks on the root go through an
 * IndexedClickListener to clickItem, which forwards them to the item's emitClick. Bits 0x4 to 0x80
 * in executeBindings are branch markers kept on the local copy only.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import common.CommonBindingAdapters;
import app.binding.adapters.ListBindingAdapters;
import com.dorvoza.readawrite.ui.view.listbottomsheet.ListBottomSheetItem;
import format.BackgroundBindingAdapter;
import format.BindingAdapters;

public class ListBottomSheetBinding extends BottomSheetItemBinding implements IndexedClickListener.ClickHandler  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final ConstraintLayout mRootLayout;
    /**
     * Created once in the constructor and handed to the root in every bind, so the same listener
     * instance is reused.
     */
    private final android.view.View.OnClickListener mCallback;
    // variables
    private long mDirtyFlags = -1L;

    public ListBottomSheetBinding(DataBindingComponent bindingComponent, View root) {
        // Four views are mapped: slot 0 is the root, slot 2 is the title TextView, and slots 1 and
        // 3 are the ImageViews passed to the parent.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListBottomSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable slots. Changes inside the item do not
        // rebind the row until setItem is called again.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[3]
            , (TextView) bindings[2]
            );
        this.firstIcon.setTag(null);
        this.secondIcon.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Always false because no observable is ever registered.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            if (135 == variableId) {
                setItem((ListBottomSheetItem) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Any other setVariable id returns false without touching the item.
     */
    public void setItem(ListBottomSheetItem Item) {
        this.listItemModel= Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    /**
     * Snapshots and clears the flags under the lock, so an item set during binding triggers
     * another pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int listItemModelTextColorRes = 0;
        java.lang.String listItemModelSummary = null;
        float listItemModelTextSize = 0;
        android.graphics.Bitmap listItemModelIcon = null;
        boolean listItemModelChecked = false;
        float listItemModelElevation = 0;
        java.lang.Boolean listItemModelEnabled = null;
        boolean listItemModelEnabled_b = false;
        boolean hasSecondIcon = false;
        java.lang.String listItemModelTitle = null;
        float buttonAlphaValue = 0;
        int titleTextViewVisibility = 0;
        java.lang.String listItemModelSubtitle = null;
        android.graphics.Bitmap listItemModelIcon2 = null;
        ListBottomSheetItem listItemModel = this.listItemModel;
        android.graphics.drawable.Drawable listItemModelIconDrawable = null;
        java.lang.String listItemModelSummary_s = null;
        boolean firstIconViewVisibility = false;

        // 0x3 is set on either a new item or a full invalidation, so every item-driven attribute
        // is re-read together.
        if ((dirtyFlags & 0x3L) != 0) {



                if (listItemModel != null) {
                    // read listItemModel.textColorRes
                    listItemModelTextColorRes = listItemModel.getTextColorRes();
                    // read listItemModel.summary
                    listItemModelSummary = listItemModel.getSummary();
                    // read listItemModel.checked
                    listItemModelChecked = listItemModel.isChecked();
                    // read listItemModel.textSize
                    listItemModelTextSize = listItemModel.getTextSize();
                    // read listItemModel.icon
                    listItemModelIcon = listItemModel.getIcon();
                    // read listItemModel.title
                    listItemModelTitle = listItemModel.getTitle();
                    // read listItemModel.subtitle
                    listItemModelSubtitle = listItemModel.getSubtitle();
                    // read listItemModel.icon
                    listItemModelIcon2 = listItemModel.getIcon();
                    // read listItemModel.elevation
                    listItemModelElevation = listItemModel.getElevation();
                    // read listItemModel.enabled
                    listItemModelEnabled = listItemModel.getEnabled();
                    // read listItemModel.iconDrawable
                    listItemModelIconDrawable = listItemModel.getSelectedIcon();
                }


                // The second copy of getIcon decides both the clickable-branch marker and whether
                // the first icon is shown.
                if (listItemModelIcon2 != null) {
                    // read listItemModel.icon != null
                    hasSecondIcon = true;
                }
                // read safeUnbox(listItemModel.enabled)
                listItemModelEnabled_b = ViewDataBinding.safeUnbox(listItemModelEnabled);
            if((dirtyFlags & 0x3L) != 0) {
                if(hasSecondIcon) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(listItemModelEnabled_b) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read safeUnbox(listItemModel.enabled) ? 1.0f : 0.3f
                buttonAlphaValue = ((listItemModelEnabled_b) ? (1.0f) : (0.3f));
        }
        // Bit 0x10 is set above only when the icon is null. The summary is then re-read to decide
        // visibility without an icon.
        if ((dirtyFlags & 0x10L) != 0) {

                if (listItemModel != null) {
                    // read listItemModel.summary
                    listItemModelSummary_s = listItemModel.getSummary();
                }


            if((listItemModelSummary_s) != (null)) {
                firstIconViewVisibility = true;
            }
        }
        // The first icon is VISIBLE when there is an icon or a non-null summary. Example: icon
        // null and summary "a" gives VISIBLE; icon null and summary null gives GONE.
        if ((dirtyFlags & 0x3L) != 0) {
            if (hasSecondIcon) {
                    firstIconViewVisibility = true;
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(firstIconViewVisibility) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            titleTextViewVisibility = ((firstIconViewVisibility) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The second icon is shown only when the item is checked. The title's color is set from
        // getTextColorRes exactly as that getter returns it.
        if ((dirtyFlags & 0x3L) != 0) {

            ListBindingAdapters.setIconBitmap(this.firstIcon, listItemModelIcon);
            ListBindingAdapters.setIconSummary(this.firstIcon, listItemModelSummary);
            this.firstIcon.setVisibility(titleTextViewVisibility);
            ListBindingAdapters.setIconDrawable(this.secondIcon, listItemModelIconDrawable);
            ViewBindingAdapters.setVisibleIfTrue(this.secondIcon, listItemModelChecked);
            BackgroundBindingAdapter.setClickableIfEnabled(this.mRootLayout, mCallback, listItemModelEnabled_b);
            BackgroundBindingAdapter.setElevation(this.titleText, listItemModelElevation);
            BindingAdapters.setTitleText(this.titleText, listItemModelTitle);
            ListBindingAdapters.setSubtitleText(this.titleText, listItemModelSubtitle);
            this.titleText.setTextColor(listItemModelTextColorRes);
            BindingAdapters.setTextSize(this.titleText, listItemModelTextSize);

            if(ViewDataBinding.getBuildSdkInt() >= 11) {
                this.mRootLayout.setAlpha(buttonAlphaValue);
            }
        }
        // Bit 0x2 comes only from invalidateAll, so the color filter is applied once per full
        // invalidation.
        if ((dirtyFlags & 0x2L) != 0) {

            ViewBindingAdapters.applyColorFilterImage(this.secondIcon, true);
        }
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    /**
     * Copies the field into a local before the null check, so a setItem on another thread cannot
     * clear it between the check and the call. A click with no item is ignored.
     */
    @Override
    public final void clickItem(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        ListBottomSheetItem listItemModel = this.listItemModel;
        if (listItemModel != null) {
            listItemModel.emitClick();
        }
    }
}
