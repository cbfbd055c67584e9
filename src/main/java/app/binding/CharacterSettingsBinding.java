/*
 * Binds a search screen's views to a SearchBlockTagViewModel held in mAdapterData. Four
 * observables from the model are registered as local fields 0–3: the search text and the
 * hint-visible, clear-visible and search-in-progress flags. Their changes set bits 0x1–0x8,
 * setAdapterData sets 0x10 and invalidateAll sets 0x20, and executeBindings refreshes only what
 * the set bits cover. Typing in the search field is written back to the search text through
 * nameChangeListener, and three clickable views call model actions through clickItem.
 */
package app.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.dorvoza.readawrite.BR;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.ViewBindingAdapters;
import app.block.SearchBlockTagViewModel;
import app.ui.listener.IndexedClickListener;
import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.view.button.RawButton;

/**
 * Gets its view fields and mAdapterData from RecyclerScreenBinding; clicks from the
 * IndexedClickListener callbacks arrive in clickItem.
 */
public class CharacterSettingsBinding extends RecyclerScreenBinding implements IndexedClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Views at slots 8–10 are handed to the superclass constructor but take no bound values.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.searchHeader, 8);
        sViewsWithIds.put(R.id.searchListContainer, 9);
        sViewsWithIds.put(R.id.searchListView, 10);
    }

    /**
     * Root layout from slot 0; only its tag is cleared.
     */
    @NonNull

    private final ConstraintLayout mboundView0;

    /**
     * Container from slot 5, shown or hidden by the search-in-progress flag.
     */
    @NonNull

    private final RelativeLayout mContainerLayout;

    /**
     * Index 1, attached to text; clickItem case 1 clears the search focus.
     */
    @NonNull

    private final View.OnClickListener mCallback1;

    /**
     * Index 2, attached to button; clickItem case 2 calls blockSelectedTag.
     */
    @NonNull

    private final View.OnClickListener mCallback2;

    /**
     * Index 3, attached to imageView; clickItem case 3 calls showSearch.
     */
    @NonNull

    private final View.OnClickListener mCallback3;

    /**
     * Attached to the search field's text watcher, this copies its text into the model's search
     * text, returning early when there is no model. That write notifies field 0, which re-renders
     * the title's visibility and the field text.
     */
    @NonNull
    private InverseBindingListener nameChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            //  Inverse  of  SearchBlockTagViewModel.getSearchText()
            String  nameEditandroidTextAttrChanged  =  TextViewBindingAdapter.getTextString(search);
            //  localize  variables  for  thread safety
            final SearchBlockTagViewModel picker = CharacterSettingsBinding.this.mAdapterData;
            if (!(picker != null))  {
                return;
            }
            final ObservableField<String> wN = picker.getSearchText();
            if ((wN != null)) {
                wN.set(nameEditandroidTextAttrChanged);
            }
        }
    };
    // bit flags of the bindings that still have to be evaluated
    private long mDirtyFlags = -1L;

    /**
     * mapBindings fills 11 slots (0–10) from layout tags and the id table, and the private
     * constructor casts each slot.
     */
    public CharacterSettingsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private CharacterSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the count of local observable fields, matching cases 0–3 in onFieldChange.
        super(bindingComponent, root, 4
                , (RawButton) bindings[6]
                , (TextView) bindings[3]
                , (ImageView) bindings[7]
                , (TextView) bindings[4]
                , (EditText) bindings[2]
                , (RelativeLayout) bindings[1]
                , (RelativeLayout) bindings[9]
                , (RecyclerView) bindings[10]
                , (TextView) bindings[8]
        );
        this.button.setTag(null);
        this.text.setTag(null);
        this.imageView.setTag(null);
        this.textTitle.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        mContainerLayout = (RelativeLayout) bindings[5];
        this.mContainerLayout.setTag(null);
        this.search.setTag(null);
        this.searchLayout.setTag(null);
        setRootTag(root);
        this.mCallback2 = new IndexedClickListener(this, 2);
        this.mCallback1 = new IndexedClickListener(this, 1);
        this.mCallback3 = new IndexedClickListener(this, 3);
        // The initial -1 becomes just 0x20, which every mask contains, so the first pass binds
        // everything.
        invalidateAll();
    }

    /**
     * localFieldId 0 is the search text, 1 hint visible, 2 clear visible and 3 search in progress,
     * as registered in executeBindings. Each handler sets its bit only for BR._all and returns
     * false for any other id.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeNameData((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeEnabledData((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeVisibleData((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeLoadingData((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeNameData(ObservableField<String> name, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                // Uses the same monitor that executeBindings holds when it reads and clears the
                // flags.
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeEnabledData(ObservableBoolean observableBoolean, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeVisibleData(ObservableBoolean observableBoolean, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeLoadingData(ObservableBoolean observableBoolean, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 135 is accepted and cast to SearchBlockTagViewModel; any other id returns false.
        boolean variableSet = true;
        if (135 == variableId) {
            setAdapterData((SearchBlockTagViewModel) variable);
        } else {
            variableSet = false;
        }
        return  variableSet;
    }

    /**
     * Bit 0x10 is in every value mask, so all four observables are re-read and re-registered from
     * the new model. A null model clears the registrations.
     */
    @Override
    public void setAdapterData(@Nullable SearchBlockTagViewModel AdapterData) {

        this.mAdapterData = AdapterData;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(135);

        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are snapshotted and cleared under the lock, so a change that arrives mid-pass
        // sets a bit for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // picker
        final SearchBlockTagViewModel picker = this.mAdapterData;
        // search text
        String PickerEmpty = null;
        // search text is empty
        boolean PickerEmpty11 = false;
        boolean PickerEmptyclearVisibleAttrChanged = false;
        boolean PickerEmptyclearVisibleAttrChangedPickerPages = false;
        boolean PickerEmptyclearVisibleAttrChangedPickerPages1 = false;
        ObservableField<String> hintVisible = null;
        ObservableBoolean hintVisibleKey = null;
        ObservableBoolean SearchPage = null;
        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x31 joins the search-text bit with 0x10 (new model) and 0x20 (full rebind); the
            // other masks pair 0x30 with their own bit in the same way.
            if ((dirtyFlags & 0x31L) != 0) {
                hintVisible = (null == picker) ? null
                        : picker.getSearchText();
                updateRegistration(0, hintVisible);

                if ((hintVisible != null)) {
                    PickerEmpty = hintVisible.get();
                }
                // A null or empty text gives true, so with no text typed the title view is shown,
                // and once any text is typed it is hidden.
                PickerEmpty11 = TextUtils.isEmpty(PickerEmpty);
            }

            if ((dirtyFlags & 0x32L) != 0) {
                hintVisibleKey = (null == picker) ? null
                        : picker.getHintVisible();
                updateRegistration(1, hintVisibleKey);

                if (hintVisibleKey != null) {
                    PickerEmptyclearVisibleAttrChangedPickerPages = hintVisibleKey.get();
                }
            }
            // With no model the flag keeps its default of false, hiding both the search layout and
            // the button's activated state.
            if ((dirtyFlags & 0x34L) != 0) {
                SearchPage = (null == picker) ? null
                        : picker.getClearVisible();

                updateRegistration(2, SearchPage);

                if (SearchPage != null) {
                    PickerEmptyclearVisibleAttrChanged = SearchPage.get();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                // The variable is reused here; the clear-visible value was already copied to a
                // boolean above, so nothing is lost.
                SearchPage = (null == picker) ? null
                        : picker.getSearchInProgress();
                updateRegistration(3, SearchPage);

                if (SearchPage != null) {
                    PickerEmptyclearVisibleAttrChangedPickerPages1 = SearchPage.get();
                }
            }
        }

        // Listeners are set only on a full rebind, since each one reads mAdapterData when it
        // fires.
        if ((dirtyFlags & 0x20L) != 0) {
            this.button.setOnClickListener(mCallback2);

            this.text.setOnClickListener(mCallback1);

            this.imageView.setOnClickListener(mCallback3);

            // Passes 20 to ImageBindingAdapter.expandTouchArea for imageView, once per full
            // rebind.
            ImageBindingAdapter.expandTouchArea(this.imageView, 20);

            // searchEdit
            TextViewBindingAdapter.setTextWatcher(this.search, null, null, null, nameChangeListener);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // One flag, clear visible, drives both the button's activated state and whether
            // searchLayout shows.
            ViewBindingAdapters.setActivatedState(this.button, PickerEmptyclearVisibleAttrChanged);
            ViewBindingAdapters.setVisible(this.searchLayout, PickerEmptyclearVisibleAttrChanged);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            ViewBindingAdapters.setVisible(this.text, PickerEmptyclearVisibleAttrChangedPickerPages);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // The title shows only while the search text is empty, and the field receives the
            // model's text.
            ViewBindingAdapters.setVisible(this.textTitle, PickerEmpty11);

            TextViewBindingAdapter.setText(this.search, PickerEmpty);
        }

        if ((dirtyFlags & 0x38L) != 0) {
            // The container's visibility follows the search-in-progress flag.
            ViewBindingAdapters.setVisible(this.mContainerLayout, PickerEmptyclearVisibleAttrChangedPickerPages1);
        }
    }

    /**
     * True while any dirty bit still waits for executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * This assigns 0x20, dropping other bits, but 0x20 is in every mask, so nothing is skipped.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    // listener callbacks
    @Override
    public final void clickItem(int sourceId, View callbackArg_0) {
        // The indexes match the constructor's listeners: 3 (imageView) calls showSearch, 2
        // (button) calls blockSelectedTag and 1 (text) calls clearSearchFocus. With no model, a
        // click does nothing.
        switch (sourceId) {
            case 3: {
                // picker
                final SearchBlockTagViewModel picker = this.mAdapterData;
                if ((null != picker)) {
                    picker.showSearch();
                }
                break;
            }
            case 2: {
                // picker
                final SearchBlockTagViewModel picker = this.mAdapterData;
                if ((null != picker)) {
                    picker.blockSelectedTag();
                }
                break;
            }
            case 1: {
                // picker
                final SearchBlockTagViewModel picker = this.mAdapterData;
                if ((null != picker)) {
                    // clearSearchFocus receives the search EditText itself.
                    picker.clearSearchFocus(this.search);
                }
                break;
            }
        }
    }


}
