/*
 * Binds an author item to a row showing a name, two optional link texts and a trophy icon, and
 * routes four clicks to the author view model. Unlike the simpler bindings here, it also observes
 * the item's trophy ObservableField as local field 0. A change inside that field therefore sets
 * bit 0x1 and redraws the icon without the item being set again. Each setter stores its value in
 * an inherited field and requests a rebind. executeBindings reads and clears the flags and updates
 * only the views behind the set bits.
 */
package app.binding;

import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.author.AuthorItem;
import app.binding.adapters.ListBindingAdapters;
import app.binding.adapters.VisibilityBindingAdapter;
import app.ui.listener.IndexedClickListener;

import com.dorvoza.readawrite.business.trophy.TrophyChild;
import com.dorvoza.readawrite.ui.writing.myauthor.MyAuthorViewModel;

public class TrophyItemBinding extends AuthorBadgeBinding implements IndexedClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS = null;
    // 0x1 trophy field, 0x2 view model, 0x4 trophy item, 0x8 full rebind
    private long dirtyFlags;
    private final ConstraintLayout rootLayout;
    private final TextView titleView;
    private final View.OnClickListener clickListenerFour;
    private final View.OnClickListener clickListenerTwo;
    private final View.OnClickListener clickListenerThree;
    private final View.OnClickListener clickListenerOne;

    public TrophyItemBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots are mapped: the root at 0, five views handed to the superclass and the title
        // text at 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDES, VIEWS_WITH_IDS));
    }

    private TrophyItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observed slot that executeBindings
        // registers the trophy field into.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.TextView) bindings[5]
        );
        this.dirtyFlags = -1;
        this.avatar.setTag(null);
        this.badge.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (android.widget.TextView) bindings[6];
        this.titleView.setTag(null);
        this.name.setTag(null);
        this.container.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListenerFour = new IndexedClickListener(this, 4);
        this.clickListenerTwo = new IndexedClickListener(this, 2);
        this.clickListenerThree = new IndexedClickListener(this, 3);
        this.clickListenerOne = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the trophy field, is observed; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onTrophyItemChanged((ObservableField<TrophyChild>) object, fieldId);
        }
        return false;
    }
    private boolean onTrophyItemChanged(ObservableField<TrophyChild> TrophyItem, int fieldId) {
        // Only a change with field id 0 marks this binding dirty; returning true tells the
        // framework that a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (69 == variableId) {
            setViewModel((MyAuthorViewModel) variable);
        }
        else if (135 == variableId) {
            setTrophyItem((AuthorItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(MyAuthorViewModel ViewModel) {
        // Bit 0x2 is in no mask of executeBindings; the view model is read only by clickItem, at
        // click time.
        this.author = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    public void setTrophyItem(AuthorItem TrophyItem) {
        this.viewModel = TrophyItem;
        synchronized(this) {
            this.dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AuthorItem itemModel = this.viewModel;
        java.lang.String facebookDisplay = null;
        java.lang.String authorName = null;
        java.lang.String twitterDisplay = null;
        boolean facebookVisible = false;
        boolean twitterVisible = false;
        ObservableField<TrophyChild> viewModelTrophy = null;
        TrophyChild viewModelTrophyGet = null;

        // 0xd is the trophy field bit 0x1, the item bit 0x4 and the full-rebind bit 0x8, and the
        // inner 0xc check skips the text getters when only the trophy field changed. For example,
        // flags of 0x1 re-read just the trophy, while flags of 0x4 also refresh the texts.
        if ((dirtyFlags & 0xdL) != 0) {
            if ((dirtyFlags & 0xcL) != 0) {
                java.lang.String facebookAddress = null;
                java.lang.String twitterAddress = null;
                if (itemModel != null) {
                    facebookAddress = itemModel.getFacebookAddress();
                    facebookDisplay = itemModel.getFacebookDisplay();
                    authorName = itemModel.getAuthorName();
                    twitterAddress = itemModel.getTwitterAddress();
                    twitterDisplay = itemModel.getTwitterDisplay();
                }
                // A null address gives false here, so only a non-null empty address hides its
                // view; a null item or a null address leaves the view visible.
                boolean facebookAddressEmpty = facebookAddress != null ? facebookAddress.isEmpty() : false;
                boolean twitterAddressEmpty = twitterAddress != null ? twitterAddress.isEmpty() : false;
                facebookVisible = !facebookAddressEmpty;
                twitterVisible = !twitterAddressEmpty;
            }
            if (itemModel != null) {
                viewModelTrophy = itemModel.getTrophy();
            }
            // This runs even when the item or its field is null, so the observed slot always
            // tracks the current item's field rather than an earlier one.
            updateRegistration(0, viewModelTrophy);
            if (viewModelTrophy != null) {
                viewModelTrophyGet = viewModelTrophy.get();
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
                // Both adapters receive null when there is no item or when the field holds
                // nothing.
                ImageBindingAdapter.setTrophyIcon(this.avatar, viewModelTrophyGet);
                ImageBindingAdapter.setTrophyPadding(this.name, viewModelTrophyGet);
        }
        // The listeners never change after construction, so they are attached only on a full
        // rebind.
        if ((dirtyFlags & 0x8L) != 0) {
            this.badge.setOnClickListener(this.clickListenerTwo);
            this.titleView.setOnClickListener(this.clickListenerFour);
            this.container.setOnClickListener(this.clickListenerOne);
            this.subtitle.setOnClickListener(this.clickListenerThree);
        }
        // 0xc is the item bit plus the full-rebind bit, so a change to the trophy alone leaves
        // these texts untouched.
        if ((dirtyFlags & 0xcL) != 0) {
            format.TextBindingAdapter.setText(this.titleView, twitterDisplay);
            ViewBindingAdapters.setVisibleIfTrue(this.titleView, twitterVisible);
            format.TextBindingAdapter.setText(this.name, authorName);
            format.TextBindingAdapter.setText(this.subtitle, facebookDisplay);
            ViewBindingAdapters.setVisibleIfTrue(this.subtitle, facebookVisible);
        }
    }

    @Override
    public final void clickItem(int sourceId, View callbackArg_0) {
        // Each case reads the view model and the item at click time and does nothing if the view
        // model is null; the item itself may be null.
        switch (sourceId) {
            case 2: {
                MyAuthorViewModel viewModel_1 = this.author;
                AuthorItem viewModel = this.viewModel;
                if ((viewModel_1) != (null)) {
                    viewModel_1.showAuthorOptions(viewModel);
                }
                break;
            }
            case 3: {
                MyAuthorViewModel amyAuthorViewModel = this.author;
                AuthorItem viewModel = this.viewModel;
                if ((amyAuthorViewModel) != (null)) {
                    amyAuthorViewModel.copyAuthorId(viewModel);
                }
                break;
            }
            case 4: {
                MyAuthorViewModel viewModel_1 = this.author;
                AuthorItem viewModel = this.viewModel;
                if ((viewModel_1) != (null)) {
                    viewModel_1.copyAuthorUrl(viewModel);
                }
                break;
            }
            case 1: {
                MyAuthorViewModel viewModel_1 = this.author;
                AuthorItem viewModel = this.viewModel;
                if ((viewModel_1) != (null)) {
                    viewModel_1.copyAuthorName(viewModel);
                }
                break;
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This gives the same result as testing for nonzero flags: any set bit means a rebind
            // is pending.
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This replaces the flags rather than ORing into them; the full-rebind bit alone is
            // enough because every mask here includes 0x8.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }
}
