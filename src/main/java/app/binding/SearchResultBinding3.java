/*
 * Binds a search-result header layout to a SearchNewViewModel and sets the action button's label
 * from the view model's favoriteOnly ObservableBoolean. executeBindings registers that observable
 * as local field 0. Flipping it calls onFieldChange, sets bit 1 and schedules another pass.
 * Replacing the view model sets bit 2, and invalidateAll sets bit 4. Any pass with these bits
 * reads the flag and picks one of two string resources for the button.
 */
package app.binding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.store.searchnew.SearchNewViewModel;
import com.dorvoza.readawrite.ui.view.button.RawButton;

public class SearchResultBinding3 extends SearchResultBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedViews = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These three views are found by id and go to the parent unchanged. Only the button at
        // index 1 and the root come from binding tags, which is why only their tags are cleared.
        sViewsWithIds.put(R.id.img_search_result_favorite, 2);
        sViewsWithIds.put(R.id.txt_search_tag_title, 3);
        sViewsWithIds.put(R.id.recycler_search_filterTag, 4);
    }

    // views
    @NonNull
    private final RelativeLayout mRootLayout;
    // status bits
    private long mDirtyFlags = -1L;

    public SearchResultBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludedViews, sViewsWithIds));
    }

    private SearchResultBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observed local field, slot 0, which holds the favoriteOnly observable.
        super(bindingComponent, root, 1
                , (ImageView) bindings[2]
                , (TextView) bindings[3]
                , (RecyclerView) bindings[4]
                , (RawButton) bindings[1]
        );
        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (135 == variableId) {
            setViewModel((SearchNewViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SearchNewViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 2 falls in the 7 mask, so the next pass reads favoriteOnly from the new view
            // model and moves the slot 0 registration to it.
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot. A change with fieldId 0 marks bit 1 and reports the
        // change as handled.
        switch (localFieldId) {
            case 0:
                return onLoadingChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onLoadingChanged(ObservableBoolean FavoriteOnly, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchNewViewModel viewModel = this.viewModel;
        ObservableBoolean favoriteOnly = null;
        android.content.res.Resources androidStringRidR2JavaLangObjectGetResources = null;
        java.lang.String buttonTextValue = null;
        boolean dirtyFlagsViewModelFavoriteOnlyAndroidStringSearchResultBtnGetFavTxtAndroidStringSearchResultBtnFavTxt = false;

        if ((dirtyFlags & 7) != 0) {
            if (viewModel != null) {
                favoriteOnly = viewModel.getFavoriteOnly();
            }
            // Registering on every pass keeps slot 0 tied to the current view model's observable.
            // With no view model, the observable is null and the flag reads false.
            updateRegistration(0, favoriteOnly);


            if (favoriteOnly != null) {
                dirtyFlagsViewModelFavoriteOnlyAndroidStringSearchResultBtnGetFavTxtAndroidStringSearchResultBtnFavTxt = favoriteOnly.get();
            }
            if ((dirtyFlags & 7) != 0) {
                if (dirtyFlagsViewModelFavoriteOnlyAndroidStringSearchResultBtnGetFavTxtAndroidStringSearchResultBtnFavTxt) {
                    // Bits 16 and 8 record the branch taken and are not read again in this pass.
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
            // the button label depends on whether only favorites are shown
            if (dirtyFlagsViewModelFavoriteOnlyAndroidStringSearchResultBtnGetFavTxtAndroidStringSearchResultBtnFavTxt) {
                // Both strings come from the button's own Resources. If favoriteOnly is true, the
                // label is search_result_btn_get_fav_txt; if it is false or there is no view
                // model, the label is search_result_btn_fav_txt.
                androidStringRidR2JavaLangObjectGetResources = actionButton.getResources();
                buttonTextValue = androidStringRidR2JavaLangObjectGetResources.getString(R.string.search_result_btn_get_fav_txt);
            } else {
                androidStringRidR2JavaLangObjectGetResources = actionButton.getResources();
                buttonTextValue = androidStringRidR2JavaLangObjectGetResources.getString(R.string.search_result_btn_fav_txt);
            }
        }

        if ((dirtyFlags & 7) != 0) {
            // Runs on any pass with bit 1, 2 or 4, so the label follows each change of the flag or
            // the view model.
            actionButton.setRawButtonText(buttonTextValue);
        }


    }
}
