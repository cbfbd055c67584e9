/*
 * Binds an ArticleHeaderViewModel to a constraint-layout header: three views take the author,
 * chapter and article names, and their text colors follow two ObservableInt fields on the model.
 * Setting the model, or either observable firing, ORs a bit into dirtyFlags and requests a rebind.
 * executeBindings then takes and clears the flags under the lock and updates only the views whose
 * mask overlaps them. Each pass that touches a color re-registers its observable, so swapping the
 * model moves the listeners to the new model's fields.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.reader.chapter.ArticleHeaderViewModel;

public class ChapterCounterBinding extends BindingBase2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    /**
     * Pending-work bits: 1 secondary color value changed, 2 primary color value changed, 4 view
     * model replaced, 8 full invalidation. Starts at -1 (every bit) and is overwritten with 8 by
     * the constructor's invalidateAll.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        sIncludes = null;
        // Views located by resource id rather than by a binding tag land in binding slots 4 and 5;
        // slots 0 to 3 come from tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362935, 4);
        sViewsWithIds.put(2131363339, 5);
    }

    public ChapterCounterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a six-slot array from the inflated root; the private constructor then
        // casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ChapterCounterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 gives one registration slot to each observable color used in
        // executeBindings.
        super(
                bindingComponent,
                root, 2,
                (TextView) bindings[3],
                (TextView) bindings[2],
                (Guideline) bindings[4],
                (ImageView) bindings[5],
                (TextView) bindings[1]);

        // Clears the tags that mapBindings used to find these views; setRootTag then tags the root
        // with this binding instead.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView.setTag(null);
        this.setRootTag(root);
        // Marks everything dirty and schedules the first pass, so the views get null texts and
        // color 0 before any model is set.
        this.invalidateAll();
    }

    /**
     * Listener for local field 1, the primary color observable: only field id 0, the id an
     * ObservableInt value change arrives with, sets bit 2 and returns true so the library
     * schedules a rebind.
     */
    private boolean onChangeCountA(ObservableInt observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 2L;
                return true;
            }
        }
    }

    /**
     * Counterpart for local field 0, the secondary color observable, setting bit 1.
     */
    private boolean onChangeCountB(ObservableInt observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        }
    }

    /**
     * Routes a change by the local field id the observable was registered under in
     * executeBindings: 0 is the secondary color, 1 the primary.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean result;
        switch (localFieldId) {
            case 0 -> result = this.onChangeCountB((ObservableInt) object, fieldId);
            case 1 -> result = this.onChangeCountA((ObservableInt) object, fieldId);
            default -> result = false;
        }

        return result;
    }

    /**
     * Only variable id 135 is accepted, and its value must be an ArticleHeaderViewModel or the
     * cast throws ClassCastException; any other id returns false so the caller knows it was not
     * consumed.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean result;
        if (135 == variableId) {
            this.setViewModel((ArticleHeaderViewModel) variable);
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    @Override
    public void setViewModel(@Nullable ArticleHeaderViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }

        // Notifies observers of this binding under id 135, then asks for a rebind that
        // executeBindings handles through bit 4.
        this.notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            // Reading and resetting the bits in one locked step means a change arriving during the
            // pass sets fresh bits for the next pass.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ArticleHeaderViewModel viewModel = this.viewModel;
        String articleName;
        String chapterName;
        int secondaryColor;
        int primaryColor;
        String authorName;
        // Mask 15 covers every bit; when none is set the outputs keep their defaults, and no view
        // below is written because each write has its own mask.
        if ((dirty & 15L) != 0L) {
            // Names are read only when the model was replaced or everything was invalidated (mask
            // 12); a null model yields null texts.
            if ((dirty & 12L) != 0L && viewModel != null) {
                articleName = viewModel.getArticleName();
                chapterName = viewModel.getChapterName();
                authorName = viewModel.getAuthorName();
            } else {
                articleName = null;
                chapterName = null;
                authorName = null;
            }

            // Mask 13 is bit 1, 4 or 8. Example: only the secondary observable fires, so dirty is
            // 1; 1 & 13 is 1 and this branch runs, while 1 & 12 and 1 & 14 are 0, so the texts and
            // primary color are left alone.
            if ((dirty & 13L) != 0L) {
                ObservableInt secondaryColorField;
                if (viewModel != null) {
                    secondaryColorField = viewModel.getSecondaryColor();
                } else {
                    secondaryColorField = null;
                }

                // Points local field 0 at the current model's secondary observable, or drops the
                // registration when it is null, so later changes reach onChangeCountB.
                this.updateRegistration(0, secondaryColorField);
                if (secondaryColorField != null) {
                    secondaryColor = secondaryColorField.get();
                } else {
                    // A missing model or observable falls back to color value 0.
                    secondaryColor = 0;
                }
            } else {
                secondaryColor = 0;
            }

            if ((dirty & 14L) != 0L) {
                ObservableInt primaryColorField;
                if (viewModel != null) {
                    primaryColorField = viewModel.getPrimaryColor();
                } else {
                    primaryColorField = null;
                }

                // Same registration for the primary observable under local field 1, guarded by
                // mask 14 (bit 2, 4 or 8).
                this.updateRegistration(1, primaryColorField);
                if (primaryColorField != null) {
                    primaryColor = primaryColorField.get();
                } else {
                    primaryColor = 0;
                }
            } else {
                primaryColor = 0;
            }
        } else {
            authorName = null;
            articleName = null;
            chapterName = null;
            primaryColor = 0;
            secondaryColor = 0;
        }

        if ((dirty & 12L) != 0L) {
            // The author name goes to titleText, the chapter name to subtitleText and the article
            // name to iconView.
            format.BindingAdapters.setText(this.titleText, authorName);
            format.BindingAdapters.setText(this.subtitleText, chapterName);
            format.BindingAdapters.setText(this.iconView, articleName);
        }

        if ((dirty & 14L) != 0L) {
            // The primary color applies to titleText and iconView; the secondary color below
            // applies only to subtitleText.
            this.titleText.setTextColor(primaryColor);
            this.iconView.setTextColor(primaryColor);
        }

        if ((dirty & 13L) != 0L) {
            this.subtitleText.setTextColor(secondaryColor);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) return true;
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs, leaving only bit 8, which every mask in executeBindings
            // includes.
            this.dirtyFlags = 8L;
        }

        this.requestRebind();
    }
}
