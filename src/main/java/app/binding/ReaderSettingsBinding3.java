/*
 * Binds the reader settings panel to a ReaderSettingViewModel. Section visibility, the sound menu
 * label, size label, background label and night-mode switch are set from the model, and eighteen
 * click targets are routed to model actions. Setting the content marks 0x8, the webtoon, comment
 * type and hide-sticker LiveData in slots 0 to 2 mark 0x1, 0x2 and 0x4, and invalidateAll marks
 * 0x10. executeBindings reads only what those bits call for and adds pass-local bits 0x20/0x40 and
 * 0x80/0x100 to choose labels and visibility. Listeners are attached on a full invalidation, and
 * clickItem acts only when content is non-null.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.imageview.ShapeableImageView;
import com.kyleduo.switchbutton.SwitchButton;
import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.reader.chapter.SettingBackgroundMenuListPopup;
import com.dorvoza.readawrite.ui.reader.chapter.SoundMenuListPopup;
import com.dorvoza.readawrite.ui.reader.detail.view.ReaderSettingPageType;

import common.CommonBindingAdapters;
import app.coin.ui.ComicStyle;
import app.coin.ui.ReaderSettingViewModel;
import format.BindingAdapters;

public class ReaderSettingsBinding3 extends ContentPanelBinding3 implements IndexedClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdToIndex;

    static {
        // The ids listed here fill slots 29 to 65; slots 0 to 28 are found without this map.
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.text_music, 29);
        viewIdToIndex.put(R.id.title_text_layout, 30);
        viewIdToIndex.put(R.id.title_text, 31);
        viewIdToIndex.put(R.id.line_space_condensed, 32);
        viewIdToIndex.put(R.id.line_space_condensed_icon, 33);
        viewIdToIndex.put(R.id.condensed_icon, 34);
        viewIdToIndex.put(R.id.line_space_standard, 35);
        viewIdToIndex.put(R.id.standard_icon, 36);
        viewIdToIndex.put(R.id.line_space_wide, 37);
        viewIdToIndex.put(R.id.title_text_layout2, 38);
        viewIdToIndex.put(R.id.size_down_icon, 39);
        viewIdToIndex.put(R.id.title_text_layout3, 40);
        viewIdToIndex.put(R.id.size_up_icon, 41);
        viewIdToIndex.put(R.id.title_text_layout4, 42);
        viewIdToIndex.put(R.id.wide_icon, 43);
        viewIdToIndex.put(R.id.title_text_layout5, 44);
        viewIdToIndex.put(R.id.mode_cartoon, 45);
        viewIdToIndex.put(R.id.text_cartoon, 46);
        viewIdToIndex.put(R.id.card_cartoon, 47);
        viewIdToIndex.put(R.id.icon_cartoon, 48);
        viewIdToIndex.put(R.id.mode_comic, 49);
        viewIdToIndex.put(R.id.text_comic, 50);
        viewIdToIndex.put(R.id.card_comic, 51);
        viewIdToIndex.put(R.id.icon_comic, 52);
        viewIdToIndex.put(R.id.text_size, 53);
        viewIdToIndex.put(R.id.title_text_layout5_background, 54);
        viewIdToIndex.put(R.id.night_mode, 55);
        viewIdToIndex.put(R.id.text_night_mode, 56);
        viewIdToIndex.put(R.id.text_theme, 57);
        viewIdToIndex.put(R.id.text_theme_alt, 58);
        viewIdToIndex.put(R.id.title_text_layout_alt_theme, 59);
        viewIdToIndex.put(R.id.layout_theme_free, 60);
        viewIdToIndex.put(R.id.title_text_layout_free_theme, 61);
        viewIdToIndex.put(R.id.menu_top, 62);
        viewIdToIndex.put(R.id.name_top, 63);
        viewIdToIndex.put(R.id.sound_setting, 64);
        viewIdToIndex.put(R.id.menu_center, 65);
    }

    @NonNull
    private final LinearLayout themeContainer;
    @NonNull
    private final TextView sizeLabel;
    @NonNull
    private final SwitchButton nightModeSwitch;
    @NonNull
    private final NestedScrollView scrollView;

    // views
    @NonNull
    private final ImageView backgroundImage;
    @NonNull
    private final FrameLayout popupContainer;
    /**
     * Bits 0x1, 0x2 and 0x4 track the three LiveData slots, 0x8 the content and 0x10 a full
     * invalidation. Higher bits appear only in executeBindings' local copy.
     */
    private long dirtyFlags;
    // listeners
    private final View.OnClickListener onClickListener1;
    /**
     * There is one listener per click target, created once in the constructor. The number in each
     * name is the index it carries, and clickItem's cases 1 to 18 match those indices.
     */
    private final View.OnClickListener onClickListener2;
    private final View.OnClickListener onClickListener3;
    private final View.OnClickListener onClickListener4;
    private final View.OnClickListener onClickListener5;
    private final View.OnClickListener onClickListener6;
    private final View.OnClickListener onClickListener7;
    private final View.OnClickListener onClickListener8;
    private final View.OnClickListener onClickListener9;
    private final View.OnClickListener onClickListener10;
    private final View.OnClickListener onClickListener11;
    private final View.OnClickListener onClickListener12;
    private final View.OnClickListener onClickListener13;
    private final View.OnClickListener onClickListener14;
    private final View.OnClickListener onClickListener15;
    private final View.OnClickListener onClickListener16;
    private final View.OnClickListener onClickListener17;
    private final View.OnClickListener onClickListener18;

    public ReaderSettingsBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixty-six slots are mapped; the private constructor hands most of them to the superclass
        // and keeps six as private fields.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 66, includes, viewIdToIndex));
    }

    private ReaderSettingsBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of local observable slots, one for each LiveData registered in
        // executeBindings (ids 0, 1 and 2).
        super(bindingComponent, root, 3
                , (LinearLayout) bindings[19]
                , (RelativeLayout) bindings[22]
                , (TextView) bindings[23]
                , (ImageView) bindings[62]
                , (TextView) bindings[61]
                , (RelativeLayout) bindings[65]
                , (TextView) bindings[63]
                , (LinearLayout) bindings[24]
                , (LinearLayout) bindings[31]
                , (TextView) bindings[30]
                , (TextView) bindings[35]
                , (LinearLayout) bindings[36]
                , (LinearLayout) bindings[34]
                , (ImageView) bindings[33]
                , (RelativeLayout) bindings[2]
                , (TextView) bindings[32]
                , (RelativeLayout) bindings[27]
                , (TextView) bindings[44]
                , (TextView) bindings[38]
                , (TextView) bindings[42]
                , (TextView) bindings[40]
                , (RelativeLayout) bindings[15]
                , (ImageView) bindings[51]
                , (ShapeableImageView) bindings[50]
                , (RelativeLayout) bindings[13]
                , (ImageView) bindings[47]
                , (ShapeableImageView) bindings[46]
                , (RelativeLayout) bindings[14]
                , (ImageView) bindings[49]
                , (ShapeableImageView) bindings[48]
                , (TextView) bindings[45]
                , (LinearLayout) bindings[12]
                , (TextView) bindings[52]
                , (LinearLayout) bindings[16]
                , (RelativeLayout) bindings[17]
                , (TextView) bindings[54]
                , (ShapeableImageView) bindings[53]
                , (LinearLayout) bindings[60]
                , (LinearLayout) bindings[29]
                , (TextView) bindings[21]
                , (RelativeLayout) bindings[20]
                , (ImageView) bindings[59]
                , (TextView) bindings[58]
                , (LinearLayout) bindings[57]
                , (RelativeLayout) bindings[11]
                , (ShapeableImageView) bindings[43]
                , (RelativeLayout) bindings[8]
                , (ShapeableImageView) bindings[37]
                , (TextView) bindings[6]
                , (LinearLayout) bindings[7]
                , (RelativeLayout) bindings[10]
                , (ShapeableImageView) bindings[41]
                , (RelativeLayout) bindings[9]
                , (ShapeableImageView) bindings[39]
                , (TextView) bindings[64]
                , (RelativeLayout) bindings[18]
                , (TextView) bindings[56]
                , (ShapeableImageView) bindings[55]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
        );
        // The -1 lasts only until invalidateAll at the end of the constructor, which replaces it
        // with 0x10.
        this.dirtyFlags = -1L;
        this.headerLayout.setTag(null);
        this.avatarLayout.setTag(null);
        this.headerTitleText.setTag(null);
        this.footerLayout.setTag(null);
        this.cardLayout.setTag(null);
        this.labelLayout.setTag(null);
        this.coverLayout.setTag(null);
        this.thirdPhotoLayout.setTag(null);
        this.firstPhotoLayout.setTag(null);
        this.contentLayout.setTag(null);
        this.actionLayout.setTag(null);
        this.secondBadgeLayout.setTag(null);
        // The scroll view, background image, theme container, size label, switch and popup
        // container are private to this class, unlike the superclass views above.
        this.scrollView = ((NestedScrollView) bindings[0]);
        this.scrollView.setTag(null);
        this.backgroundImage = ((ImageView) bindings[1]);
        this.backgroundImage.setTag(null);
        this.themeContainer = ((LinearLayout) bindings[25]);
        this.themeContainer.setTag(null);
        this.sizeLabel = ((TextView) bindings[26]);
        this.sizeLabel.setTag(null);
        this.nightModeSwitch = ((SwitchButton) bindings[28]);
        this.nightModeSwitch.setTag(null);
        this.popupContainer = ((FrameLayout) bindings[5]);
        this.popupContainer.setTag(null);
        this.statusText.setTag(null);
        this.firstBadgeLayout.setTag(null);
        this.fourthPhotoLayout.setTag(null);
        this.topGalleryText.setTag(null);
        this.infoLayout.setTag(null);
        this.captionLayout.setTag(null);
        this.secondPhotoLayout.setTag(null);
        this.bottomGalleryLayout.setTag(null);
        this.thirdBadgeLayout.setTag(null);
        this.cardSubtitleText.setTag(null);
        this.cardFooterText.setTag(null);
        setRootTag(root);
        // listeners
        this.onClickListener10 = new IndexedClickListener(this, 10);
        // All listeners are created before invalidateAll, so the pass it schedules never attaches
        // a null listener.
        this.onClickListener11 = new IndexedClickListener(this, 11);
        this.onClickListener15 = new IndexedClickListener(this, 15);
        this.onClickListener4 = new IndexedClickListener(this, 4);
        this.onClickListener8 = new IndexedClickListener(this, 8);
        this.onClickListener9 = new IndexedClickListener(this, 9);
        this.onClickListener14 = new IndexedClickListener(this, 14);
        this.onClickListener2 = new IndexedClickListener(this, 2);
        this.onClickListener6 = new IndexedClickListener(this, 6);
        this.onClickListener18 = new IndexedClickListener(this, 18);
        this.onClickListener3 = new IndexedClickListener(this, 3);
        this.onClickListener7 = new IndexedClickListener(this, 7);
        this.onClickListener12 = new IndexedClickListener(this, 12);
        this.onClickListener16 = new IndexedClickListener(this, 16);
        this.onClickListener13 = new IndexedClickListener(this, 13);
        this.onClickListener1 = new IndexedClickListener(this, 1);
        this.onClickListener17 = new IndexedClickListener(this, 17);
        this.onClickListener5 = new IndexedClickListener(this, 5);
        // Bit 0x10 makes the first pass attach every listener and compute every label and
        // visibility.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The assignment drops earlier bits, but 0x10 is inside every mask the pass tests, so
            // nothing is skipped.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the webtoon LiveData, 1 the comment type LiveData and 2 the hide-sticker
        // LiveData, as registered in executeBindings. Any other slot returns false.
        switch (localFieldId) {
            case 0:
                return onFlagChanged((LiveData<Boolean>) object, fieldId);
            case 1:
                return onSizeChanged((LiveData<Integer>) object, fieldId);
            case 2:
                return onNightModeChanged((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onSizeChanged(LiveData<Integer> Size, int fieldId) {
        // Only fieldId 0 sets 0x2, which recomputes just the size label text.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onNightModeChanged(LiveData<Boolean> NightMode1, int fieldId) {
        // Only fieldId 0 sets 0x4, which refreshes just the night-mode switch.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onFlagChanged(LiveData<Boolean> isChapterReader, int fieldId) {
        // Despite the parameter name, this handles slot 0, the webtoon LiveData; bit 0x1 refreshes
        // only the background label.
        if (fieldId == 0) {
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
        // Only id 135 is accepted; every other id returns false.
        if (135 == variableId) {
            setContent((ReaderSettingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setContent(@Nullable ReaderSettingViewModel Content) {
        // The content is stored before the flag, so the rebind reads the new model; a null model
        // makes every later click a no-op.
        this.mContent = Content;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared in one locked step, so a LiveData emission during the
        // pass starts another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ReaderSettingViewModel content = this.mContent;
        boolean contentIsMangaMode;
        boolean contentIsChatMode;
        boolean contentIsSettingAllowed;
        boolean contentIsRefreshingNow;
        String soundMenuLabel;
        boolean contentIsWebtoon;
        String sizeLabelText;
        boolean contentHideSticker;

        // 0x1f is the union of the five stored bits; when none is set, every local keeps its false
        // or null default.
        if ((dirtyFlags & 0x1fL) != 0) {
            // The sound menu and the four mode flags are plain getters, not observed. They
            // therefore refresh only when content is replaced or invalidateAll runs, never when a
            // LiveData emits.
            if ((dirtyFlags & 0x18L) != 0) {
                SoundMenuListPopup contentSoundMenu;
                if (content != null) {
                    contentSoundMenu = content.getCurrentSoundMenu();
                    contentIsMangaMode = content.isMangaMode();
                    contentIsChatMode = content.isChatMode();
                    contentIsSettingAllowed = content.isSettingEnabled();
                    contentIsRefreshingNow = content.isRefreshing();
                } else {
                    contentSoundMenu = null;
                    contentIsMangaMode = false;
                    contentIsChatMode = false;
                    contentIsSettingAllowed = false;
                    contentIsRefreshingNow = false;
                }

                if ((dirtyFlags & 0x18L) != 0) {
                    // 0x100 requests the page type check below, 0x80 skips it
                    if (contentIsChatMode) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }

                // With no current sound menu the header title gets null.
                soundMenuLabel = contentSoundMenu != null ? contentSoundMenu.getLabel() : null;
            } else {
                soundMenuLabel = null;
                contentIsMangaMode = false;
                contentIsChatMode = false;
                contentIsSettingAllowed = false;
                contentIsRefreshingNow = false;
            }
            // 0x19 is webtoon (0x1), content (0x8) or full invalidation (0x10).
            if ((dirtyFlags & 0x19L) != 0) {
                LiveData<Boolean> webtoonFlag;
                if (content != null) {
                    webtoonFlag = content.getWebtoon();
                } else {
                    webtoonFlag = null;
                }
                // Slot 0 now follows this model's webtoon LiveData, so its emissions come back as
                // local field 0 and set 0x1.
                updateLiveDataRegistration(0, webtoonFlag);
                // safeUnbox turns a missing LiveData or a null value into false.
                contentIsWebtoon = ViewDataBinding.safeUnbox(webtoonFlag != null ? webtoonFlag.getValue() : null);

                if ((dirtyFlags & 0x19L) != 0) {
                    if (contentIsWebtoon) {
                        // These bits go only into the local copy, so they live for this pass
                        // alone; 0x40 selects the thumbnail label and 0x20 the default label
                        // below.
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
            } else {
                contentIsWebtoon = false;
            }
            // 0x1a is comment type (0x2), content or full invalidation.
            if ((dirtyFlags & 0x1aL) != 0) {
                LiveData<Integer> commentType;
                if (content != null) {
                    commentType = content.getCommentType();
                } else {
                    commentType = null;
                }
                updateLiveDataRegistration(1, commentType);
                // The LiveData value is used as a string resource id; a null value unboxes to 0
                // before getString is called.
                int sizeLabelResId = ViewDataBinding.safeUnbox(commentType != null ? commentType.getValue() : null);
                sizeLabelText = getRoot().getContext().getString(sizeLabelResId);
            } else {
                sizeLabelText = null;
            }
            // 0x1c is hide sticker (0x4), content or full invalidation.
            if ((dirtyFlags & 0x1cL) != 0) {
                LiveData<Boolean> hideStickerFlag;
                if (content != null) {
                    hideStickerFlag = content.getHideSticker();
                } else {
                    hideStickerFlag = null;
                }
                updateLiveDataRegistration(2, hideStickerFlag);
                // A missing LiveData or null value unboxes to false, which leaves the switch
                // unchecked.
                contentHideSticker = ViewDataBinding.safeUnbox(hideStickerFlag != null ? hideStickerFlag.getValue() : null);
            } else {
                contentHideSticker = false;
            }
        } else {
            soundMenuLabel = null;
            sizeLabelText = null;
            contentIsMangaMode = false;
            contentIsWebtoon = false;
            contentHideSticker = false;
            contentIsChatMode = false;
            contentIsSettingAllowed = false;
            contentIsRefreshingNow = false;
        }

        boolean isChapterReader;
        // For example, content in chat mode with page type CHAPTER_READER sets 0x100 and passes
        // this test. Chat mode with any other page type, or no content, gives false.
        if ((dirtyFlags & 0x100L) != 0 && (content != null ? content.getPageType() : null) == ReaderSettingPageType.CHAPTER_READER) {
            isChapterReader = true;
        } else {
            isChapterReader = false;
        }

        // Only one of 0x40 and 0x20 is set in a pass that touches webtoon, so only the matching
        // label is fetched.
        String thumbnailBackgroundLabel = (dirtyFlags & 0x40L) != 0 ? SettingBackgroundMenuListPopup.THUMBNAIL_BACKGROUND.getLabel() : null;
        String defaultBackgroundLabel = (dirtyFlags & 0x20L) != 0 ? SettingBackgroundMenuListPopup.DEFAULT_BACKGROUND.getLabel() : null;

        long webtoonDirty = dirtyFlags & 0x19L;
        // For example, if webtoon emits true, bits 0x1 and 0x40 give the thumbnail background
        // label; a false or null value gives the default label.
        String backgroundLabel = webtoonDirty != 0 ? (contentIsWebtoon ? thumbnailBackgroundLabel : defaultBackgroundLabel) : null;

        // 0x18 is the content bit or full-invalidation bit, the only bits that refresh the
        // sections driven by the plain getters.
        long contentDirty = dirtyFlags & 0x18L;
        boolean showListLayout;
        if (contentDirty != 0) {
            // A non-chat model can never count as chapter reader here, whatever its page type.
            if (!contentIsChatMode) {
                isChapterReader = false;
            }
            // This makes the header and the list section complementary: exactly one of them
            // receives true on each content pass.
            showListLayout = !isChapterReader;
        } else {
            showListLayout = false;
            // These defaults are never applied, because the views that use them are updated only
            // under contentDirty.
            isChapterReader = false;
        }
        if (contentDirty != 0) {
            // For example, chat mode plus CHAPTER_READER gives headerLayout true and contentLayout
            // false; any other combination gives the opposite.
            ViewBindingAdapters.setVisibleIfTrue(this.headerLayout, isChapterReader);
            BindingAdapters.setText(this.headerTitleText, soundMenuLabel);
            ViewBindingAdapters.setVisibleIfTrue(this.footerLayout, contentIsSettingAllowed);
            ViewBindingAdapters.setVisibleIfTrue(this.contentLayout, showListLayout);
            ViewBindingAdapters.setVisibleIfTrue(this.actionLayout, contentIsMangaMode);
            // The info and caption sections take the refreshing flag through setGoneIfTrue, so a
            // true value hides them while the other sections use setVisibleIfTrue.
            ViewBindingAdapters.setGoneIfTrue(this.infoLayout, contentIsRefreshingNow);
            ViewBindingAdapters.setGoneIfTrue(this.captionLayout, contentIsRefreshingNow);
        }
        // Listeners and labelLayout's visibility do not depend on the model, so they are set only
        // on a full invalidation.
        if ((dirtyFlags & 0x10L) != 0) {
            this.avatarLayout.setOnClickListener(this.onClickListener16);
            this.cardLayout.setOnClickListener(this.onClickListener2);
            this.labelLayout.setOnClickListener(this.onClickListener18);
            // labelLayout is always passed true, whatever the content.
            ViewBindingAdapters.setVisibleIfTrue(this.labelLayout, Boolean.TRUE);
            this.coverLayout.setOnClickListener(this.onClickListener12);
            this.thirdPhotoLayout.setOnClickListener(this.onClickListener10);
            this.firstPhotoLayout.setOnClickListener(this.onClickListener11);
            this.secondBadgeLayout.setOnClickListener(this.onClickListener13);
            this.backgroundImage.setOnClickListener(this.onClickListener1);
            this.themeContainer.setOnClickListener(this.onClickListener17);
            this.popupContainer.setOnClickListener(this.onClickListener5);
            this.firstBadgeLayout.setOnClickListener(this.onClickListener15);
            this.fourthPhotoLayout.setOnClickListener(this.onClickListener9);
            this.topGalleryText.setOnClickListener(this.onClickListener6);
            this.secondPhotoLayout.setOnClickListener(this.onClickListener8);
            this.bottomGalleryLayout.setOnClickListener(this.onClickListener7);
            this.thirdBadgeLayout.setOnClickListener(this.onClickListener14);
            this.cardSubtitleText.setOnClickListener(this.onClickListener4);
            this.cardFooterText.setOnClickListener(this.onClickListener3);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // The size label changes on a comment type emission, a new content or a full
            // invalidation.
            BindingAdapters.setText(this.sizeLabel, sizeLabelText);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // The switch follows the hide-sticker value; a null value or missing content gives
            // false.
            this.nightModeSwitch.setCheckedImmediately(contentHideSticker);
        }
        if (webtoonDirty != 0) {
            // statusText receives the thumbnail or default background label chosen from the
            // webtoon value.
            BindingAdapters.setText(this.statusText, backgroundLabel);
        }
    }

    // callbacks
    @Override
    public final void clickItem(int sourceId, View view) {
        // Every case reads mContent at click time, so a click before setContent, or after it is
        // set to null, does nothing. An index outside 1 to 18 matches no case.
        switch (sourceId) {
            // Index 10 is attached to thirdPhotoLayout and sets line space 0.
            case 10: {
                // content
                ReaderSettingViewModel content = this.mContent;
                // content != null
                boolean contentJavaLangObjectNull1 = false;

                contentJavaLangObjectNull1 = (content) != (null);
                if (contentJavaLangObjectNull1) {
                    content.setLineSpace(0);
                }
            }
            break;
            // Index 11 is attached to firstPhotoLayout and sets line space 1.
            case 11: {
                // content
                ReaderSettingViewModel content = this.mContent;
                // content != null
                boolean contentJavaLangObjectNull1 = false;

                contentJavaLangObjectNull1 = (content) != (null);
                if (contentJavaLangObjectNull1) {
                    content.setLineSpace(1);
                }
            }
            break;
            // Index 15 is attached to firstBadgeLayout and opens the background menu.
            case 15: {
                // content
                ReaderSettingViewModel content = this.mContent;
                // content != null
                boolean contentJavaLangObjectNull1 = false;

                contentJavaLangObjectNull1 = (content) != (null);
                if (contentJavaLangObjectNull1) {
                    content.showBackgroundMenu();
                }
            }
            break;
            // Index 4 is attached to cardSubtitleText and raises the font size.
            case 4: {
                // content
                ReaderSettingViewModel content = this.mContent;
                // content != null
                boolean contentJavaLangObjectNull1 = false;

                contentJavaLangObjectNull1 = (content) != (null);
                if (contentJavaLangObjectNull1) {
                    content.increaseFontSize();
                }
            }
            break;
            // Index 8 is attached to secondPhotoLayout and selects theme 1.
            case 8: {
                // content
                ReaderSettingViewModel content = this.mContent;
                // content != null
                boolean contentJavaLangObjectNull1 = false;

                contentJavaLangObjectNull1 = (content) != (null);
                if (contentJavaLangObjectNull1) {
                    content.setTheme(1);
                }
            }
            break;
            // Index 9 is attached to fourthPhotoLayout and selects theme 3.
            case 9: {
                // content
                ReaderSettingViewModel content = this.mContent;
                // content != null
                boolean contentJavaLangObjectNull1 = false;

                contentJavaLangObjectNull1 = (content) != (null);
                if (contentJavaLangObjectNull1) {
                    content.setTheme(3);
                }
            }
            break;
            // Index 14 is attached to thirdBadgeLayout and selects the WEBTOON style.
            case 14: {
                // content
                ReaderSettingViewModel content = this.mContent;
                // content != null
                boolean contentJavaLangObjectNull1 = false;

                contentJavaLangObjectNull1 = (content) != (null);
                if (contentJavaLangObjectNull1) {
                    content.setCartoonType(ComicStyle.WEBTOON);
                }
            }
            break;
            // Index 2 is attached to cardLayout and opens the font menu.
            case 2: {
                // content
                ReaderSettingViewModel content = this.mContent;
                // content != null
                boolean contentJavaLangObjectNull1 = false;

                contentJavaLangObjectNull1 = (content) != (null);
                if (contentJavaLangObjectNull1) {
                    content.showFontMenu();
                }
            }
            break;
            // Index 6 is attached to topGalleryText and selects theme 0.
            case 6: {
                // content
                ReaderSettingViewModel content = this.mContent;
                // content != null
                boolean contentJavaLangObjectNull1 = false;

                contentJavaLangObjectNull1 = (content) != (null);
                if (contentJavaLangObjectNull1) {
                    content.setTheme(0);
                }
            }
            break;
            // Index 18 is attached to labelLayout, which executeBindings always shows, and toggles
            // the hide-sticker setting.
            case 18: {
                // content
                ReaderSettingViewModel content = this.mContent;
                // content != null
                boolean contentJavaLangObjectNull1 = false;

                contentJavaLangObjectNull1 = (content) != (null);
                if (contentJavaLangObjectNull1) {
                    content.toggleHideSticker();
                }
            }
            break;
            // Index 3 is attached to cardFooterText and lowers the font size.
            case 3: {
                // content
                ReaderSettingViewModel content = this.mContent;
                // content != null
                boolean contentJavaLangObjectNull1 = false;

                contentJavaLangObjectNull1 = (content) != (null);
                if (contentJavaLangObjectNull1) {
                    content.decreaseFontSize();
                }
            }
            break;
            // Index 7 is attached to bottomGalleryLayout and selects theme 2.
            case 7: {
                // content
                ReaderSettingViewModel content = this.mContent;
                // content != null
                boolean contentJavaLangObjectNull1 = false;

                contentJavaLangObjectNull1 = (content) != (null);
                if (contentJavaLangObjectNull1) {
                    content.setTheme(2);
                }
            }
            break;
            // Index 12 is attached to coverLayout and sets line space 2.
            case 12: {
                // content
                ReaderSettingViewModel content = this.mContent;
                // content != null
                boolean contentJavaLangObjectNull1 = false;

                contentJavaLangObjectNull1 = (content) != (null);
                if (contentJavaLangObjectNull1) {
                    content.setLineSpace(2);
                }
            }
            break;
            // Index 16 is attached to avatarLayout and opens the sound menu.
            case 16: {
                // content
                ReaderSettingViewModel content = this.mContent;
                // content != null
                boolean contentJavaLangObjectNull1 = false;

                contentJavaLangObjectNull1 = (content) != (null);
                if (contentJavaLangObjectNull1) {
                    content.showSoundMenu();
                }
            }
            break;
            // Index 13 is attached to secondBadgeLayout and selects the MANGA style.
            case 13: {
                // content
                ReaderSettingViewModel content = this.mContent;
                // content != null
                boolean contentJavaLangObjectNull1 = false;

                contentJavaLangObjectNull1 = (content) != (null);
                if (contentJavaLangObjectNull1) {
                    content.setCartoonType(ComicStyle.MANGA);
                }
            }
            break;
            // Index 1 is attached to backgroundImage and tells the model to post a theme change.
            case 1: {
                // content
                ReaderSettingViewModel content = this.mContent;
                // content != null
                boolean contentJavaLangObjectNull1 = false;

                contentJavaLangObjectNull1 = (content) != (null);
                if (contentJavaLangObjectNull1) {
                    content.postThemeChanged();
                }
            }
            break;
            // Index 17 is attached to themeContainer; the root view's context is passed so the
            // model can show its menu.
            case 17: {
                // content
                ReaderSettingViewModel content = this.mContent;
                // content != null
                boolean contentJavaLangObjectNull1 = false;

                contentJavaLangObjectNull1 = (content) != (null);
                if (contentJavaLangObjectNull1) {
                    content.showCommentInParagraphMenu(getRoot().getContext());
                }
            }
            break;
            // Index 5 is attached to popupContainer and passes the root view's context to
            // setFontSize.
            case 5: {
                // content
                ReaderSettingViewModel content = this.mContent;
                // content != null
                boolean contentJavaLangObjectNull1 = false;

                contentJavaLangObjectNull1 = (content) != (null);
                if (contentJavaLangObjectNull1) {
                    content.setFontSize(getRoot().getContext());
                }
            }
            break;
        }
    }
}
