/*
 * Binds one store item card from a QuantityItemViewModel. The theme colors in its state field tint
 * the cover, the icon and the title, and its text field decides which of the title text, the icon
 * and the avatar are shown. The view model and a refresh listener arrive through setVariable or
 * the setters. The two observable fields are registered as local fields 0 and 1, each with its own
 * dirty bit, and executeBindings re-reads only the groups whose bits are set. A click on the root
 * layout calls the listener's onRefresh.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import app.binding.adapters.ViewBindingAdapters;
import app.binding.adapters.ResourceUtils;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.dorvoza.readawrite.BR;
import com.dorvoza.readawrite.ui.store.ThemeColors;

import app.binding.adapters.ListBindingAdapters;
import app.binding.adapters.ViewBindingAdapter;
import format.BackgroundBindingAdapter;
import format.BindingAdapters;
import format.ColorBindingAdapter;
import storecategory.QuantityItemViewModel;

public class StoreItemBinding5 extends AvatarCardBinding implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;
    private final View.OnClickListener clickListener;
    private final ShapeableImageView coverImage;
    private final FrameLayout rootView;
    private final ImageView iconImage;
    private final TextView titleText;
    /**
     * Bits: 0x1 is the state field, 0x2 the text field, 0x4 the presenter, 0x8 the view model and
     * 0x10 a full invalidation.
     */
    private long dirtyFlags;

    static {
        INCLUDES = null;
        VIEWS_WITH_IDS = null;
    }

    {
        // All bits set at first; the constructor's invalidateAll replaces that with 0x10.
        dirtyFlags = -1;
    }

    public StoreItemBinding5(DataBindingComponent bindingComponent, View root) {
        // Seven slots, with no included layouts and no views reached only by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDES, VIEWS_WITH_IDS));
    }

    private StoreItemBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1, 3 and 4 go to the base class behind null guards; slots 0, 2, 5 and 6 are kept
        // here as private fields. The 2 matches the two observable fields handled by
        // onFieldChange.
        super(bindingComponent, root, 2
                , bindings[1] != null ? (ConstraintLayout) bindings[1] : null
                , bindings[3] != null ? (TextView) bindings[3] : null
                , bindings[4] != null ? (ShapeableImageView) bindings[4] : null
        );
        this.rootView = (FrameLayout) bindings[0];
        this.rootView.setTag(null);
        this.coverImage = (ShapeableImageView) bindings[2];
        this.coverImage.setTag(null);
        this.titleText = (TextView) bindings[5];
        this.titleText.setTag(null);
        this.iconImage = (ImageView) bindings[6];
        this.iconImage.setTag(null);
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.avatarView.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new IndexedClickListener(this, 1);
        // Runs after every field and the click listener are assigned, because the full pass it
        // requests uses all of them.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 69 is the refresh listener and id 135 the view model; any other id returns false.
        switch (variableId) {
            case 69:
                setPresenter((QuantityItemViewModel.ItemRefreshListener) variable);
                return true;
            case 135:
                setViewModel((QuantityItemViewModel) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setPresenter(QuantityItemViewModel.ItemRefreshListener presenter) {
        // Bit 0x4 matches no mask in executeBindings, and clickItem reads the presenter only when
        // a click occurs.
        this.presenter = presenter;
        synchronized (this) {
            this.dirtyFlags |= 0x4;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public void setViewModel(QuantityItemViewModel viewModel) {
        // Bit 0x8 is in both 0x19 and 0x1a, so a new view model makes the color group and the text
        // group re-read and re-register.
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x8;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelItem((ObservableField<ThemeColors>) object, fieldId);
            case 1:
                return onChangeViewModelSubtitle((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelItem(ObservableField<ThemeColors> ViewModelItem, int fieldId) {
        // Only a whole-value change (BR._all) marks the field; bit 0x1 then triggers the color
        // group alone, and bit 0x2 the text group alone.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSubtitle(ObservableField<String> ViewModelSubtitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed inside the lock, so a change reported during this pass
        // is kept for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int viewModelItemBackgroundColor = 0;
        ObservableField<String> viewModelSubtitle = null;
        ObservableField<ThemeColors> viewModelItemField = null;
        ThemeColors viewModelItem = null;
        String viewModelSubtitleGet = null;
        int viewModelItemTextColor2 = 0;
        boolean viewModelSubtitleEmpty5 = false;
        boolean viewModelSubtitleEmpty = false;
        int viewModelItemStrokeColor3 = 0;
        boolean viewModelSubtitleEmpty2 = false;
        int viewModelItemIconTint1 = 0;
        boolean viewModelSubtitleEmptyViewVisibility4 = false;
        boolean viewModelSubtitleEmptyData3 = false;
        QuantityItemViewModel viewModel = this.viewModel;
        // 0x1b is the union of the two inner masks, so neither getter is called unless a color
        // bit, a text bit, the view model bit or the full bit is set.
        if ((dirtyFlags & 0x1b) != 0) {

            if ((dirtyFlags & 0x19) != 0) {

                if (viewModel != null) {
                    viewModelItemField = viewModel.getState();
                }
                updateRegistration(0, viewModelItemField);


                if (viewModelItemField != null) {
                    viewModelItem = viewModelItemField.get();
                }
                // With a null view model, state field or ThemeColors, all four colors stay 0, and
                // 0 is what the views receive.
                if (viewModelItem != null) {
                    viewModelItemIconTint1 = ResourceUtils.getColor(viewModelItem.getIconRes());
                    viewModelItemBackgroundColor = ResourceUtils.getColor(viewModelItem.getBackgroundRes());
                    // The stroke color is read from getTextRes, the same resource as the title
                    // text color.
                    viewModelItemStrokeColor3 = ResourceUtils.getColor(viewModelItem.getTextRes());
                    viewModelItemTextColor2 = ResourceUtils.getColor(viewModelItem.getTextRes());
                }
            }
            if ((dirtyFlags & 0x1a) != 0) {

                if (viewModel != null) {
                    viewModelSubtitle = viewModel.getText();
                }
                updateRegistration(1, viewModelSubtitle);


                if (viewModelSubtitle != null) {
                    viewModelSubtitleGet = viewModelSubtitle.get();
                }


                // TextUtils.equals treats null as unequal to "", so a null text counts as
                // non-empty. Example: for "" titleText gets false, iconImage true and avatarView
                // false; for null or "abc" each of the three gets the opposite.
                viewModelSubtitleEmpty5 = TextUtils.equals(viewModelSubtitleGet, "");
                viewModelSubtitleEmpty = !viewModelSubtitleEmpty5;
                viewModelSubtitleEmpty2 = TextUtils.equals(viewModelSubtitleGet, "");
                viewModelSubtitleEmptyViewVisibility4 = viewModelSubtitleEmpty2;
                viewModelSubtitleEmptyData3 = !viewModelSubtitleEmpty2;
            }
        }
        if ((dirtyFlags & 0x10) != 0) {
            dirtyFlags |= 0x20;
        }
        if ((dirtyFlags & 0x19) != 0) {

            BackgroundBindingAdapter.setBackground(this.coverImage, ColorBindingAdapter.convertColorToDrawable(viewModelItemBackgroundColor));
            this.coverImage.setStrokeColor(ColorBindingAdapter.toColorStateList(viewModelItemStrokeColor3));
            ListBindingAdapters.setTintColor(this.iconImage, viewModelItemIconTint1);
            this.titleView.setTextColor(viewModelItemTextColor2);
        }
        if ((dirtyFlags & 0x1a) != 0) {

            BindingAdapters.setText(this.titleText, viewModelSubtitleGet);
            ViewBindingAdapters.setVisibleIfTrue(this.titleText,
                viewModelSubtitleEmpty);
            ViewBindingAdapters.setVisibleIfTrue(this.iconImage,
                viewModelSubtitleEmptyViewVisibility4);
            ViewBindingAdapters.setVisibleIfTrue(this.avatarView,
                viewModelSubtitleEmptyData3);
        }
        if ((dirtyFlags & 0x10) != 0) {

            // Height and click listener are set only on a full invalidation, as after
            // construction; the height comes from a fixed dimension resource.
            ViewBindingAdapters.setHeightPx(this.rootLayout, this.rootLayout.getResources().getDimension(2131166946));
            this.rootLayout.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x10, which each of the masks 0x1b, 0x19, 0x1a and
            // 0x10 includes.
            this.dirtyFlags = 0x10;
        }
        super.requestRebind();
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
    public final void clickItem(int id, View view) {
        // Only the presenter is needed here; the view model and the click id are not read.
        final QuantityItemViewModel.ItemRefreshListener presenter = this.presenter;
        if (presenter != null) {
            presenter.onRefresh();
        }
    }

}
