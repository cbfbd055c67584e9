/*
 * Binds one row of an author trophy list. An AuthorTrophyItem supplies the texts, thumbnail,
 * highlight and selectable state. Two observables inside it, a checked ObservableBoolean and the
 * current selected AuthorTrophy field, are registered so their changes trigger a rebind.
 * executeBindings compares the selected trophy's child level with the row's trophy id to decide
 * whether the info view and each of the two action buttons appear. The TrophyItemListener
 * presenter is read only in clickItem: the row click loads the trophy image, and both button
 * clicks call bindItem with the row's item.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.ViewBindingAdapter;
import app.model3.ImageItem;
import app.publisher.trophy.AuthorTrophyItem;
import app.ui.listener.IndexedClickListener;
import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.business.trophy.TrophyChild;
import com.dorvoza.readawrite.business.trophy.TrophyInfo;
import com.dorvoza.readawrite.ui.publisher.AuthorTrophy;
import com.dorvoza.readawrite.ui.view.button.RawButton;
import sorttrophy.TrophyItemListener;

public class AuthorTrophyBinding2 extends ItemActionButtonsBinding implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Only the view with R.id.trophy_info is mapped by id, into slot 9; the other slots are found
     * by binding tag.
     */
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.trophy_info, 9);
    }

    private final ConstraintLayout rootLayout;
    private final ProgressBar progressBar;
    private final TextView infoView;
    /**
     * Dirty bits are 0x1 for the checked observable, 0x2 for the selected-trophy observable, 0x4
     * for the presenter, 0x8 for the item and 0x10 for a full invalidation. Bits 0x20 to 0x1000
     * are only set on the local copy in executeBindings, to record which way each derived boolean
     * went.
     */
    private long mDirtyFlags = -1L;
    private final View.OnClickListener secondaryClickListener;
    private final View.OnClickListener primaryClickListener;
    private final View.OnClickListener tertiaryClickListener;

    public AuthorTrophyBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 10, INCLUDES, VIEWS_WITH_IDS));
    }

    private AuthorTrophyBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 gives the two observable slots used by updateRegistration. The seven
        // views handed to the base class come from slots 4, 2, 5, 6, 1, 3 and 9, in parameter
        // order.
        super(bindingComponent, root, 2
                , (TextView) bindings[4]
                , (ImageView) bindings[2]
                , (RawButton) bindings[5]
                , (RawButton) bindings[6]
                , (ImageView) bindings[1]
                , (TextView) bindings[3]
                , (View) bindings[9]
        );
        this.titleText.setTag(null);
        this.iconImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (ProgressBar) bindings[7];
        this.progressBar.setTag(null);
        this.infoView = (TextView) bindings[8];
        this.infoView.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.badgeImage.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // listeners
        secondaryClickListener = new IndexedClickListener(this, 2);
        primaryClickListener = new IndexedClickListener(this, 1);
        tertiaryClickListener = new IndexedClickListener(this, 3);
        // Invalidate all.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds the item's checked ObservableBoolean and slot 1 its selected-trophy
        // ObservableField, as registered in executeBindings. Returning true tells the framework to
        // schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onEnabledChanged((ObservableBoolean) object, fieldId);
            case 1:
                return onTrophyChanged((ObservableField<AuthorTrophy>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 85 and 69 both store the presenter. Id 69 is accepted only for a TrophyItemListener,
        // so any other value under 69 returns false instead of throwing.
        if (85 == variableId) {
            setPresenter((TrophyItemListener) variable);
        } else if (135 == variableId) {
            setItem((AuthorTrophyItem) variable);
        } else if (69 == variableId && variable instanceof TrophyItemListener) {
            // The list adapter hands the rows' listener on as the callback (BR.callback).
            setPresenter((TrophyItemListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets bit 0x4, which no mask in executeBindings includes, so a new presenter changes no
     * views; clicks read it when they happen.
     */
    public void setPresenter(TrophyItemListener presenter) {
        this.itemViewModel = presenter;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlagsLocal;
        synchronized (this) {
            // Copy and reset the dirty flags.
            mDirtyFlagsLocal = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        AuthorTrophyItem authorTrophyBindItem = this.stateBinding;
        boolean progressVisible;
        boolean highlighted;
        boolean levelMatches;
        boolean levelDiffers;
        ImageItem thumbnailString;
        String titleString;
        String descriptionString;

        // Mask 0x1b covers every source bit except the presenter's, so a presenter-only change
        // leaves every derived value at its default and touches no view.
        if ((mDirtyFlagsLocal & 0x1bL) != 0L) {
            if ((mDirtyFlagsLocal & 0x19L) != 0L) {
                // updateRegistration moves the slot 0 listener to the current item's checked
                // observable, or clears it when that is null, so a replaced item stops reporting
                // changes from the old one.
                ObservableBoolean checked = authorTrophyBindItem != null ? authorTrophyBindItem.getChecked() : null;
                updateRegistration(0, checked);
                progressVisible = checked != null ? checked.get() : false;
            } else {
                progressVisible = false;
            }
            // Item fields are read only when the item changed or on a full invalidation. A checked
            // or selected-trophy change alone leaves them at null and false, but those passes
            // don't write the text or image views.
            if ((mDirtyFlagsLocal & 0x18L) != 0L && authorTrophyBindItem != null) {
                thumbnailString = authorTrophyBindItem.getThumbnail();
                titleString = authorTrophyBindItem.getTitle();
                descriptionString = authorTrophyBindItem.getDescription();
                highlighted = authorTrophyBindItem.getHighlighted();
            } else {
                thumbnailString = null;
                titleString = null;
                descriptionString = null;
                highlighted = false;
            }
            if ((mDirtyFlagsLocal & 0x1aL) != 0L) {
                ObservableField<AuthorTrophy> selectedTrophy;
                TrophyInfo trophyData;
                if (authorTrophyBindItem != null) {
                    selectedTrophy = authorTrophyBindItem.getCurrentSelectedAuthorTrophy();
                    trophyData = authorTrophyBindItem.getData();
                } else {
                    selectedTrophy = null;
                    trophyData = null;
                }
                // Registering slot 1 makes a later set on the selected-trophy field mark bit 0x2
                // and rerun only this comparison and the button decisions.
                updateRegistration(1, selectedTrophy);
                AuthorTrophy trophy = selectedTrophy != null ? selectedTrophy.get() : null;
                // Missing values default to 0, so with no selected trophy and no data the levels
                // compare equal. Example: child level 3 and trophy id 3 give levelMatches true
                // (0x100) and levelDiffers false (0x20); trophy id 5 instead gives 0x80 and 0x40.
                int trophyId = trophyData != null ? trophyData.getTrophyId() : 0;
                TrophyChild trophyChild = trophy != null ? trophy.getTrophyChild() : null;
                int childLevel = trophyChild != null ? trophyChild.getLevel() : 0;
                levelMatches = childLevel == trophyId;
                levelDiffers = childLevel != trophyId;
                mDirtyFlagsLocal |= levelMatches ? 0x100L : 0x80L;
                mDirtyFlagsLocal |= levelDiffers ? 0x40L : 0x20L;
            } else {
                levelDiffers = false;
                levelMatches = false;
            }
        } else {
            progressVisible = false;
            titleString = null;
            levelDiffers = false;
            descriptionString = null;
            levelMatches = false;
            highlighted = false;
            thumbnailString = null;
        }

        boolean notHighlighted;
        // Exactly one of 0x100 and 0x40 is set whenever the comparison ran, so notHighlighted is
        // computed on every trophy-related pass. highlighted is read again because the item branch
        // above may have skipped it.
        if ((mDirtyFlagsLocal & 0x140L) != 0L) {
            if (authorTrophyBindItem != null) {
                highlighted = authorTrophyBindItem.getHighlighted();
            }
            notHighlighted = !highlighted;
        } else {
            notHighlighted = false;
        }

        boolean levelDiffersNotHighlighted;
        boolean levelMatchesNotHighlighted;
        // Each combination is true only when its level condition holds and the item is not
        // highlighted. The 0x400 and 0x1000 bits then decide whether the selectable flag is read.
        if ((mDirtyFlagsLocal & 0x1aL) != 0L) {
            levelDiffersNotHighlighted = levelDiffers ? notHighlighted : false;
            levelMatchesNotHighlighted = levelMatches ? notHighlighted : false;
            mDirtyFlagsLocal |= levelDiffersNotHighlighted ? 0x400L : 0x200L;
            mDirtyFlagsLocal |= levelMatchesNotHighlighted ? 0x1000L : 0x800L;
        } else {
            levelDiffersNotHighlighted = false;
            levelMatchesNotHighlighted = false;
        }

        boolean actionVisible;
        // getSelectable is read only if one combination is true; otherwise neither button can
        // show, so actionVisible stays false.
        if ((mDirtyFlagsLocal & 0x1400L) != 0L && authorTrophyBindItem != null) {
            actionVisible = authorTrophyBindItem.getSelectable();
        } else {
            actionVisible = false;
        }

        // The action buttons only show for a non-highlighted trophy that allows actions.
        long trophyFlags = mDirtyFlagsLocal & 0x1aL;
        boolean secondaryVisible;
        boolean primaryVisible;
        if (trophyFlags != 0L) {
            // Continuing the example with a selectable, non-highlighted item: matching levels show
            // the primary button and hide the secondary one, and differing levels do the reverse.
            secondaryVisible = levelDiffersNotHighlighted ? actionVisible : false;
            primaryVisible = levelMatchesNotHighlighted ? actionVisible : false;
        } else {
            primaryVisible = false;
            secondaryVisible = false;
        }

        // titleText receives the description and subtitleText the title. The badge image gets the
        // thumbnail, and the icon shows only for a highlighted item.
        if ((mDirtyFlagsLocal & 0x18L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, descriptionString);
            ViewBindingAdapters.setVisibleIfTrue(this.iconImage, highlighted);
            ImageBindingAdapter.setImage(this.badgeImage, thumbnailString, null, null, null, false, null);
            TextViewBindingAdapter.setText(this.subtitleText, titleString);
        }

        // The color filter and the three click listeners are applied only on a full invalidation.
        if ((mDirtyFlagsLocal & 0x10L) != 0L) {
            ViewBindingAdapters.applyColorFilterImage(this.iconImage, true);
            this.rootLayout.setOnClickListener(this.primaryClickListener);
            this.primaryButton.setOnClickListener(this.secondaryClickListener);
            this.secondaryButton.setOnClickListener(this.tertiaryClickListener);
        }
        if ((mDirtyFlagsLocal & 0x19L) != 0L) {
            ViewBindingAdapters.setVisibleIfTrue(this.progressBar, progressVisible);
        }
        if (trophyFlags != 0L) {
            // The info view depends on the level match alone, regardless of highlight or
            // selectable state.
            ViewBindingAdapters.setVisibleIfTrue(this.infoView, levelMatches);
            ViewBindingAdapters.setVisibleOrInvisible(this.primaryButton, primaryVisible);
            ViewBindingAdapters.setVisibleOrInvisible(this.secondaryButton, secondaryVisible);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x10 replaces pending bits; 0x10 alone passes every source mask tested in
            // executeBindings, so nothing they would trigger is lost.
            mDirtyFlags = 0x10L;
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
    public final void clickItem(int index, View view) {
        // Every branch does nothing while no presenter is set. The item is passed as is and may be
        // null, and indexes 2 and 3 make the same bindItem call.
        switch (index) {
            case 1: {
                TrophyItemListener itemViewModel = this.itemViewModel;
                AuthorTrophyItem item = this.stateBinding;

                if (itemViewModel != null)
                    itemViewModel.loadTrophyImage(this.badgeImage, item);
                break;
            }

            case 2: {
                TrophyItemListener itemViewModel = this.itemViewModel;
                AuthorTrophyItem item = this.stateBinding;

                if (itemViewModel != null)
                    itemViewModel.bindItem(item);
                break;
            }

            case 3: {
                TrophyItemListener itemViewModel = this.itemViewModel;
                AuthorTrophyItem item = this.stateBinding;

                if (itemViewModel != null)
                    itemViewModel.bindItem(item);
                break;
            }
        }
    }

    private boolean onTrophyChanged(ObservableField<AuthorTrophy> mAuthorTrophy
            , int fieldId) {
        // Field id 0 is what an observable reports when its whole value is set; other ids return
        // false, so no rebind follows.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onEnabledChanged(ObservableBoolean itemGetDataEnabledEnabled
            , int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8 reruns every item-dependent branch and re-registers both observables from the new
     * item.
     */
    public void setItem(AuthorTrophyItem item) {
        this.stateBinding = item;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }
}
