/*
 * Binds one author row. An AuthorFollowItem model supplies text, visibility and button styling,
 * and a PublisherDataSource presenter receives the row's two clicks. Setters and observable
 * callbacks only set bits in dirtyFlags and request a rebind. executeBindings later snapshots and
 * clears those bits, reads the model's ShareMenuState observables and the profile LiveData, and
 * re-registers each one under its local field id. It then pushes to the views only the values
 * whose bits are set. The included profile header is a child binding, and this class forwards its
 * lifecycle owner, invalidation and execution to it.
 */
package app.binding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import format.BindingAdapters;
import app.article.list2.ShareMenuState;
import app.binding.adapters.ViewBindingAdapters;
import app.ui.listener.IndexedClickListener;
import collaboration.AuthorFollowItem;
import app.publisher2.PublisherDataSource;

import com.google.android.material.imageview.ShapeableImageView;
import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.FrameProfileViewModel;
import com.dorvoza.readawrite.ui.reader.detail.viewmodel.AuthorInfoType;
import com.dorvoza.readawrite.ui.view.ScalableFrameLayout;
import com.dorvoza.readawrite.ui.view.button.ButtonBindingAdapter;
import com.dorvoza.readawrite.ui.view.button.RawButton;

/**
 * Data binding for an author row: a follow button, a profile header, a title and an image, driven
 * by a AuthorFollowItem model and a PublisherDataSource presenter.
 */
public class AuthorInfoBinding extends RawButtonItemBinding2 implements IndexedClickListener.ClickHandler {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Reports id 2 to clickItem; it is attached to the follow button during the initial pass.
     */
    private final View.OnClickListener followClickListener;
    private final ScalableFrameLayout contentFrame;
    private final ConstraintLayout rootLayout;
    /**
     * Reports id 1 to clickItem; it is attached to the root layout during the initial pass.
     */
    private final View.OnClickListener profileClickListener;
    // Bits 0-6: observed fields, 7-8: variables, 9: initial binding
    private long dirtyFlags;

    static {
        // There are six view slots. Slot 2 (contentFrame) hosts the included
        // new_profile_image_with_frame layout, and that layout's binding lands in slot 5 and
        // becomes header.
        IncludedLayouts includedLayouts = new IncludedLayouts(6);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(2, new String[]{"new_profile_image_with_frame"}, new int[]{5}, new int[]{R.layout.new_profile_image_with_frame});
        sViewsWithIds = null;
    }

    public AuthorInfoBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings gathers the six views into an array that the private constructor unpacks by
        // slot index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private AuthorInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observable local field ids, matching cases 0-6 of onFieldChange.
        // Slots 4, 1, 5 and 3 become button, image, header and title.
        super(bindingComponent, root, 7, (RawButton) bindings[4], (ShapeableImageView) bindings[1], (AvatarImageBinding) bindings[5], (TextView) bindings[3]);
        this.dirtyFlags = -1;
        this.button.setTag(null);
        this.image.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentFrame = (ScalableFrameLayout) bindings[2];
        this.contentFrame.setTag(null);
        // Registering header as a contained binding ties it to this binding's rebind cycle.
        this.setContainedBinding(this.header);
        this.title.setTag(null);
        this.setRootTag(root);
        this.followClickListener = new IndexedClickListener(this, 2);
        this.profileClickListener = new IndexedClickListener(this, 1);
        // Replaces the -1 set above with 512 only. Every mask in executeBindings includes 512, so
        // the first pass reads and applies everything.
        invalidateAll();
    }

    /**
     * Each onChange handler sets one dirty bit only when fieldId is 0 and returns true so a rebind
     * follows; any other fieldId returns false. Here the header (slot 5) sets bit 32, which no
     * mask tests; the header is refreshed by executeBindingsOn instead.
     */
    private boolean onChangeProfileImage(AvatarImageBinding profileImage, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0, the ShareMenuState visible flag, sets bit 1, which is read under mask 769.
     */
    private boolean onChangeFollowEnabled(ObservableBoolean followVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4, the ShareMenuState icon color, sets bit 16, which is read under mask 784.
     */
    private boolean onChangeFollowCount(ObservableInt followCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6, the ShareMenuState icon tint, sets bit 64, which is read under mask 832.
     */
    private boolean onChangeFollowerCount(ObservableInt followerCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 64;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2, the ShareMenuState title text, sets bit 4, which is read under mask 772.
     */
    private boolean onChangeAuthorName(ObservableField<String> authorName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3, the ShareMenuState title color list, sets bit 8, which is read under mask 776.
     */
    private boolean onChangeButtonColor(ObservableField<ColorStateList> buttonColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1, the LiveData from getProfileText, sets bit 2, which is read under mask 770.
     */
    private boolean onChangeStatusText(LiveData<String> statusText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration or
        // updateLiveDataRegistration in executeBindings. Each slot is only registered with one
        // type, so each cast matches.
        switch (localFieldId) {
            case 0:
                return onChangeFollowEnabled((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeStatusText((LiveData<String>) object, fieldId);
            case 2:
                return onChangeAuthorName((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeButtonColor((ObservableField<ColorStateList>) object, fieldId);
            case 4:
                return onChangeFollowCount((ObservableInt) object, fieldId);
            case 5:
                return onChangeProfileImage((AvatarImageBinding) object, fieldId);
            case 6:
                return onChangeFollowerCount((ObservableInt) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // The header gets the same owner, so LiveData inside the included layout follows the same
        // lifecycle as this binding's LiveData slot 1.
        this.header.setLifecycleOwner(owner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable ids 69 and 135 are accepted. Any other id returns false, telling the
        // caller the variable does not belong to this layout.
        if (69 == variableId) {
            this.setAuthorViewModel((PublisherDataSource) variable);
        } else {
            if (135 != variableId) {
                return false;
            }

            this.setAuthorInfo((AuthorFollowItem) variable);
        }

        return true;
    }

    @Override
    protected void executeBindings() {
        long tempDirtyFlags;
        FrameProfileViewModel authorViewModel;
        String title;
        String authorName;
        boolean isProfileEmpty;
        boolean followVisible;
        boolean followEnabled;
        int iconColor;
        String rawButtonText;
        int iconTint;
        ColorStateList buttonColor;

        // Copying and then zeroing under the lock means a change that arrives while bindings run
        // sets a fresh bit and causes another pass, instead of being lost.
        synchronized (this) {
            tempDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        AuthorFollowItem authorInfo = this.mModel;
        // 863 covers every bit except 32 (header) and 128 (presenter). If only those changed, all
        // locals keep their defaults and every view block below is skipped.
        if ((tempDirtyFlags & 863) == 0) {
            authorViewModel = null;
            title = null;
            authorName = null;
            buttonColor = null;
            isProfileEmpty = false;
            followVisible = false;
            iconTint = 0;
            followEnabled = false;
            rawButtonText = null;
            iconColor = 0;
        } else {
            // 770 is 512 + 256 + 2 (initial, model, profile LiveData). header.setAuthor runs under
            // mask 768, whose bits all lie inside 770, so authorViewModel is always computed when
            // it is used.
            if ((tempDirtyFlags & 770) != 0) {
                if (authorInfo != null) {
                    authorViewModel = authorInfo.getProfileViewModel();
                } else {
                    authorViewModel = null;
                }

                LiveData<String> statusText = null;
                if (authorViewModel != null) {
                    statusText = authorViewModel.getProfileText();
                }

                // Points slot 1 at the current LiveData, or at nothing when it is null, so a newly
                // set model's LiveData replaces the old one.
                this.updateLiveDataRegistration(1, statusText);
                String profileText = statusText != null ? statusText.getValue() : null;
                // A missing view model, a missing LiveData and a null value all count as empty.
                // For example, getProfileText() holding null gives isProfileEmpty = true.
                isProfileEmpty = profileText == null;
            } else {
                authorViewModel = null;
                isProfileEmpty = false;
            }

            // 768 is 512 + 256. These plain getters have no observable slot, so they refresh only
            // on the first pass or when a model is set; a null model yields nulls and false.
            if ((tempDirtyFlags & 768) != 0 && authorInfo != null) {
                authorName = authorInfo.getAuthorName();
                title = authorInfo.getTitle();
                followVisible = authorInfo.isFollowVisible();
            } else {
                authorName = null;
                title = null;
                followVisible = false;
            }

            // 861 is 863 without bit 2. The ShareMenuState is fetched once, and each of its five
            // observables is handled only if its own bit, the model bit or the initial bit is set.
            if ((tempDirtyFlags & 861) != 0) {
                ShareMenuState shareMenuState = authorInfo != null ? authorInfo.getShareMenuState() : null;
                ObservableBoolean visibleField;
                ObservableField<String> buttonTextField;
                ObservableField<ColorStateList> colorListField;
                ObservableInt iconColorField;
                ObservableInt iconTintField;
                // Each block below re-registers its slot with the observable from the current
                // ShareMenuState and reads it. A null state or null field yields false, null or 0.
                if ((tempDirtyFlags & 769) != 0) {
                    if (shareMenuState != null) {
                        visibleField = shareMenuState.getVisible();
                    } else {
                        visibleField = null;
                    }

                    this.updateRegistration(0, visibleField);
                    if (visibleField != null) {
                        followEnabled = visibleField.get();
                    } else {
                        followEnabled = false;
                    }
                } else {
                    followEnabled = false;
                }

                if ((tempDirtyFlags & 772) != 0) {
                    if (shareMenuState != null) {
                        buttonTextField = shareMenuState.getTitleText();
                    } else {
                        buttonTextField = null;
                    }

                    this.updateRegistration(2, buttonTextField);
                    if (buttonTextField != null) {
                        rawButtonText = buttonTextField.get();
                    } else {
                        rawButtonText = null;
                    }
                } else {
                    rawButtonText = null;
                }

                if ((tempDirtyFlags & 776) != 0) {
                    if (shareMenuState != null) {
                        colorListField = shareMenuState.getTitleColorList();
                    } else {
                        colorListField = null;
                    }

                    this.updateRegistration(3, colorListField);
                    if (colorListField != null) {
                        buttonColor = colorListField.get();
                    } else {
                        buttonColor = null;
                    }
                } else {
                    buttonColor = null;
                }

                if ((tempDirtyFlags & 784) != 0) {
                    if (shareMenuState != null) {
                        iconColorField = shareMenuState.getIconColor();
                    } else {
                        iconColorField = null;
                    }

                    this.updateRegistration(4, iconColorField);
                    if (iconColorField != null) {
                        iconColor = iconColorField.get();
                    } else {
                        iconColor = 0;
                    }
                } else {
                    iconColor = 0;
                }

                // 832 is 512 + 256 + 64. The registration uses slot 6 because slot 5 is taken by
                // the header binding.
                if ((tempDirtyFlags & 832) != 0) {
                    if (shareMenuState != null) {
                        iconTintField = shareMenuState.getIconTint();
                    } else {
                        iconTintField = null;
                    }

                    this.updateRegistration(6, iconTintField);
                    if (iconTintField != null) {
                        iconTint = iconTintField.get();
                    } else {
                        iconTint = 0;
                    }
                } else {
                    iconTint = 0;
                }
            } else {
                iconTint = 0;
                iconColor = 0;
                buttonColor = null;
                followEnabled = false;
                rawButtonText = null;
            }
        }

        // Bit 512 is set only by invalidateAll, so the listeners and the header's 1.26 ratio are
        // applied once, on the pass that follows it.
        if ((tempDirtyFlags & 512) != 0) {
            this.button.setOnClickListener(this.followClickListener);
            this.rootLayout.setOnClickListener(this.profileClickListener);
            this.header.setRatio(1.26F);
        }

        // Because mask 769 contains every bit of 768, this block is always followed by the next
        // one, which applies setVisible with followEnabled to the same button after
        // setVisibleIfTrue.
        if ((tempDirtyFlags & 768) != 0) {
            ViewBindingAdapters.setVisibleIfTrue(this.button, followVisible);
            this.header.setTitle(authorName);
            this.header.setAuthor(authorViewModel);
            BindingAdapters.setText(this.title, title);
        }

        if ((tempDirtyFlags & 769) != 0) {
            ViewBindingAdapters.setVisible(this.button, followEnabled);
        }

        // This block and the next both call bindIconTint on the button. When both masks match, as
        // on the initial pass or a model change, iconTint from slot 6 is applied last.
        if ((tempDirtyFlags & 784) != 0) {
            ButtonBindingAdapter.bindIconTint(this.button, iconColor);
        }

        if ((tempDirtyFlags & 832) != 0) {
            ButtonBindingAdapter.bindIconTint(this.button, iconTint);
        }

        if ((tempDirtyFlags & 772) != 0) {
            this.button.setRawButtonText(rawButtonText);
        }

        if ((tempDirtyFlags & 776) != 0) {
            ButtonBindingAdapter.bindTextColorState(this.button, buttonColor);
        }

        if ((tempDirtyFlags & 770) != 0) {
            // Passes true when the profile text is absent or null, as traced above.
            ViewBindingAdapters.setVisibleOrInvisible(this.image, isProfileEmpty);
        }

        // Runs the header's pending bindings on every pass; this is how a bit-32 change reaches
        // the header.
        executeBindingsOn(this.header);
    }

    /**
     * Bit 128 appears in no mask of executeBindings, so setting the presenter redraws nothing. It
     * is read only when clickItem runs.
     */
    public void setAuthorViewModel(PublisherDataSource authorViewModel) {
        this.mPresenter = authorViewModel;
        synchronized (this) {
            this.dirtyFlags |= 128;
        }

        this.notifyPropertyChanged(69);
        super.requestRebind();
    }

    /**
     * Bit 256 is part of every view mask except 512, so a new model re-reads all values and
     * re-registers all six observable slots.
     */
    public void setAuthorInfo(AuthorFollowItem authorInfo) {
        this.mModel = authorInfo;
        synchronized (this) {
            this.dirtyFlags |= 256;
        }

        this.notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Bindings are pending when any own bit is set or when the header reports pending work.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return this.header.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        // This is an assignment, not an OR, so pending bits are dropped; bit 512 alone already
        // selects every block in executeBindings.
        synchronized (this) {
            this.dirtyFlags = 512;
        }

        this.header.invalidateAll();
        requestRebind();
    }

    @Override
    public final void clickItem(int id, View view) {
        AuthorFollowItem authorInfo;
        // Id 1 comes from the root layout and passes the model to loadItem even when it is null.
        // Id 2 comes from the follow button and needs both presenter and model, because it reads
        // getShareMenuState.
        switch (id){
            case 1:
                PublisherDataSource presenter = this.mPresenter;
                authorInfo = this.mModel;
                if (presenter != null) {
                    presenter.loadItem(authorInfo);
                }
                break;
            case 2:
                PublisherDataSource authorPresenter = this.mPresenter;
                authorInfo = this.mModel;
                if (authorPresenter != null && authorInfo != null) {
                    ShareMenuState shareMenuState = authorInfo.getShareMenuState();
                    authorPresenter.loadAuthorInfo(AuthorInfoType.AUTHOR, shareMenuState);
                }
                break;
            default:
                break;
        }

    }
}
