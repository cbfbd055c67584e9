/*
 * Binds a cover item to one list cell. It sets the size, margins and background of an image and a
 * content layout, sets the title text, and passes clicks on the content layout to a click handler.
 * Setters and observable callbacks only OR bits into mDirtyFlags and request a rebind.
 * executeBindings later takes the flags, clears them under the lock, and re-reads only the values
 * whose bits are set. Bits 0x1 to 0x40 follow observable registrations 0 to 6, 0x80 marks the
 * handler, 0x100 the item, and 0x200 the first bind set by invalidateAll.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ViewBindingAdapters;
import format.TextBindingAdapter;
import adapters.ViewBackgroundAdapter;
import app.ui.listener.IndexedClickListener;
import app.details.CoverItem;
import app.donate5.DonateController;

/**
 * Implements the click callback so that one IndexedClickListener, created with index 1, can send
 * clicks on the content layout back into clickItem.
 */
public class ContentItemBinding2 extends ImageBindingBase implements IndexedClickListener.ClickHandler {

    /**
     * With no included layouts and no id-only views, mapBindings fills its four slots only from
     * the views the layout tagged.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout containerLayout;
    private final RelativeLayout contentLayout;
    private final TextView titleView;
    private final View.OnClickListener mCallback;
    /**
     * Holds the pending-update bits. After construction it is read and changed only inside
     * synchronized(this).
     */
    private long mDirtyFlags;

    public ContentItemBinding2(final DataBindingComponent bindingContext, final View view) {
        // mapBindings walks the inflated view tree and fills a four-slot array indexed by the
        // layout's tags. The private constructor then takes each view by its index.
        this( bindingContext, view, ViewDataBinding.mapBindings(bindingContext, view, 4, sIncludes, sViewsWithIds ) );
    }

    private ContentItemBinding2(final DataBindingComponent bindingContext, final View view, final Object[] bindings) {
        // 7 is the number of observable slots the base class reserves for updateRegistration,
        // matching ids 0 to 6 below. Slot 2 is the image view, which the base class stores.
        super( bindingContext, view, 7, (ImageView) bindings[2 ] );
        // Starts fully dirty, but invalidateAll at the end overwrites this with 0x200. Every mask
        // in executeBindings contains 0x200, so the first pass still applies everything.
        mDirtyFlags = -1L;
        imageView.setTag( null );
        containerLayout = (LinearLayout) bindings[0 ];
        containerLayout.setTag( null );
        contentLayout = (RelativeLayout) bindings[1 ];
        contentLayout.setTag( null );
        titleView = (TextView) bindings[3 ];
        titleView.setTag( null );
        setRootTag( view );
        // Index 1 is the value clickItem receives. This listener is attached to the content layout
        // only during the first bind.
        mCallback = new IndexedClickListener( this, 1 );
        invalidateAll();
    }

    /**
     * Registration 2 is the item's background field, so a change sets 0x4. That bit selects the
     * background re-read and setBackground. Any property id other than 0 is reported as not
     * handled.
     */
    private boolean onChangeIcon(final ObservableField<Drawable> iconField, final int n) {
        if (n != 0)
            return false;
        synchronized (this) {
            long l = mDirtyFlags;
            mDirtyFlags = l | 4L;
        }
        return true;
    }

    /**
     * Registration 1 is the icon-scale float. Bit 0x2 makes executeBindings re-read it and apply
     * it as the content layout's height.
     */
    private boolean onChangeScaleX(final ObservableFloat observableFloat, final int n) {
        if (n != 0)
            return false;
        synchronized (this) {
            long l = mDirtyFlags;
            mDirtyFlags = l | 2L;
        }
        return true;
    }

    /**
     * Registration 0 is the text-size float. Bit 0x1 re-reads it and re-applies the content
     * layout's bottom margin.
     */
    private boolean onChangeAlpha(final ObservableFloat observableFloat, final int n) {
        if (n != 0)
            return false;
        synchronized (this) {
            long l = mDirtyFlags;
            mDirtyFlags = l | 1L;
        }
        return true;
    }

    /**
     * Registration 4 is the overlay-alpha float. Bit 0x10 re-reads it and re-applies the left
     * margin.
     */
    private boolean onChangeTranslationY(final ObservableFloat observableFloat, final int n) {
        if (n != 0)
            return false;
        synchronized (this) {
            long l = mDirtyFlags;
            mDirtyFlags = l | 16L;
        }
        return true;
    }

    /**
     * Registration 3 is the badge-alpha float. Bit 0x8 re-reads it and re-applies the right
     * margin.
     */
    private boolean onChangeRotation(final ObservableFloat observableFloat, final int n) {
        if (n != 0)
            return false;
        synchronized (this) {
            long l = mDirtyFlags;
            mDirtyFlags = l | 8L;
        }
        return true;
    }

    /**
     * Registration 5 is the shadow-alpha float. Bit 0x20 re-reads it and re-applies the top
     * margin.
     */
    private boolean onChangeScaleY(final ObservableFloat observableFloat, final int n) {
        if (n != 0)
            return false;
        synchronized (this) {
            long l = mDirtyFlags;
            mDirtyFlags = l | 32L;
        }
        return true;
    }

    /**
     * Registration 6 is the subtitle-alpha float. Bit 0x40 re-reads it and re-applies the image's
     * width and height and the content layout's width.
     */
    private boolean onChangeElevation(final ObservableFloat observableFloat, final int n) {
        if (n != 0)
            return false;
        synchronized (this) {
            long l = mDirtyFlags;
            mDirtyFlags = l | 64L;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        switch (n) {
            case 0:
                return this.onChangeAlpha((ObservableFloat) o, n2);
            case 1:
                return this.onChangeScaleX((ObservableFloat) o, n2);
            case 2:
                return this.onChangeIcon((ObservableField<Drawable>) o, n2);
            case 3:
                return this.onChangeRotation((ObservableFloat) o, n2);
            case 4:
                return this.onChangeTranslationY((ObservableFloat) o, n2);
            case 5:
                return this.onChangeScaleY((ObservableFloat) o, n2);
            case 6:
                return this.onChangeElevation((ObservableFloat) o, n2);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        if (69 == n) {
            this.setClickHandler((DonateController) o);
        } else {
            if (135 != n) {
                return false;
            }
            this.setItem((CoverItem) o);
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long l;
        synchronized (this) {
            l = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        CoverItem viewModel = this.viewModel;
        Drawable drawable2 = null;
        java.lang.String title = null;
        float badgeAlphaK = 0.0f;
        float height = 0.0f;
        float shadowAlphak = 0.0f;
        float elevation = 0.0f;
        java.lang.String string = null;
        float translationAlphak = 0.0f;
        float heightPx = 0.0f;
        // Each dirty-flag mask selects the values that must be re-read from the item.
        if ((0x37fL & l) != 0L) {
            // Example: a text-size change alone leaves l = 0x1. 0x37f matches, so this block
            // re-reads the size and only the bottom margin is set later. Every other local keeps
            // its default and is not applied.
            if ((l & 0x301L) != 0L) {
                ObservableFloat scaledHeight2 = null;
                if (viewModel != null) {
                    scaledHeight2 = viewModel.getTextSize();
                }
                // Re-registering on each pass moves the listener to the current item's observable,
                // or drops it when that observable is null.
                this.updateRegistration(0, scaledHeight2);
                if (scaledHeight2 != null) {
                    height = scaledHeight2.get();
                }
            }
            // Title and loading come from plain getters, not observables, so they refresh only
            // when the item is replaced (0x100) or on the first bind (0x200).
            if ((l & 0x300L) != 0L) {
                java.lang.Integer loading = null;
                if (viewModel != null) {
                    title = viewModel.getTitle();
                    loading = viewModel.getLoading();
                }
                // With a null item, loading stays null and the text becomes "x" followed by
                // "null".
                string = "x" + loading;
            }
            if ((l & 0x302L) != 0L) {
                ObservableFloat iconScale2 = null;
                if (viewModel != null) {
                    iconScale2 = viewModel.getIconScale();
                }
                this.updateRegistration(1, iconScale2);
                if (iconScale2 != null) {
                    elevation = iconScale2.get();
                }
            }
            if ((l & 0x304L) != 0L) {
                ObservableField<Drawable> background = null;
                if (viewModel != null) {
                    background = viewModel.getBackground();
                }
                this.updateRegistration(2, background);
                if (background != null) {
                    drawable2 = background.get();
                }
            }
            if ((l & 0x308L) != 0L) {
                ObservableFloat badgeAlpha = null;
                if (viewModel != null) {
                    badgeAlpha = viewModel.getBadgeAlpha();
                }
                this.updateRegistration(3, badgeAlpha);
                if (badgeAlpha != null) {
                    badgeAlphaK = badgeAlpha.get();
                }
            }
            if ((l & 0x310L) != 0L) {
                ObservableFloat overlayAlpha = null;
                if (viewModel != null) {
                    overlayAlpha = viewModel.getOverlayAlpha();
                }
                this.updateRegistration(4, overlayAlpha);
                if (overlayAlpha != null) {
                    translationAlphak = overlayAlpha.get();
                }
            }
            if ((l & 0x320L) != 0L) {
                ObservableFloat shadowAlpha = null;
                if (viewModel != null) {
                    shadowAlpha = viewModel.getShadowAlpha();
                }
                this.updateRegistration(5, shadowAlpha);
                if (shadowAlpha != null) {
                    shadowAlphak = shadowAlpha.get();
                }
            }
            if ((l & 0x340L) != 0L) {
                ObservableFloat subtitleAlpha = null;
                if (viewModel != null) {
                    subtitleAlpha = viewModel.getSubtitleAlpha();
                }
                this.updateRegistration(6, subtitleAlpha);
                if (subtitleAlpha != null) {
                    heightPx = subtitleAlpha.get();
                }
            }
        }
        // One value drives the image's width and height and the content layout's width. The image
        // stays square and as wide as its container.
        if ((l & 0x340L) != 0L) {
            ViewBindingAdapters.setWidthPx(this.imageView, heightPx);
            ViewBindingAdapters.setHeightPx(this.imageView, heightPx);
            ViewBindingAdapters.setWidthPx(this.contentLayout, heightPx);
        }
        // Runs only on the first bind. The color filter and click listener are set once and stay
        // in place when the item changes.
        if ((l & 0x200L) != 0L)
        {
            ViewBindingAdapters.applyColorFilterImage(this.imageView, true);
            this.contentLayout.setOnClickListener(this.mCallback);
        }
        if ((l & 0x300L) != 0L) {
            ViewBindingAdapters.loadPlaceholderFit(this.imageView, title);
            TextBindingAdapter.setText(this.titleView, string);
        }
        if ((l & 0x310L) != 0L) {
            ViewBindingAdapters.setLeftMargin(this.contentLayout, translationAlphak);
        }
        if ((l & 0x308L) != 0L) {
            ViewBindingAdapters.setRightMargin(this.contentLayout, badgeAlphaK);
        }
        if ((l & 0x301L) != 0L) {
            ViewBindingAdapters.setBottomMargin(this.contentLayout, height);
        }
        if ((l & 0x320L) != 0L) {
            ViewBindingAdapters.setTopMargin(this.contentLayout, shadowAlphak);
        }
        if ((l & 0x302L) != 0L) {
            ViewBindingAdapters.setHeightPx(this.contentLayout, elevation);
        }
        if ((l & 0x304L) != 0L) {
            ViewBackgroundAdapter.setBackground(this.contentLayout, drawable2);
        }
    }

    /**
     * Bit 0x80 is in no mask of executeBindings, so the rebind changes no view. clickItem reads
     * the handler field at the moment of the click.
     */
    public void setClickHandler(final DonateController presenter) {
        this.presenter = presenter;
        synchronized (this) {
            long l = mDirtyFlags;
            mDirtyFlags = l | 0x80L;
        }
        this.notifyPropertyChanged(69);
        super.requestRebind();
    }

    /**
     * Bit 0x100 is in every mask. A new item re-reads all values and moves each observable
     * registration to the new item's fields.
     */
    public void setItem(final CoverItem viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            long l = mDirtyFlags;
            mDirtyFlags = l | 0x100L;
        }
        this.notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 0x200 rather than ORing into them. Any pending bits are
            // dropped, which is harmless because 0x200 matches every mask.
            this.mDirtyFlags = 0x200L;
        }
        this.requestRebind();
    }

    @Override
    public final void clickItem(int n, View view) {
        final DonateController presenter = this.presenter;
        final CoverItem viewModel = this.viewModel;
        if (presenter != null) {
            presenter.onBookClick(viewModel);
        }
    }
}
