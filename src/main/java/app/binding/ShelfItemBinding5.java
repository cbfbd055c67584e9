/*
 * Binds a MyShelfFilterItem to a shelf row and routes three click targets to a MyShelfView. Four
 * observables from the item (a tint color, a sort title, a header title and a check icon) each get
 * their own listener slot and dirty bit, so one changing redraws only its views. The icon decides
 * which views show: with no icon the cover and status icons are flagged visible, and with an icon
 * the menu icon shows it. The handler never affects drawing; clickItem reads it only when a tap
 * arrives.
 */
package app.binding;

import app.binding.adapters.ImageBindingAdapter;

import app.binding.adapters.ViewBindingAdapters;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.myreading.MyReadingPage;
import app.myreading.items.MyShelfFilterItem;
import app.ui.listener.IndexedClickListener;

import com.google.android.material.imageview.ShapeableImageView;
import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.myreading.myshelf.MyShelfView;
import com.dorvoza.readawrite.ui.view.button.RawButton;

public class ShelfItemBinding5 extends ShelfItemBinding4 implements IndexedClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        // Only the view at index 9 is found by resource id. Indexes 0–8 are found by their binding
        // tags.
        viewsWithIds.put(R.id.shell_action_background, 9);
    }

    @Nullable
    private final ConstraintLayout rootLayout30;
    @NonNull
    private final View.OnClickListener itemClickListener;
    @NonNull
    private final View.OnClickListener coverClickListener;
    @NonNull
    private final View.OnClickListener shareClickListener;
    // Dirty bits: observables 0x1-0x8, handler 0x10, view model 0x20, full rebind 0x40
    private long mDirtyFlags = -1;

    public ShelfItemBinding5(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includedLayouts, viewsWithIds));
    }


    private ShelfItemBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable slots: tint color 0, sort title 1, header title 2, check icon 3. These
        // match onFieldChange and the updateRegistration calls.
        super(bindingComponent, root, 4
                , (ShapeableImageView) bindings[4]
                , (ImageView) bindings[5]
                , (ConstraintLayout) bindings[1]
                , (TextView) bindings[2]
                , (ImageView) bindings[3]
                , (ImageView) bindings[9]
                , (RawButton) bindings[8]
                , (ConstraintLayout) bindings[6]
                , (TextView) bindings[7]
        );
        // Nine tags are cleared, one per tag-located view at indexes 0–8. The id-mapped view at
        // index 9 is not touched.
        this.coverImage.setTag(null);
        this.statusIcon.setTag(null);
        this.contentLayout.setTag(null);
        this.titleText.setTag(null);
        this.menuIcon.setTag(null);
        this.actionButton.setTag(null);
        this.rootLayout30 = (ConstraintLayout) bindings[0];
        this.rootLayout30.setTag(null);
        this.footerLayout.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        // Indexes 3, 1 and 2 match the three cases in clickItem. The listeners are attached to
        // their views only during a full rebind.
        itemClickListener = new IndexedClickListener(this, 3);
        coverClickListener = new IndexedClickListener(this, 1);
        shareClickListener = new IndexedClickListener(this, 2);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            // The full-rebind bit 0x40 is part of every mask in executeBindings, so it refreshes
            // every view and attaches the listeners.
            mDirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Each handler below raises only its own bit, and only for fieldId 0. That is the
            // whole-value change that ObservableInt and ObservableField report from set.
            case 0 :
                return onChangeTextColor((ObservableInt) object, fieldId);
            case 1 :
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeSubtitle((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeIcon((ObservableField<Drawable>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTextColor(ObservableInt TextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(ObservableField<String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitle(ObservableField<String> Subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIcon(ObservableField<Drawable> Icon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (69 == variableId) {
            setHandler((MyShelfView) variable);
        }
        else if (135 == variableId) {
            setViewModel((MyShelfFilterItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHandler(@Nullable MyShelfView Handler) {
        // Bit 0x10 is in no mask in executeBindings, so a new handler redraws nothing and is only
        // read by clickItem.
        this.mShelfView = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    public void setViewModel(@Nullable MyShelfFilterItem ViewModel) {
        // Bit 0x20 is in every group mask, so a new item reloads all four observables and moves
        // their registrations to it.
        this.mFilterItem = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change during the pass raises new bits for a
        // following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MyShelfFilterItem viewModel = this.mFilterItem;
        Drawable iconGet = null;
        int textColorGet = 0;
        String titleGet1 = null;
        String secondaryTitleGet1 = null;
        ObservableInt textColor = null;
        ObservableField<String> title = null;
        ObservableField<String> secondaryTitle = null;
        ObservableField<Drawable> icon = null;
        boolean iconIsNull = false;
        boolean iconNotNull = false;

        // 0x6f leaves out the handler bit 0x10. Example: the tint color changing alone gives 0x1,
        // which only 0x61 matches, so only the title text color is reset.
        if ((dirtyFlags & 0x6fL) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                if (viewModel != null) {
                    textColor = viewModel.getTintColor();
                }
                // Registering the current observable, or null, replaces the earlier one in slot 0,
                // so an old item's color stops triggering rebinds.
                updateRegistration(0, textColor);
                if (textColor != null) {
                    // With no item or no color observable, textColorGet stays 0, which
                    // setTextColor draws as fully transparent.
                    textColorGet = textColor.get();
                }
            }

            if ((dirtyFlags & 0x62L) != 0) {
                if (viewModel != null) {
                    title = viewModel.getSortTitle();
                }
                updateRegistration(1, title);
                if (title != null) {
                    titleGet1 = title.get();
                }
            }

            if ((dirtyFlags & 0x64L) != 0) {
                if (viewModel != null) {
                    secondaryTitle = viewModel.getHeaderTitle();
                }
                updateRegistration(2, secondaryTitle);
                if (secondaryTitle != null) {
                    secondaryTitleGet1 = secondaryTitle.get();
                }
            }

            if ((dirtyFlags & 0x68L) != 0) {
                if (viewModel != null) {
                    icon = viewModel.getCheckIcon();
                }
                updateRegistration(3, icon);
                if (icon != null) {
                    iconGet = icon.get();
                }
                // Both flags come from the same read, so the two view groups always receive
                // opposite visibility values.
                iconNotNull = (iconGet) != (null);
                iconIsNull = (iconGet) == (null);
            }
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // Example: a null icon makes iconIsNull true, so the cover and status icons are
            // flagged visible while the menu icon gets a null drawable and false.
            app.binding.adapters.ViewBindingAdapters.setVisibleIfTrue(this.coverImage, iconIsNull);
            app.binding.adapters.ViewBindingAdapters.setVisibleIfTrue(this.statusIcon, iconIsNull);
            ImageBindingAdapter.setImageDrawable(this.menuIcon, iconGet);
            app.binding.adapters.ViewBindingAdapters.setVisibleIfTrue(this.menuIcon, iconNotNull);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // contentLayout gets index 1, actionButton index 3 and footerLayout index 2.
            this.contentLayout.setOnClickListener(coverClickListener);
            this.actionButton.setOnClickListener(itemClickListener);
            this.footerLayout.setOnClickListener(shareClickListener);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            this.titleText.setTextColor(textColorGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // The sort title becomes the action button's label; the header title goes into
            // countText below.
            this.actionButton.setRawButtonText(titleGet1);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            format.BindingAdapters.setText(this.countText, secondaryTitleGet1);
        }
    }

    @Override
    public final void clickItem(int targetViewId, View view) {
        // Each case copies mShelfView and does nothing if it is null. An index other than 1, 2 or
        // 3 is ignored.
        switch(targetViewId) {
            case 1:
                // localize variables for thread safety
                MyShelfView shelfViewModel = this.mShelfView;
                if (shelfViewModel != null) {
                    shelfViewModel.refreshShelf();
                }
                break;
            case 2:
                // localize variables for thread safety
                MyShelfView shelfViewModel_1 = this.mShelfView;
                if (shelfViewModel_1 != null) {
                    shelfViewModel_1.hideProgress();
                }
                break;
            case 3:
                // localize variables for thread safety
                MyReadingPage handler = this.mShelfView;
                if (handler != null) {
                    // Example: when hasNextPage returns true, setRefreshing receives false.
                    handler.setRefreshing(!handler.hasNextPage());
                }
                break;
        }
    }
}
