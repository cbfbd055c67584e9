/*
 * Holds direct references to every view of a chat message row, namely two frame layouts, an avatar
 * image, two icons, four constraint barriers and name, time, body and count text, together with
 * two bindable variables: a message model and a nullable avatar flag. Concrete bindings fill the
 * view fields through the constructor and implement the two abstract setters, and the getters only
 * hand back whatever those setters stored in the protected fields.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.chatnovel.ChatNovelSocialMessageModel;
import com.dorvoza.readawrite.ui.view.FixRatioImageView;

public abstract class AbstractChatMessageBinding extends ViewDataBinding {

    // views
    @NonNull
    public final FrameLayout mRootLayout;
    @NonNull
    public final FixRatioImageView mAvatarImage;
    @NonNull
    public final FrameLayout mContentLayout;
    @NonNull
    public final Barrier mTopBarrier;
    @NonNull
    public final ImageView mIcon;
    @NonNull
    public final Barrier mBottomBarrier;
    @NonNull
    public final Barrier mMiddleBarrier;
    @NonNull
    public final TextView mNameText;
    @NonNull
    public final TextView mTimeText;
    @NonNull
    public final TextView mBodyText;
    @NonNull
    public final Barrier mFooterBarrier;
    @NonNull
    public final ImageView mBadgeIcon;
    @NonNull
    public final TextView mCountText;
    // variables
    @Bindable
    protected ChatNovelSocialMessageModel mMessageModel;
    @Bindable
    protected Boolean mShowAvatar;

    /**
     * Gives the binding component, root view and observable field count to ViewDataBinding first,
     * then keeps each view argument in its final field exactly as passed, so the caller's argument
     * order decides which view lands where.
     */
    protected AbstractChatMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                FrameLayout RootLayout, FixRatioImageView AvatarImage, FrameLayout ContentLayout, Barrier TopBarrier, ImageView Icon, Barrier BottomBarrier, Barrier MiddleBarrier, TextView NameText, TextView TimeText, TextView BodyText, Barrier FooterBarrier, ImageView BadgeIcon, TextView CountText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mRootLayout = RootLayout;
        this.mAvatarImage = AvatarImage;
        this.mContentLayout = ContentLayout;
        this.mTopBarrier = TopBarrier;
        this.mIcon = Icon;
        this.mBottomBarrier = BottomBarrier;
        this.mMiddleBarrier = MiddleBarrier;
        this.mNameText = NameText;
        this.mTimeText = TimeText;
        this.mBodyText = BodyText;
        this.mFooterBarrier = FooterBarrier;
        this.mBadgeIcon = BadgeIcon;
        this.mCountText = CountText;
    }

    /**
     * Abstract; getMessageModel only returns a value after an implementation writes it into
     * mMessageModel.
     */
    public abstract void setMessageModel(@Nullable ChatNovelSocialMessageModel MessageModel);

    public abstract void setShowAvatar(@Nullable Boolean ShowAvatar);

    public ChatNovelSocialMessageModel getMessageModel() {
        return mMessageModel;
    }

    /**
     * Returns the boxed flag as stored, which is null before any set, so unboxing it directly
     * would throw.
     */
    public Boolean getShowAvatar() {
        return mShowAvatar;
    }
}
