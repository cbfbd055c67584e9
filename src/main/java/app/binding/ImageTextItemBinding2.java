/*
 * Binds one notification list row to a NotificationAdapterItem and an ArticlePresenter.
 * setImageViewModel and setListener store the variables and set dirty bits. The item's five
 * observables report through onFieldChange, which sets one bit for each. executeBindings later
 * snapshots the bits, re-reads and re-registers only the sources whose bits are set, and pushes
 * the values into the inherited views. Every dirtyFlags access is inside synchronized(this),
 * because setters and observable callbacks can mark bits while a pass is running. A click on the
 * root layout reaches clickItem, which forwards the current item to the presenter.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import format.BackgroundBindingAdapter;
import app.binding.adapters.ImageBindingAdapter;
import format.TextBindingAdapter;
import app.binding.adapters.ListBindingAdapters;
import app.adapters.ViewAdapters;
import app.notification.ui.NotificationAdapterItem;
import app.notification.ui.ArticlePresenter;
import app.ui.listener.IndexedClickListener;

import com.google.android.material.imageview.ShapeableImageView;
import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.view.FixRatioImageView;

public class ImageTextItemBinding2 extends ProfileItemBinding4
        implements IndexedClickListener.ClickHandler {

    /**
     * No layouts are included, so INCLUDE_LAYOUT_MAP stays null; VIEW_ID_MAP lets mapBindings find
     * index 10 by view id instead of by binding tag.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDE_LAYOUT_MAP;
    private static final SparseIntArray VIEW_ID_MAP;

    static {
        INCLUDE_LAYOUT_MAP = null;
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.mLabelLayout, 10);
    }

    private final FixRatioImageView coverImage;
    private final ConstraintLayout contentLayout;
    private final ConstraintLayout footerLayout;
    private final ShapeableImageView coverShape;
    private final View.OnClickListener clickListener;
    /**
     * Bits 1, 2, 4, 8 and 16 mark observable slots 0 to 4, 32 the listener, 64 the item and 128 a
     * full rebind. The initial -1 sets every bit until the constructor's invalidateAll replaces it
     * with 128.
     */
    private long dirtyFlags = -1L;

    public ImageTextItemBinding2(DataBindingComponent bindingComponent, View view) {
        // mapBindings walks the inflated tree into an 11-element array: indices 0 to 9 come from
        // the layout's binding tags and index 10 from VIEW_ID_MAP.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, INCLUDE_LAYOUT_MAP, VIEW_ID_MAP));
    }

    private ImageTextItemBinding2(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // The 5 is the number of observable slots (0 to 4) that executeBindings fills through
        // updateRegistration; the cast views become the superclass's fields.
        super(bindingComponent, view, 5, (ImageView) objArr[9], (ImageView) objArr[4], (TextView) objArr[7],
                (ConstraintLayout) objArr[1], (TextView) objArr[8], (RelativeLayout) objArr[10],
                (TextView) objArr[6]);
        // Each captured view's tag is cleared, because the layout used it only to locate the view.
        mIconView.setTag(null);
        mCheckView.setTag(null);
        mLabelView.setTag(null);
        mRootLayout.setTag(null);
        mStatusView.setTag(null);
        contentLayout = (ConstraintLayout) objArr[0];
        contentLayout.setTag(null);
        footerLayout = (ConstraintLayout) objArr[2];
        footerLayout.setTag(null);
        coverImage = (FixRatioImageView) objArr[3];
        coverImage.setTag(null);
        coverShape = (ShapeableImageView) objArr[5];
        coverShape.setTag(null);
        mSubtitleView.setTag(null);

        // clickListener is created before invalidateAll so it exists when the full pass attaches
        // it to mRootLayout.
        setRootTag(view);
        // IndexedClickListener hands index 1 back to clickItem, which does not use it.
        clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Like every handler below, this ignores property ids other than 0, the id ObservableField and
     * ObservableInt report when set. It returns true only when it marked a bit, which tells the
     * framework a rebind is needed. Here slot 1, the text-size ObservableInt, sets bit 2.
     */
    private boolean onIndexChanged(ObservableInt observableInt, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        return true;
    }

    /**
     * Slot 2, registered with the item's background drawable field, sets bit 4.
     */
    private boolean onImageChanged(ObservableField<Drawable> field, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        return true;
    }

    /**
     * Slot 0, registered with the item's icon drawable field, sets bit 1.
     */
    private boolean onBackgroundChanged(ObservableField<Drawable> field, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        return true;
    }

    /**
     * Slot 4, registered with the item's title observable, sets bit 16.
     */
    private boolean onTitleChanged(ObservableField<String> field, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 16L;
        }
        return true;
    }

    /**
     * Slot 3, registered with the item's secondary text size, sets bit 8.
     */
    private boolean onCountChanged(ObservableInt observableInt, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        if (i == 0) {
            return onBackgroundChanged((ObservableField<Drawable>) obj, i2);
        }
        if (i == 1) {
            return onIndexChanged((ObservableInt) obj, i2);
        }
        if (i == 2) {
            return onImageChanged((ObservableField<Drawable>) obj, i2);
        }
        if (i == 3) {
            return onCountChanged((ObservableInt) obj, i2);
        }
        if (i != 4) {
            return false;
        }
        return onTitleChanged((ObservableField<String>) obj, i2);
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        if (69 == i) {
            setListener((ArticlePresenter) obj);
        } else if (135 != i) {
            return false;
        } else {
            setImageViewModel((NotificationAdapterItem) obj);
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long j;
        boolean z;
        String str;
        Spanned spanned;
        boolean z2;
        int i2;
        int i3;
        String str2;
        String str3;
        int i4;
        Drawable drawable;
        Drawable drawable2;
        ObservableField<Drawable> backgroundField;
        ObservableField<Drawable> iconField;
        ObservableField<String> statusField;
        ObservableInt observableInt;
        ObservableInt observableInt2;

        // Reading and clearing the bits in one locked step means a change that arrives mid-pass
        // sets a fresh bit and schedules another pass instead of being lost.
        synchronized (this) {
            j = dirtyFlags;
            dirtyFlags = 0L;
        }
        NotificationAdapterItem item = mSummaryHolder;
        // 223 is every bit except 32: a listener change alone rebinds nothing, because clickItem
        // reads mTagHolder at click time.
        if ((j & 223) != 0) {
            if ((j & 193) != 0) {
                if (item != null) {
                    iconField = item.getIconDrawable();
                } else {
                    iconField = null;
                }
                // updateRegistration moves the slot 0 listener onto the current item's field, or
                // drops it when the field is null, so a replaced item stops driving this row.
                updateRegistration(0, iconField);
                if (iconField != null) {
                    drawable = iconField.get();
                } else {
                    drawable = null;
                }

                // z controls visibility: the icon and check views are shown only when a drawable
                // is present.
                z = drawable != null;
                int i6 = 256;
                if ((j & 193) != 0) {
                    if (z) {
                        i6 = 512;
                    }
                    j |= (long) i6;
                }
            } else {
                drawable = null;
                z = false;
            }
            if ((j & 192) != 0) {
                if (item != null) {
                    str = item.getMessage();
                    str2 = item.getLink();
                    spanned = item.getText();
                    z2 = item.isMessageBlank();
                } else {
                    str = null;
                    str2 = null;
                    spanned = null;
                    z2 = false;
                }

                if ((j & 192) != 0) {
                    if (z2) {
                        j |= 2048;
                    } else {
                        j |= 1024;
                    }
                }

                // A blank message gives the subtitle two lines and any other message one; for
                // example, z2 true gives i4 = 2.
                i4 = z2 ? 2 : 1;
            } else {
                str = null;
                str2 = null;
                i4 = 0;
                spanned = null;
            }

            // Example: if only the text-size ObservableInt fires, j is 2. Masks 223 and 194 match,
            // but 193, 192, 196, 200 and 208 do not, so only the two setTextColor calls below run,
            // with the new int.
            if ((j & 194) != 0) {
                if (item != null) {
                    observableInt = item.getTextSize();
                } else {
                    observableInt = null;
                }
                updateRegistration(1, observableInt);
                if (observableInt != null) {
                    i2 = observableInt.get();
                } else {
                    i2 = 0;
                }
            } else {
                i2 = 0;
            }
            if ((j & 196) != 0) {
                if (item != null) {
                    backgroundField = item.getBackgroundDrawable();
                } else {
                    backgroundField = null;
                }
                updateRegistration(2, backgroundField);
                if (backgroundField != null) {
                    drawable2 = backgroundField.get();
                } else {
                    drawable2 = null;
                }
            } else {
                drawable2 = null;
            }
            if ((j & 200) != 0) {
                if (item != null) {
                    observableInt2 = item.getSecondaryTextSize();
                } else {
                    observableInt2 = null;
                }
                updateRegistration(3, observableInt2);
                if (observableInt2 != null) {
                    i3 = observableInt2.get();
                } else {
                    i3 = 0;
                }
            } else {
                i3 = 0;
            }
            if ((j & 208) != 0) {
                if (item != null) {
                    statusField = item.getTitleObservable();
                } else {
                    statusField = null;
                }
                updateRegistration(4, statusField);
                if (statusField != null) {
                    str3 = statusField.get();
                } else {
                    str3 = null;
                }
            } else {
                str3 = null;
            }
        } else {
            str3 = null;
            drawable = null;
            z = false;
            drawable2 = null;
            i3 = 0;
            str = null;
            i2 = 0;
            str2 = null;
            i4 = 0;
            spanned = null;
        }
        // Bit 128 is set only by invalidateAll, so these fixed settings run on the first pass and
        // on explicit full rebinds, not on every item change.
        if ((j & 128) != 0) {
            ViewBindingAdapters.applyColorFilterImage(mIconView, true);
            ViewBindingAdapters.applyColorFilterImage(mCheckView, true);
            mRootLayout.setOnClickListener(clickListener);
            ViewAdapters.setShown(footerLayout, Boolean.FALSE);
            ViewAdapters.setShown(coverShape, Boolean.TRUE);
            // The 192 block also runs under 128 and comes later in the same pass, where it calls
            // setMaxLines(i4) on mSubtitleView.
            ListBindingAdapters.setMaxLineCount(mSubtitleView, 1);
        }
        if ((j & 193) != 0) {
            ImageBindingAdapter.setImageDrawable(mIconView, drawable);
            ViewAdapters.setVisible(mIconView, z);
            ImageBindingAdapter.setImageDrawable(mCheckView, drawable);
            ViewAdapters.setVisible(mCheckView, z);
        }
        if ((j & 192) != 0) {
            TextBindingAdapter.setText(mLabelView, str);
            // The same link string feeds both cover views; with a null item, each receives null.
            ViewAdapters.loadImage(coverImage, str2, 0, null);
            ViewAdapters.loadImage(coverShape, str2, 0, null);
            mSubtitleView.setMaxLines(i4);
            TextBindingAdapter.setText(mSubtitleView, spanned);
        }
        if ((194 & j) != 0) {
            ViewAdapters.setTextColor(mLabelView, i2);
            ViewAdapters.setTextColor(mStatusView, i2);
        }
        if ((208 & j) != 0) {
            TextBindingAdapter.setText(mStatusView, str3);
        }
        if ((j & 196) != 0) {
            BackgroundBindingAdapter.setBackground(contentLayout, drawable2);
        }
        if ((j & 200) != 0) {
            ViewAdapters.setTextColor(mSubtitleView, i3);
        }
    }

    /**
     * Bit 32 is tested by no block in executeBindings; the new presenter takes effect when
     * clickItem reads it on the next click.
     */
    public void setListener(@Nullable ArticlePresenter presenter) {
        mTagHolder = presenter;
        synchronized (this) {
            dirtyFlags |= 32L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    /**
     * Bit 64 lies in every view mask, so the next pass re-reads all item values and moves all five
     * registrations to the new item's observables.
     */
    public void setImageViewModel(@Nullable NotificationAdapterItem item) {
        mSummaryHolder = item;
        synchronized (this) {
            dirtyFlags |= 64L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    public final void clickItem(int i, View view) {
        ArticlePresenter presenter = mTagHolder;
        NotificationAdapterItem item = mSummaryHolder;
        if (presenter != null) {
            presenter.onNotificationItemClick(item);
        }
    }
}
