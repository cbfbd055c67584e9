/*
 * Binds a collaboration-invitation screen to an InviteInArticleCollaborationViewModel. Fourteen
 * observable sources are registered under local field ids 0 to 13: thirteen come from the view
 * model and one (id 8) from its content-state item. Each change handler ORs the matching bit into
 * mDirtyFlags, setViewModel sets 0x4000 and invalidateAll sets 0x8000, and every binding mask
 * includes both of those. executeBindings takes and clears the flags, re-reads only the values
 * whose bits are set, and derives extra bits from invite mode, loading and button state. It then
 * pushes text, images, visibility, alpha, enablement and listeners to the views. Five
 * IndexedClickListener ids reach clickItem, which forwards each to a view-model method, and an
 * included binding follows this one's lifecycle owner, invalidation and execution.
 */
package app.binding;

import format.BackgroundBindingAdapter;
import app.binding.adapters.ViewBindingAdapters;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.VerifyInvitationStatus;
import com.dorvoza.readawrite.ui.view.button.ButtonBindingAdapter;
import com.dorvoza.readawrite.ui.view.button.RawButton;

import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.ViewBindingAdapter;
import format.BindingAdapters;
import app.model3.ImageItem;
import app.model3.ListItem2;
import app.model3.TapToRetryItem;
import app.ui.listener.IndexedClickListener;
import app.utils.SingleLiveEvent;
import collaboration.InviteInArticleCollaborationViewModel;

import java.util.List;

public class InvitationStatusBinding extends ChatNovelContentBinding implements IndexedClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final View.OnClickListener mBackClickListener;
    private final View.OnClickListener mCloseClickListener;
    private final View.OnClickListener mHelpClickListener;
    /**
     * Bits 0x1 to 0x2000 mirror local field ids 0 to 13, 0x4000 means a new view model and 0x8000
     * a full invalidation. Higher bits are only ever added to the local copy inside
     * executeBindings.
     */
    private long mDirtyFlags;
    private final View.OnClickListener mRetryClickListener;
    private final View.OnClickListener mSubmitClickListener;
    private final RelativeLayout mboundView0;
    private final ScrollView mboundView1;
    private final Group mboundView10;
    private final FrameLayout mboundView18;
    /**
     * Binding of the included layout placed in slot 20. Its lifecycle owner, invalidation, pending
     * state and execution are driven from this binding.
     */
    private final AbstractSettingItemBinding mboundView181;
    private final ProgressBar mboundView19;
    private final Group mboundView4;

    public InvitationStatusBinding(DataBindingComponent bindingComponent, View view) {
        // Maps 32 view slots. Slot 20 is filled from the include table, and slots 21 to 31 come
        // from the view-id table in the static block.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 32, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the local field id that executeBindings passed to updateRegistration. Any
        // id outside 0 to 13 returns false, so nothing is rebound.
        if (localFieldId == 0) {
            return onChangeInvitationStatus((ObservableField) object, fieldId);
        }
        if (localFieldId == 1) {
            return onChangeSubtitle((ObservableField) object, fieldId);
        }
        if (localFieldId == 2) {
            return onChangeButtonText((ObservableField) object, fieldId);
        }
        if (localFieldId == 3) {
            return onChangeBanner((ObservableField) object, fieldId);
        }
        if (localFieldId == 4) {
            return onChangeItems((SingleLiveEvent) object, fieldId);
        }
        if (localFieldId == 5) {
            return onChangeHint((ObservableField) object, fieldId);
        }
        if (localFieldId == 6) {
            return onChangeProgress((ObservableFloat) object, fieldId);
        }
        if (localFieldId == 7) {
            return onChangeVisible((ObservableBoolean) object, fieldId);
        }
        if (localFieldId == 8) {
            return onChangeFlag((ObservableField) object, fieldId);
        }
        if (localFieldId == 9) {
            return onChangeAlpha((ObservableFloat) object, fieldId);
        }
        if (localFieldId == 10) {
            return onChangeMessage((ObservableField) object, fieldId);
        }
        if (localFieldId == 11) {
            return onChangeAction((ObservableField) object, fieldId);
        }
        if (localFieldId == 12) {
            return onChangeLoading((ObservableBoolean) object, fieldId);
        }
        if (localFieldId != 13) {
            return false;
        }
        return onChangeTitleSpannable((ObservableField) object, fieldId);
    }

    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included binding uses the same lifecycle owner as this one.
        this.mboundView181.setLifecycleOwner(lifecycleOwner);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Id 135 is the same id that setViewModel notifies, and any other variable id is rejected
        // with false.
        if (135 != variableId) {
            return false;
        }
        setViewModel((InviteInArticleCollaborationViewModel) variable);
        return true;
    }

    @Override // app.binding.ChatNovelContentBinding
    public void setViewModel(InviteInArticleCollaborationViewModel inviteInArticleCollaborationViewModel) {
        this.viewModel = inviteInArticleCollaborationViewModel;
        synchronized (this) {
            // 0x4000 lies in every 0xc000-based mask, so the next pass re-reads and re-registers
            // every value from the new model.
            this.mDirtyFlags |= 16384;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock means a change that arrives during the pass sets
        // fresh bits for the following rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Read once, so the whole pass works with one view model even if setViewModel runs
        // meanwhile.
        InviteInArticleCollaborationViewModel viewModel = this.viewModel;
        String statusText;
        boolean notLoading;
        boolean isOpenInvitation;
        SpannableString spannableTitle;
        String actionButtonLabel;
        ImageItem articleImage;
        List items;
        String message;
        boolean buttonEnabled;
        float imageAlpha;
        boolean inviteMode;
        ImageItem actionImage;
        ObservableBoolean loadingObservable;
        float buttonAlpha;
        boolean loading;
        TapToRetryItem retryItem;
        String title;
        String hint;
        String description;
        // The low 16 bits hold every source bit. If none is set, every value takes its default in
        // the else branch, each later mask test fails, and only the included binding is executed.
        if ((0xffffL & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0xc001L) != 0L) {
                ObservableField<VerifyInvitationStatus> invitationStatus;
                if (viewModel != null) {
                    invitationStatus = viewModel.getVerifyStatus();
                    inviteMode = viewModel.isLoggedIn();
                } else {
                    invitationStatus = null;
                    inviteMode = false;
                }
                // Registering the current status field, or null when there is no view model, keeps
                // local field 0 tied to this model's status.
                updateRegistration(0, invitationStatus);
                // Invite mode comes from isLoggedIn and adds derived bits. Only 0xc000 (new model
                // or full invalidation) recomputes statusText below.
                if ((dirtyFlags & 0xc000L) != 0L) {
                    dirtyFlags |= inviteMode ? 524288L : 262144L;
                }
                if ((dirtyFlags & 0xc001L) != 0L) {
                    dirtyFlags |= inviteMode ? 33554432L : 16777216L;
                }
                // instanceof is false for a null field or a null value, so a missing status counts
                // as not open.
                isOpenInvitation = (invitationStatus != null ? invitationStatus.get() : null) instanceof VerifyInvitationStatus.OpenInvitation;
                if ((dirtyFlags & 0xc000L) != 0L) {
                    // One of two string resources is chosen by invite mode.
                    statusText = this.subtitleText.getResources().getString(inviteMode ? 2131952894 : 2131952897);
                } else {
                    statusText = null;
                }
            } else {
                isOpenInvitation = false;
                inviteMode = false;
                statusText = null;
            }
            // Each block below follows one pattern. When its bit or 0xc000 is set, it fetches the
            // observable, registers it under its local id and reads its value. It falls back to
            // null, false or 0 when the view model or the field is null.
            if ((dirtyFlags & 0xc002L) != 0L) {
                ObservableField<String> titleField;
                if (viewModel != null) {
                    titleField = viewModel.getTitleText();
                } else {
                    titleField = null;
                }
                updateRegistration(1, titleField);
                if (titleField != null) {
                    title = titleField.get();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
            if ((dirtyFlags & 0xc004L) != 0L) {
                ObservableField<String> descriptionField;
                if (viewModel != null) {
                    descriptionField = viewModel.getArticleSynopsis();
                } else {
                    descriptionField = null;
                }
                updateRegistration(2, descriptionField);
                if (descriptionField != null) {
                    description = descriptionField.get();
                } else {
                    description = null;
                }
            } else {
                description = null;
            }
            if ((dirtyFlags & 0xc008L) != 0L) {
                ObservableField<InviteInArticleCollaborationViewModel.ActionButtonStatus> actionButtonStatusField;
                if (viewModel != null) {
                    actionButtonStatusField = viewModel.getStatusType();
                } else {
                    actionButtonStatusField = null;
                }
                updateRegistration(3, actionButtonStatusField);
                InviteInArticleCollaborationViewModel.ActionButtonStatus actionButtonStatus;
                if (actionButtonStatusField != null) {
                    actionButtonStatus = actionButtonStatusField.get();
                } else {
                    actionButtonStatus = null;
                }
                // A null status leaves the button label null.
                if (actionButtonStatus != null) {
                    actionButtonLabel = actionButtonStatus.getLabel();
                } else {
                    actionButtonLabel = null;
                }
            } else {
                actionButtonLabel = null;
            }
            // Thumbnail and content state are plain getters and are never registered, so they
            // refresh only on a new view model or full invalidation.
            if ((dirtyFlags & 0xc000L) != 0L && viewModel != null) {
                articleImage = viewModel.getThumbnail();
                retryItem = viewModel.getContentState();
            } else {
                articleImage = null;
                retryItem = null;
            }
            if ((dirtyFlags & 0xc010L) != 0L) {
                LiveData itemsData;
                if (viewModel != null) {
                    itemsData = viewModel.getCollaboratorItems();
                } else {
                    itemsData = null;
                }
                // The collaborator list is LiveData, so it is registered with
                // updateLiveDataRegistration and read with getValue, which stays null until a
                // value has been set.
                updateLiveDataRegistration(4, itemsData);
                if (itemsData != null) {
                    items = (List) itemsData.getValue();
                } else {
                    items = null;
                }
            } else {
                items = null;
            }
            if ((dirtyFlags & 0xc020L) != 0L) {
                ObservableField<String> hintField;
                if (viewModel != null) {
                    hintField = viewModel.getSelectedAuthorName();
                } else {
                    hintField = null;
                }
                updateRegistration(5, hintField);
                if (hintField != null) {
                    hint = hintField.get();
                } else {
                    hint = null;
                }
            } else {
                hint = null;
            }
            if ((dirtyFlags & 0xc040L) != 0L) {
                ObservableFloat imageAlphaField;
                if (viewModel != null) {
                    imageAlphaField = viewModel.getIconSize();
                } else {
                    imageAlphaField = null;
                }
                updateRegistration(6, imageAlphaField);
                if (imageAlphaField != null) {
                    imageAlpha = imageAlphaField.get();
                } else {
                    // A missing field defaults the icon alpha to 0.
                    imageAlpha = 0.0F;
                }
            } else {
                imageAlpha = 0.0F;
            }
            // Mask 0xc180 includes the content state's bit 0x100 as well as loading's 0x80, so a
            // change to that field also re-reads loading and re-derives the visibility bits.
            long loadingMask = dirtyFlags & 0xc180L;
            if (loadingMask != 0L) {
                if (viewModel != null) {
                    loadingObservable = viewModel.getLoading();
                } else {
                    loadingObservable = null;
                }
                updateRegistration(7, loadingObservable);
                if (loadingObservable != null) {
                    loading = loadingObservable.get();
                } else {
                    loading = false;
                }
                // Not loading adds 0x400000 and 0x200000, and loading adds 0x800000 and 0x100000.
                // For example, loading false gives 0x600000, which later lets the retry field
                // decide visibility; loading true leaves 0x600000 clear.
                if (loadingMask != 0L) {
                    if (loading) {
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }
                notLoading = !loading;
                if ((dirtyFlags & 0xc180L) != 0L) {
                    if (!loading) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
            } else {
                // When loading's bits are clean, notLoading stays false here, and the 0x20000
                // block below may still compute it.
                loading = false;
                notLoading = false;
                loadingObservable = null;
            }
            if ((dirtyFlags & 0xc200L) != 0L) {
                ObservableFloat buttonAlphaField;
                if (viewModel != null) {
                    buttonAlphaField = viewModel.getLabelMargin();
                } else {
                    buttonAlphaField = null;
                }
                updateRegistration(9, buttonAlphaField);
                if (buttonAlphaField != null) {
                    buttonAlpha = buttonAlphaField.get();
                } else {
                    buttonAlpha = 0.0F;
                }
            } else {
                buttonAlpha = 0.0F;
            }
            if ((dirtyFlags & 0xc400L) != 0L) {
                ObservableField<String> messageField;
                if (viewModel != null) {
                    messageField = viewModel.getArticleName();
                } else {
                    messageField = null;
                }
                updateRegistration(10, messageField);
                if (messageField != null) {
                    message = messageField.get();
                } else {
                    message = null;
                }
            } else {
                message = null;
            }
            if ((dirtyFlags & 0xc800L) != 0L) {
                ObservableField<ImageItem> actionImageField;
                if (viewModel != null) {
                    actionImageField = viewModel.getArticleThumbnail();
                } else {
                    actionImageField = null;
                }
                updateRegistration(11, actionImageField);
                if (actionImageField != null) {
                    actionImage = actionImageField.get();
                } else {
                    actionImage = null;
                }
            } else {
                actionImage = null;
            }
            // Mask 0xd080 joins the button's own bit 0x1000 with loading's 0x80, because
            // enablement depends on both values.
            long buttonMask = dirtyFlags & 0xd080L;
            if (buttonMask != 0L) {
                ObservableBoolean buttonEnabledField;
                if (viewModel != null) {
                    buttonEnabledField = viewModel.getInviteEnabled();
                } else {
                    buttonEnabledField = null;
                }
                updateRegistration(12, buttonEnabledField);
                if (buttonEnabledField != null) {
                    buttonEnabled = buttonEnabledField.get();
                } else {
                    buttonEnabled = false;
                }
                // Enabled adds 0x20000, which triggers a later re-read of loading; disabled adds
                // 0x10000.
                if (buttonMask != 0L) {
                    dirtyFlags |= buttonEnabled ? 131072L : 65536L;
                }
            } else {
                buttonEnabled = false;
            }
            // 0xe000 is the spannable title's bit 0x2000 plus 0xc000.
            if ((0xe000L & dirtyFlags) != 0L) {
                ObservableField<SpannableString> spannableTitleField;
                if (viewModel != null) {
                    spannableTitleField = viewModel.getCategoryText();
                } else {
                    spannableTitleField = null;
                }
                updateRegistration(13, spannableTitleField);
                if (spannableTitleField != null) {
                    spannableTitle = spannableTitleField.get();
                } else {
                    spannableTitle = null;
                }
            } else {
                spannableTitle = null;
            }
        } else {
            // Defaults for a pass with no source bits; none of them reaches a view because every
            // mask below is clear.
            loading = false;
            buttonEnabled = false;
            spannableTitle = null;
            actionImage = null;
            inviteMode = false;
            imageAlpha = 0.0F;
            statusText = null;
            title = null;
            description = null;
            message = null;
            hint = null;
            buttonAlpha = 0.0F;
            loadingObservable = null;
            retryItem = null;
            notLoading = false;
            isOpenInvitation = false;
            actionButtonLabel = null;
            articleImage = null;
            items = null;
        }
        // Reached only when the invite button is enabled. enableButton needs notLoading, which the
        // loading block computes only when 0xc180 is dirty. For example, with only 0x1000 dirty
        // and getInviteEnabled true, the flags become 0x21000 and loading is read here; false
        // makes notLoading true.
        if ((dirtyFlags & 0x20000L) != 0L) {
            // Without a view model this falls back to the field fetched earlier, which is null in
            // that case, so loading keeps its current value.
            ObservableBoolean loadingField = viewModel != null ? viewModel.getLoading() : loadingObservable;
            updateRegistration(7, loadingField);
            if (loadingField != null) {
                loading = loadingField.get();
            }
            // These derived bits only matter when 0xc180 is dirty; otherwise content and retry
            // visibility are not rewritten.
            if ((dirtyFlags & 0xc180L) != 0L) {
                if (loading) {
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
            }
            notLoading = !loading;
            if ((dirtyFlags & 0xc180L) != 0L) {
                if (!loading) {
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            }
        }
        long invitationMask = dirtyFlags & 0xc001L;
        // The invite group shows only when invite mode and an open invitation are both true. When
        // 0xc001 is clean the result is false and never used.
        boolean showInviteGroup = invitationMask != 0L ? inviteMode ? isOpenInvitation : false : false;
        long enableMask = dirtyFlags & 0xd080L;
        // Parsed as (enableMask != 0 && buttonEnabled) ? notLoading : false. For example,
        // buttonEnabled true with loading true gives false, and with loading false gives true.
        boolean enableButton = enableMask != 0L && buttonEnabled ? notLoading : false;
        boolean showRetry;
        boolean showContent;
        // 0x600000 appears only when not loading. The content state's enabled field then decides:
        // true shows the retry frame and hides the content, and false does the reverse.
        if ((dirtyFlags & 0x600000L) != 0L) {
            // Re-fetched because retryItem is read earlier only under 0xc000. Registering local
            // field 8 follows the current content state's enabled field.
            if (viewModel != null) {
                retryItem = viewModel.getContentState();
            }
            ObservableField<Boolean> retryVisibleField;
            if (retryItem != null) {
                retryVisibleField = retryItem.getEnabledField();
            } else {
                retryVisibleField = null;
            }
            updateRegistration(8, retryVisibleField);
            // safeUnbox turns a null Boolean into false, so a missing field means the retry frame
            // is hidden.
            showRetry = ViewDataBinding.safeUnbox(retryVisibleField != null ? retryVisibleField.get() : null);
            if ((dirtyFlags & 0x200000L) != 0L) {
                showContent = !showRetry;
            } else {
                showContent = false;
            }
        } else {
            showContent = false;
            showRetry = false;
        }
        long visibilityMask = dirtyFlags & 0xc180L;
        // While loading, the content is forced hidden and the frame holding the included layout is
        // forced shown. When 0xc180 is clean both flags are cleared and the visibility writes
        // below are skipped.
        if (visibilityMask != 0L) {
            if (!notLoading) {
                showContent = false;
            }
            if (loading) {
                showRetry = true;
            }
        } else {
            showRetry = false;
            showContent = false;
        }
        // Written only on a new view model or full invalidation: the icon image, the included
        // binding's item and the subtitle status text.
        if ((dirtyFlags & 0xc000L) != 0L) {
            ImageBindingAdapter.setImage(this.iconView, articleImage, null, null, null, false, null);
            this.mboundView181.setItem(retryItem);
            BindingAdapters.setText(this.subtitleText, statusText);
        }
        if ((0xe000L & dirtyFlags) != 0L) {
            BindingAdapters.setText(this.titleView, spannableTitle);
        }
        if ((dirtyFlags & 0xc040L) != 0L) {
            format.BackgroundBindingAdapter.setAlpha(this.thumbView, imageAlpha);
        }
        if ((0xc800L & dirtyFlags) != 0L) {
            ImageBindingAdapter.setImage(this.thumbView, actionImage, null, null, null, false, null);
        }
        // 0x8000 comes only from invalidateAll, so listeners are attached once per full
        // invalidation. nameView gets id 4 (emitDismissEvent), actionButton gets 3
        // (onActionClick), the included root gets 5 (onRetry), bannerImage gets 2
        // (onSelectAuthorClicked) and footerText gets 1 (emitArticleEvent).
        if ((0x8000L & dirtyFlags) != 0L) {
            this.nameView.setOnClickListener(this.mBackClickListener);
            app.binding.adapters.ViewBindingAdapters.setAutoMirrored(this.shareIcon, true);
            this.actionButton.setOnClickListener(this.mRetryClickListener);
            this.mboundView181.getRoot().setOnClickListener(this.mHelpClickListener);
            this.bannerImage.setOnClickListener(this.mSubmitClickListener);
            this.footerText.setOnClickListener(this.mCloseClickListener);
        }
        if ((0xc200L & dirtyFlags) != 0L) {
            BackgroundBindingAdapter.setAlpha(this.actionButton, buttonAlpha);
        }
        // Rewritten whenever 0xd080 is dirty, so a loading change re-evaluates enablement even
        // when getInviteEnabled did not change.
        if (enableMask != 0L) {
            ButtonBindingAdapter.bindEnabled(this.actionButton, enableButton);
        }
        if ((dirtyFlags & 0xc008L) != 0L) {
            this.actionButton.setRawButtonText(actionButtonLabel);
        }
        // countView, group 4 and subtitleText follow isOpenInvitation alone, while group 10 also
        // needs invite mode.
        if (invitationMask != 0L) {
            ViewBindingAdapter.setVisible(this.countView, isOpenInvitation);
            ViewBindingAdapter.setVisible(this.mboundView10, showInviteGroup);
            ViewBindingAdapter.setVisible(this.mboundView4, isOpenInvitation);
            ViewBindingAdapter.setVisible(this.subtitleText, isOpenInvitation);
        }
        if ((dirtyFlags & 0xc004L) != 0L) {
            BindingAdapters.setText(this.tagView, description);
        }
        // mboundView1 is the scroll view with the main content, and mboundView18 is the frame
        // hosting the included layout.
        if (visibilityMask != 0L) {
            ViewBindingAdapter.setVisible(this.mboundView1, showContent);
            ViewBindingAdapter.setVisible(this.mboundView18, showRetry);
        }
        // The progress bar follows loading under 0xc080. Unlike the visibility pair above, it
        // ignores the content state's bit 0x100.
        if ((0xc080L & dirtyFlags) != 0L) {
            ViewBindingAdapter.setVisible(this.mboundView19, loading);
        }
        if ((dirtyFlags & 0xc010L) != 0L) {
            // Items can be null when the LiveData is unset or the view model is null; the view
            // model is passed along with them.
            ViewBindingAdapters.setItems(this.listView, items, viewModel);
        }
        if ((dirtyFlags & 0xc002L) != 0L) {
            BindingAdapters.setText(this.titleText, title);
        }
        if ((0xc400L & dirtyFlags) != 0L) {
            BindingAdapters.setText(this.infoText, message);
        }
        if ((dirtyFlags & 0xc020L) != 0L) {
            BindingAdapters.setText(this.footerText, hint);
        }
        // Runs the included binding's pending work on every pass, even when none of this binding's
        // bits were dirty.
        ViewDataBinding.executeBindingsOn(this.mboundView181);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending when this binding has dirty bits; otherwise the answer comes from the
            // included binding.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.mboundView181.hasPendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x8000 alone suffices because every mask includes it. The
            // included binding is invalidated as well.
            this.mDirtyFlags = 32768L;
        }
        this.mboundView181.invalidateAll();
        requestRebind();
    }

    @Override // IndexedClickListener.ClickHandler
    public final void clickItem(int sourceId, View view) {
        // Ids come from the listeners built in the constructor, and each one forwards to a single
        // view-model method. A null view model or an unknown id does nothing.
        if (sourceId == 1) {
            InviteInArticleCollaborationViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.emitArticleEvent();
                return;
            }
            return;
        }
        if (sourceId == 2) {
            InviteInArticleCollaborationViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.onSelectAuthorClicked();
                return;
            }
            return;
        }
        if (sourceId == 3) {
            InviteInArticleCollaborationViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.onActionClick();
                return;
            }
            return;
        }
        if (sourceId == 4) {
            InviteInArticleCollaborationViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.emitDismissEvent();
                return;
            }
            return;
        }
        if (sourceId != 5) {
            return;
        }
        InviteInArticleCollaborationViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.onRetry();
        }
    }

    /**
     * Only fieldId 0, a change of the whole value, marks bit 0x1, which re-reads the invitation
     * status and invite mode; other property ids return false. Every handler below applies the
     * same fieldId rule.
     */
    private boolean onChangeInvitationStatus(ObservableField<VerifyInvitationStatus> field, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Bit 0x2 re-reads getTitleText for titleText.
     */
    private boolean onChangeSubtitle(ObservableField<String> field, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Bit 0x4 re-reads getArticleSynopsis for tagView.
     */
    private boolean onChangeButtonText(ObservableField<String> field, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Bit 0x8 re-reads the action button status and relabels actionButton.
     */
    private boolean onChangeBanner(ObservableField<InviteInArticleCollaborationViewModel.ActionButtonStatus> field, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Bit 0x10 re-reads the collaborator LiveData for listView.
     */
    private boolean onChangeItems(SingleLiveEvent<List<ListItem2>> singleLiveEvent, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    /**
     * Bit 0x20 re-reads getSelectedAuthorName into footerText.
     */
    private boolean onChangeHint(ObservableField<String> field, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    /**
     * Bit 0x40 re-reads getIconSize, which is applied as thumbView's alpha.
     */
    private boolean onChangeProgress(ObservableFloat observableFloat, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    /**
     * Bit 0x80 re-reads loading, which drives content and retry visibility, the progress bar and
     * button enablement.
     */
    private boolean onChangeVisible(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        return true;
    }

    /**
     * Bit 0x100 belongs to the content state's enabled field. It lies inside the 0xc180 loading
     * mask, so it recomputes retry and content visibility.
     */
    private boolean onChangeFlag(ObservableField<Boolean> field, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        return true;
    }

    /**
     * Bit 0x200 re-reads getLabelMargin, which is applied as actionButton's alpha.
     */
    private boolean onChangeAlpha(ObservableFloat observableFloat, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        return true;
    }

    /**
     * Bit 0x400 re-reads getArticleName into infoText.
     */
    private boolean onChangeMessage(ObservableField<String> field, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1024;
        }
        return true;
    }

    /**
     * Bit 0x800 re-reads getArticleThumbnail into thumbView's image.
     */
    private boolean onChangeAction(ObservableField<ImageItem> field, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2048;
        }
        return true;
    }

    /**
     * Bit 0x1000 re-reads getInviteEnabled and falls within the 0xd080 mask that decides whether
     * actionButton is enabled.
     */
    private boolean onChangeLoading(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4096;
        }
        return true;
    }

    /**
     * Bit 0x2000 re-reads getCategoryText into titleView.
     */
    private boolean onChangeTitleSpannable(ObservableField<SpannableString> field, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8192;
        }
        return true;
    }

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(32);
        sIncludes = includedLayouts;
        // Slot 18, the FrameLayout, hosts the tap_to_retry include, whose binding lands in slot
        // 20.
        includedLayouts.setIncludes(18, new String[]{"tap_to_retry"}, new int[]{20}, new int[]{2131559511});
        // Views found by id fill slots 21 to 31. They carry no expressions here and are only
        // handed to the parent constructor.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131362923, 21);
        sparseIntArray.put(2131362924, 22);
        sparseIntArray.put(2131362927, 23);
        sparseIntArray.put(2131362929, 24);
        sparseIntArray.put(2131362459, 25);
        sparseIntArray.put(2131361976, 26);
        sparseIntArray.put(2131362567, 27);
        sparseIntArray.put(2131362976, 28);
        sparseIntArray.put(2131362460, 29);
        sparseIntArray.put(2131362015, 30);
        sparseIntArray.put(2131362143, 31);
    }

    private InvitationStatusBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Hands 25 view slots to the parent and declares 14 local fields, matching registration
        // ids 0 to 13.
        super(bindingComponent, view, 14, (ShapeableImageView) bindings[26], (ImageView) bindings[12], (ShapeableImageView) bindings[30], (Barrier) bindings[31], (TextView) bindings[6], (ShapeableImageView) bindings[5], (Barrier) bindings[25], (Barrier) bindings[29], (ShapeableImageView) bindings[27], (ConstraintLayout) bindings[21], (ShapeableImageView) bindings[22], (ImageView) bindings[23], (TextView) bindings[17], (TextView) bindings[24], (TextView) bindings[28], (ImageView) bindings[15], (RawButton) bindings[16], (TextView) bindings[3], (TextView) bindings[2], (RecyclerView) bindings[9], (ShapeableImageView) bindings[13], (TextView) bindings[14], (TextView) bindings[11], (TextView) bindings[8], (TextView) bindings[7]);
        // Every bit stays set until invalidateAll at the end resets the flags to 0x8000 and
        // requests the first rebind.
        this.mDirtyFlags = -1L;
        this.iconView.setTag(null);
        this.titleView.setTag(null);
        this.thumbView.setTag(null);
        this.nameView.setTag(null);
        this.shareIcon.setTag(null);
        this.actionButton.setTag(null);
        this.countView.setTag(null);
        this.tagView.setTag(null);
        RelativeLayout relativeLayout = (RelativeLayout) bindings[0];
        this.mboundView0 = relativeLayout;
        relativeLayout.setTag(null);
        ScrollView scrollView = (ScrollView) bindings[1];
        this.mboundView1 = scrollView;
        scrollView.setTag(null);
        Group group = (Group) bindings[10];
        this.mboundView10 = group;
        group.setTag(null);
        FrameLayout frameLayout = (FrameLayout) bindings[18];
        this.mboundView18 = frameLayout;
        frameLayout.setTag(null);
        AbstractSettingItemBinding abstractSettingItemBinding = (AbstractSettingItemBinding) bindings[20];
        this.mboundView181 = abstractSettingItemBinding;
        // Links the included binding to this one as a contained binding.
        setContainedBinding(abstractSettingItemBinding);
        ProgressBar progressBar = (ProgressBar) bindings[19];
        this.mboundView19 = progressBar;
        progressBar.setTag(null);
        Group group2 = (Group) bindings[4];
        this.mboundView4 = group2;
        group2.setTag(null);
        this.listView.setTag(null);
        this.bannerImage.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.infoText.setTag(null);
        this.footerText.setTag(null);
        setRootTag(view);
        // These numbers are the sourceId values that clickItem dispatches on.
        this.mRetryClickListener = new IndexedClickListener(this, 3);
        this.mBackClickListener = new IndexedClickListener(this, 4);
        this.mHelpClickListener = new IndexedClickListener(this, 5);
        this.mCloseClickListener = new IndexedClickListener(this, 1);
        this.mSubmitClickListener = new IndexedClickListener(this, 2);
        invalidateAll();
    }
}
