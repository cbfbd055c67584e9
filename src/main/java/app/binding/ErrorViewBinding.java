/*
 * Wires the click targets and two fixed text lines of an editor-style screen to a
 * CreateNovelEditorView model, and hosts an included retry layout. setDetailModel stores the
 * model, but no view reads it. The model is looked up only when a click arrives: clickItem routes
 * each IndexedClickListener id to a model method and does nothing while the model is null.
 * Listeners, touch-area expansion and the two formatted strings are applied only on a full
 * invalidation, and every executeBindings pass also flushes the included binding.
 */
package app.binding;

import com.dorvoza.readawrite.R;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.imageview.ShapeableImageView;

import app.binding.adapters.ImageBindingAdapter;
import app.briderix.CreateNovelEditorView;
import app.ui.listener.IndexedClickListener;
import app.adapters.TextAdapters;

public class ErrorViewBinding extends DetailBinding3  implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Array size 23 covers bindings slots 0 to 22; the tap_to_retry include inside view 10 is
        // placed in slot 12.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(10, new String[] {"tap_to_retry"}, new int[] {12}, new int[] {R.layout.tap_to_retry});
        // Views in slots 13 to 22 are found by resource id instead of by binding tag; several of
        // them are only handed to the superclass and get no further setup here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.story_container, 13);
        sViewsWithIds.put(R.id.top_guide, 14);
        sViewsWithIds.put(R.id.layout_toolbar, 15);
        sViewsWithIds.put(R.id.item_publish_chapter_edit_form, 16);
        sViewsWithIds.put(R.id.item_publish_chapter_edit_form_layout, 17);
        sViewsWithIds.put(R.id.item_publish_chapter_content_wrapper, 18);
        sViewsWithIds.put(R.id.item_publish_chapter_content_layout, 19);
        sViewsWithIds.put(R.id.indent_edit_layout, 20);
        sViewsWithIds.put(R.id.comment_layout, 21);
        sViewsWithIds.put(R.id.btn_generate_cover, 22);
    }
    // views
    private final ConstraintLayout mboundView0;
    // one bit per binding that still has to be re-evaluated
    private long mDirtyFlags = -1L;

    // variable setters
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Only id 69 sets the model; other ids return false.
            if (69 == variableId) {
                this.setDetailModel((CreateNovelEditorView) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }
    @Override
    public void setDetailModel(CreateNovelEditorView DetailModel) {
        this.detailModel = DetailModel;
        synchronized(this) {
            // Bit 0x2 is tested by no branch of executeBindings, so it only keeps
            // hasPendingBindings true until the next pass clears it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    // Dirty Notifiers
    private boolean onChangeRetryPager(AbstractSettingItemBinding RetryPager, int fieldId) {
        // Only field id 0 is acted on: it sets bit 0x1 and returns true so the framework treats
        // the change as relevant, while any other field id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    // update methods
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x4 is set only by invalidateAll, so this block runs after construction and after
        // later full invalidations, not after setDetailModel; for example flags of 0x2 alone skip
        // it.
        if ((dirtyFlags & 0x4L) != 0) {
            this.coverImage.setOnClickListener(mCallback9);
            // The title string is formatted with 0 and the footer string below with "-"; both stay
            // fixed because neither depends on the model.
            TextAdapters.setText(this.titleText, this.titleText.getResources().getString(R.string.story_title_author_text, 0));
            this.thumbnailImage.setOnClickListener(mCallback1);
            app.binding.adapters.ImageBindingAdapter.expandTouchArea(this.thumbnailImage, 20);
            this.avatarImage.setOnClickListener(mCallback5);
            this.badgeImage.setOnClickListener(mCallback6);
            app.binding.adapters.ImageBindingAdapter.expandTouchArea(this.badgeImage, 20);
            this.subtitleText.setOnClickListener(mCallback7);
            this.logoImage.setOnClickListener(mCallback4);
            app.binding.adapters.ImageBindingAdapter.expandTouchArea(this.logoImage, 20);
            this.profileImage.setOnClickListener(mCallback3);
            this.bannerText.setOnClickListener(mCallback2);
            this.overlayContainer.setOnClickListener(mCallback8);
            TextAdapters.setText(this.footerText, this.footerText.getResources().getString(R.string.story_source_url_home, "-"));
        }
        // Sits outside the mask check, so the included binding's pending work is flushed on every
        // pass, including passes started only by bit 0x1.
        ViewDataBinding.executeBindingsOn(progressView);
    }

    // callback impls
    @Override
    public final void clickItem(int callbackId, View callbackArg_0) {

        // detailModel != null
        boolean detailModelJavaLangObjectNull = false;
        // detailModel
        CreateNovelEditorView detailModel = this.detailModel;



        // A null model turns every click into a no-op rather than a failure.
        detailModelJavaLangObjectNull = (detailModel) != (null);
        if (detailModelJavaLangObjectNull) {


            // Several ids share a target: 5, 6 and 7 (avatar, badge, subtitle) call showAuthor,
            // and 3 and 4 (profile, logo) call showCoverPicker. For example, a tap on coverImage
            // arrives through mCallback9 with id 9 and ends in dismissDialog.
            switch(callbackId) {
                case 5: {

                    detailModel.showAuthor();
                    break;
                }
                case 7: {

                    detailModel.showAuthor();
                    break;
                }
                case 1: {

                    detailModel.hideDiscardDialog();
                    break;
                }
                case 3: {

                    detailModel.showCoverPicker();
                    break;
                }
                case 9: {

                    detailModel.dismissDialog();
                    break;
                }
                case 4: {

                    detailModel.showCoverPicker();
                    break;
                }
                case 6: {

                    detailModel.showAuthor();
                    break;
                }
                case 2: {

                    // detailModel.onStart3()
                    detailModel.onStart3();
                    break;
                }
                case 8: {

                    detailModel.resetEditor();
                    break;
                }
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The included binding counts too, so a caller waiting for settled views also waits for
        // it.
        if (progressView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not ORed: 0x4 is the only bit executeBindings tests, so it triggers
                // the full setup pass.
                mDirtyFlags = 0x4L;
        }
        // Invalidating the included binding as well keeps it from showing stale state after a full
        // refresh.
        progressView.invalidateAll();
        requestRebind();
    }

    // Listener updates
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, matching the local field count of 1 passed to the
        // superclass.
        switch (localFieldId) {
            case 0 :
                return onChangeRetryPager((AbstractSettingItemBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included binding observes with the same lifecycle as the parent.
        progressView.setLifecycleOwner(lifecycleOwner);
    }
    private ErrorViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (ImageView) bindings[11]
                , (TextView) bindings[3]
                , (FrameLayout) bindings[22]
                , (Guideline) bindings[14]
                , (ImageView) bindings[1]
                , (ShapeableImageView) bindings[7]
                , (ImageView) bindings[8]
                , (RelativeLayout) bindings[20]
                , (TextView) bindings[9]
                , (RelativeLayout) bindings[21]
                , (ImageView) bindings[6]
                , (ShapeableImageView) bindings[5]
                , (RelativeLayout) bindings[19]
                , (TextView) bindings[2]
                , (AbstractSettingItemBinding) bindings[12]
                , (FrameLayout) bindings[10]
                , (TextView) bindings[18]
                , (Guideline) bindings[15]
                , (TextView) bindings[13]
                , (WebView) bindings[16]
                , (TextView) bindings[4]
                , (RelativeLayout) bindings[17]
            );
        // Clearing these tags after mapBindings has located the views leaves no binding marker on
        // them.
        this.coverImage.setTag(null);
        this.titleText.setTag(null);
        this.thumbnailImage.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.avatarImage.setTag(null);
        this.badgeImage.setTag(null);
        this.subtitleText.setTag(null);
        this.logoImage.setTag(null);
        this.profileImage.setTag(null);
        this.bannerText.setTag(null);
        // Registers the included binding as a child so its rebind requests go through this
        // binding.
        setContainedBinding(this.progressView);
        this.overlayContainer.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new IndexedClickListener(this, 5);
        mCallback7 = new IndexedClickListener(this, 7);
        mCallback1 = new IndexedClickListener(this, 1);
        mCallback3 = new IndexedClickListener(this, 3);
        mCallback9 = new IndexedClickListener(this, 9);
        mCallback4 = new IndexedClickListener(this, 4);
        mCallback6 = new IndexedClickListener(this, 6);
        mCallback2 = new IndexedClickListener(this, 2);
        mCallback8 = new IndexedClickListener(this, 8);
        // Called last so the first rebind finds every listener field assigned.
        invalidateAll();
    }

    public ErrorViewBinding(DataBindingComponent bindingComponent, View root) {
        // Delegates to the private constructor with the view array built by mapBindings, sized 23
        // to match sIncludes.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback9;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback8;

}
