/*
 * Binds a post-detail comment screen to a PostDetailViewModel. The model's item count, loading
 * flag and picked comment item are observed as LiveData, and their values are pushed into the
 * header texts, images, progress bar and send button. Each change ORs a bit into dirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits and refreshes only the
 * views tied to them. Two IndexedClickListener instances send taps on the retry and send buttons
 * back through clickItem to the model.
 */
package app.binding;

import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.ViewBindingAdapters;

import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager2.widget.ViewPager2;

import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.comment.CommentTextView;
import com.dorvoza.readawrite.ui.comment.pickcomment.PickComment;
import com.dorvoza.readawrite.ui.view.button.RawButton;

import common.CommonBindingAdapters;
import app.binding.adapters.ListBindingAdapters;
import app.ui.listener.IndexedClickListener;
import app.pickcomment.PickCommentItem;
import app.pickcomment.PostDetailViewModel;

public class CommentItemBinding4 extends PostDetailBinding implements IndexedClickListener.ClickHandler {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedBinding = null;
    /**
     * Maps the layout ids of views that have no binding expression to slots 13 to 20 of the
     * bindings array. Slots 0 to 12 are filled from the tags on the bound views, and the size 21
     * passed to mapBindings covers every slot.
     */
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.contentLayout, 13);
        viewIdMap.put(R.id.pagerLayout, 14);
        viewIdMap.put(R.id.content, 15);
        viewIdMap.put(R.id.footerLayout1, 16);
        viewIdMap.put(R.id.footerFrame, 17);
        viewIdMap.put(R.id.footerLayout2, 18);
        viewIdMap.put(R.id.tagFrame, 19);
        viewIdMap.put(R.id.title_layout, 20);
    }
    // views
    private final RelativeLayout rootLayout;
    private final ProgressBar progressBar;
    // listeners
    private final View.OnClickListener replyClickListener;
    private final View.OnClickListener likeClickListener;

    public CommentItemBinding4(DataBindingComponent bindingComponent, View root) {
        // Views are resolved once here into an Object array, which the private constructor casts
        // into typed fields; nothing looks views up again later.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, includedBinding, viewIdMap));
    }
    private CommentItemBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 3 reserves one observer slot for each watched LiveData: 0 is the item count, 1
        // is loading and 2 is the picked comment item. These numbers must match the ids used in
        // onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 3
            , (RawButton) bindings[10]
            , (CommentTextView) bindings[4]
            , (ConstraintLayout) bindings[15]
            , (ConstraintLayout) bindings[20]
            , (ConstraintLayout) bindings[13]
            , (TextView) bindings[9]
            , (ImageView) bindings[5]
            , (RelativeLayout) bindings[18]
            , (ImageView) bindings[16]
            , (ImageView) bindings[6]
            , (ImageView) bindings[7]
            , (RawButton) bindings[11]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (RelativeLayout) bindings[17]
            , (TextView) bindings[8]
            , (LinearLayout) bindings[19]
            , (ViewPager2) bindings[14]
            );
        // mapBindings found these views by their tags, so each bound view's tag is cleared once it
        // has been resolved.
        this.retryButton.setTag(null);
        this.commentText.setTag(null);
        this.nameText.setTag(null);
        this.avatarImage.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (ProgressBar) bindings[12];
        this.progressBar.setTag(null);
        this.likeImage.setTag(null);
        this.moreImage.setTag(null);
        this.sendButton.setTag(null);
        this.dateText.setTag(null);
        this.likeCountText.setTag(null);
        this.pageIndicatorText.setTag(null);
        this.titleText.setTag(null);
        // setRootTag links the root view to this binding so the binding can be found from the
        // view.
        setRootTag(root);
        // listeners
        this.replyClickListener = new IndexedClickListener(this, 1);
        this.likeClickListener = new IndexedClickListener(this, 2);
        // invalidateAll runs last, after every final field is assigned, so the first binding pass
        // never meets a null view or listener.
        invalidateAll();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. Any id outside 0 to 2
        // returns false, so no rebind is scheduled.
        switch (localFieldId) {
        case 0 :
            return onCountChanged((MutableLiveData<Integer>) object, fieldId);
        case 1 :
            return onFlagChanged((LiveData<Boolean>) object, fieldId);
        case 2 :
            return onModelChanged((LiveData<PickCommentItem>) object, fieldId);
        }
        return false;
    }

    private boolean onFlagChanged(LiveData<Boolean> FlagChanged, int fieldId) {

        // Only fieldId 0 marks the binding dirty; any other id returns false and leaves dirtyFlags
        // as it was. Bit 0x2 selects the loading block in executeBindings.
        if (fieldId == 0) {

            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onModelChanged(LiveData<PickCommentItem> ModelChanged, int fieldId) {

        if (fieldId == 0) {

            synchronized(this) {
                // Bit 0x4 selects the picked-item block, which refreshes the comment text, name,
                // avatar, tag image and title.
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onCountChanged(MutableLiveData<Integer> CountChanged, int fieldId) {

        if (fieldId == 0) {

            synchronized(this) {
                // Bit 0x1 selects the item-count block, which recomputes whether the send button
                // is enabled.
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 135 is the id of the post detail model variable; any other id is rejected by returning
        // false.
        if (135 == variableId) {

            setPostDetailModel((PostDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPostDetailModel(PostDetailViewModel PostDetailModel) {
        this.postDetailModel = PostDetailModel;
        synchronized(this) {
            // Bit 0x8 is part of every LiveData mask in executeBindings, so a new model re-reads
            // and re-registers all three LiveData, or unregisters them when the model is null.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public final void clickItem(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        PostDetailViewModel postDetailModel_1 = postDetailModel;
        boolean postDetailModelJavaLangObjectNull = false;



        postDetailModelJavaLangObjectNull = (postDetailModel_1) != (null);
        if (postDetailModelJavaLangObjectNull) {

            // Id 1 belongs to the listener on retryButton and calls postRefresh; id 2 belongs to
            // the one on sendButton and calls save. Other ids, or a null model, do nothing.
            if ((sourceId) == (1)) {

                postDetailModel_1.postRefresh();
            }
            else if ((sourceId) == (2)) {

                postDetailModel_1.save();
            }
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 0x10 rather than ORing it is enough because 0x10 is inside every mask in
            // executeBindings, so one pass refreshes every view and also reruns the one-time
            // setup.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work whenever any bit is set, including the 0x10 bit left by
        // invalidateAll.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock. A change that arrives during the pass sets
        // a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PostDetailViewModel postDetailModel = this.postDetailModel;
        boolean hasItems = false;
        Boolean loadingValue = null;
        Drawable titleBackground = null;
        Spanned contentText = null;
        String title = null;
        String avatarUrl = null;
        int timeIconVisibility = 0;
        int titleTextColor = 0;
        String name = null;
        int tagVisibility = 0;
        String tagImageUrl = null;

        // Masks combine one source bit with the model bit 0x8 and the full-refresh bit 0x10: 0x19
        // for the count, 0x1a for loading and 0x1c for the item. For example, a loading change
        // alone leaves flags at 0x2, so only the 0x1a blocks run.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                LiveData itemCount = null;
                if (postDetailModel != null) {
                    itemCount = postDetailModel.getItemCount();
                }
                // Moves observer slot 0 to the current LiveData, or clears it when there is none,
                // so replacing the model stops updates from the old one.
                updateLiveDataRegistration(0, itemCount);
                // safeUnbox turns a null value into 0, so a missing LiveData or value gives false.
                // A count of 3 gives true, and 0 gives false.
                hasItems = ViewDataBinding.safeUnbox(itemCount != null ? (Integer) itemCount.getValue() : null) > 0;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                LiveData<Boolean> loading = null;
                if (postDetailModel != null) {
                    loading = postDetailModel.getLoading();
                }
                updateLiveDataRegistration(1, loading);
                if (loading != null) {
                    loadingValue = loading.getValue();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                LiveData<PickCommentItem> pickCommentItem = null;
                if (postDetailModel != null) {
                    pickCommentItem = postDetailModel.getPickCommentItem();
                }
                updateLiveDataRegistration(2, pickCommentItem);
                PickCommentItem item = null;
                if (pickCommentItem != null) {
                    item = pickCommentItem.getValue();
                }
                PickComment comment = null;
                // With no item, the locals keep their defaults: null texts and drawable,
                // visibility 0 (View.VISIBLE) and text color 0, which is transparent.
                if (item != null) {
                    titleBackground = item.getIcon();
                    timeIconVisibility = item.getTimeVisibility();
                    titleTextColor = item.getTextColor();
                    comment = item.getData();
                    tagVisibility = item.getIconVisibility();
                    item.getSpannedText2(item, commentText);
                    contentText = item.getSpannedText2(item, commentText);
                }
                // The four comment-derived strings stay null when either the item or its data is
                // null, and those nulls are still written to the views below.
                if (comment != null) {
                    title = comment.getCommentNumber();
                    avatarUrl = comment.getProfileUrl();
                    tagImageUrl = comment.getRatingBarContentUrl();
                    name = comment.getUserName();
                }
            }
        }
        // Only invalidateAll sets 0x10, so listeners, the color filter and font weights are
        // applied on the first pass and after a full invalidation, not on data changes.
        if ((dirtyFlags & 0x10L) != 0) {

            this.retryButton.setOnClickListener(replyClickListener);
            ViewBindingAdapters.applyColorFilterImage(this.likeImage, true);
            this.sendButton.setOnClickListener(likeClickListener);
            ImageBindingAdapter.setFontWeight(this.dateText, 1);
            ImageBindingAdapter.setFontWeight(this.likeCountText, 1);
            ImageBindingAdapter.setFontWeight(this.pageIndicatorText, 1);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentText, contentText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, name);
            ViewBindingAdapters.loadImageWithCallback(this.avatarImage, avatarUrl, null);
            this.likeImage.setVisibility(timeIconVisibility);
            this.moreImage.setVisibility(tagVisibility);
            ViewBindingAdapters.loadImageWithPlaceholder(this.moreImage, tagImageUrl, 0, null);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.titleText, titleBackground);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
            this.titleText.setTextColor(titleTextColor);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // loadingValue is null when there is no model or loading LiveData, and that null is
            // passed through unchanged.
            ViewBindingAdapters.setVisibleIfTrue(this.progressBar, loadingValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The send button's enabled state follows hasItems, so it reflects the latest count on
            // every count or model change.
            ListBindingAdapters.setEnabledState(this.sendButton, hasItems);
        }
    }
}
