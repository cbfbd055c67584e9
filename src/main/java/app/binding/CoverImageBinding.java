/*
 * Binds an author profile, a ratio, a title and an image callback to two ImageViews under a
 * ConstraintLayout root. Each setter ORs one bit into mDirtyFlags and requests a rebind.
 * executeBindings then snapshots and clears the flags and updates only the views whose inputs
 * changed. The author's profile-text LiveData is registered in observable slot 0, so changes to
 * its value also set a bit and trigger a rebind. Bits: 0x1 profile text, 0x2 imageSource, 0x4
 * ratio, 0x8 author, 0x10 title, 0x20 full invalidation; 0x40 to 0x200 are branch markers set only
 * on the local copy.
 */
package app.binding;

import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.ViewBindingAdapters;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import common.CommonBindingAdapters;
import app.binding.adapters.ListBindingAdapters;
import com.dorvoza.readawrite.ui.FrameProfileViewModel;
import imageloader.ImageLoadCallback;

public class CoverImageBinding extends AvatarImageBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final ConstraintLayout mRootLayout;
    // variables
    private long mDirtyFlags = -1L;

    public CoverImageBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects three views: slot 0 is the root ConstraintLayout, and slots 1 and 2
        // are the ImageViews passed to the parent constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CoverImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observable slot 0, which executeBindings later fills
        // with the profile-text LiveData.
        super(bindingComponent, root, 1
            , (ImageView) bindings[2]
            , (ImageView) bindings[1]
            );
        // Clears the tags that mapBindings used to find these views, so the views no longer carry
        // those binding markers.
        this.imageView.setTag(null);
        this.badgeView.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Sets the full-invalidation bit 0x20 and schedules the first bind, so every view gets its
        // initial value.
        invalidateAll();
    }

    /**
     * Only slot 0 is ever registered, so any other slot id is reported as unhandled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((LiveData<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 marks a change of the whole LiveData value; it sets bit 0x1 so the profile-text
     * branches rerun.
     */
    private boolean onChangeTitle(LiveData<String> titleLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Routes the four known ids to their setters. Any other id returns false so the caller can
     * tell that the variable was not accepted.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            if (48 == variableId) {
                setImageSource((ImageLoadCallback<Drawable>) variable);
            }
            else if (99 == variableId) {
                setRatio((Float) variable);
            }
            else if (135 == variableId) {
                setAuthor((FrameProfileViewModel) variable);
            }
            else if (87 == variableId) {
                setTitle((String) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setImageSource(ImageLoadCallback<Drawable> imageSource) {
        this.imageSource = imageSource;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(87);
        super.requestRebind();
    }

    @Override
    public void setRatio(Float ratio) {
        this.ratio = ratio;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }

    /**
     * Copies and zeroes mDirtyFlags under the lock. A setter that runs while binding is in
     * progress therefore sets fresh bits and causes another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ImageLoadCallback<Drawable> imageSource = this.imageSource;
        Float ratio = this.ratio;
        FrameProfileViewModel author = this.author;
        java.lang.String title = this.title;
        LiveData<java.lang.String> authorProfileText = null;
        boolean authorProfileTextFValueJavaLangObjectNull = false;
        boolean ratioFloatObjectEqualsOnePointSix = false;
        float badgeViewScaleXValue = 0;
        java.lang.String authorProfileTextFValue1 = null;
        ImageLoadCallback authorAvatarCallback = null;

        // 0x2d covers full invalidation, author, ratio and profile text, which are all the inputs
        // that feed the profile text and the badge scale.
        if ((dirtyFlags & 0x2dL) != 0) {


                if (author != null) {
                    // read authorProfileText
                    authorProfileText = author.getProfileText();
                }

            // Registering on every author change moves the observer from the old LiveData to the
            // new one. When author is null, null is passed here.
            updateLiveDataRegistration(0, authorProfileText);


                if (authorProfileText != null) {
                    // read authorProfileText value
                    authorProfileTextFValue1 = authorProfileText.getValue();
                }


            if((authorProfileTextFValue1) != (null)) {
                authorProfileTextFValueJavaLangObjectNull = true;
            }
            // Marks which branch the ratio test below needs. 0x40 (profile text null) is the only
            // case where the ratio is checked.
            if((dirtyFlags & 0x2dL) != 0) {
                if(authorProfileTextFValueJavaLangObjectNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

            if ((dirtyFlags & 0x29L) != 0) {
                if (author != null) {
                    // read author.avatarCallback
                    authorAvatarCallback = author.getAvatarCallback();
                }
            }
        }
        // Reached only when profile text is null. safeUnbox turns a null ratio into 0, so a
        // missing ratio takes the 0.7916 scale.
        if ((dirtyFlags & 0x40L) != 0) {
            if (ViewDataBinding.safeUnbox(ratio) == 1.6f) {
                ratioFloatObjectEqualsOnePointSix = true;
            }
        }
        if((dirtyFlags & 0x2dL) != 0) {
            if(authorProfileTextFValueJavaLangObjectNull) {
                    ratioFloatObjectEqualsOnePointSix = true;
            }
            if((dirtyFlags & 0x2dL) != 0) {
                if(ratioFloatObjectEqualsOnePointSix) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            // Examples: with profile text "x", the scale is 0.625 whatever the ratio. With no text
            // and ratio 1.6, it is 0.625. With no text and ratio 1.0, it is 0.7916.
            badgeViewScaleXValue = ((ratioFloatObjectEqualsOnePointSix) ? (0.625f) : (0.7916f));
        }
        // Bit 0x20 is set only by invalidateAll, so color filters are applied once per full
        // invalidation and not on ordinary changes.
        if ((dirtyFlags & 0x20L) != 0) {

            ViewBindingAdapters.applyColorFilterImage(this.imageView, true);
            ViewBindingAdapters.applyColorFilterImage(this.badgeView, true);
        }
        // 0x29 covers invalidation, author and profile text but not ratio. The main image is shown
        // only when profile text exists, and it is loaded from that text with the author's avatar
        // callback.
        if ((dirtyFlags & 0x29L) != 0) {

            ViewBindingAdapters.setVisibleIfTrue(this.imageView, authorProfileTextFValueJavaLangObjectNull);
            ImageBindingAdapter.loadImageUrlWithCallback(this.imageView, authorProfileTextFValue1, authorAvatarCallback);
        }
        if ((dirtyFlags & 0x2dL) != 0) {

            // The SDK check guards setScaleX and setScaleY, which exist only from API 11. Both
            // axes get the same value.
            if(ViewDataBinding.getBuildSdkInt() >= 11) {
                this.badgeView.setScaleX(badgeViewScaleXValue);
            }
            if(ViewDataBinding.getBuildSdkInt() >= 11) {
                this.badgeView.setScaleY(badgeViewScaleXValue);
            }
        }
        // 0x32 covers invalidation, title and imageSource. The badge image is loaded using the
        // title string together with the image callback.
        if ((dirtyFlags & 0x32L) != 0) {

            ViewBindingAdapters.loadImageWithCallback(this.badgeView, title, imageSource);
        }
    }

    @Override
    public void setAuthor(FrameProfileViewModel author) {
        this.author = author;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }
    /**
     * True while any bit is set, including right after construction or invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }
}
