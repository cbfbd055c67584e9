/*
 * Fills a novel information layout from a NovelInfoViewModel. It shows the title, cover image,
 * chapter text, tag text with its icon, first and last dates, and fields of the model's
 * NovelInformation such as author, publisher, category, content rating and three dates formatted
 * by the model. Nothing is observed, so views change only after setViewModel (bit 0x1) or
 * invalidateAll (bit 0x2). executeBindings then re-reads every value and sets every view in one
 * pass. A missing model or NovelInformation yields null texts and isPublished false.
 */
package app.binding;

import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.ViewBindingAdapters;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ListBindingAdapters;
import app.binding.adapters.ViewBindingAdapter;
import format.BindingAdapters;
import app.model3.ImageItem;
import app.novelinfo.NovelInfoViewModel;
import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.mynovel.information.NovelInformation;
import com.dorvoza.readawrite.ui.view.button.RawButton;

import java.util.Date;

public class NovelInformationBinding extends ButtonRowBinding2  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        INCLUDES = null;
        VIEWS_WITH_IDS = new SparseIntArray();
        // notification_button is reached only by id, in slot 18, and gets no value in
        // executeBindings; its tag is not cleared in the constructor.
        VIEWS_WITH_IDS.put(R.id.notification_button, 18);
    }
    /**
     * 0x1 marks a new view model and 0x2 a full invalidation; the initial all-ones value is
     * replaced by 0x2 in the constructor.
     */
    private long dirtyFlags = -1L;
    private final RelativeLayout root;
    private final TextView chapterTextView;
    private final TextView contentRatingView;
    private final TextView lockLabelView;
    private final TextView publishLabelView;
    private final TextView createDateView;
    private final TextView publishDateView;
    private final TextView editDateView;
    private final TextView tagView;
    private final TextView firstDateView;
    private final TextView lastDateView;
    private final TextView authorNameView;
    private final TextView publisherNameView;
    private final TextView articleSpeciesView;
    private final TextView categoryNameView;

    public NovelInformationBinding(DataBindingComponent bindingComponent, View root) {
        // 19 slots: 0 is the root, 1 to 17 are views bound in executeBindings, and 18 is the
        // id-only notification button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, INCLUDES, VIEWS_WITH_IDS));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered (the superclass gets 0 slots), so no field change needs a
        // rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 135 is accepted; any other id returns false.
        if (135 == variableId) {
            setViewModel((NovelInfoViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(NovelInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        // Locked because executeBindings swaps and clears the same field under the same lock.
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged tells observers of this binding that variable 135 changed;
        // requestRebind schedules executeBindings instead of running it now.
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        NovelInfoViewModel viewModel = this.mViewModel;
        // Both bits lead to the same full refresh; there is no per-field tracking because the
        // values come from plain getters.
        long viewModelDirty = dirtyFlags & 0x3L;
        boolean novelInfoIsPublished;
        String editDateText;
        String categoryName;
        String publishLabel;
        String lockLabel;
        String ratingText;
        String articleSpecies;
        String createDateText;
        String chapterText;
        ImageItem coverImageItem;
        String publishDateText;
        Spannable novelTitle;
        String publisherName;
        String authorName;
        String lastDateText;
        String firstDateText;
        String tagText;
        Drawable tagDrawable;

        if (viewModelDirty != 0) {
            NovelInformation novelInfo;
            // Each getter is called once per pass; with no model, every value is null.
            if (viewModel != null) {
                novelTitle = viewModel.getTitle();
                coverImageItem = viewModel.getListConfig();
                novelInfo = viewModel.getNovelInformation();
                tagDrawable = viewModel.getIconDrawable();
                lastDateText = viewModel.getLastDateText();
                chapterText = viewModel.getChapterText();
                tagText = viewModel.getTagText();
                firstDateText = viewModel.getFirstDateText();
                publishLabel = viewModel.getPublishLabel();
                lockLabel = viewModel.getLockLabel();
            } else {
                novelTitle = null;
                coverImageItem = null;
                novelInfo = null;
                tagDrawable = null;
                lastDateText = null;
                chapterText = null;
                tagText = null;
                firstDateText = null;
                publishLabel = null;
                lockLabel = null;
            }
            Date publishDate;
            Date editDate;
            Date createDate;
            // novelInfo is null both when the model is missing and when the model returns none. In
            // that case every derived text is null and isPublished is false.
            if (novelInfo != null) {
                publisherName = novelInfo.getPublisherName();
                authorName = novelInfo.getAuthorName();
                novelInfoIsPublished = novelInfo.isPublished();
                ratingText = novelInfo.getContentRatingText();
                publishDate = novelInfo.getPublishDate();
                editDate = novelInfo.getEditDate();
                createDate = novelInfo.getCreateDate();
                articleSpecies = novelInfo.getArticleSpecies();
                categoryName = novelInfo.getCategoryName();
            } else {
                editDate = null;
                createDate = null;
                categoryName = null;
                publishDate = null;
                publisherName = null;
                authorName = null;
                novelInfoIsPublished = false;
                ratingText = null;
                articleSpecies = null;
            }
            if (viewModel != null) {
                // Dates go through the model's formatDate even when null, since a null
                // NovelInformation leaves them null. With no model, the texts are null and
                // formatDate is not called.
                publishDateText = viewModel.formatDate(publishDate);
                editDateText = viewModel.formatDate(editDate);
                createDateText = viewModel.formatDate(createDate);
            } else {
                editDateText = null;
                createDateText = null;
                publishDateText = null;
            }
        } else {
            // Defaults for a pass without 0x1 or 0x2. No view is set in that case, so they only
            // satisfy Java's definite-assignment rule.
            chapterText = null;
            ratingText = null;
            lockLabel = null;
            publishLabel = null;
            createDateText = null;
            novelTitle = null;
            publishDateText = null;
            publisherName = null;
            coverImageItem = null;
            authorName = null;
            lastDateText = null;
            firstDateText = null;
            tagText = null;
            tagDrawable = null;
            novelInfoIsPublished = false;
            editDateText = null;
            articleSpecies = null;
            categoryName = null;
        }
        if (viewModelDirty != 0) {
            // The action button's visibility follows isPublished, which is false when there is no
            // model or no NovelInformation.
            ViewBindingAdapters.setVisibleIfTrue(this.actionButton, novelInfoIsPublished);
            BindingAdapters.setText(this.labelView, novelTitle);
            // The cover ImageItem is passed with every other argument null or false.
            ImageBindingAdapter.setImage(this.badgeView, coverImageItem, null, null, null, false, null);
            BindingAdapters.setText(this.chapterTextView, chapterText);
            BindingAdapters.setText(this.contentRatingView, ratingText);
            BindingAdapters.setText(this.lockLabelView, lockLabel);
            BindingAdapters.setText(this.publishLabelView, publishLabel);
            BindingAdapters.setText(this.createDateView, createDateText);
            BindingAdapters.setText(this.publishDateView, publishDateText);
            BindingAdapters.setText(this.editDateView, editDateText);
            // The same drawable goes to both the left and the right side of tagView.
            BindingAdapters.setLeftDrawable(this.tagView, tagDrawable);
            BindingAdapters.setRightDrawable(this.tagView, tagDrawable);
            BindingAdapters.setText(this.tagView, tagText);
            BindingAdapters.setText(this.firstDateView, firstDateText);
            BindingAdapters.setText(this.lastDateView, lastDateText);
            BindingAdapters.setText(this.authorNameView, authorName);
            BindingAdapters.setText(this.publisherNameView, publisherName);
            BindingAdapters.setText(this.articleSpeciesView, articleSpecies);
            BindingAdapters.setText(this.categoryNameView, categoryName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Any bit still set means a pass is owed; there are no child bindings to ask.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    private NovelInformationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots. Slots 17, 2, 18 and 1 become the superclass's widgets, and the
        // constructor then clears the tags of the bound ones.
        super(bindingComponent, root, 0
            , (RawButton) bindings[17]
            , (TextView) bindings[2]
            , (ImageView) bindings[18]
            , (ImageView) bindings[1]
            );
        this.actionButton.setTag(null);
        this.labelView.setTag(null);
        this.badgeView.setTag(null);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        // Slots 3 to 16 each back one TextView field, and every view set in executeBindings has
        // its tag cleared after mapping.
        this.chapterTextView = (TextView) bindings[10];
        this.chapterTextView.setTag(null);
        this.contentRatingView = (TextView) bindings[11];
        this.contentRatingView.setTag(null);
        this.lockLabelView = (TextView) bindings[12];
        this.lockLabelView.setTag(null);
        this.publishLabelView = (TextView) bindings[13];
        this.publishLabelView.setTag(null);
        this.createDateView = (TextView) bindings[14];
        this.createDateView.setTag(null);
        this.publishDateView = (TextView) bindings[15];
        this.publishDateView.setTag(null);
        this.editDateView = (TextView) bindings[16];
        this.editDateView.setTag(null);
        this.tagView = (TextView) bindings[3];
        this.tagView.setTag(null);
        this.firstDateView = (TextView) bindings[4];
        this.firstDateView.setTag(null);
        this.lastDateView = (TextView) bindings[5];
        this.lastDateView.setTag(null);
        this.authorNameView = (TextView) bindings[6];
        this.authorNameView.setTag(null);
        this.publisherNameView = (TextView) bindings[7];
        this.publisherNameView.setTag(null);
        this.articleSpeciesView = (TextView) bindings[8];
        this.articleSpeciesView.setTag(null);
        this.categoryNameView = (TextView) bindings[9];
        this.categoryNameView.setTag(null);

        setRootTag(root);
        // Sets bit 0x2, so the first pass binds every view even before a model is set, filling
        // them with nulls.
        invalidateAll();
    }
}
