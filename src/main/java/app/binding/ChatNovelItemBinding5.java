/*
 * Keeps a chat novel card's views in step with a HeaderViewModel and forwards taps on the tags row
 * to an ArticleHomeView. The two setters store the model and handler in superclass fields, set a
 * dirty bit and request a rebind; executeBindings then reads the model's observable fields,
 * registers on each under slots 0 to 8, and writes text, visibility, sizes and the cover image.
 * When a registered observable changes, onFieldChange turns its slot into one dirty bit, so the
 * next pass touches only the views whose masks contain that bit. mDirtyFlags is the shared state
 * and is read and written under the object's lock; bit 2048 is in every mask and bit 1024 in all
 * but the click-listener mask, so either one forces a full pass.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.ViewBindingAdapters;
import format.BackgroundBindingAdapter;
import format.BindingAdapters;
import bindingadapter.ImageSrcBindingAdapter;
import app.store.home2.ArticleHomeView;
import app.model3.ImageItem;

import com.dorvoza.readawrite.ui.view.FixRatioShapeableImageView;

import app.store.home.HeaderViewModel;

/**
 * Data-binding class for a chat novel item card; views are filled from a HeaderViewModel model and
 * clicks go to an ArticleHomeView.
 */
public class ChatNovelItemBinding5 extends ArticleCardBinding implements IndexedClickListener.ClickHandler {

    /**
     * Always null, since the layout includes no other binding layouts.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps three view ids to the binding slots 14, 15 and 16; it is filled in the static block and
     * read by mapBindings in the public constructor.
     */
    private static final SparseIntArray viewsWithIds;
    /**
     * Taken from binding slot 6; executeBindings gives it the same width and height from the
     * header's icon size.
     */
    private final ImageView ivImage;
    /**
     * Taken from binding slot 9 and sized square like ivImage.
     */
    private final ImageView ivIcon;
    /**
     * Created once in the constructor with this binding as its ClickHandler and index 1, and
     * attached to tagsLayout in executeBindings.
     */
    private final View.OnClickListener mOnClick1;
    // Bit flags marking which bindings have to be re-evaluated.
    private long mDirtyFlags = -1L;

    /**
     * Inflation path: mapBindings finds the views under root and hands their array to the private
     * constructor.
     */
    public ChatNovelItemBinding5(DataBindingComponent bindingComponent, View root) {
        // The mapped bindings array has 17 slots; 14 to 16 are views found by id, and there are no
        // included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, includedLayouts, viewsWithIds));
    }

    /**
     * Each array slot is cast to the view type the superclass expects, so the slot order here must
     * match the layout and viewsWithIds.
     */
    private ChatNovelItemBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Nine local fields are passed on, matching localFieldId 0 to 8 in onFieldChange.
        super(bindingComponent, root, 9, (ConstraintLayout) bindings[14], (TextView) bindings[3], (TextView) bindings[11], (ImageView) bindings[10], (LinearLayout) bindings[0], (LinearLayout) bindings[15], (View) bindings[16], (TextView) bindings[13], (FixRatioShapeableImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[8], (ImageView) bindings[7], (TextView) bindings[12], (TextView) bindings[5], (ImageView) bindings[4]);
        // The bound views' tags are cleared once they have been mapped into fields.
        this.titleText.setTag(null);
        this.authorText.setTag(null);
        this.avatarImage.setTag(null);
        this.tagsLayout.setTag(null);
        this.dateText.setTag(null);
        this.coverImage.setTag(null);
        this.likeText.setTag(null);
        this.commentText.setTag(null);
        this.rootLayout.setTag(null);
        this.ivImage = (ImageView) bindings[6];
        this.ivImage.setTag(null);
        this.ivIcon = (ImageView) bindings[9];
        this.ivIcon.setTag(null);
        this.viewsText.setTag(null);
        this.sharesText.setTag(null);
        this.menuIcon.setTag(null);
        // Tags the root with this binding before the first bind.
        this.setRootTag(root);
        // Built before invalidateAll so that the first executeBindings has a listener to attach.
        this.mOnClick1 = new IndexedClickListener(this, 1);
        // Replaces the initial -1 flags with 2048 and schedules the first full bind.
        this.invalidateAll();
    }

    /**
     * Handles slot 4, which executeBindings registers on the header's author name; bit 16 selects
     * the author text. Only fieldId 0 marks the binding dirty, and any other id returns false so
     * no rebind is requested.
     */
    private boolean onSubtitleChanged(ObservableField<String> observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 16L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    /**
     * Handles slot 0, the ObservableInt from getSizeRes; bit 1 makes the next pass resize the
     * avatar, root layout and menu icon.
     */
    private boolean onRatioChanged(ObservableInt observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    /**
     * Handles slot 1, the header's image model; bit 2 reloads the cover image.
     */
    private boolean onAvatarModelChanged(ObservableField<ImageItem> observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 2L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    /**
     * Handles slot 2, the isExpanded flag; bit 4 updates the date text visibility.
     */
    private boolean onSelectedChanged(ObservableBoolean observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 4L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    /**
     * Handles slot 6, the isViewsVisible flag; bit 64 updates the views text visibility.
     */
    private boolean onEnabledChanged(ObservableBoolean observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 64L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    /**
     * Handles slot 5, the isLikeHidden flag; bit 32 updates the like text visibility.
     */
    private boolean onLoadingChanged(ObservableBoolean observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 32L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    /**
     * Handles slot 8, the header's comment text; bit 256 rewrites commentText.
     */
    private boolean onDescriptionChanged(ObservableField<String> observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 256L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    /**
     * Handles slot 7, the header's title text; bit 128 rewrites titleText.
     */
    private boolean onNameChanged(ObservableField<String> observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 128L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    /**
     * Handles slot 3, the header's shares text; bit 8 rewrites sharesText.
     */
    private boolean onBadgeChanged(ObservableField<String> observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 8L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    /**
     * Dispatches by the slot number that executeBindings passed to updateRegistration. For
     * example, when the ObservableInt in slot 0 changes, onRatioChanged sets bit 1 and returns
     * true, and the next pass reads sizeRes again. A slot outside 0 to 8 returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onRatioChanged((ObservableInt) object, fieldId);
            case 1:
                return this.onAvatarModelChanged((ObservableField<ImageItem>) object, fieldId);
            case 2:
                return this.onSelectedChanged((ObservableBoolean) object, fieldId);
            case 3:
                return this.onBadgeChanged((ObservableField<String>) object, fieldId);
            case 4:
                return this.onSubtitleChanged((ObservableField<String>) object, fieldId);
            case 5:
                return this.onLoadingChanged((ObservableBoolean) object, fieldId);
            case 6:
                return this.onEnabledChanged((ObservableBoolean) object, fieldId);
            case 7:
                return this.onNameChanged((ObservableField<String>) object, fieldId);
            case 8:
                return this.onDescriptionChanged((ObservableField<String>) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Ids 69 and 135 are the ones the setters pass to notifyPropertyChanged; any other id returns
     * false to report that the variable is not used by this layout.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 69:
                this.setChatNovelHandler((ArticleHomeView) variable);
                break;
            case 135:
                this.setChatNovelItem((HeaderViewModel) variable);
                break;
            default:
                return false;
        }
        return true;
    }

    /**
     * Locals keep these defaults when the header or a field is null, so the views still get a
     * value: 0 sizes, null text and image, false visibility (except likeVisible, see below).
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int sizeRes = 0;
        int iconSize = 0;
        float widthRatio = 0.0f;
        Drawable drawable = null;
        ImageItem imageItem = null;
        boolean expanded = false;
        String sharesValue = null;
        String authorValue = null;
        boolean likeVisible = false;
        boolean viewsVisible = false;
        String titleValue = null;
        String commentValue = null;
        // Flags are read and cleared together under the lock, so a change that arrives mid-pass
        // sets a new bit and triggers another rebind.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The header is read once into a local, so one pass uses a single model even if the setter
        // runs meanwhile.
        HeaderViewModel header = this.headerModel;
        // 3583 is every observable bit plus 1024 and 2048; the handler bit 512 alone needs no
        // model read.
        if ((dirtyFlags & 3583L) != 0L) {
            // 3073 is 2048 + 1024 + 1. For example, flags 1 from onRatioChanged match here but not
            // 3072, so only sizeRes is read again, while icon size and ratio stay at their
            // defaults and their views are left alone because the 3072 write block is skipped too.
            if ((dirtyFlags & 3073L) != 0L) {
                ObservableInt sizeResField = header != null ? header.getSizeRes() : null;
                // Registers slot 0 on the current field, so a later change to it reaches
                // onFieldChange with localFieldId 0.
                this.updateRegistration(0, sizeResField);
                if (sizeResField != null) {
                    sizeRes = sizeResField.get();
                }
            }
            // Icon size, drawable and width ratio are plain getters, so they refresh only when the
            // header is replaced or everything is invalidated.
            if ((dirtyFlags & 3072L) != 0L && header != null) {
                iconSize = header.getIconSize();
                drawable = header.getIconDrawable();
                // The width ratio depends on the root view's context, so resources of the current
                // configuration are used.
                widthRatio = header.getWidthRatio(this.getRoot().getContext());
            }
            // Each block below follows the same pattern: mask 3072 plus the one bit of its slot,
            // then register, then read the value if the field exists.
            if ((dirtyFlags & 3074L) != 0L) {
                ObservableField<ImageItem> imageModel = header != null ? header.getImageModel() : null;
                this.updateRegistration(1, imageModel);
                if (imageModel != null) {
                    imageItem = imageModel.get();
                }
            }
            if ((dirtyFlags & 3076L) != 0L) {
                ObservableBoolean expandedField = header != null ? header.isExpanded() : null;
                this.updateRegistration(2, expandedField);
                if (expandedField != null) {
                    expanded = expandedField.get();
                }
            }
            if ((dirtyFlags & 3080L) != 0L) {
                ObservableField<String> sharesField = header != null ? header.getSharesText() : null;
                this.updateRegistration(3, sharesField);
                if (sharesField != null) {
                    sharesValue = sharesField.get();
                }
            }
            if ((dirtyFlags & 3088L) != 0L) {
                ObservableField<String> authorField = header != null ? header.getAuthorName() : null;
                this.updateRegistration(4, authorField);
                if (authorField != null) {
                    authorValue = authorField.get();
                }
            }
            if ((dirtyFlags & 3104L) != 0L) {
                ObservableBoolean likeHidden = header != null ? header.isLikeHidden() : null;
                this.updateRegistration(5, likeHidden);
                // A missing header or field counts as not hidden, so the like text is shown by
                // default.
                likeVisible = !(likeHidden != null ? likeHidden.get() : false);
            }
            if ((dirtyFlags & 3136L) != 0L) {
                ObservableBoolean viewsField = header != null ? header.isViewsVisible() : null;
                this.updateRegistration(6, viewsField);
                if (viewsField != null) {
                    viewsVisible = viewsField.get();
                }
            }
            if ((dirtyFlags & 3200L) != 0L) {
                ObservableField<String> titleField = header != null ? header.getTitleText() : null;
                this.updateRegistration(7, titleField);
                if (titleField != null) {
                    titleValue = titleField.get();
                }
            }
            if ((dirtyFlags & 3328L) != 0L) {
                ObservableField<String> commentField = header != null ? header.getCommentText() : null;
                this.updateRegistration(8, commentField);
                if (commentField != null) {
                    commentValue = commentField.get();
                }
            }
        }
        // Every write block uses the same mask as its read block, so a view is only written when
        // its value was just read.
        if ((dirtyFlags & 3200L) != 0L) {
            BindingAdapters.setTextValue(this.titleText, titleValue);
        }
        if ((dirtyFlags & 3088L) != 0L) {
            BindingAdapters.setTextValue(this.authorText, authorValue);
        }
        // One size value drives three different views, so a change to slot 0 resizes all three
        // together.
        if ((dirtyFlags & 3073L) != 0L) {
            ViewBindingAdapters.setSizeRes(this.avatarImage, sizeRes);
            ViewBindingAdapters.setSizeRes(this.rootLayout, sizeRes);
            ViewBindingAdapters.setSizeRes(this.menuIcon, sizeRes);
        }
        // These writes depend only on plain getters, so they run only when bit 1024 or 2048 is
        // set.
        if ((dirtyFlags & 3072L) != 0L) {
            ViewBindingAdapters.setWidthPx(this.tagsLayout, widthRatio);
            // One size is used as both width and height, so the image, icon and menu views stay
            // square.
            float size = iconSize;
            BackgroundBindingAdapter.setLayoutWidth(this.ivImage, size);
            ViewBindingAdapters.setLayoutHeight(this.ivImage, size);
            BackgroundBindingAdapter.setLayoutWidth(this.ivIcon, size);
            ViewBindingAdapters.setLayoutHeight(this.ivIcon, size);
            BackgroundBindingAdapter.setLayoutWidth(this.menuIcon, size);
            ViewBindingAdapters.setLayoutHeight(this.menuIcon, size);
            ImageSrcBindingAdapter.setSrcDrawable(this.menuIcon, drawable);
        }
        // The click listener is set once; it reads handler and header at click time, so later
        // changes need no rebind.
        if ((dirtyFlags & 2048L) != 0L) {
            this.tagsLayout.setOnClickListener(this.mOnClick1);
        }
        // The date text is shown only when the expanded flag is true, and a null header leaves it
        // at false.
        if ((dirtyFlags & 3076L) != 0L) {
            ViewBindingAdapters.setVisibleIfTrue(this.dateText, expanded);
        }
        if ((dirtyFlags & 3074L) != 0L) {
            // The image loads with all optional loader arguments null or false.
            app.binding.adapters.ImageBindingAdapter.setImage(this.coverImage, imageItem, null, null, null, false, null);
        }
        if ((dirtyFlags & 3104L) != 0L) {
            ViewBindingAdapters.setVisibleIfTrue(this.likeText, likeVisible);
        }
        if ((dirtyFlags & 3328L) != 0L) {
            BindingAdapters.setTextValue(this.commentText, commentValue);
        }
        if ((dirtyFlags & 3136L) != 0L) {
            ViewBindingAdapters.setVisibleIfTrue(this.viewsText, viewsVisible);
        }
        if ((dirtyFlags & 3080L) != 0L) {
            BindingAdapters.setTextValue(this.sharesText, sharesValue);
        }
    }

    /**
     * Stores the handler in cardModel and sets bit 512. No mask in executeBindings tests bit 512
     * alone, so a new handler changes no view and is picked up by clickItem at tap time.
     */
    public void setChatNovelHandler(ArticleHomeView ImageBean) {
        this.cardModel = ImageBean;
        synchronized (this) {
            this.mDirtyFlags |= 512L;
        }
        this.notifyPropertyChanged(69);
        super.requestRebind();
    }

    /**
     * Bit 1024 is in every read mask, so a new header makes executeBindings re-read all nine
     * fields and register each slot on the new header's observables.
     */
    public void setChatNovelItem(HeaderViewModel headerViewModel) {
        this.headerModel = headerViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1024L;
        }
        this.notifyPropertyChanged(135);
        super.requestRebind();
    }

    /**
     * True while any dirty bit is set, including bits set by onFieldChange that no pass has
     * cleared yet.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing is enough because 2048 appears in every mask used in
            // executeBindings.
            this.mDirtyFlags = 2048L;
        }
        this.requestRebind();
    }

    /**
     * Neither viewID nor view is read. When a handler is set, it gets the current header, which
     * may be null; with no handler a tap does nothing.
     */
    @Override
    public final void clickItem(int viewID, View view) {
        ArticleHomeView chatNovelHandler = this.cardModel;
        HeaderViewModel headerViewModel = this.headerModel;
        if (chatNovelHandler != null) {
            chatNovelHandler.openCategory(headerViewModel);
        }
    }

    static {
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(2131361983, 14);
        viewsWithIds.put(2131362570, 15);
        viewsWithIds.put(2131362623, 16);
    }
}
