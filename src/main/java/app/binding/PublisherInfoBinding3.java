/*
 * Binds a PublisherInfoViewModel to a publisher page layout. A follow-state StateFlow drives the
 * header, spacer and tab visibility, LiveData drives the publisher name, the footer and the empty
 * layout, and click listeners route back to the view model. The binding owns two included child
 * bindings and forwards invalidation, pending checks, the lifecycle owner and each executeBindings
 * pass to both. Each observable sets its own dirty bit through onFieldChange (1 visibility, 2 the
 * cover child, 4 load failure, 8 following, 16 name), 32 marks a new view model and 64 a full
 * invalidation. executeBindings masks these bits so that a single change rebinds only the views
 * that depend on it.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dorvoza.readawrite.ui.publisher.publisherinfo.viewmodel.PublisherInfoViewModel;
import com.dorvoza.readawrite.ui.view.TabLayoutWithBadge;

import kotlinx.coroutines.flow.StateFlow;
import app.ui.listener.IndexedClickListener;

public class PublisherInfoBinding3 extends PublisherInfoBinding2 implements IndexedClickListener.ClickHandler {

    /**
     * Assigned in the static block at the end of the class; Java runs it at class initialization,
     * before any constructor can use these tables.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final RelativeLayout rootLayout;
    private final AbstractSettingItemBinding coverView;
    private final View spacerView;
    private final View.OnClickListener onFollowClickListener;
    private final View.OnClickListener onMoreClickListener;
    private final View.OnClickListener onRetryClickListener;
    private long dirtyFlags;

    public PublisherInfoBinding3(androidx.databinding.DataBindingComponent component, View view) {
        // Seventeen slots: the includes fill slots 10 and 11, the views found by id fill slots 12
        // to 16, and the layout's remaining views fill slots 0 to 9.
        this(component, view, mapBindings(component, view, 17, sIncludes, sViewsWithIds));
    }

    private PublisherInfoBinding3(androidx.databinding.DataBindingComponent component, View view, Object[] objArr) {
        // Local field count 5 matches the five observable slots that onFieldChange handles.
        super(component, view, 5, (AppBarLayout) objArr[12], (ImageView) objArr[6], (ImageView) objArr[5], (CollapsingToolbarLayout) objArr[13], (FrameLayout) objArr[16], (ViewPager2) objArr[9], (RelativeLayout) objArr[1], (RelativeLayout) objArr[3], (LinearLayout) objArr[14], (PublisherInfoBinding6) objArr[10], (TabLayoutWithBadge) objArr[8], (RelativeLayout) objArr[2], (TextView) objArr[7], (Toolbar) objArr[15]);
        this.dirtyFlags = -1;
        this.coverImage.setTag(null);
        this.avatarImage.setTag(null);
        this.headerLayout.setTag(null);
        this.tabContainer.setTag(null);
        this.footerLayout.setTag(null);
        this.rootLayout = (RelativeLayout) objArr[0];
        this.rootLayout.setTag(null);
        this.coverView = (AbstractSettingItemBinding) objArr[11];
        // Registering a contained binding makes this binding its parent, so a rebind the child
        // requests runs through this binding.
        setContainedBinding(this.coverView);
        this.spacerView = (View) objArr[4];
        this.spacerView.setTag(null);
        setContainedBinding(this.loadingView);
        this.tabLayout.setTag(null);
        this.emptyLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(view);
        // Ids 2 and 3 belong to the more and follow listeners and id 1 to retry; clickItem
        // dispatches on these ids.
        this.onMoreClickListener = new IndexedClickListener(this, 2);
        this.onFollowClickListener = new IndexedClickListener(this, 3);
        this.onRetryClickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // The children are checked only when this binding's own flags are clear, since any set bit
        // already answers true.
        if (this.loadingView.hasPendingBindings()) {
            return true;
        } else if (this.coverView.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 64 alone reaches every branch in executeBindings, because each mask there
            // includes 64.
            this.dirtyFlags = 64;
        }
        // The children are invalidated as well, so a full rebind also refreshes their views.
        this.loadingView.invalidateAll();
        this.coverView.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0, 2, 3 and 4 match the registration calls in executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeIsVisible((LiveData) object, fieldId);
            case 1:
                return onChangeCoverViewModel((PublisherInfoBinding6) object, fieldId);
            case 2:
                return onChangeLoadingFlag((LiveData) object, fieldId);
            case 3:
                return onChangeIsFollowing((StateFlow) object, fieldId);
            case 4:
                return onChangeTitleText((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeIsVisible(LiveData<Boolean> liveData, int fieldId) {
        // LiveData and StateFlow registrations report a new value with field id 0.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeCoverViewModel(PublisherInfoBinding6 viewBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeLoadingFlag(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeIsFollowing(StateFlow<Boolean> observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeTitleText(LiveData<String> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        return true;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner on lets the LiveData the children use be observed against the same
        // lifecycle; LiveData registrations do not observe without an owner.
        this.loadingView.setLifecycleOwner(lifecycleOwner);
        this.coverView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object obj) {
        // Only id 135 is accepted.
        if (135 != variableId) {
            return false;
        }
        setViewModel((PublisherInfoViewModel) obj);
        return true;
    }

    @Override
    public void setViewModel(PublisherInfoViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 32 appears in every mask except the listener one, so a new view model re-reads
            // each observable it exposes.
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags2;
        Boolean following;
        Boolean visible;
        Boolean loading;
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PublisherInfoViewModel viewModel2 = this.viewModel;
        String str = null;
        boolean follow = false;
        // Mask 125 is every bit except 2, so a change in the cover child alone reads nothing here
        // and reaches only the executeBindingsOn calls at the end.
        if ((125 & dirtyFlags2) != 0) {
            if ((97 & dirtyFlags2) != 0) {
                // Slot 0 is re-registered on each relevant pass so the listener follows the
                // current view model's LiveData; a null view model registers nothing.
                LiveData visibility = viewModel2 != null ? viewModel2.getLoadingState().getVisibility() : null;
                updateLiveDataRegistration(0, visibility);
                if (visibility != null) {
                    visible = (Boolean) visibility.getValue();
                } else {
                    visible = null;
                }
            } else {
                visible = null;
            }
            if ((100 & dirtyFlags2) != 0) {
                // The value comes from getLoadFailed and later decides the empty layout's
                // visibility.
                LiveData isLoading = viewModel2 != null ? viewModel2.getLoadFailed() : null;
                updateLiveDataRegistration(2, isLoading);
                if (isLoading != null) {
                    loading = (Boolean) isLoading.getValue();
                } else {
                    loading = null;
                }
            } else {
                loading = null;
            }
            if ((104 & dirtyFlags2) != 0) {
                StateFlow isFollowing = viewModel2 != null ? viewModel2.isFollowing() : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 3, isFollowing);
                if (isFollowing != null) {
                    following = (Boolean) isFollowing.getValue();
                } else {
                    following = null;
                }
                // safeUnbox turns a null value into false, so the spacer always gets a primitive
                // while the header and tabs get the boxed Boolean, which may be null.
                follow = safeUnbox(following);
                if ((104 & dirtyFlags2) != 0) {
                    if (follow) {
                        dirtyFlags2 |= 256;
                    } else {
                        dirtyFlags2 |= 128;
                    }
                }
            } else {
                following = null;
            }
            if ((dirtyFlags2 & 112) != 0) {
                LiveData titleText = viewModel2 != null ? viewModel2.getPublisherName() : null;
                updateLiveDataRegistration(4, titleText);
                if (titleText != null) {
                    // str stays null when the view model, its name LiveData or the current value
                    // is null.
                    str = (String) titleText.getValue();
                }
            }
        } else {
            loading = null;
            following = null;
            visible = null;
        }
        // Listeners need attaching only once, so only a full invalidation sets them; the cover and
        // avatar images both lead to onFollowClick through clickItem.
        if ((dirtyFlags2 & 64) != 0) {
            this.coverImage.setOnClickListener(this.onFollowClickListener);
            this.avatarImage.setOnClickListener(this.onMoreClickListener);
            this.emptyLayout.setOnClickListener(this.onRetryClickListener);
        }
        // Example: the follow StateFlow emits and sets bit 8. 104 & 8 is non-zero, so the header,
        // spacer and tabs rebind, while 97, 100 and 112 all lack bit 8, so the footer, empty
        // layout and title are left alone.
        if ((104 & dirtyFlags2) != 0) {
            app.binding.adapters.ViewBindingAdapters.setGoneIfTrue(this.headerLayout, following);
            app.binding.adapters.ViewBindingAdapters.setGoneIfTrue(this.spacerView, follow);
            app.binding.adapters.ViewBindingAdapters.setGoneIfTrue(this.tabLayout, following);
        }
        if ((97 & dirtyFlags2) != 0) {
            app.binding.adapters.ViewBindingAdapters.setVisibleIfTrue(this.footerLayout, visible);
        }
        if ((96 & dirtyFlags2) != 0) {
            // Runs only for a new view model or a full invalidation.
            this.loadingView.setPublisherViewModel(viewModel2);
        }
        if ((100 & dirtyFlags2) != 0) {
            app.binding.adapters.ViewBindingAdapters.setVisibleIfTrue(this.emptyLayout, loading);
        }
        if ((dirtyFlags2 & 112) != 0) {
            format.BindingAdapters.setText(this.titleText, str);
        }
        // The children run their pending bindings after the parent, so values pushed to them above
        // are applied in this same pass.
        executeBindingsOn(this.loadingView);
        executeBindingsOn(this.coverView);
    }

    @Override
    public final void clickItem(int listenerId, View view) {
        // Listener ids 2 and 3 both route to the follow action, id 1 to retry.
        switch (listenerId) {
            case 1:
                PublisherInfoViewModel viewModel = this.viewModel;
                // A null view model drops the click.
                if (viewModel != null) {
                    viewModel.onRetryClick();
                    return;
                }
                return;
            case 2:
            case 3:
                PublisherInfoViewModel viewModel2 = this.viewModel;
                if (viewModel2 != null) {
                    viewModel2.onFollowClick();
                    return;
                }
                return;
            default:
                return;
        }
    }

    static {
        // Seventeen slots, the same count passed to mapBindings.
        IncludedLayouts includedLayouts = new IncludedLayouts(17);
        sIncludes = includedLayouts;
        // The include under slot 1 fills slot 10 and the one under slot 2 fills slot 11; the
        // constructor treats slot 11 as coverView.
        includedLayouts.setIncludes(1, new String[]{"publisher_cover_view"}, new int[]{10}, new int[]{2131559014});
        sIncludes.setIncludes(2, new String[]{"tap_to_retry"}, new int[]{11}, new int[]{2131559511});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slots 12 to 16 hold views located by id and passed to the base class.
        sparseIntArray.put(2131361944, 12);
        sViewsWithIds.put(2131362339, 13);
        sViewsWithIds.put(2131363344, 14);
        sViewsWithIds.put(2131364513, 15);
        sViewsWithIds.put(2131362414, 16);
    }
}
