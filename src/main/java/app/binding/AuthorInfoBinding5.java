/*
 * Binds an article header layout to a ChatNovelArticleItem and routes taps on its views to one
 * shared action object. The setters store their object, set a dirty bit and request a rebind.
 * executeBindings then copies the item's values into the views and, after a full invalidation,
 * attaches the seven IndexedClickListener instances. Each listener calls clickItem with its own
 * id. An included avatar binding is kept in step: its changes mark this binding dirty, and
 * lifecycle owner, invalidation, pending checks and execution are all passed on to it.
 */
package app.binding;

import app.binding.adapters.ImageBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.imageview.ShapeableImageView;
import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.FrameProfileViewModel;
import com.dorvoza.readawrite.ui.reader.detail.viewmodel.AuthorInfoType;
import com.dorvoza.readawrite.ui.view.ScalableFrameLayout;

import app.binding.adapters.ListBindingAdapters;
import app.binding.adapters.ViewBindingAdapter;
import app.callback.Dismissable;
import app.chatnovel.reader.ChatNovelArticleItem;
import app.chatnovel.reader.ChatNovelReaderCallback;
import app.chatnovel.reader.ChatNovelReaderCallbacks;
import app.model3.ImageItem;
import app.publisher2.PublisherDataSource;
import app.ui.listener.IndexedClickListener;

public class AuthorInfoBinding5 extends ProfileHeaderBinding6 implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final ScalableFrameLayout avatarFrame;
    @NonNull
    private final TextView followersText;
    @NonNull
    private final TextView nameText2;
    @NonNull
    private final TextView postsText;
    /**
     * The seven listeners are built once in the constructor with ids 1–7 in mixed order and
     * attached only on a full rebind (bit 0x10). clickItem picks the action from the id alone, so
     * which view triggers which action depends on that attachment, not on the field names.
     */
    @Nullable
    private final View.OnClickListener clickListenerOne;
    @Nullable
    private final View.OnClickListener clickListenerTwo;
    @Nullable
    private final View.OnClickListener clickListenerThree;
    @Nullable
    private final View.OnClickListener clickListenerFour;
    @Nullable
    private final View.OnClickListener clickListenerFive;
    @Nullable
    private final View.OnClickListener clickListenerSix;
    @Nullable
    private final View.OnClickListener clickListenerSeven;
    // map field changes to "dirtyflag" bit
    private long dirtyFlags = -1L;

    static {
        // The 14 slots hold the tagged views 0–11, the included binding at 12 and the id-only view
        // at 13. The include sits inside view 5 (avatarFrame), and its binding lands in slot 12,
        // which the constructor casts to AvatarImageBinding.
        includes = new ViewDataBinding.IncludedLayouts(14);
        includes.setIncludes(5, new String[]{"new_profile_image_with_frame"}, new int[]{12}, new int[]{R.layout.new_profile_image_with_frame});
        viewsWithIds = new SparseIntArray();
        // scrollRoot is located by its id rather than by a binding tag and placed in slot 13, the
        // ConstraintLayout handed to the superclass.
        viewsWithIds.put(R.id.scrollRoot, 13);
    }

    public AuthorInfoBinding5(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, includes, viewsWithIds));
    }

    private AuthorInfoBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The single observable slot, 0, is the included AvatarImageBinding, which is tracked for
        // its own changes.
        super(bindingComponent, root, 1
                , (ImageView) bindings[1]
                , (ConstraintLayout) bindings[13]
                , (LinearLayout) bindings[9]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[10]
                , (AvatarImageBinding) bindings[12]
                , (ShapeableImageView) bindings[2]
                , (LinearLayout) bindings[7]
                , (TextView) bindings[3]
        );
        // Clears the tag each view carried so that mapBindings could find it.
        this.avatar.setTag(null);
        this.statsRowOne.setTag(null);
        this.statsRowTwo.setTag(null);
        this.statsRowThree.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText2 = (TextView) bindings[11];
        this.nameText2.setTag(null);
        this.avatarFrame = (ScalableFrameLayout) bindings[5];
        this.avatarFrame.setTag(null);
        this.followersText = (TextView) bindings[6];
        this.followersText.setTag(null);
        this.postsText = (TextView) bindings[8];
        this.postsText.setTag(null);
        setContainedBinding(this.statusView);
        this.badgeImage.setTag(null);
        this.actionRow.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // Each listener keeps its id. clickItem maps 1 and 2 to openArticle, 3 to
        // showAuthorInfo(AUTHOR), 4 and 5 to dismiss, 6 to selectArticle and 7 to showChapters.
        this.clickListenerOne = new IndexedClickListener(this, 1);
        this.clickListenerTwo = new IndexedClickListener(this, 3);
        this.clickListenerThree = new IndexedClickListener(this, 5);
        this.clickListenerFour = new IndexedClickListener(this, 7);
        this.clickListenerFive = new IndexedClickListener(this, 2);
        this.clickListenerSix = new IndexedClickListener(this, 4);
        this.clickListenerSeven = new IndexedClickListener(this, 6);
        // Replaces the initial -1 with bit 0x10, so the first executeBindings runs both the model
        // block (mask 0x18) and the listener block (mask 0x10).
        invalidateAll();
    }
    /**
     * A change the included binding reports under field id 0 sets bit 0x1. No mask in
     * executeBindings tests that bit, but returning true leads to a rebind, whose last step
     * re-executes the included binding.
     */
    private boolean onChangeIncludedProfile(AvatarImageBinding includedProfile, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludedProfile((AvatarImageBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@NonNull LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.statusView.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (69 == variableId) {
            setAuthorInfo((ChatNovelReaderCallbacks) variable);
        }
        else if (1 == variableId) {
            setMainView((View) variable);
        }
        else if (135 == variableId) {
            setAuthorViewModel((ChatNovelArticleItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets bit 0x2, which no mask in executeBindings tests, because the action object is read only
     * when a view is tapped.
     */
    public void setAuthorInfo(@Nullable ChatNovelReaderCallbacks authorInfo) {
        this.profileAction = authorInfo;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    /**
     * Only stores the view: unlike the other setters it sets no dirty bit, notifies nothing and
     * requests no rebind.
     */
    public void setMainView(@Nullable View mainView) {
        this.divider = mainView;
    }

    /**
     * Bit 0x8 falls inside mask 0x18, so the next executeBindings re-reads every item getter and
     * refreshes the texts, images and visibilities.
     */
    public void setAuthorViewModel(@Nullable ChatNovelArticleItem authorViewModel) {
        this.profileModel = authorViewModel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }


    @Override
    public final void clickItem(int sourceId, View callbackView) {
        switch(sourceId) {
            case 1: {
                ChatNovelReaderCallbacks profileAction = this.profileAction;
                if(profileAction != null) {
                    profileAction.openArticle();
                }
                break;
            }
            case 2: {
                ChatNovelReaderCallbacks profileAction = this.profileAction;
                if(profileAction != null) {
                    profileAction.openArticle();
                }
                break;

            }
            case 3: {
                PublisherDataSource profileAction = this.profileAction;
                if(profileAction != null) {
                    profileAction.showAuthorInfo(AuthorInfoType.AUTHOR);
                }
                break;
            }
            case 4: {
                Dismissable profileAction = this.profileAction;
                if(profileAction != null) {
                    profileAction.dismiss();
                }
                break;

            }
            case 5: {
                Dismissable profileAction = this.profileAction;
                if(profileAction != null) {
                    profileAction.dismiss();
                }
                break;
            }
            case 6: {
                ChatNovelReaderCallbacks profileAction = this.profileAction;
                if(profileAction != null) {
                    profileAction.selectArticle();
                }
                break;

            }
            case 7: {
                ChatNovelReaderCallbacks profileAction = this.profileAction;
                if(profileAction != null) {
                    profileAction.showChapters();
                }
                break;
            }
        }
    }


    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a setter that runs during this pass
        // sets fresh bits and requests another rebind instead of being lost.
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final ChatNovelArticleItem profileModel = this.profileModel;
        boolean profileModelSelectablePhotoVISIBLEGONE = false;
        java.lang.String profileModelPublisherName = null;
        ImageItem profileModelNormalConfig = null;
        java.lang.String profileModelChapterNumberText = null;
        int profileModelPostsCount = 0;
        FrameProfileViewModel profileModelAuthor = null;
        java.lang.String profileModelAuthorName = null;
        int profileModelSelectableImageViewVisibility = 0;
        ImageItem profileModelReadOnlyConfig = null;
        java.lang.String profileModelAuthorAvatarUrl = null;

        // Mask 0x18 means a new item (0x8) or a full invalidation (0x10). With a null item every
        // local keeps its default, so the texts and images are cleared and the chapter count is 0.
        if ((dirtyFlags & 0x18L) != 0) {
            if(profileModel != null) {
                profileModelAuthor = profileModel.getFrameProfileViewModel();
                profileModelAuthorName = profileModel.getArticleName();
                profileModelAuthorAvatarUrl = profileModel.getPubliserImageUrl();
                profileModelSelectableImageViewVisibility = profileModel.getVisibility();
                profileModelSelectablePhotoVISIBLEGONE = profileModel.isSelectable();
                profileModelPublisherName = profileModel.getPublisherName();
                profileModelPostsCount = profileModel.getChapterNumber();
                profileModelNormalConfig = profileModel.getNormalConfig();
                profileModelReadOnlyConfig = profileModel.getReadOnlyConfig();
            }
            // Formats a string resource with the chapter count as its argument. This runs even
            // with no item, in which case it formats 0.
            profileModelChapterNumberText = this.nameText2.getResources().getString(2131951654, profileModelPostsCount);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            ImageBindingAdapter.setImage(this.avatar, profileModelNormalConfig, null, null, null, false, null);
            // statsRowOne is shown or hidden from the boolean isSelectable, while statsRowThree
            // takes the int from getVisibility directly as its View visibility.
            ViewBindingAdapter.setVisible(this.statsRowOne, profileModelSelectablePhotoVISIBLEGONE);
            this.statsRowThree.setVisibility(profileModelSelectableImageViewVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText2, profileModelChapterNumberText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.followersText, profileModelPublisherName);
            // The included avatar binding gets getPubliserImageUrl as its title and the
            // FrameProfileViewModel as its author.
            this.statusView.setTitle(profileModelAuthorAvatarUrl);
            this.statusView.setAuthor(profileModelAuthor);
            ImageBindingAdapter.setImage(this.badgeImage, profileModelReadOnlyConfig, null, null, null, false, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, profileModelAuthorName);
        }
        // Only invalidateAll sets bit 0x10, so the listeners and the fixed 1.6 ratio are applied
        // after construction or a full invalidation and never on ordinary item updates.
        if ((dirtyFlags & 0x10L) != 0) {
            this.statsRowOne.setOnClickListener(this.clickListenerSeven);
            this.statsRowTwo.setOnClickListener(this.clickListenerTwo);
            this.nameText2.setOnClickListener(this.clickListenerFour);
            this.postsText.setOnClickListener(this.clickListenerThree);
            this.statusView.setRatio(1.6f);
            this.badgeImage.setOnClickListener(this.clickListenerOne);
            this.actionRow.setOnClickListener(this.clickListenerSix);
            this.nameText.setOnClickListener(this.clickListenerFive);
        }
        // Runs whatever the flags, so changes in the included binding and the values just set on
        // it reach its views in this same pass.
        ViewDataBinding.executeBindingsOn(this.statusView);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (this.statusView.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x10;
        }
        this.statusView.invalidateAll();
        requestRebind();
    }


}
