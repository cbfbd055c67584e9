/*
 * Fills a post card from a MainPostItem and keeps two placeholder frames in step with two
 * ObservableBoolean fields of that item. setViewModel stores the item and sets dirty bit 4,
 * invalidateAll replaces the flags with bit 8, and the two observable callbacks set bits 1 and 2;
 * each then leads to a rebind. executeBindings takes and clears the flags under the instance lock,
 * re-reads and applies only the groups whose mask overlaps them, and then runs the two included
 * bindings. The dirty flag field is shared by all these methods and is only read or written while
 * holding that lock.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.ViewBindingAdapters;
import app.chatnovel.social2.MainPostItem;
import app.model3.ImageItem;
import format.BindingAdapters;
import com.dorvoza.readawrite.ui.view.FixRatioImageView;
import imageloader.ImageLoadCallback;

/**
 * Binds a social post card that shows text, avatar and thumbnail images, and two placeholder
 * layouts whose visibility is observable.
 */
public class ChatNovelNoImageBinding extends FixRatioImageBinding5 {
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * Bit set of pending work: 1 and 2 come from the observables, 4 from a new item and 8 from
     * invalidateAll. It is cleared to 0 at the start of each executeBindings pass.
     */
    private long mDirtyFlags;
    /**
     * Included binding at slot 12, placed inside frame slot 2. It is invalidated, rebound and
     * given the lifecycle owner together with this binding.
     */
    private final EmptyStateBinding3 mIncludedLayout2;
    /**
     * Included binding at slot 13, placed inside frame slot 7. Its two flags are set to false on
     * every full invalidate.
     */
    private final ToggleImageTextBinding mIncludedLayout7;
    private final TextView mboundView1;
    private final LinearLayout mboundView10;
    private final ImageView mboundView11;
    private final FrameLayout mboundView2;
    private final TextView mboundView3;
    private final TextView mboundView4;
    private final TextView mboundView5;
    private final FrameLayout mboundView6;
    private final RelativeLayout mboundView8;
    private final TextView mboundView9;

    static {
        // Fourteen mapped views: indexes 0 to 11 are in this layout and 12 and 13 are the included
        // placeholder layouts.
        INCLUDES = new ViewDataBinding.IncludedLayouts(14);
        INCLUDES.setIncludes(2, new String[]{"chat_novel_no_image_oval"}, new int[]{12}, new int[]{2131558513});
        INCLUDES.setIncludes(7, new String[]{"chat_novel_no_image"}, new int[]{13}, new int[]{2131558512});
        VIEWS_WITH_IDS = null;
    }

    public ChatNovelNoImageBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings walks the inflated tree and returns 14 slots indexed as INCLUDES describes.
        // VIEWS_WITH_IDS is null, so no view is located by its id alone.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 14, INCLUDES, VIEWS_WITH_IDS));
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // Slot 0 holds the item's getErrorState field and slot 1 its getLoading field, as
        // registered in executeBindings. Returning true tells the framework that a rebind is
        // needed.
        if (i == 0) {
            return onChangeFlagOne((ObservableBoolean) obj, i2);
        }
        // Any slot other than 0 or 1 is ignored and causes no rebind.
        if (i != 1) {
            return false;
        }
        return onChangeFlagTwo((ObservableBoolean) obj, i2);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and then clearing under the lock means a change that arrives while the views
            // are being updated sets fresh bits, and the next pass handles it rather than losing
            // it.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The item is read once into a local, so every getter below comes from the same item even
        // if setViewModel runs meanwhile; that call leaves bit 4 set for the next pass.
        MainPostItem chatNovelSocialPostItem = this.imageModel;
        String detailText = null;
        boolean captionVisible;
        boolean thumbnailVisible;
        boolean footerVisible;
        boolean headerVisible;
        boolean actionVisible;
        String headerString;
        boolean noImageVisible;
        boolean noImageOvalVisible;
        String footerString;
        String captionString;
        boolean thumbnailFlag;
        ImageItem avatarItem;
        String titleText;
        ImageLoadCallback<Drawable> thumbnailListener;
        ImageItem thumbnailItem;
        ImageLoadCallback<Drawable> avatarListener;
        SpannableStringBuilder contentSpannable;
        long j = dirtyFlags;
        // 15 covers the observable bits 1 and 2, the model bit 4 and the full bit 8.
        if ((15 & j) != 0) {
            // 12 is the model bit 4 plus the full bit 8; the plain getters are only read again
            // when the model is replaced.
            if ((j & 12) != 0) {
                String caption;
                String header;
                String footer;
                // A null item leaves every value null or false, which clears the texts and hides
                // the views bound to flags.
                if (chatNovelSocialPostItem != null) {
                    captionVisible = chatNovelSocialPostItem.getHasViews();
                    avatarListener = chatNovelSocialPostItem.getAvatarListener();
                    // thumbnailFlag is true for any non-null item and is not read from the item.
                    // It is passed to both image loads.
                    thumbnailFlag = true;
                    avatarItem = chatNovelSocialPostItem.getAuthorItem();
                    caption = chatNovelSocialPostItem.getViewsText();
                    thumbnailVisible = chatNovelSocialPostItem.isLocked();
                    titleText = chatNovelSocialPostItem.getTitle();
                    detailText = chatNovelSocialPostItem.getPostTime();
                    thumbnailListener = chatNovelSocialPostItem.getImageListener();
                    header = chatNovelSocialPostItem.getSubtitle();
                    footerVisible = chatNovelSocialPostItem.getHasCount();
                    contentSpannable = chatNovelSocialPostItem.getBodyText();
                    headerVisible = chatNovelSocialPostItem.isPinned();
                    footer = chatNovelSocialPostItem.getCountText();
                    thumbnailItem = chatNovelSocialPostItem.getReplyItem();
                    actionVisible = chatNovelSocialPostItem.getHasActions();
                } else {
                    avatarListener = null;
                    avatarItem = null;
                    caption = null;
                    titleText = null;
                    detailText = null;
                    thumbnailListener = null;
                    header = null;
                    contentSpannable = null;
                    footer = null;
                    thumbnailItem = null;
                    captionVisible = false;
                    thumbnailFlag = false;
                    thumbnailVisible = false;
                    footerVisible = false;
                    headerVisible = false;
                    actionVisible = false;
                }
                // These format strings are filled even when the model is null, so a null argument
                // is passed to the format.
                captionString = captionText.getResources().getString(2131953601, caption);
                headerString = mboundView3.getResources().getString(2131953599, header);
                footerString = mboundView9.getResources().getString(2131953600, footer);
            } else {
                footerString = null;
                avatarListener = null;
                captionString = null;
                headerString = null;
                avatarItem = null;
                titleText = null;
                detailText = null;
                thumbnailListener = null;
                contentSpannable = null;
                thumbnailItem = null;
                captionVisible = false;
                thumbnailFlag = false;
                thumbnailVisible = false;
                footerVisible = false;
                headerVisible = false;
                actionVisible = false;
            }
            // 13 is bit 1 (the no-image observable on slot 0) plus bits 4 and 8.
            if ((j & 13) != 0) {
                // Registering slot 0 again with the current item's field moves the listener off
                // any previous item's field. A null field unregisters slot 0, and the frame it
                // drives is then hidden.
                ObservableBoolean noImageField = chatNovelSocialPostItem != null ? chatNovelSocialPostItem.getErrorState() : null;
                updateRegistration(0, noImageField);
                noImageVisible = noImageField != null ? noImageField.get() : false;
            } else {
                noImageVisible = false;
            }
            // Same step for slot 1 with getLoading. Example: flags 4 enter all three branches,
            // while flags 2 alone skip masks 12 and 13 and only refresh this value.
            if ((j & 14) != 0) {
                ObservableBoolean noImageOvalField = chatNovelSocialPostItem != null ? chatNovelSocialPostItem.getLoading() : null;
                updateRegistration(1, noImageOvalField);
                noImageOvalVisible = noImageOvalField != null ? noImageOvalField.get() : false;
            } else {
                noImageOvalVisible = false;
            }
        } else {
            avatarItem = null;
            contentSpannable = null;
            titleText = null;
            headerString = null;
            captionString = null;
            footerString = null;
            thumbnailItem = null;
            thumbnailListener = null;
            avatarListener = null;
            noImageVisible = false;
            noImageOvalVisible = false;
            captionVisible = false;
            thumbnailFlag = false;
            thumbnailVisible = false;
            footerVisible = false;
            headerVisible = false;
            actionVisible = false;
        }
        // Color filters and the included layout's two flags are constant, so they are applied only
        // on a full invalidate.
        if ((j & 8) != 0) {
            ViewBindingAdapters.applyColorFilterImage(thumbnailImage, true);
            ViewBindingAdapters.applyColorFilterImage(mboundView11, true);
            this.mIncludedLayout7.setFlagB(false);
            this.mIncludedLayout7.setFlagA(false);
        }
        // Texts, images and their visibility all come from one item read. An observable change
        // alone never touches them.
        if ((12 & j) != 0) {
            ViewBindingAdapters.setVisibleIfTrue(thumbnailImage, thumbnailVisible);
            // Thumbnail and avatar use the same thumbnail flag but separate load callbacks.
            app.binding.adapters.ImageBindingAdapter.setImage(thumbnailImage, thumbnailItem, null, thumbnailFlag, thumbnailListener, false, null);
            app.binding.adapters.ImageBindingAdapter.setImage(mboundView11, avatarItem, null, thumbnailFlag, avatarListener, false, null);
            BindingAdapters.setText(mboundView3, headerString);
            ViewBindingAdapters.setVisibleIfTrue(mboundView3, headerVisible);
            BindingAdapters.setText(mboundView1, contentSpannable);
            BindingAdapters.setText(mboundView4, titleText);
            BindingAdapters.setText(mboundView5, detailText);
            ViewBindingAdapters.setVisibleIfTrue(this.mboundView8, actionVisible);
            BindingAdapters.setText(mboundView9, footerString);
            ViewBindingAdapters.setVisibleIfTrue(mboundView9, footerVisible);
            BindingAdapters.setText(captionText, captionString);
            ViewBindingAdapters.setVisibleIfTrue(captionText, captionVisible);
        }
        // 14 is bit 2 (the oval observable on slot 1) plus bits 4 and 8; the oval placeholder is
        // view 2 and the plain one is view 6.
        if ((j & 14) != 0) {
            ViewBindingAdapters.setVisibleIfTrue(this.mboundView2, noImageOvalVisible);
        }
        if ((j & 13) != 0) {
            // mboundView6 is mapped from slot 7, the frame that holds included slot 13, so
            // getErrorState shows or hides that frame.
            ViewBindingAdapters.setVisibleIfTrue(this.mboundView6, noImageVisible);
        }
        // Both included bindings run on every pass, even when this binding's own flags were 0, so
        // their own pending changes are applied along with the parent.
        ViewDataBinding.executeBindingsOn(this.mIncludedLayout2);
        ViewDataBinding.executeBindingsOn(this.mIncludedLayout7);
    }

    private ChatNovelNoImageBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Passes 2 observable slots; view 6 becomes thumbnailImage and view 11 becomes captionText in the
        // base class.
        super(bindingComponent, view, 2, (FixRatioImageView) objArr[6], (TextView) objArr[11]);
        // Every bit stays set only until invalidateAll at the end of this constructor replaces the
        // flags with 8 and requests the first rebind.
        this.mDirtyFlags = -1;
        // Clearing each tag removes the binding tag that mapBindings used to find the view.
        this.thumbnailImage.setTag(null);
        // Mapped indexes do not follow the field names, for example mboundView1 is view 3; keep
        // this mapping in line with the layout.
        this.mboundView1 = (TextView) objArr[3];
        this.mboundView1.setTag(null);
        // Slot 0 is the layout root.
        this.mboundView10 = (LinearLayout) objArr[0];
        this.mboundView10.setTag(null);
        this.mboundView11 = (ImageView) objArr[1];
        this.mboundView11.setTag(null);
        this.mboundView2 = (FrameLayout) objArr[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) objArr[10];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) objArr[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) objArr[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (FrameLayout) objArr[7];
        this.mboundView6.setTag(null);
        this.mboundView8 = (RelativeLayout) objArr[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) objArr[9];
        this.mboundView9.setTag(null);
        this.captionText.setTag(null);
        this.mIncludedLayout2 = (EmptyStateBinding3) objArr[12];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.mIncludedLayout2);
        this.mIncludedLayout7 = (ToggleImageTextBinding) objArr[13];
        setContainedBinding(this.mIncludedLayout7);
        setRootTag(view);
        // This must run after all fields are assigned, because invalidateAll touches both included
        // bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is the full-invalidate bit that every mask in executeBindings includes.
            this.mDirtyFlags = 8;
        }
        // The children are invalidated too, so a full rebind of this card also rebinds their
        // views.
        this.mIncludedLayout2.invalidateAll();
        this.mIncludedLayout7.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The own flags are checked under the lock. The children then report their own pending
            // work.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.mIncludedLayout2.hasPendingBindings()) {
            return true;
        }
        if (this.mIncludedLayout7.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        boolean variable;
        // Only variable id 135 is accepted, as the post item. The cast throws ClassCastException
        // for another type, while null is accepted and clears the card on the next pass.
        if (135 != i) {
            variable = false;
        } else {
            setViewModel((MainPostItem) obj);
            variable = true;
        }
        return variable;
    }

    public void setViewModel(MainPostItem chatNovelSocialPostItem) {
        // imageModel is the base class field that executeBindings reads.
        this.imageModel = chatNovelSocialPostItem;
        synchronized (this) {
            // Bit 4 marks a new model; together with 8 it forms mask 12 for the non-observable
            // fields.
            this.mDirtyFlags |= 4;
        }
        // notifyPropertyChanged tells listeners on this binding that variable 135 changed, and
        // requestRebind then schedules executeBindings.
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The owner is passed on to both included bindings, so they follow the same lifecycle as
        // this card.
        super.setLifecycleOwner(lifecycleOwner);
        this.mIncludedLayout2.setLifecycleOwner(lifecycleOwner);
        this.mIncludedLayout7.setLifecycleOwner(lifecycleOwner);
    }

    private boolean onChangeFlagOne(ObservableBoolean observableBoolean, int i) {
        // Only change id 0 marks bit 1; the ObservableBoolean itself is not read here.
        if (i == 0) {
            synchronized (this) {
                // Bit 1 is only in masks 13 and 15, so the item's text and image bindings are not
                // re-run.
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFlagTwo(ObservableBoolean observableBoolean, int i) {
        // A slot 1 change marks bit 2, which of the tested masks only 14 and 15 contain, so just
        // the frame at slot 2 is updated.
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }
}
