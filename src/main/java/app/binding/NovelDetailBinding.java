/*
 * Binds a detail screen rooted in a NestedScrollView to two inputs: a NovelDetailViewModel that
 * receives button clicks, and a NoticeViewModel that supplies texts, an image ratio and an accent
 * color. One mapBindings pass finds the views and hands them to the NovelCardBinding2 parent,
 * which holds them as fields. Setters mark dirty bits and schedule a rebind. executeBindings then
 * copies the notice model's values onto two link-enabled texts, a tag text, the cover image ratio
 * and the two buttons' colors. Both buttons share clickItem, which forwards the tap to the view
 * model.
 */
package app.binding;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ImageBindingAdapter;
import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.view.FixRatioImageView;
import com.dorvoza.readawrite.ui.view.FixRatioShapeableImageView;
import com.dorvoza.readawrite.ui.view.button.ButtonBindingAdapter;
import com.dorvoza.readawrite.ui.view.button.RawButton;
import format.TextBindingAdapter;
import app.ui.listener.IndexedClickListener;
import app.mynovel.NoticeViewModel;
import app.mynovel.NovelDetailViewModel;

public class NovelDetailBinding extends NovelCardBinding2 implements IndexedClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includes = null;
        // Maps sixteen view ids to array slots 7 through 22, so mapBindings stores each of those
        // views at a fixed index. Slots 0 to 6 hold the root and the six views whose tags the
        // constructor clears.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.novel_header, 7);
        viewIdMap.put(R.id.novel_title, 8);
        viewIdMap.put(R.id.spaceRank, 9);
        viewIdMap.put(R.id.ivNotice, 10);
        viewIdMap.put(R.id.tvNotice, 11);
        viewIdMap.put(R.id.ivPrivate, 12);
        viewIdMap.put(R.id.tvPrivate, 13);
        viewIdMap.put(R.id.tvRank, 14);
        viewIdMap.put(R.id.ivEdit, 15);
        viewIdMap.put(R.id.ivAd, 16);
        viewIdMap.put(R.id.tvEdit, 17);
        viewIdMap.put(R.id.checkBox, 18);
        viewIdMap.put(R.id.ivRight, 19);
        viewIdMap.put(R.id.flStatus, 20);
        viewIdMap.put(R.id.noticeIcon, 21);
        viewIdMap.put(R.id.flLock, 22);
    }

    // views
    @NonNull
    private final NestedScrollView scrollRoot;
    // listeners
    @Nullable
    private final View.OnClickListener clickListener1;
    @Nullable
    private final View.OnClickListener clickListener2;
    /**
     * Bit 0x1 marks a new view model, 0x2 a new notice model and 0x4 a full refresh. The value -1
     * holds only until invalidateAll runs in the constructor.
     */
    private long dirtyFlags = -1;

    public NovelDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the array size, one past slot 22, the highest slot in viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, includes, viewIdMap));
    }

    private NovelDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent receives twenty-two views in a fixed order. A layout change must keep these
        // indices and the parent's constructor order in step, or the casts will pick the wrong
        // views.
        super(bindingComponent, root, 0
                , (TextView) bindings[10]
                , (TextView) bindings[11]
                , (TextView) bindings[3]
                , (TextView) bindings[12]
                , (TextView) bindings[13]
                , (TextView) bindings[14]
                , (TextView) bindings[4]
                , (FixRatioImageView) bindings[1]
                , (FrameLayout) bindings[7]
                , (FixRatioShapeableImageView) bindings[22]
                , (FixRatioImageView) bindings[18]
                , (RawButton) bindings[2]
                , (RawButton) bindings[5]
                , (TextView) bindings[8]
                , (FrameLayout) bindings[20]
                , (TextView) bindings[6]
                , (TextView) bindings[21]
                , (FrameLayout) bindings[15]
                , (TextView) bindings[17]
                , (TextView) bindings[16]
                , (TextView) bindings[19]
                , (TextView) bindings[9]
        );
        this.dateText.setTag(null);
        this.tagText.setTag(null);
        this.coverImage.setTag(null);
        this.followButton.setTag(null);
        this.shareButton.setTag(null);
        this.statusText.setTag(null);
        // Slot 0 is the root itself, the only view this class keeps in its own field.
        this.scrollRoot = (NestedScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        setRootTag(root);
        // listeners
        clickListener1 = new IndexedClickListener(this, 1);
        // The two listeners differ only in the id they pass to clickItem: 1 for the follow button
        // and 2 for the share button.
        clickListener2 = new IndexedClickListener(this, 2);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false, so the caller learns that this binding does not take that
        // variable.
        if (85 == variableId) {
            setViewModel((NovelDetailViewModel) variable);
        } else if (135 == variableId) {
            setNovelDetail((NoticeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable NovelDetailViewModel ViewModel) {
        this.viewState = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }

    public void setNovelDetail(@Nullable NoticeViewModel NovelDetail) {
        this.presenter = NovelDetail;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a setter that runs during the
            // bind triggers a later pass of its own.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Spanned presenterTermsText = null;
        NoticeViewModel presenter = this.presenter;
        Spanned presenterPolicyText = null;
        int presenterAccentColor = 0;
        float presenterRatio = 0;
        SpannableStringBuilder presenterContactText = null;

        // 0x6 matches a new notice model or a full refresh. A view model change alone (0x1)
        // redraws nothing, because the view model is read only on click. With a null notice model
        // every value falls back to null or 0, so the texts are cleared and a ratio of 0 and a
        // color of 0 are applied.
        if ((dirtyFlags & 0x6L) != 0) {


                // read presenter.TermsText
            presenterTermsText = presenter != null ? presenter.getTermsText() : null;
                // read presenter.getRatio(root context)
            presenterRatio = presenter != null ? presenter.getRatio(getRoot().getContext()) : 0;
                // read presenter.PolicyText
            presenterPolicyText = presenter != null ? presenter.getPolicyText() : null;
                // read presenter.ContactText
            presenterContactText = presenter != null ? presenter.getContactText() : null;
                // read presenter.AccentColor
            presenterAccentColor = presenter != null ? presenter.getAccentColor() : 0;
        }
        // One-time setup on a full refresh: link clicks are turned on for the two texts that show
        // the contact and policy text, and the button listeners are attached.
        if ((dirtyFlags & 0x4L) != 0) {
            ImageBindingAdapter.enableLinkClicks(this.dateText, true);
            this.followButton.setOnClickListener(clickListener1);
            this.shareButton.setOnClickListener(clickListener2);
            ImageBindingAdapter.enableLinkClicks(this.statusText, true);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The contact text goes to dateText and the policy text to statusText, the two views
            // that had link clicks turned on above.
            TextBindingAdapter.setText(this.dateText, presenterContactText);
            TextBindingAdapter.setText(this.tagText, presenterTermsText);
            // The ratio was computed from the root view's context and is recomputed on every
            // notice-model change.
            this.coverImage.setRatio(presenterRatio);
            // Both buttons get the same accent color.
            ButtonBindingAdapter.bindColor(this.followButton, presenterAccentColor);
            ButtonBindingAdapter.bindColor(this.shareButton, presenterAccentColor);
            TextBindingAdapter.setText(this.statusText, presenterPolicyText);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits instead of adding to them. The 0x4 bit alone still passes
            // the 0x6 test, so a full refresh reads the notice model again.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    // Listener Stub Implementations
    @Override
    public final void clickItem(int id, View callbackArg_0) {
        // Ids 1 and 2 both call onButtonClick with no arguments, so the view model is not told
        // which button was pressed. Any other id does nothing, and a null view model also turns
        // the click into a no-op.
        switch (id) {
            case 1: {
                // localize variables for thread safety
                // mViewState != null
                boolean mViewStateJavaLangObjectNull = false;
                // mViewState
                NovelDetailViewModel mViewState = this.viewState;



                mViewStateJavaLangObjectNull = (mViewState) != (null);
                if (mViewStateJavaLangObjectNull) {


                    mViewState.onButtonClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // mViewState
                NovelDetailViewModel mViewState = this.viewState;
                // mViewState != null
                boolean mViewStateJavaLangObjectNull = false;



                mViewStateJavaLangObjectNull = (mViewState) != (null);
                if (mViewStateJavaLangObjectNull) {


                    mViewState.onButtonClick();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewState
        flag 1 (0x2L): presenter
        flag 2 (0x4L): null
    flag mapping end*/
}
