/*
 * Binds one card layout to a MainArticleItem view model and an ArticleHomeView click handler,
 * tracking pending work in a bitmask of dirty flags. The view model exposes nine observables, and
 * each is registered under a local id 0–8. When one changes, onFieldChange maps that id to a
 * single bit, and executeBindings later rereads only the observables whose bits are set and pushes
 * their values into the matching views. Setting the view model sets bit 1024, which rereads and
 * reregisters every observable; invalidateAll sets bit 2048, which also attaches the click
 * listener. Flag reads and writes happen under the object's lock.
 */
package app.binding;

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

import app.binding.adapters.ListBindingAdapters;
import app.binding.adapters.ViewBindingAdapters;
import com.google.android.material.imageview.ShapeableImageView;
import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.view.FixRatioShapeableImageView;
import app.store.home2.MainArticleItem;
import app.store.home2.ArticleHomeView;
import app.ui.listener.IndexedClickListener;
import app.model3.ImageItem;

/**
 * Clicks on the info row reach clickItem through IndexedClickListener, which calls back into this
 * class as its ClickHandler.
 */
public class CardItemBinding6 extends BookDetailBinding implements IndexedClickListener.ClickHandler {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;
    /**
     * imageBadge and imageThumb are held here rather than by the superclass, and the bindings
     * below only set their start and end padding.
     */
    private final ImageView imageBadge;
    private final ImageView imageThumb;
    /**
     * Created once in the constructor and attached to infoRow only on a full invalidation (bit
     * 2048).
     */
    private final View.OnClickListener mCallback;
    /**
     * Pending updates: bits 1 to 256 stand for the nine observables in local-id order, 512 for the
     * click handler, 1024 for the view model and 2048 for a full rebind. Starting at all ones
     * makes the binding report pending work until the constructor's invalidateAll replaces the
     * value with 2048.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Puts the bar and layout views at indices 15 and 16 of the array that mapBindings fills;
        // they carry no binding expressions and are only handed to the superclass constructor.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.bar, 15);
        sViewsWithIds.put(R.id.layout, 16);
    }

    public CardItemBinding6(DataBindingComponent dataBindingComponent, View view) {
        // Has the data binding library collect the 17 views of the inflated layout into an array
        // indexed by their binding tags or by the indices in sViewsWithIds.
        this(dataBindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(dataBindingComponent, view, 17, sIncludes, sViewsWithIds));
    }

    /**
     * Each handler below marks its bit only when the observable reports a whole-object change
     * (fieldId 0). Any other property id returns false, so no rebind is scheduled.
     */
    private boolean onSubtitleChanged(ObservableField<String> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    private boolean onEnabledChanged(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Count is local id 0 and bit 1; executeBindings uses it for the visibility of three icons.
     */
    private boolean onCountChanged(ObservableInt observableInt, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }

    private boolean onItemChanged(ObservableField<ImageItem> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        return true;
    }

    private boolean onSelectedChanged(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 64L;
        }
        return true;
    }

    private boolean onVisibleChanged(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 32L;
        }
        return true;
    }

    private boolean onHintChanged(ObservableField<String> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 256L;
        }
        return true;
    }

    private boolean onTitleChanged(ObservableField<String> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 128L;
        }
        return true;
    }

    private boolean onDescriptionChanged(ObservableField<String> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // The case numbers are the local ids passed to updateRegistration in executeBindings. A
        // new observable must use the same id in both places and get its own bit.
        switch (localFieldId) {
            case 0:
                return onCountChanged((ObservableInt) obj, fieldId);
            case 1:
                return onItemChanged((ObservableField) obj, fieldId);
            case 2:
                return onDescriptionChanged((ObservableField) obj, fieldId);
            case 3:
                return onEnabledChanged((ObservableBoolean) obj, fieldId);
            case 4:
                return onSubtitleChanged((ObservableField) obj, fieldId);
            case 5:
                return onVisibleChanged((ObservableBoolean) obj, fieldId);
            case 6:
                return onSelectedChanged((ObservableBoolean) obj, fieldId);
            case 7:
                return onTitleChanged((ObservableField) obj, fieldId);
            case 8:
                return onHintChanged((ObservableField) obj, fieldId);
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshots the flags and clears them under the lock, so changes that arrive while views
        // are being updated set fresh bits and cause another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        MainArticleItem detailViewModel = this.detailViewModel;
        int count;
        int padding;
        boolean enabled;
        boolean hidden;
        boolean selected;
        float elevation;
        ImageItem imageItem;
        int backgroundColor;
        String subtitle;
        String title;
        String description;
        String hint;
        Drawable drawable;
        // 3583 covers bits 1 to 256, 1024 and 2048 but not 512, because clickItem reads the
        // handler at click time and a handler change alone needs no view update. Each mask below
        // is 3072 (view model or full rebind) plus one observable's bit; for example, 3200 = 3072
        // + 128 for the title.
        if ((dirtyFlags & 3583) != 0) {
            if ((dirtyFlags & 3073) != 0) {
                ObservableInt observableInt;
                if (detailViewModel != null) {
                    observableInt = detailViewModel.getCount();
                } else {
                    observableInt = null;
                }
                // Registers local id 0 on the current observable so later changes reach
                // onCountChanged. With a null view model this passes null and stops observing the
                // old one.
                updateRegistration(0, observableInt);
                if (observableInt != null) {
                    count = observableInt.get();
                } else {
                    count = 0;
                }
            } else {
                count = 0;
            }
            // Padding, drawable, elevation and background colour come from plain getters, not
            // observables, so they are reread only when the view model is set or everything is
            // invalidated.
            if ((dirtyFlags & 3072) != 0 && detailViewModel != null) {
                padding = detailViewModel.getPadding();
                drawable = detailViewModel.getDrawable();
                elevation = detailViewModel.getElevation(getRoot().getContext());
                backgroundColor = detailViewModel.getBackgroundColor();
            } else {
                padding = 0;
                elevation = 0.0f;
                drawable = null;
                backgroundColor = 0;
            }
            if ((dirtyFlags & 3074) != 0) {
                ObservableField<ImageItem> itemField;
                if (detailViewModel != null) {
                    itemField = detailViewModel.getItem();
                } else {
                    itemField = null;
                }
                updateRegistration(1, itemField);
                if (itemField != null) {
                    imageItem = itemField.get();
                } else {
                    imageItem = null;
                }
            } else {
                imageItem = null;
            }
            if ((dirtyFlags & 3076) != 0) {
                ObservableField<String> descriptionField;
                if (detailViewModel != null) {
                    descriptionField = detailViewModel.getDescription();
                } else {
                    descriptionField = null;
                }
                updateRegistration(2, descriptionField);
                if (descriptionField != null) {
                    description = descriptionField.get();
                } else {
                    description = null;
                }
            } else {
                description = null;
            }
            if ((dirtyFlags & 3080) != 0) {
                ObservableBoolean enabledField;
                if (detailViewModel != null) {
                    enabledField = detailViewModel.getEnabled();
                } else {
                    enabledField = null;
                }
                updateRegistration(3, enabledField);
                if (enabledField != null) {
                    enabled = enabledField.get();
                } else {
                    enabled = false;
                }
            } else {
                enabled = false;
            }
            if ((dirtyFlags & 3088) != 0) {
                ObservableField<String> subtitleField;
                if (detailViewModel != null) {
                    subtitleField = detailViewModel.getSubtitle();
                } else {
                    subtitleField = null;
                }
                updateRegistration(4, subtitleField);
                if (subtitleField != null) {
                    subtitle = subtitleField.get();
                } else {
                    subtitle = null;
                }
            } else {
                subtitle = null;
            }
            if ((dirtyFlags & 3104) != 0) {
                ObservableBoolean visibleField;
                if (detailViewModel != null) {
                    visibleField = detailViewModel.getVisible();
                } else {
                    visibleField = null;
                }
                updateRegistration(5, visibleField);
                // hidden holds the negation of the visible flag. A missing view model or field
                // reads as false, so hidden becomes true.
                hidden = !(visibleField != null ? visibleField.get() : false);
            } else {
                hidden = false;
            }
            if ((dirtyFlags & 3136) != 0) {
                ObservableBoolean selectedField;
                if (detailViewModel != null) {
                    selectedField = detailViewModel.getSelected();
                } else {
                    selectedField = null;
                }
                updateRegistration(6, selectedField);
                if (selectedField != null) {
                    selected = selectedField.get();
                } else {
                    selected = false;
                }
            } else {
                selected = false;
            }
            if ((dirtyFlags & 3200) != 0) {
                ObservableField<String> titleField;
                if (detailViewModel != null) {
                    titleField = detailViewModel.getTitle();
                } else {
                    titleField = null;
                }
                updateRegistration(7, titleField);
                if (titleField != null) {
                    title = titleField.get();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
            if ((dirtyFlags & 3328) != 0) {
                ObservableField<String> hintField;
                if (detailViewModel != null) {
                    hintField = detailViewModel.getHint();
                } else {
                    hintField = null;
                }
                updateRegistration(8, hintField);
                if (hintField != null) {
                    hint = hintField.get();
                } else {
                    hint = null;
                }
            } else {
                hint = null;
            }
        } else {
            drawable = null;
            count = 0;
            padding = 0;
            backgroundColor = 0;
            title = null;
            subtitle = null;
            hint = null;
            enabled = false;
            hidden = false;
            description = null;
            elevation = 0.0f;
            selected = false;
            imageItem = null;
        }
        // Each write is gated by the same mask as its read above, so a value is pushed only when
        // it was actually reread. Example: a title change sets 128; 128 & 3200 is non-zero and
        // every other mask misses it, so only titleText is updated.
        if ((dirtyFlags & 3200) != 0) {
            format.BindingAdapters.setText(this.titleText, title);
        }
        if ((dirtyFlags & 3072) != 0) {
            // The background colour is wrapped in a ColorDrawable before being set on the cover
            // image.
            format.BackgroundBindingAdapter.setBackground(this.coverImage, format.ColorBindingAdapter.toColorDrawable(backgroundColor));
            ViewBindingAdapters.setElevation(this.infoRow, elevation);
            ImageView badgeView = this.imageBadge;
            // The int padding is widened to float once and applied to the start and end of three
            // image views.
            float paddingValue = padding;
            format.BackgroundBindingAdapter.setPaddingStart(badgeView, paddingValue);
            format.BackgroundBindingAdapter.setPaddingEnd(this.imageBadge, paddingValue);
            format.BackgroundBindingAdapter.setPaddingStart(this.imageThumb, paddingValue);
            format.BackgroundBindingAdapter.setPaddingEnd(this.imageThumb, paddingValue);
            format.BackgroundBindingAdapter.setPaddingStart(this.favoriteIcon, paddingValue);
            format.BackgroundBindingAdapter.setPaddingEnd(this.favoriteIcon, paddingValue);
            app.binding.adapters.ImageBindingAdapter.setImageDrawable(this.favoriteIcon, drawable);
        }
        if ((dirtyFlags & 3088) != 0) {
            format.BindingAdapters.setText(this.authorText, subtitle);
        }
        if ((dirtyFlags & 3073) != 0) {
            ViewBindingAdapters.setVisibility(this.badgeIcon, count);
            ViewBindingAdapters.setVisibility(this.shareIcon, count);
            ViewBindingAdapters.setVisibility(this.favoriteIcon, count);
        }
        // Only a full invalidation attaches the listener, and the constructor triggers one, so the
        // listener is set once per binding instead of on every view model change.
        if ((dirtyFlags & 2048) != 0) {
            this.infoRow.setOnClickListener(this.mCallback);
        }
        if ((dirtyFlags & 3080) != 0) {
            ViewBindingAdapters.setEnabled(this.priceText, enabled);
        }
        if ((dirtyFlags & 3074) != 0) {
            // Loads the observed image into ratioCover with every other option left null or false.
            app.binding.adapters.ImageBindingAdapter.setImage(this.ratioCover, imageItem, null, null, null, false, null);
        }
        if ((dirtyFlags & 3104) != 0) {
            // Passes the negated visible flag computed above.
            ViewBindingAdapters.setVisible(this.ratingText, hidden);
        }
        if ((dirtyFlags & 3328) != 0) {
            format.BindingAdapters.setText(this.tagText, hint);
        }
        if ((dirtyFlags & 3136) != 0) {
            // The selected flag is passed as is, so a missing view model or field gives false.
            ViewBindingAdapters.setVisible(this.countText, selected);
        }
        if ((dirtyFlags & 3076) != 0) {
            format.BindingAdapters.setText(this.descriptionText, description);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        boolean hasPending;
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                hasPending = true;
            } else {
                hasPending = false;
            }
        }
        return hasPending;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing them. 2048 is in every view mask, so the next
            // pass rereads and rewrites everything and attaches the click listener.
            this.mDirtyFlags = 2048;
        }
        requestRebind();
    }

    @Override
    public final void clickItem(int sourceId, View view) {
        // The handler and view model are read at click time, so the most recently set ones are
        // used. The source id and view are ignored; with no handler the click does nothing, while
        // a null view model is passed through unchanged.
        ArticleHomeView articleHomeView = this.detailActionModel;
        MainArticleItem detailViewModel = this.detailViewModel;
        if (articleHomeView != null) {
            articleHomeView.onBannerSelected(detailViewModel);
        }
    }

    public void setClickHandler(ArticleHomeView articleHomeView) {
        this.detailActionModel = articleHomeView;
        synchronized (this) {
            // Bit 512 alone causes no view write, but requestRebind still schedules a pass.
            this.mDirtyFlags |= 512;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setViewModel(MainArticleItem detailViewModel) {
        this.detailViewModel = detailViewModel;
        synchronized (this) {
            // Bit 1024 is in every mask, so the next pass rereads all nine observables from the
            // new view model and moves each registration to them.
            this.mDirtyFlags |= 1024;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object obj) {
        // Variable ids 69 and 135 route to the two setters. Any other id returns false, telling
        // the caller this layout has no such variable.
        if (69 == variableId) {
            setClickHandler((ArticleHomeView) obj);
        } else if (135 != variableId) {
            return false;
        } else {
            setViewModel((MainArticleItem) obj);
        }
        return true;
    }

    private CardItemBinding6(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Passes 9 as the number of local observable ids, matching cases 0 to 8 in onFieldChange,
        // followed by the mapped views by index.
        super(dataBindingComponent, view, 9, (ConstraintLayout) objArr[15], (TextView) objArr[4], (ShapeableImageView) objArr[1], (TextView) objArr[13], (ImageView) objArr[12], (LinearLayout) objArr[0], (LinearLayout) objArr[16], (TextView) objArr[5], (FixRatioShapeableImageView) objArr[2], (TextView) objArr[3], (TextView) objArr[10], (ImageView) objArr[9], (TextView) objArr[14], (TextView) objArr[7], (ImageView) objArr[6]);
        // Clears the tags the library used to locate the bound views.
        this.titleText.setTag(null);
        this.coverImage.setTag(null);
        this.authorText.setTag(null);
        this.badgeIcon.setTag(null);
        this.infoRow.setTag(null);
        this.priceText.setTag(null);
        this.ratioCover.setTag(null);
        this.ratingText.setTag(null);
        this.tagText.setTag(null);
        this.shareIcon.setTag(null);
        ImageView imageView = (ImageView) objArr[11];
        this.imageBadge = imageView;
        imageView.setTag(null);
        ImageView imageView2 = (ImageView) objArr[8];
        this.imageThumb = imageView2;
        imageView2.setTag(null);
        this.countText.setTag(null);
        this.descriptionText.setTag(null);
        this.favoriteIcon.setTag(null);
        setRootTag(view);
        // Source id 1 is what clickItem receives, though clickItem ignores it.
        this.mCallback = new IndexedClickListener(this, 1);
        // Must run after mCallback is created, because the full rebind it schedules attaches that
        // listener to infoRow.
        invalidateAll();
    }
}
