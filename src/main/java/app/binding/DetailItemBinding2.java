/*
 * Binds a ListCoverAdapterItem and a NewListDetailViewModel to a list detail header: collage,
 * title, counts, privacy, description and a row of buttons. The item exposes several StateFlows,
 * and executeBindings reads each one and registers it under a local field id from 0 to 9, so a new
 * value reaches onFieldChange, sets dirty bit n for field n and schedules another pass. Setting
 * the item sets bit 11 and a full invalidation sets bit 12, and each flow block's mask includes
 * both, so either one reruns them. Clicks and the expand action reach clickItem and onIndexedRun
 * by index, which forward to whichever handler is set at that moment.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import app.binding.adapters.ViewBindingAdapters;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBindingKtx;

import binding.ViewBindings;
import app.binding.adapters.ImageBindingAdapter;
import format.TextBindingAdapter;
import app.ui.listener.IndexedRunnable;
import app.spacing.CollageBindingAdapter;
import app.mylist.listcover.ListCoverAdapterItem;
import app.mylist.listcover.ListCoverUiState;
import app.mylist4.ListInfo;
import kotlinx.coroutines.flow.StateFlow;

import com.dorvoza.readawrite.ui.store.mylist.detail.NewListDetailViewModel;
import com.dorvoza.readawrite.ui.view.ExpandableTextView;
import com.dorvoza.readawrite.ui.view.RawDynamicCollageView;
import com.dorvoza.readawrite.ui.view.button.RawButton;
import com.dorvoza.readawrite.ui.view.button.ButtonBindingAdapter;

import java.util.List;

public class DetailItemBinding2 extends AwriteDetailBinding implements IndexedClickListener.ClickHandler, IndexedRunnable.RunHandler {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no binding expression, mapped to slots 21 to 28 of the bindings
     * array; they are passed only to the superclass constructor.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131363061, 21);
        sViewsWithIds.put(2131362417, 22);
        sViewsWithIds.put(2131362462, 23);
        sViewsWithIds.put(2131363772, 24);
        sViewsWithIds.put(2131363731, 25);
        sViewsWithIds.put(2131362142, 26);
        sViewsWithIds.put(2131361931, 27);
        sViewsWithIds.put(2131363805, 28);
    }

    private final ConstraintLayout rootLayout;
    private final RawDynamicCollageView collageView;
    private final RawButton followButton;
    private final RawButton actionButton;
    private final ConstraintLayout actionLayout;
    private final RawButton addListButton;
    private final RawButton shareButton;
    private final RawButton manageButton;
    private final RawButton createListButton;
    private final TextView listInfoText;
    private final LinearLayout addToListLayout;
    private final TextView addToListText;
    private final ImageView privacyIcon;
    private final TextView privacyText;
    /**
     * One callback per clickable view, each carrying the index that clickItem switches on;
     * mCallback1 is a Runnable for the expandable description and goes to onIndexedRun instead.
     */
    private final View.OnClickListener mCallback8;
    private final View.OnClickListener mCallback4;
    private final Runnable mCallback1;
    private final View.OnClickListener mCallback9;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback10;
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback11;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback7;

    public DetailItemBinding2(androidx.databinding.DataBindingComponent dc, View root) {
        // 29 slots: 0 to 20 hold tagged views and 21 to 28 come from sViewsWithIds.
        this(dc, root, mapBindings(dc, root, 29, sIncludes, sViewsWithIds));
    }

    private DetailItemBinding2(androidx.databinding.DataBindingComponent dc, View root, Object[] bindings) {
        // 10 is the number of observable fields the superclass tracks, matching the local field
        // ids 0 to 9 in onFieldChange; two of the superclass view arguments are null here.
        super(dc, root, 10, (ImageView) bindings[27], (TextView) bindings[6], (View) bindings[26], (ConstraintLayout) bindings[22],
                (LinearLayout) bindings[23], (TextView) bindings[9], (ImageView) bindings[13], (TextView) bindings[2], (CardView) bindings[21],
                (LinearLayout) bindings[25], (View) bindings[24], (ImageView) bindings[5], (Barrier) bindings[28], null, (View) bindings[4],
                (TextView) bindings[3], null);
        // Clearing the tags removes the markers mapBindings used to locate the views; the root
        // gets its own tag through setRootTag.
        this.text.setTag(null);
        this.titleText.setTag(null);
        this.coverImage.setTag(null);
        this.authorText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.collageView = (RawDynamicCollageView) bindings[1];
        this.collageView.setTag(null);
        this.followButton = (RawButton) bindings[10];
        this.followButton.setTag(null);
        this.actionButton = (RawButton) bindings[11];
        this.actionButton.setTag(null);
        this.actionLayout = (ConstraintLayout) bindings[12];
        this.actionLayout.setTag(null);
        this.addListButton = (RawButton) bindings[14];
        this.addListButton.setTag(null);
        this.shareButton = (RawButton) bindings[15];
        this.shareButton.setTag(null);
        this.manageButton = (RawButton) bindings[16];
        this.manageButton.setTag(null);
        this.createListButton = (RawButton) bindings[17];
        this.createListButton.setTag(null);
        this.listInfoText = (TextView) bindings[18];
        this.listInfoText.setTag(null);
        this.addToListLayout = (LinearLayout) bindings[19];
        this.addToListLayout.setTag(null);
        this.addToListText = (TextView) bindings[20];
        this.addToListText.setTag(null);
        this.privacyIcon = (ImageView) bindings[7];
        this.privacyIcon.setTag(null);
        this.privacyText = (TextView) bindings[8];
        this.privacyText.setTag(null);
        this.badgeImage.setTag(null);
        this.separator.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        // The listeners are built once and attached only in the initial pass; they hold this
        // binding rather than the item, so a later setViewModel never needs to reattach them.
        mCallback8 = new IndexedClickListener(this, 8);
        mCallback4 = new IndexedClickListener(this, 4);
        mCallback1 = new IndexedRunnable(this, 1);
        mCallback9 = new IndexedClickListener(this, 9);
        mCallback5 = new IndexedClickListener(this, 5);
        mCallback2 = new IndexedClickListener(this, 2);
        mCallback10 = new IndexedClickListener(this, 10);
        mCallback6 = new IndexedClickListener(this, 6);
        mCallback11 = new IndexedClickListener(this, 11);
        mCallback3 = new IndexedClickListener(this, 3);
        mCallback7 = new IndexedClickListener(this, 7);
        // Comes after the views and callbacks are assigned because the pass it schedules uses
        // both; it also replaces the all-ones starting value of mDirtyFlags with the
        // initial-binding bit alone.
        invalidateAll();
    }

    /**
     * Local field 8, fed from getRatingIconUrlFlow. A fieldId of 0 means the flow's value changed;
     * any other id is ignored and reports no change, as in each handler below.
     */
    private boolean onChangeTitleObservable(StateFlow<String> titleObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 5, fed from isAddButtonEnabled; bit 0x20 reruns only the add-list button's
     * enabled state.
     */
    private boolean onChangeLoadingObservable(StateFlow<Boolean> loadingObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 2, fed from isExpandedFlow; bit 0x4 reruns the line limit and the
     * expandable-text step.
     */
    private boolean onChangeFlagCObservable(StateFlow<Boolean> flagCObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 0, fed from getFollowingFlag; bit 0x1 reruns the follow button's enabled state.
     */
    private boolean onChangeFlagAObservable(StateFlow<Boolean> flagAObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 3, fed from getHasRatingFlowFlow; bit 0x8 lies in mask 0x1848, so a change
     * reruns the owner check that decides whether this flow is read at all.
     */
    private boolean onChangeFlagDObservable(StateFlow<Boolean> flagDObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 4, fed from getDetailFlow; bit 0x10 reruns the author name and the article and
     * publisher count text.
     */
    private boolean onChangeCountObservable(StateFlow<ListInfo> countObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 7, fed from getRatingDrawableFlow; bit 0x80 reruns the action button's left
     * icon.
     */
    private boolean onChangeCoverObservable(StateFlow<android.graphics.drawable.Drawable> coverObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 9, fed from getRatingIconResFlow; bit 0x200 reruns the action button's tint.
     */
    private boolean onChangeColorObservable(StateFlow<Integer> colorObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 1, fed from getSortTitle; bit 0x2 reruns the add-to-list text.
     */
    private boolean onChangeSubtitleObservable(StateFlow<String> subtitleObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 6, fed from getUiStateFlow; bit 0x40 reruns the title, counts, collage, privacy,
     * button visibility and description steps.
     */
    private boolean onChangeDetailObservable(StateFlow<ListCoverUiState> detailObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id n maps to dirty bit 1 << n; an unknown id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeFlagAObservable((StateFlow<Boolean>) object, fieldId);
            case 1:
                return onChangeSubtitleObservable((StateFlow<String>) object, fieldId);
            case 2:
                return onChangeFlagCObservable((StateFlow<Boolean>) object, fieldId);
            case 3:
                return onChangeFlagDObservable((StateFlow<Boolean>) object, fieldId);
            case 4:
                return onChangeCountObservable((StateFlow<ListInfo>) object, fieldId);
            case 5:
                return onChangeLoadingObservable((StateFlow<Boolean>) object, fieldId);
            case 6:
                return onChangeDetailObservable((StateFlow<ListCoverUiState>) object, fieldId);
            case 7:
                return onChangeCoverObservable((StateFlow<android.graphics.drawable.Drawable>) object, fieldId);
            case 8:
                return onChangeTitleObservable((StateFlow<String>) object, fieldId);
            case 9:
                return onChangeColorObservable((StateFlow<Integer>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable 69 sets the click listener and 135 sets the item; any other id returns false.
        boolean variableSet = true;
        if (69 == variableId) {
            setListener((NewListDetailViewModel) variable);
        } else if (135 == variableId) {
            setViewModel((ListCoverAdapterItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Take and clear under the lock, so a flow change or setter call during this pass sets its
        // bit again and schedules a new pass. Bits added to dirtyFlags further down stay in this
        // local copy and never reach mDirtyFlags.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so the whole pass works with one item even if setViewModel runs meanwhile.
        ListCoverAdapterItem viewModel = listCoverItem;
        // Each value below gets a default on every path, so a skipped block leaves null, false or
        // 0; the view update that uses it is skipped under the same mask.
        String authorName;
        boolean notMyList;
        int maxLines;
        boolean shareVisible;
        String description;
        boolean myList;
        String userImageUrl;
        Integer actionColor;
        String listInfoCount;
        Drawable actionIcon;
        String itemCount;
        String fullDescription;
        String title;
        String authorImageUrl;
        Boolean addListEnabled;
        Drawable privacyIconDrawable;
        String readMoreText;
        String followText;
        String addToListTextValue;
        List<String> imageUrls;
        boolean expanded;
        String privacyTextValue;
        boolean followEnabled;
        // 0x1bff covers bits 0 to 9 (the observables), bit 11 (listCoverItem) and bit 12 (initial
        // binding). Bit 10, the listener, is left out, because the listener is only read when a
        // click happens.
        if ((0x1bffL & dirtyFlags) != 0L) {
            // 0x1801 is bit 0 plus the item and initial bits, the pattern each flow mask below
            // follows. A null flow or null value unboxes to false, so the follow button is
            // enabled; it is disabled only while the flow holds true.
            if ((dirtyFlags & 0x1801L) != 0L) {
                StateFlow<Boolean> followLoadingObservable;
                if (viewModel != null) {
                    followLoadingObservable = viewModel.getFollowingFlag();
                } else {
                    followLoadingObservable = null;
                }
                // Registers the current item's flow under field 0, so its changes come back
                // through onFieldChange; a null flow leaves nothing registered under that id.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, followLoadingObservable);
                followEnabled = !safeUnbox(followLoadingObservable != null ? followLoadingObservable.getValue() : null);
            } else {
                followEnabled = false;
            }
            if ((dirtyFlags & 0x1802L) != 0L) {
                StateFlow<String> addToListTextObservable;
                if (viewModel != null) {
                    addToListTextObservable = viewModel.getSortTitle();
                } else {
                    addToListTextObservable = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, addToListTextObservable);
                if (addToListTextObservable != null) {
                    addToListTextValue = addToListTextObservable.getValue();
                } else {
                    addToListTextValue = null;
                }
            } else {
                addToListTextValue = null;
            }
            // 0x1844 adds bit 6 because the expandable text also needs the description from the UI
            // state, read further down.
            if ((dirtyFlags & 0x1844L) != 0L) {
                StateFlow<Boolean> expandedObservable;
                if (viewModel != null) {
                    readMoreText = viewModel.getReadMoreText();
                    expandedObservable = viewModel.isExpandedFlow();
                } else {
                    expandedObservable = null;
                    readMoreText = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, expandedObservable);
                expanded = safeUnbox(expandedObservable != null ? expandedObservable.getValue() : null);
                if ((dirtyFlags & 0x1804L) != 0L) {
                    dirtyFlags |= expanded ? 262144L : 131072L;
                }
                // A collapsed description is limited to 2 lines and an expanded one to
                // Integer.MAX_VALUE; for example a false or missing flag gives setMaxLines(2).
                if ((dirtyFlags & 0x1804L) != 0L) {
                    if (expanded) {
                        maxLines = Integer.MAX_VALUE;
                    } else {
                        maxLines = 2;
                    }
                } else {
                    maxLines = 0;
                }
            } else {
                expanded = false;
                readMoreText = null;
                maxLines = 0;
            }
            if ((dirtyFlags & 0x1810L) != 0L) {
                StateFlow<ListInfo> listInfoObservable;
                if (viewModel != null) {
                    listInfoObservable = viewModel.getDetailFlow();
                } else {
                    listInfoObservable = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 4, listInfoObservable);
                ListInfo listInfo;
                if (listInfoObservable != null) {
                    listInfo = listInfoObservable.getValue();
                } else {
                    listInfo = null;
                }
                int publisherCount;
                int articleCount;
                // A null ListInfo leaves no author name and formats the count string with 0
                // articles and 0 publishers.
                if (listInfo != null) {
                    authorName = listInfo.getDisplayName();
                    publisherCount = listInfo.getPublisherCount();
                    articleCount = listInfo.getArticleCount();
                } else {
                    articleCount = 0;
                    authorName = null;
                    publisherCount = 0;
                }
                listInfoCount = listInfoText.getResources().getString(2131952912, Integer.valueOf(articleCount), Integer.valueOf(publisherCount));
            } else {
                listInfoCount = null;
                authorName = null;
            }
            if ((dirtyFlags & 0x1820L) != 0L) {
                StateFlow<Boolean> addListEnabledObservable;
                if (viewModel != null) {
                    addListEnabledObservable = viewModel.isAddButtonEnabled();
                } else {
                    addListEnabledObservable = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 5, addListEnabledObservable);
                // The value stays a boxed Boolean, so a missing flow passes null to bindEnabled
                // rather than false.
                if (addListEnabledObservable != null) {
                    addListEnabled = addListEnabledObservable.getValue();
                } else {
                    addListEnabled = null;
                }
            } else {
                addListEnabled = null;
            }
            // 0x184c adds bits 2 and 3: the expanded-text step needs the description and the
            // action-visibility step needs the owner flag, both from this UI state.
            if ((0x184cL & dirtyFlags) != 0L) {
                StateFlow<ListCoverUiState> uiStateObservable;
                if (viewModel != null) {
                    uiStateObservable = viewModel.getUiStateFlow();
                } else {
                    uiStateObservable = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 6, uiStateObservable);
                ListCoverUiState uiState;
                if (uiStateObservable != null) {
                    uiState = uiStateObservable.getValue();
                } else {
                    uiState = null;
                }
                // Only a UI-state, item or initial change refreshes these fields; a change in bit
                // 2 or 3 alone leaves them at their defaults, and the view updates that use them
                // are skipped in that pass as well.
                if ((dirtyFlags & 0x1840L) != 0L) {
                    int count;
                    if (uiState != null) {
                        shareVisible = uiState.isPublic();
                        description = uiState.getDescription();
                        privacyIconDrawable = uiState.getImageIconPrivacy();
                        followText = uiState.getFollowText();
                        imageUrls = uiState.getListImages();
                        privacyTextValue = uiState.getTextPrivacy();
                        title = uiState.getTitle();
                        count = uiState.getFollowerCount();
                        authorImageUrl = uiState.getImageProfile();
                    } else {
                        shareVisible = false;
                        description = null;
                        privacyIconDrawable = null;
                        followText = null;
                        imageUrls = null;
                        privacyTextValue = null;
                        title = null;
                        count = 0;
                        authorImageUrl = null;
                    }
                    // The follower count is formatted with authorText's resources; a null state
                    // formats 0.
                    itemCount = authorText.getResources().getString(2131952934, Integer.valueOf(count));
                } else {
                    itemCount = null;
                    shareVisible = false;
                    description = null;
                    privacyIconDrawable = null;
                    followText = null;
                    imageUrls = null;
                    privacyTextValue = null;
                    title = null;
                    authorImageUrl = null;
                }
                if ((dirtyFlags & 0x1844L) != 0L && uiState != null) {
                    fullDescription = uiState.getDescription();
                } else {
                    fullDescription = null;
                }
                // Only the owner flag is needed here; a null state counts as isOwnerMyList false,
                // which makes notMyList true.
                long myListFlags = dirtyFlags & 0x1848L;
                if (myListFlags != 0L) {
                    if (uiState != null) {
                        myList = uiState.isOwnerMyList();
                    } else {
                        myList = false;
                    }
                    notMyList = !myList;
                    // Bits 14 and 16 (0x14000) mark a list where isOwnerMyList is false and route
                    // this pass into reading the rating flow below; bits 13 and 15 (0xa000) are
                    // set instead when it is true, so that step is skipped.
                    if (myListFlags != 0L) {
                        if (!myList) {
                            dirtyFlags |= 0x14000L;
                        } else {
                            dirtyFlags |= 0xa000L;
                        }
                    }
                } else {
                    myList = false;
                    notMyList = false;
                }
            } else {
                itemCount = null;
                myList = false;
                fullDescription = null;
                shareVisible = false;
                description = null;
                privacyIconDrawable = null;
                followText = null;
                imageUrls = null;
                privacyTextValue = null;
                title = null;
                authorImageUrl = null;
                notMyList = false;
            }
            if ((dirtyFlags & 0x1880L) != 0L) {
                StateFlow<Drawable> actionIconObservable;
                if (viewModel != null) {
                    actionIconObservable = viewModel.getRatingDrawableFlow();
                } else {
                    actionIconObservable = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 7, actionIconObservable);
                if (actionIconObservable != null) {
                    actionIcon = actionIconObservable.getValue();
                } else {
                    actionIcon = null;
                }
            } else {
                actionIcon = null;
            }
            // This flow's string is loaded into coverImage with placeholder 0 further down.
            if ((dirtyFlags & 0x1900L) != 0L) {
                StateFlow<String> userImageUrlObservable;
                if (viewModel != null) {
                    userImageUrlObservable = viewModel.getRatingIconUrlFlow();
                } else {
                    userImageUrlObservable = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 8, userImageUrlObservable);
                if (userImageUrlObservable != null) {
                    userImageUrl = userImageUrlObservable.getValue();
                } else {
                    userImageUrl = null;
                }
            } else {
                userImageUrl = null;
            }
            if ((dirtyFlags & 0x1a00L) != 0L) {
                StateFlow<Integer> actionColorObservable;
                if (viewModel != null) {
                    actionColorObservable = viewModel.getRatingIconResFlow();
                } else {
                    actionColorObservable = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 9, actionColorObservable);
                if (actionColorObservable != null) {
                    actionColor = actionColorObservable.getValue();
                } else {
                    actionColor = null;
                }
            } else {
                actionColor = null;
            }
        } else {
            // No flow, item or initial bit is set, for example after only setListener: every value
            // keeps its default and the guarded view updates below are skipped.
            listInfoCount = null;
            userImageUrl = null;
            itemCount = null;
            title = null;
            authorImageUrl = null;
            followEnabled = false;
            imageUrls = null;
            privacyTextValue = null;
            followText = null;
            privacyIconDrawable = null;
            authorName = null;
            description = null;
            shareVisible = false;
            myList = false;
            readMoreText = null;
            fullDescription = null;
            expanded = false;
            addToListTextValue = null;
            addListEnabled = null;
            actionColor = null;
            actionIcon = null;
            notMyList = false;
            maxLines = 0;
        }
        boolean actionButtonVisible;
        boolean actionLayoutVisible;
        // Reached only when the owner check found isOwnerMyList false. The rating flow's value
        // shows the action layout and the action button gets the opposite, so exactly one of them
        // is visible; a true value shows the layout and hides the button.
        if ((dirtyFlags & 0x14000L) != 0L) {
            StateFlow<Boolean> actionGroupObservable;
            if (viewModel != null) {
                actionGroupObservable = viewModel.getHasRatingFlowFlow();
            } else {
                actionGroupObservable = null;
            }
            // Field 3 is registered only on this path, so the rating flow is watched only for
            // lists where isOwnerMyList is false.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 3, actionGroupObservable);
            actionLayoutVisible = safeUnbox(actionGroupObservable != null ? actionGroupObservable.getValue() : null);
            if ((dirtyFlags & 0x10000L) != 0L) {
                actionButtonVisible = !actionLayoutVisible;
            } else {
                actionButtonVisible = false;
            }
        } else {
            actionLayoutVisible = false;
            actionButtonVisible = false;
        }
        // Same mask as the owner check: when isOwnerMyList is true both the action layout and the
        // action button are hidden, whatever the rating flow holds; when the mask is clear the
        // visibility step is skipped.
        long notMyListFlags = dirtyFlags & 0x1848L;
        if (notMyListFlags != 0L) {
            if (!notMyList) {
                actionLayoutVisible = false;
            }
            if (!notMyList) {
                actionButtonVisible = false;
            }
        } else {
            actionLayoutVisible = false;
            actionButtonVisible = false;
        }
        if ((dirtyFlags & 0x1810L) != 0L) {
            TextBindingAdapter.setText(text, authorName);
            TextBindingAdapter.setText(listInfoText, listInfoCount);
        }
        // Only the initial pass attaches the listeners and sets the circle crop, since none of it
        // depends on data.
        if ((dirtyFlags & 0x1000L) != 0L) {
            text.setOnClickListener(mCallback3);
            ViewBindings.setCircleCrop(this.coverImage, true);
            followButton.setOnClickListener(mCallback4);
            actionButton.setOnClickListener(mCallback5);
            actionLayout.setOnClickListener(mCallback6);
            addListButton.setOnClickListener(mCallback7);
            shareButton.setOnClickListener(mCallback8);
            manageButton.setOnClickListener(mCallback9);
            createListButton.setOnClickListener(mCallback10);
            addToListLayout.setOnClickListener(mCallback11);
            badgeImage.setOnClickListener(mCallback2);
        }
        // The follow button shows only when isOwnerMyList is false; add-list, manage and create
        // show only when it is true; share shows only when isPublic is true. The UI-state
        // description goes into countText.
        if ((dirtyFlags & 0x1840L) != 0L) {
            TextBindingAdapter.setText(titleText, title);
            TextBindingAdapter.setText(authorText, itemCount);
            CollageBindingAdapter.bindImages(collageView, imageUrls);
            followButton.setRawButtonText(followText);
            ViewBindings.setVisible(followButton, notMyList);
            ViewBindings.setVisible(addListButton, myList);
            ViewBindings.setVisible(shareButton, shareVisible);
            ViewBindings.setVisible(manageButton, myList);
            ViewBindings.setVisible(createListButton, myList);
            ImageBindingAdapter.setImageDrawable(privacyIcon, privacyIconDrawable);
            TextBindingAdapter.setText(privacyText, privacyTextValue);
            app.binding.adapters.ViewBindingAdapters.loadImage(badgeImage, authorImageUrl, null);
            TextBindingAdapter.setText(countText, description);
        }
        if ((0x1900L & dirtyFlags) != 0L) {
            ViewBindingAdapters.loadImageWithPlaceholder(this.coverImage, userImageUrl, 0, null);
        }
        if ((dirtyFlags & 0x1801L) != 0L) {
            ButtonBindingAdapter.bindEnabled(followButton, followEnabled);
        }
        if ((0x1880L & dirtyFlags) != 0L) {
            ButtonBindingAdapter.bindIconLeft(actionButton, actionIcon);
        }
        if ((0x1a00L & dirtyFlags) != 0L) {
            ButtonBindingAdapter.bindIconTint(actionButton, actionColor);
        }
        if (notMyListFlags != 0L) {
            ViewBindings.setVisible(actionButton, actionButtonVisible);
            ViewBindings.setVisible(actionLayout, actionLayoutVisible);
        }
        if ((dirtyFlags & 0x1820L) != 0L) {
            ButtonBindingAdapter.bindEnabled(addListButton, addListEnabled);
        }
        if ((dirtyFlags & 0x1802L) != 0L) {
            TextBindingAdapter.setText(addToListText, addToListTextValue);
        }
        // Runs when the expanded flag, the UI state, the item or the initial bit changes;
        // mCallback1 lets the expandable view call onIndexedRun, which toggles the flag and,
        // through field 2, schedules the next pass.
        if ((dirtyFlags & 0x1844L) != 0L) {
            ImageBindingAdapter.setExpandableText((ExpandableTextView) separator, countText, 3, expanded, fullDescription, readMoreText, mCallback1);
        }
        // The mask leaves out bit 6, so a UI-state change alone keeps the current line limit.
        if ((dirtyFlags & 0x1804L) != 0L) {
            countText.setMaxLines(maxLines);
        }
    }


    public void setListener(com.dorvoza.readawrite.ui.store.mylist.detail.NewListDetailViewModel Listener) {
        // Clicks 7 and 9 read detailViewModel when they happen, so a new listener takes effect
        // without any view being rebound.
        this.detailViewModel = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    public void setViewModel(ListCoverAdapterItem ViewModel) {
        // Bit 11 is in each flow block's mask, so the next pass reads the new item's flows and
        // re-registers them under their field ids.
        this.listCoverItem = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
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
                // Only bit 12 is set, yet the mask of each data step includes it, so the next pass
                // rebinds the views and attaches the listeners.
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }


    @Override
    public final void clickItem(int viewId, View view) {
        // Indexes match the listeners attached in executeBindings: 2 badge image, 3 author text, 4
        // follow, 5 action button, 6 action layout, 7 add list, 8 share, 9 manage, 10 create list,
        // 11 add-to-list layout. Each case reads its handler at click time and does nothing while
        // it is null.
        switch(viewId) {
            // The badge image and the author text (case 3) both call onClickAuthorName.
            case 2:
                {
                    ListCoverAdapterItem viewModel1 = listCoverItem;
                    boolean viewModelJavaLangObjectNull1AppMylistListcoverListCoverAdapterItemOnClickCreateUserFail = false;

                        viewModelJavaLangObjectNull1AppMylistListcoverListCoverAdapterItemOnClickCreateUserFail = (viewModel1) != (null);
                        if (viewModelJavaLangObjectNull1AppMylistListcoverListCoverAdapterItemOnClickCreateUserFail) {

                            viewModel1.onClickAuthorName();
                        }
                    break;
                }
            case 3:
                {
                    ListCoverAdapterItem viewModel1 = listCoverItem;
                    boolean viewModelJavaLangObjectNull1AppMylistListcoverListCoverAdapterItemOnClickCreateUserFail = false;

                        viewModelJavaLangObjectNull1AppMylistListcoverListCoverAdapterItemOnClickCreateUserFail = (viewModel1) != (null);
                        if (viewModelJavaLangObjectNull1AppMylistListcoverListCoverAdapterItemOnClickCreateUserFail) {

                            viewModel1.onClickAuthorName();
                        }
                    break;
                }
            case 4:
                {
                    ListCoverAdapterItem viewModel1 = listCoverItem;
                    boolean viewModelJavaLangObjectNull1AppMylistListcoverListCoverAdapterItemOnClickFollowingEdithidelist = false;

                        viewModelJavaLangObjectNull1AppMylistListcoverListCoverAdapterItemOnClickFollowingEdithidelist = (viewModel1) != (null);
                        if (viewModelJavaLangObjectNull1AppMylistListcoverListCoverAdapterItemOnClickFollowingEdithidelist) {

                            viewModel1.onClickFollowing();
                        }
                    break;
                }
            case 5:
                {
                    ListCoverAdapterItem viewModel1 = listCoverItem;
                    boolean viewModelJavaLangObjectNull1AppMylistListcoverListCoverAdapterItemOnClickRatingButtonBcNativeAdRating = false;

                        viewModelJavaLangObjectNull1AppMylistListcoverListCoverAdapterItemOnClickRatingButtonBcNativeAdRating = (viewModel1) != (null);
                        if (viewModelJavaLangObjectNull1AppMylistListcoverListCoverAdapterItemOnClickRatingButtonBcNativeAdRating) {

                            // The action button passes the clicked view itself to the handler.
                            viewModel1.onClickRatingButton(view);
                        }
                    break;
                }
            case 6:
                {
                    ListCoverAdapterItem viewModel1 = listCoverItem;
                    boolean viewModelJavaLangObjectNull1AppMylistListcoverListCoverAdapterItemOnClickRatingButtonBcNativeAdRating = false;

                        viewModelJavaLangObjectNull1AppMylistListcoverListCoverAdapterItemOnClickRatingButtonBcNativeAdRating = (viewModel1) != (null);
                        if (viewModelJavaLangObjectNull1AppMylistListcoverListCoverAdapterItemOnClickRatingButtonBcNativeAdRating) {

                            // The action layout passes image rather than the clicked view, so
                            // the handler gets that icon as its argument in place of the layout.
                            viewModel1.onClickRatingButton(image);
                        }
                    break;
                }
            case 7:
                {
                    // Add-list and manage (case 9) go to the detail listener rather than the item.
                    com.dorvoza.readawrite.ui.store.mylist.detail.NewListDetailViewModel listener = detailViewModel;
                    boolean listenerJavaLangObjectNull1NewListDetailViewModelOnClickHideListClick = false;

                        listenerJavaLangObjectNull1NewListDetailViewModelOnClickHideListClick = (listener) != (null);
                        if (listenerJavaLangObjectNull1NewListDetailViewModelOnClickHideListClick) {

                            listener.onClickAddListButton();
                        }
                    break;
                }
            case 8:
                {
                    ListCoverAdapterItem viewModel1 = listCoverItem;
                    boolean viewModelJavaLangObjectNull1AppMylistListcoverListCoverAdapterItemOnClickShareListCreateTopRole = false;

                        viewModelJavaLangObjectNull1AppMylistListcoverListCoverAdapterItemOnClickShareListCreateTopRole = (viewModel1) != (null);
                        if (viewModelJavaLangObjectNull1AppMylistListcoverListCoverAdapterItemOnClickShareListCreateTopRole) {

                            viewModel1.onClickShare();
                        }
                    break;
                }
            case 9:
                {
                    com.dorvoza.readawrite.ui.store.mylist.detail.NewListDetailViewModel listener = detailViewModel;
                    boolean listenerJavaLangObjectNull1NewListDetailViewModelOnClickHideListClick = false;

                        listenerJavaLangObjectNull1NewListDetailViewModelOnClickHideListClick = (listener) != (null);
                        if (listenerJavaLangObjectNull1NewListDetailViewModelOnClickHideListClick) {

                            listener.onClickManageMyListButton();
                        }
                    break;
                }
            case 10:
                {
                    ListCoverAdapterItem viewModel1 = listCoverItem;
                    boolean viewModelJavaLangObjectNull1AppMylistListcoverListCoverAdapterItemOnClickCreateListCreateLoginUserEqualsWriterId = false;

                        viewModelJavaLangObjectNull1AppMylistListcoverListCoverAdapterItemOnClickCreateListCreateLoginUserEqualsWriterId = (viewModel1) != (null);
                        if (viewModelJavaLangObjectNull1AppMylistListcoverListCoverAdapterItemOnClickCreateListCreateLoginUserEqualsWriterId) {

                            viewModel1.onClickCreateList();
                        }
                    break;
                }
            case 11:
                {
                    ListCoverAdapterItem viewModel1 = listCoverItem;
                    boolean viewModelJavaLangObjectNull1AppMylistListcoverListCoverAdapterItemOnClickAddToListDetailEdithidelist = false;

                        viewModelJavaLangObjectNull1AppMylistListcoverListCoverAdapterItemOnClickAddToListDetailEdithidelist = (viewModel1) != (null);
                        if (viewModelJavaLangObjectNull1AppMylistListcoverListCoverAdapterItemOnClickAddToListDetailEdithidelist) {

                            viewModel1.onClickAddToList();
                        }
                    break;
                }
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onIndexedRun(int index) {
        // The index is not checked because mCallback1 is the only Runnable; toggling the item's
        // expanded flow comes back through field 2 and reruns the description steps.
        ListCoverAdapterItem viewModel = listCoverItem;

        if (viewModel != null) {
            viewModel.toggleExpanded();
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flags 0-9 (0x1L-0x200L): observables of the view model, by local field id
        flag 10 (0x400L): detailViewModel
        flag 11 (0x800L): listCoverItem
        flag 12 (0x1000L): initial binding
    flag mapping end*/
}
