/*
 * Binds an author-info row to two variables. The primary item supplies text, a follow flag and two
 * ShareMenuState button states; the secondary item is used only when a click arrives.
 * executeBindings reads the primary item's plain getters once per pass. It registers the two
 * states' observables in ten slots, five per button, through updateRegistration. Later changes
 * reach onFieldChange, which turns the slot number into one dirty bit, so the next pass redoes
 * only that button property. Four IndexedClickListeners carry indices 1 to 4 into clickItem, which
 * asks the secondary item to show or load author or publisher info.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import app.binding.adapters.ViewBindingAdapters;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.article.list2.ArticleAuthorInfoViewModel;
import app.article.list2.ShareMenuState;
import app.publisher2.PublisherDataSource;
import com.dorvoza.readawrite.ui.reader.detail.viewmodel.AuthorInfoType;
import com.dorvoza.readawrite.ui.view.button.RawButton;
import com.dorvoza.readawrite.ui.view.button.ButtonBindingAdapter;
import app.binding.adapters.ViewBindingAdapter;
import format.BindingAdapters;

public class AuthorInfoBinding3 extends DualButtonBinding implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = null;
    private final View.OnClickListener authorFollowListener;
    private final View.OnClickListener authorNameListener;
    private final View.OnClickListener publisherBadgeListener;
    private final View.OnClickListener publisherFollowListener;
    private final TextView followCountView;
    private final TextView nameView;
    private final TextView publisherView;
    private final TextView statusView;
    private final LinearLayout rootLayout;
    /**
     * Dirty bits 0x1 to 0x200 are observable slots 0 to 9. 0x400 is the secondary item, 0x800 the
     * primary item and 0x1000 a full rebind. 0x2000 and 0x4000 are added during a pass to record
     * an empty or a non-empty status text. Starting at -1 marks everything until the constructor's
     * invalidateAll.
     */
    private long mDirtyFlags = -1;

    public AuthorInfoBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
    }

    /**
     * Handles slot 5, the follow state's visibility. Only change id 0, which the observable types
     * send when their value is set, marks bit 0x20 and returns true so a rebind is requested. Any
     * other id returns false.
     */
    private boolean onFollowEnabledChanged(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Handles slot 8, the follow state's icon color, and marks 0x100.
     */
    private boolean onFollowCountChanged(ObservableInt observableInt, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x100L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Handles slot 6, the follow state's icon tint, and marks 0x40.
     */
    private boolean onPublisherCountChanged(ObservableInt observableInt, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Handles slot 9, the follow state's title text, and marks 0x200.
     */
    private boolean onAuthorNameChanged(ObservableField<String> observableString, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x200L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Handles slot 1, the follow state's title color list, and marks 0x2.
     */
    private boolean onButtonTintChanged(ObservableField<ColorStateList> observableTint, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Handles slot 3, the unfollow state's visibility, and marks 0x8.
     */
    private boolean onFollowStateChanged(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Handles slot 2, the unfollow state's icon color, and marks 0x4.
     */
    private boolean onAuthorCountChanged(ObservableInt observableInt, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Handles slot 4, the unfollow state's icon tint, and marks 0x10.
     */
    private boolean onAuthorTintChanged(ObservableInt observableInt, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Handles slot 0, the unfollow state's title text, and marks 0x1.
     */
    private boolean onPublisherNameChanged(ObservableField<String> observableString, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Handles slot 7, the unfollow state's title color list, and marks 0x80.
     */
    private boolean onPublisherTintChanged(ObservableField<ColorStateList> observableTint, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x80L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int fieldId, Object object, int bindingId) {
        // fieldId is the slot number passed to updateRegistration in executeBindings. Each case
        // casts to the type registered in that slot, so slot numbers and casts must change
        // together.
        switch (fieldId) {
            case 0:
                return this.onPublisherNameChanged((ObservableField<String>) object, bindingId);
            case 1:
                return this.onButtonTintChanged((ObservableField<ColorStateList>) object, bindingId);
            case 2:
                return this.onAuthorCountChanged((ObservableInt) object, bindingId);
            case 3:
                return this.onFollowStateChanged((ObservableBoolean) object, bindingId);
            case 4:
                return this.onAuthorTintChanged((ObservableInt) object, bindingId);
            case 5:
                return this.onFollowEnabledChanged((ObservableBoolean) object, bindingId);
            case 6:
                return this.onPublisherCountChanged((ObservableInt) object, bindingId);
            case 7:
                return this.onPublisherTintChanged((ObservableField<ColorStateList>) object, bindingId);
            case 8:
                return this.onFollowCountChanged((ObservableInt) object, bindingId);
            case 9:
                return this.onAuthorNameChanged((ObservableField<String>) object, bindingId);
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Variable 69 takes the secondary item and 135 the primary item. Any other id returns
        // false.
        if (69 == variableId) {
            setSecondaryItem((PublisherDataSource) value);
        } else if (135 == variableId) {
            setPrimaryItem((ArticleAuthorInfoViewModel) value);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setSecondaryItem(PublisherDataSource value) {
        this.secondaryItem = value;
        synchronized (this) {
            // Bit 0x400 is in no mask in executeBindings, so a new secondary item redraws nothing;
            // it is read only when a click arrives.
            this.mDirtyFlags |= 0x400L;
        }
        this.notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public void setPrimaryItem(ArticleAuthorInfoViewModel value) {
        this.primaryItem = value;
        synchronized (this) {
            // Bit 0x800 is in every mask, so a new primary item rereads all text and both button
            // states and re-registers all ten slots.
            this.mDirtyFlags |= 0x800L;
        }
        this.notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ArticleAuthorInfoViewModel itemValue = this.primaryItem; // primaryItem
        // Starts at null because the branch below assigns it only when the title color list
        // observable exists.
        ColorStateList publisherTintValue = null;
        ColorStateList buttonTintValue;
        boolean followEnabledValue;
        int publisherCountVal;
        int followCountVal;
        String authorNameValue;
        String statusValue;
        String titleValue;
        boolean isFollowButton;
        boolean hasStatus;
        int authorCountVal;
        boolean followStateValue;
        String groupValue;
        String firstInfoValue;
        String publisherNameValue;
        int authorTintVal;
        // 0x1bff covers the ten slot bits, the primary item and a full rebind, but not 0x400. If
        // only the secondary item changed, every value takes its default and none of the guarded
        // view updates below run.
        if ((0x1bffL & dirtyFlags) != 0) {
            // first button state
            if ((0x1b62L & dirtyFlags) != 0) {
                ShareMenuState buttonInfo;
                if (itemValue != null) {
                    // A null primary item leaves buttonInfo null, so every follow value below
                    // falls back to null, false or 0.
                    buttonInfo = itemValue.getFollowButtonState();
                } else {
                    buttonInfo = null;
                }
                if ((dirtyFlags & 0x1802L) != 0) {
                    ObservableField<ColorStateList> buttonTint;
                    if (buttonInfo != null) {
                        buttonTint = buttonInfo.getTitleColorList();
                    } else {
                        buttonTint = null;
                    }
                    // Points slot 1 at the current state's observable, replacing what the slot
                    // watched before, so a previous state object no longer drives rebinds here.
                    this.updateRegistration(1, buttonTint);
                    if (buttonTint != null) {
                        buttonTintValue = buttonTint.get();
                    } else {
                        buttonTintValue = null;
                    }
                } else {
                    buttonTintValue = null;
                }
                if ((dirtyFlags & 0x1820L) != 0) {
                    ObservableBoolean followEnabled;
                    if (buttonInfo != null) {
                        followEnabled = buttonInfo.getVisible();
                    } else {
                        followEnabled = null;
                    }
                    this.updateRegistration(5, followEnabled);
                    if (followEnabled != null) {
                        followEnabledValue = followEnabled.get();
                    } else {
                        followEnabledValue = false;
                    }
                } else {
                    followEnabledValue = false;
                }
                if ((dirtyFlags & 0x1840L) != 0) {
                    ObservableInt publisherCount;
                    if (buttonInfo != null) {
                        publisherCount = buttonInfo.getIconTint();
                    } else {
                        publisherCount = null;
                    }
                    this.updateRegistration(6, publisherCount);
                    if (publisherCount != null) {
                        publisherCountVal = publisherCount.get();
                    } else {
                        publisherCountVal = 0;
                    }
                } else {
                    publisherCountVal = 0;
                }
                if ((dirtyFlags & 0x1900L) != 0) {
                    ObservableInt followCount;
                    if (buttonInfo != null) {
                        followCount = buttonInfo.getIconColor();
                    } else {
                        followCount = null;
                    }
                    this.updateRegistration(8, followCount);
                    if (followCount != null) {
                        followCountVal = followCount.get();
                    } else {
                        followCountVal = 0;
                    }
                } else {
                    followCountVal = 0;
                }
                if ((dirtyFlags & 0x1a00L) != 0) {
                    ObservableField<String> authorName;
                    if (buttonInfo != null) {
                        authorName = buttonInfo.getTitleText();
                    } else {
                        authorName = null;
                    }
                    this.updateRegistration(9, authorName);
                    if (authorName != null) {
                        authorNameValue = authorName.get();
                    } else {
                        authorNameValue = null;
                    }
                } else {
                    authorNameValue = null;
                }
            } else {
                authorNameValue = null;
                buttonTintValue = null;
                followEnabledValue = false;
                publisherCountVal = 0;
                followCountVal = 0;
            }
            // 0x1800, a new primary item or a full rebind, is the only trigger for these plain
            // getters, since they are not observables and cannot announce their own changes.
            long publisherFlags = dirtyFlags & 0x1800L;
            if (publisherFlags != 0) {
                if (itemValue != null) {
                    statusValue = itemValue.getSecondInfo();
                    titleValue = itemValue.getTitleInfo();
                    groupValue = itemValue.getGroupWriting();
                    isFollowButton = itemValue.isFollowButton();
                    firstInfoValue = itemValue.getFirstInfo();
                } else {
                    statusValue = null;
                    titleValue = null;
                    groupValue = null;
                    firstInfoValue = null;
                    isFollowButton = false;
                }
                // A null or empty status counts as absent. For example, "" gives hasStatus false
                // and sets 0x2000, while "x" gives true and sets 0x4000.
                boolean statusEmpty = TextUtils.isEmpty(statusValue);
                hasStatus = !statusEmpty;
                if (publisherFlags != 0) {
                    if (!statusEmpty) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
            } else {
                statusValue = null;
                titleValue = null;
                groupValue = null;
                firstInfoValue = null;
                isFollowButton = false;
                hasStatus = false;
            }
            // second button state
            if ((dirtyFlags & 0x189dL) != 0) {
                ShareMenuState publisherBtnData;
                if (itemValue != null) {
                    publisherBtnData = itemValue.getUnfollowButtonState();
                } else {
                    publisherBtnData = null;
                }
                if ((dirtyFlags & 0x1801L) != 0) {
                    ObservableField<String> publisherName;
                    if (publisherBtnData != null) {
                        publisherName = publisherBtnData.getTitleText();
                    } else {
                        publisherName = null;
                    }
                    this.updateRegistration(0, publisherName);
                    if (publisherName != null) {
                        publisherNameValue = publisherName.get();
                    } else {
                        publisherNameValue = null;
                    }
                } else {
                    publisherNameValue = null;
                }
                if ((dirtyFlags & 0x1804L) != 0) {
                    ObservableInt authorCount;
                    if (publisherBtnData != null) {
                        authorCount = publisherBtnData.getIconColor();
                    } else {
                        authorCount = null;
                    }
                    this.updateRegistration(2, authorCount);
                    if (authorCount != null) {
                        authorCountVal = authorCount.get();
                    } else {
                        authorCountVal = 0;
                    }
                } else {
                    authorCountVal = 0;
                }
                if ((dirtyFlags & 0x1808L) != 0) {
                    ObservableBoolean followState;
                    if (publisherBtnData != null) {
                        followState = publisherBtnData.getVisible();
                    } else {
                        followState = null;
                    }
                    this.updateRegistration(3, followState);
                    if (followState != null) {
                        followStateValue = followState.get();
                    } else {
                        followStateValue = false;
                    }
                } else {
                    followStateValue = false;
                }
                if ((dirtyFlags & 0x1810L) != 0) {
                    ObservableInt authorTint;
                    if (publisherBtnData != null) {
                        authorTint = publisherBtnData.getIconTint();
                    } else {
                        authorTint = null;
                    }
                    this.updateRegistration(4, authorTint);
                    if (authorTint != null) {
                        authorTintVal = authorTint.get();
                    } else {
                        authorTintVal = 0;
                    }
                } else {
                    authorTintVal = 0;
                }
                if ((dirtyFlags & 0x1880L) != 0) {
                    ObservableField<ColorStateList> publisherTint;
                    if (publisherBtnData != null) {
                        publisherTint = publisherBtnData.getTitleColorList();
                    } else {
                        publisherTint = null;
                    }
                    this.updateRegistration(7, publisherTint);
                    if (publisherTint != null) {
                        publisherTintValue = publisherTint.get();
                    }
                }
            } else {
                publisherNameValue = null;
                publisherTintValue = null;
                authorCountVal = 0;
                followStateValue = false;
                authorTintVal = 0;
            }
        } else {
            // Nothing relevant is dirty. These defaults are never written to a view, because every
            // later update is guarded by a mask that is also clear.
            groupValue = null;
            firstInfoValue = null;
            authorNameValue = null;
            buttonTintValue = null;
            statusValue = null;
            titleValue = null;
            publisherNameValue = null;
            publisherTintValue = null;
            authorCountVal = 0;
            followEnabledValue = false;
            followStateValue = false;
            publisherCountVal = 0;
            followCountVal = 0;
            authorTintVal = 0;
            isFollowButton = false;
            hasStatus = false;
        }

        // the status line is shown only when it has text
        boolean statusVisible = (dirtyFlags & 0x4000L) != 0 && statusValue != null;
        // This is the same 0x1800 mask as the getter block. If it is clear, or the status is
        // empty, statusVisible is forced to false. For example, a new primary item with status "x"
        // sets 0x4000 and hasStatus, so the status view is shown.
        long authorFollowVisibility = dirtyFlags & 0x1800L;
        if (authorFollowVisibility == 0 || !hasStatus) {
            statusVisible = false;
        }

        // Listeners do not depend on data, so they are attached only on a full rebind, which the
        // constructor's invalidateAll guarantees once. The primary button sends index 2, the
        // secondary button 4, the follow-count view 1 and the publisher view 3.
        if ((dirtyFlags & 0x1000L) != 0) {
            this.primaryButton.setOnClickListener(this.authorFollowListener);
            this.secondaryButton.setOnClickListener(this.publisherFollowListener);
            this.followCountView.setOnClickListener(this.publisherBadgeListener);
            this.publisherView.setOnClickListener(this.authorNameListener);
        }

        // Both buttons are first shown or hidden by isFollowButton. The observable visibility
        // updates further down run after this and win whenever both masks are set, as on a full
        // rebind.
        if (authorFollowVisibility != 0) {
            ViewBindingAdapters.setVisibleIfTrue(this.primaryButton, isFollowButton);
            ViewBindingAdapters.setVisibleIfTrue(this.secondaryButton, isFollowButton);
            BindingAdapters.setText(this.nameView, groupValue);
            BindingAdapters.setText(this.followCountView, firstInfoValue);
            BindingAdapters.setText(this.publisherView, titleValue);
            BindingAdapters.setText(this.statusView, statusValue);
            ViewBindingAdapters.setVisibleIfTrue(this.statusView, statusVisible);
        }

        if ((dirtyFlags & 0x1820L) != 0) {
            // The follow state's own visibility replaces the isFollowButton result for the primary
            // button.
            ViewBindingAdapters.setVisibleIfTrue(this.primaryButton, followEnabledValue);
        }
        if ((dirtyFlags & 0x1900L) != 0) {
            // The primary button's icon tint is set from two sources, first the state's icon color
            // and then its icon tint. When both bits are dirty, the icon tint value is applied
            // last.
            ButtonBindingAdapter.bindIconTint(this.primaryButton, followCountVal);
        }
        if ((dirtyFlags & 0x1840L) != 0) {
            ButtonBindingAdapter.bindIconTint(this.primaryButton, publisherCountVal);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {
            this.primaryButton.setRawButtonText(authorNameValue);
        }
        if ((dirtyFlags & 0x1802L) != 0) {
            ButtonBindingAdapter.bindTextColorState(this.primaryButton, buttonTintValue);
        }
        if ((0x1804L & dirtyFlags) != 0) {
            // The secondary button follows the same pattern: icon color first, then icon tint at
            // the step after next, which wins when both are dirty.
            ButtonBindingAdapter.bindIconTint(this.secondaryButton, authorCountVal);
        }
        if ((0x1808L & dirtyFlags) != 0) {
            // The unfollow state's visibility replaces the isFollowButton result for the secondary
            // button.
            ViewBindingAdapters.setVisibleIfTrue(this.secondaryButton, followStateValue);
        }
        if ((0x1810L & dirtyFlags) != 0) {
            ButtonBindingAdapter.bindIconTint(this.secondaryButton, authorTintVal);
        }
        if ((dirtyFlags & 0x1801L) != 0) {
            this.secondaryButton.setRawButtonText(publisherNameValue);
        }
        if ((dirtyFlags & 0x1880L) != 0) {
            ButtonBindingAdapter.bindTextColorState(this.secondaryButton, publisherTintValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any dirty bit counts, including 0x400 from the secondary item, even though that bit
            // redraws nothing.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1000 is in every mask, so the next pass redoes all views and attaches the click
            // listeners.
            this.mDirtyFlags = 0x1000L;
        }
        this.requestRebind();
    }

    @Override
    public final void clickItem(int clickIndex, View view) {
        PublisherDataSource model;
        ArticleAuthorInfoViewModel itemData;
        switch (clickIndex) {
            default: {
                break;
            }
            case 1: {
                // Index 1, the follow-count view, asks for author info only when the primary item
                // is a follow button and a secondary item is set.
                model = this.secondaryItem;
                itemData = this.primaryItem;
                if (itemData == null) return;
                if (!itemData.isFollowButton()) return;
                if (model == null) return;
                model.showAuthorInfo(AuthorInfoType.AUTHOR);
                return;
            }
            case 2: {
                // Index 2, the primary button, passes the follow button state to loadAuthorInfo
                // for the author. It needs both items but not isFollowButton.
                model = this.secondaryItem;
                itemData = this.primaryItem;
                if (model == null) return;
                if (itemData == null) return;
                ShareMenuState buttonInfo = itemData.getFollowButtonState();
                model.loadAuthorInfo(AuthorInfoType.AUTHOR, buttonInfo);
                return;
            }
            case 3: {
                // Index 3, the publisher view, is the same as index 1 but asks for publisher info.
                model = this.secondaryItem;
                itemData = this.primaryItem;
                if (itemData == null) return;
                if (!itemData.isFollowButton()) return;
                if (model == null) return;
                model.showAuthorInfo(AuthorInfoType.PUBLISHER);
                return;
            }
            case 4: {
                // Index 4, the secondary button, loads publisher info with the unfollow button
                // state.
                model = this.secondaryItem;
                itemData = this.primaryItem;
                if (model == null) return;
                if (itemData == null) return;
                ShareMenuState followCountInfo = itemData.getUnfollowButtonState();
                model.loadAuthorInfo(AuthorInfoType.PUBLISHER, followCountInfo);
                return;
            }
        }
    }

    private AuthorInfoBinding3(DataBindingComponent bindingComponent, View root, Object[] objectArray) {
        // Declares ten observable slots, 0 to 9. View slots 3 and 5 are the primary and secondary
        // RawButtons; 0 is the root, 1 the name, 2 the follow count, 4 the publisher and 6 the
        // status.
        super(bindingComponent, root, 10, (RawButton) objectArray[3], (RawButton) objectArray[5]);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.rootLayout = (LinearLayout) objectArray[0];
        this.rootLayout.setTag(null);
        this.nameView = (TextView) objectArray[1];
        this.nameView.setTag(null);
        this.followCountView = (TextView) objectArray[2];
        this.followCountView.setTag(null);
        this.publisherView = (TextView) objectArray[4];
        this.publisherView.setTag(null);
        this.statusView = (TextView) objectArray[6];
        this.statusView.setTag(null);
        this.setRootTag(root);
        this.authorNameListener = new IndexedClickListener(this, 3);
        this.publisherBadgeListener = new IndexedClickListener(this, 1);
        this.authorFollowListener = new IndexedClickListener(this, 2);
        this.publisherFollowListener = new IndexedClickListener(this, 4);
        this.invalidateAll();
    }
}
