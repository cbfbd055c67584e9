/*
 * Binds a CommentInParagraphViewModel onto a comment card. The model supplies a comment-count
 * LiveData, a visibility LiveData and plain sticker and write-permission checks, and each of these
 * toggles one view's visibility through ViewBindingAdapters. setItemModel and the two LiveData
 * observers set bits in mDirtyFlags under the object's lock. executeBindings reads and clears
 * those bits and recomputes only the values whose masks hit. Three click listeners, attached on
 * the initial bind, route avatar, prompt and write-area taps back to the model through clickItem.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.dorvoza.readawrite.R;

import app.binding.adapters.ViewBindingAdapters;
import app.ui.listener.IndexedClickListener;
import app.paragraphcomment.CommentInParagraphViewModel;

public class CardLayoutBinding extends ContentBinding9 implements IndexedClickListener.ClickHandler {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * View ids take slots 7 to 14; slots 0 to 6 are filled by mapBindings with the root and the
     * views that carry binding expressions.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.layout_card_header, 7);
        sViewsWithIds.put(R.id.btnCancel, 8);
        sViewsWithIds.put(R.id.listCommentList, 9);
        sViewsWithIds.put(R.id.shareBtn, 10);
        sViewsWithIds.put(R.id.layout_header, 11);
        sViewsWithIds.put(R.id.layout_footer, 12);
        sViewsWithIds.put(R.id.layoutContent, 13);
        sViewsWithIds.put(R.id.container, 14);
    }
    private final ConstraintLayout mboundView2;
    private final ConstraintLayout mboundView3;
    private final ConstraintLayout mboundView4;
    private final FrameLayout mboundView6;
    private final RelativeLayout mboundView0;
    /**
     * Each listener uses this binding as its ClickHandler, and the index it carries is the
     * sourceId that clickItem switches on.
     */
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;

    // bit 0: comment count, bit 1: content visible, bit 2: itemModel, bit 3: initial bind
    private long mDirtyFlags = -1L;

    public CardLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 15 slots: the largest index used, 14, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private CardLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields: slot 0 holds the comment-count LiveData and
        // slot 1 the visibility LiveData, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (TextView) bindings[8]
            , (ImageView) bindings[5]
            , (RelativeLayout) bindings[7]
            , (ImageView) bindings[1]
            , (ShapeableImageView) bindings[13]
            , (TextView) bindings[14]
            , (FrameLayout) bindings[11]
            , (FrameLayout) bindings[12]
            , (RecyclerView) bindings[9]
            , (RelativeLayout) bindings[10]
            );
        this.avatarImage.setTag(null);
        this.coverImage.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
                this.mboundView0.setTag(null);
        this.mboundView2 = (ConstraintLayout) bindings[2];
                this.mboundView2.setTag(null);
        this.mboundView3 = (ConstraintLayout) bindings[3];
                this.mboundView3.setTag(null);
        this.mboundView4 = (ConstraintLayout) bindings[4];
                this.mboundView4.setTag(null);
        this.mboundView6 = (FrameLayout) bindings[6];
                this.mboundView6.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new IndexedClickListener(this, 3);
        mCallback1 = new IndexedClickListener(this, 1);
        mCallback2 = new IndexedClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 3, the initial bind, is set; every mask in executeBindings contains bit
                // 3, so the next pass recomputes every value and reattaches the listeners.
                mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 135 is the only id accepted here and routes to setItemModel; any other id leaves the
        // binding untouched and returns false.
        if (135 == variableId) {
            setItemModel((CommentInParagraphViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemModel(CommentInParagraphViewModel ItemModel) {
        this.itemModel = ItemModel;
        synchronized(this) {
            // Bit 2 marks the model itself as replaced; it is in every mask except the listener
            // mask 0x8, so all derived values are refreshed.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings;
        // returning true makes the base class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeCount((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCount(androidx.lifecycle.LiveData<java.lang.Integer> CommentCountLive, int fieldId) {
        // LiveData observers report with fieldId 0; any other id is ignored and no rebind is
        // requested.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ContentVisibleLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Take and clear the dirty bits under the lock, so a change that arrives during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CommentInParagraphViewModel itemModel = this.itemModel;
        boolean booleanTrueItemModelCanWriteComment = false;
        boolean booleanTrueItemModelCanShowLoginPromptCount;
        boolean booleanTrueItemModelCanShowAnonymousPromptCount;
        java.lang.Boolean enabledLive;
        java.lang.Boolean itemModelIsShowSticker;

        // 0xf is every bit; when none is set, no branch below runs and no view is touched.
        if ((dirtyFlags & 0xfL) != 0) {
                // Mask 0xd means a new comment count (bit 0), a new model (bit 2) or the initial
                // bind (bit 3). For example, if only the count LiveData changes, dirty is 0x1, so
                // only the two prompt flags are recomputed and the sticker, write-area and
                // visibility bindings are skipped.
                if ((dirtyFlags & 0xdL) != 0) {
                        androidx.lifecycle.LiveData<java.lang.Integer> countLiveData;
                        if (itemModel != null) {
                                // read itemModel.commentCount
                                countLiveData = itemModel.getCommentCountLive();
                        }
                        else {
                                countLiveData = null;
                        }
                        // Re-registers slot 0 on the current LiveData; when the model or its
                        // LiveData is null, the previous observer is dropped and nothing is
                        // observed.
                        updateLiveDataRegistration(0, countLiveData);

                        java.lang.Integer countGet;
                        // The count is null when there is no model or the LiveData holds no value
                        // yet, and it is passed to both prompt checks as null.
                        if (countLiveData != null) {
                                countGet = countLiveData.getValue();
                        }
                        else {
                                countGet = null;
                        }

                        if (itemModel != null) {
                            booleanTrueItemModelCanShowLoginPromptCount = itemModel.canShowLoginPrompt(countGet);
                            booleanTrueItemModelCanShowAnonymousPromptCount = itemModel.canShowAnonymousPrompt(countGet);
                        }
                        else {
                            booleanTrueItemModelCanShowAnonymousPromptCount = false;
                            booleanTrueItemModelCanShowLoginPromptCount = false;
                        }
                }
                else {
                        booleanTrueItemModelCanShowAnonymousPromptCount = false;
                        booleanTrueItemModelCanShowLoginPromptCount = false;
                }
                // The sticker and write checks are not observable, so they are read only on a new
                // model or the initial bind (mask 0xc). With a null model, the write area gets
                // false and the sticker gets null.
                if ((dirtyFlags & 0xcL) != 0 && itemModel != null) {
                        booleanTrueItemModelCanWriteComment = itemModel.canWriteComment();
                        itemModelIsShowSticker = itemModel.isShowSticker();
                }
                else {
                        itemModelIsShowSticker = null;
                }
                // Mask 0xe means a visibility change (bit 1), a new model or the initial bind;
                // slot 1 is re-registered the same way as slot 0.
                if ((dirtyFlags & 0xeL) != 0) {
                        androidx.lifecycle.LiveData<java.lang.Boolean> contentVisibleLive;
                        if (itemModel != null) {
                            // read itemModel.contentVisible
                            contentVisibleLive = itemModel.getVisibility();
                        }
                        else {
                            contentVisibleLive = null;
                        }
                        updateLiveDataRegistration(1, contentVisibleLive);

                        if (contentVisibleLive != null) {
                            enabledLive = contentVisibleLive.getValue();
                        }
                        else {
                            enabledLive = null;
                        }
                }
                else {
                        enabledLive = null;
                }
        }
        else {
                enabledLive = null;
                booleanTrueItemModelCanShowAnonymousPromptCount = false;
                booleanTrueItemModelCanShowLoginPromptCount = false;
                itemModelIsShowSticker = null;
        }
        if ((dirtyFlags & 0xcL) != 0) {
                ViewBindingAdapters.setVisibleIfTrue(this.coverImage, itemModelIsShowSticker);
                ViewBindingAdapters.setVisibleIfTrue(this.mboundView4, booleanTrueItemModelCanWriteComment);
        }
        // Listeners are attached only on the initial bind, because clickItem reads this.itemModel
        // at tap time and needs no refresh when the model changes.
        if ((dirtyFlags & 0x8L) != 0) {
                this.avatarImage.setOnClickListener(mCallback1);
                this.mboundView2.setOnClickListener(mCallback2);
                this.mboundView4.setOnClickListener(mCallback3);
        }
        // Both prompts come from the same count, so they share mask 0xd and always update
        // together.
        if ((dirtyFlags & 0xdL) != 0) {
                ViewBindingAdapters.setVisibleIfTrue(this.mboundView2, booleanTrueItemModelCanShowAnonymousPromptCount);
                ViewBindingAdapters.setVisibleIfTrue(this.mboundView3, booleanTrueItemModelCanShowLoginPromptCount);
        }
        if ((dirtyFlags & 0xeL) != 0) {
                // A LiveData with no value, like a missing model, reaches the adapter as null.
                ViewBindingAdapters.setVisibleIfTrue(this.mboundView6, enabledLive);
        }
    }

    @Override
    public final void clickItem(int sourceId, View callbackArg_0) {

                // Each case reads itemModel at tap time, so a tap while no model is set does
                // nothing. Source 1 is the avatar image, source 2 is mboundView2 and source 3 is
                // mboundView4.
                switch(sourceId) {
                case 1: {
                        CommentInParagraphViewModel itemModel = this.itemModel;
                        if (itemModel != null) {
                                itemModel.emitDismiss();
                        }
                        break;
                }

                case 2: {
                        CommentInParagraphViewModel itemModel = this.itemModel;
                        if (itemModel != null) {
                                itemModel.emitDialogOpen();
                        }
                        break;
                }

                case 3: {
                        CommentInParagraphViewModel itemModel = this.itemModel;
                        if (itemModel != null) {
                                itemModel.showCommentDialog();
                        }
                        break;
                }

        }
    }
}
