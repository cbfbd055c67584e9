/*
 * Binds a list row to a UserProfileItem and forwards taps on the row content and on the status
 * text to a CommentItemListener. Setters and the one observed color set dirty bits.
 * executeBindings copies item values into the title, cover, icons and status text, and keeps slot
 * 0 on the item's color observable so a color change repaints only the status text. Taps read the
 * current listener and item when they happen.
 */
package app.binding;

import com.dorvoza.readawrite.R;

import com.dorvoza.readawrite.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.article.list2.UserProfileItem;
import app.binding.adapters.ViewBindingAdapters;
import app.ui.listener.IndexedClickListener;
import app.writecomment.CommentItemListener;
import format.TextBindingAdapter;

public class SectionRowBinding extends ArticleCardBinding4 implements IndexedClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Indexes 7 and 8 are found by view id rather than by binding tag; they go only to the
        // superclass and get no tag reset or binding here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.kyLayoutTitle, 7);
        sViewsWithIds.put(R.id.kyBtnNoticeHome, 8);
    }

    // 待执行绑定的脏标记位
    private long dirtyFlags = -1;

    private final RelativeLayout rootLayout;
    private final View.OnClickListener callback1;
    private final View.OnClickListener callback2;


    public SectionRowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 views: the tagged ones at 0 to 6 and the two id-mapped ones at 7 and 8, matching the
        // casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9,
                includes, sViewsWithIds));
    }

    private SectionRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, slot 0, holds the item's user name color.
        super(bindingComponent, root, 1,
                (TextView) bindings[6], (ImageView) bindings[2], (RelativeLayout) bindings[1], (ImageView) bindings[3], (ImageView) bindings[4], (RelativeLayout) bindings[7], (TextView) bindings[5], (LinearLayout) bindings[8]
        );
        titleView.setTag(null);
        coverView.setTag(null);
        contentLayout.setTag(null);
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        bookmarkIcon.setTag(null);
        shareIcon.setTag(null);
        statusText.setTag(null);
        setRootTag(root);
        callback1 = new IndexedClickListener(this, 1);
        callback2 = new IndexedClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 is bit 0x8, which alone attaches the click listeners and is in both recompute
            // masks, so the next pass fills every view.
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeCounter((ObservableInt) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeCounter(ObservableInt counter, int fieldId) {
        // Slot 0 changes set 0x1 only for a whole-object notification; other field ids return
        // false.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 69 routes to setViewModel and 135 to setItem; other ids return false.
        if (69 == variableId) {
            setViewModel((CommentItemListener) variable);
        } else if (135 == variableId) {
            setItem((UserProfileItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable CommentItemListener controller) {
        this.presenterHolder = controller;
        synchronized (this) {
            // No mask in executeBindings includes 0x2, so a new listener changes no views;
            // clickItem reads the field at tap time.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setItem(@Nullable UserProfileItem articleHolder) {
        this.articleHolder = articleHolder;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        UserProfileItem articleHolder = this.articleHolder;
        // 0xd is color (0x1), item (0x4) and invalidate (0x8); 0xc leaves out color. Example: a
        // color change alone sets 0x1, which matches 0xd but not 0xc, so only setTextColor runs
        // and no text or image is reloaded.
        long itemOrColorDirty = dirtyFlags & 0xdL;
        int statusTextColorInt = 0;
        int replyCountInt = 0;
        int likeCountInt = 0;
        String href = null;
        String text1 = null;
        String userName = null;
        String statusTextValue = null;

        if (itemOrColorDirty != 0) {
            if ((dirtyFlags & 0xcL) != 0) {
                Integer replyCount = null;
                Integer likeCount = null;
                if (articleHolder != null) {
                    replyCount = articleHolder.getReplyCount();
                    href = articleHolder.getProfileUrl();
                    likeCount = articleHolder.getLikeCount();
                    text1 = articleHolder.getUserBadge();
                    userName = articleHolder.getEditDateText();
                    statusTextValue = articleHolder.getDisplayName();
                }
                // safeUnbox turns a null count, including the case of a null item, into 0.
                replyCountInt = safeUnbox(replyCount);
                likeCountInt = safeUnbox(likeCount);
            }

            // The color observable is fetched and re-registered on every color, item or invalidate
            // pass, so slot 0 follows the current item. With no item or no observable the color
            // stays 0 and 0 is applied.
            ObservableInt userNameTextColor = null;
            if (articleHolder != null) {
                userNameTextColor = articleHolder.getUserNameTextColor();
            }
            updateRegistration(0, userNameTextColor);
            if (userNameTextColor != null) {
                statusTextColorInt = userNameTextColor.get();
            }
        }

        if ((dirtyFlags & 0xcL) != 0) {
            TextBindingAdapter.setText(titleView, userName);
            // Both loaders get null for their optional last argument, and shareIcon is loaded from
            // the value of getUserBadge.
            ViewBindingAdapters.loadImageWithCallback(coverView, href, null);
            bookmarkIcon.setVisibility(replyCountInt);
            shareIcon.setVisibility(likeCountInt);
            ViewBindingAdapters.loadImageWithPlaceholder(shareIcon, text1, 0, null);
            TextBindingAdapter.setText(statusText, statusTextValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // contentLayout carries source id 1 and statusText source id 2.
            this.contentLayout.setOnClickListener(callback1);
            statusText.setOnClickListener(callback2);
        }
        if (itemOrColorDirty != 0) {
            statusText.setTextColor(statusTextColorInt);
        }
    }


    @Override
    public final void clickItem(int sourceId, View view) {
        // Both sources make the same call, so a tap on the content area and one on the status text
        // behave alike.
        switch (sourceId) {
            case 1: {
                CommentItemListener controller = this.presenterHolder;
                UserProfileItem articleHolder = this.articleHolder;
                // The tap is ignored unless both the listener and the item are set; the item
                // supplies the argument from getNameColorRes.
                boolean callbackBoolean = (controller != null) & (articleHolder != null);
                if (callbackBoolean) {
                    controller.onItemClicked(articleHolder.getNameColorRes());
                }
                break;
            }
            case 2: {
                CommentItemListener controller = this.presenterHolder;
                UserProfileItem articleHolder = this.articleHolder;
                boolean callbackBoolean = (controller != null) & (articleHolder != null);
                if (callbackBoolean) {
                    controller.onItemClicked(articleHolder.getNameColorRes());
                }
                break;
            }
        }
    }

}
