/*
 * Binds a dialog for choosing an article's category style, article type and chapter type to a
 * SelectCreateNovelDialogViewModel passed in through setVariable or setSettingsData. The model's
 * LiveData and StateFlow fields are registered under local ids 0 to 5. A change reported through
 * onFieldChange sets one low bit of mDirtyFlags, a new model sets 0x40, and invalidateAll sets
 * 0x80. executeBindings takes and clears those bits under the lock, reads only the values whose
 * bits are set, works out selection and visibility flags, and pushes them to the views through the
 * binding adapters. Clicks reach clickItem through IndexedClickListener, which maps source ids 1
 * to 15 to model calls whose state changes drive the next rebind.
 */
package app.binding;

import app.binding.adapters.ImageBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dorvoza.readawrite.BR;

import app.binding.adapters.ViewBindingAdapters;
import app.briderix.SelectCreateNovelDialogViewModel;
import kotlinx.coroutines.flow.StateFlow;
import app.ui.listener.IndexedClickListener;
import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.createnovel.selectarticletype.CategoryStyle;
import com.dorvoza.readawrite.ui.mynovel.SelectArticleType;
import com.dorvoza.readawrite.ui.view.button.ButtonBindingAdapter;
import com.dorvoza.readawrite.ui.view.button.RawButton;
import format.CheckedBindingAdapter;
import format.TextBindingAdapter;

public class ArticleTypeBinding extends ScrollSettingsBinding implements IndexedClickListener.ClickHandler{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps the layout ids of views that have an id but no binding expression to their slot in the
   * array mapBindings fills; slots 26 to 31 set here are all handed to the superclass constructor.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.navigation_bar, 26);
    sViewsWithIds.put(R.id.detail_container, 27);
    sViewsWithIds.put(R.id.preview_container, 28);
    sViewsWithIds.put(R.id.third_option_label, 29);
    sViewsWithIds.put(R.id.category_preview_text, 30);
    sViewsWithIds.put(R.id.article_name_check, 31);
  }
  // views
  private final RelativeLayout mboundView0;
  /**
   * Views only this class keeps, each cast from a fixed slot of the bindings array; the superclass
   * constructor receives the rest, and a slot holding another view type would fail the cast.
   */
  private final TextView mboundView10;
  private final TextView mboundView12;
  private final LinearLayout firstOptionLayout;
  private final LinearLayout secondOptionLayout;
  private final CheckBox firstCheckBox;
  private final TextView firstOptionLabel;
  private final TextView labelB;
  private final CheckBox secondCheckBox;
  private final TextView secondOptionLabel;
  private final LinearLayout thirdOptionLayout;
  private final TextView detailTextView;
  private final TextView previewTextView;
  private final LinearLayout mboundView4;
  private final LinearLayout mboundView5;
  private final TextView countTextView;
  private final TextView mboundView8;
  // listeners
  private final View.OnClickListener mCallback11;
  /**
   * The number in a field name is not its source id: mCallback11 carries id 15, which clickItem
   * maps to submit(), and mCallback10 carries 13.
   */
  private final View.OnClickListener mCallback3;
  private final View.OnClickListener mCallback4;
  private final View.OnClickListener mCallback10;
  private final View.OnClickListener mCallback1;
  private final View.OnClickListener mCallback5;
  private final View.OnClickListener mCallback9;
  private final View.OnClickListener mCallback2;
  private final View.OnClickListener mCallback6;
  private final View.OnClickListener mCallback7;
  private final View.OnClickListener mCallback8;
  private final View.OnClickListener mCallback12;
  private final View.OnClickListener mCallback13;
  private final View.OnClickListener mCallback14;
  private final View.OnClickListener mCallback15;
  /**
   * mapBindings walks the root's view tree and fills an array of 32 slots, enough for the highest
   * slot used, 31, which the private constructor then casts view by view.
   */
  public ArticleTypeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
  }
  private ArticleTypeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 6 is the count of observed local fields, ids 0 to 5, that onFieldChange and the
    // registration calls in executeBindings use.
    super(bindingComponent, root, 6
        , (LinearLayout) bindings[13]
        , (TextView) bindings[1]
        , (NestedScrollView) bindings[27]
        , (RelativeLayout) bindings[31]
        , (RelativeLayout) bindings[26]
        , (LinearLayout) bindings[28]
        , (LinearLayout) bindings[7]
        , (LinearLayout) bindings[9]
        , (LinearLayout) bindings[11]
        , (LinearLayout) bindings[30]
        , (LinearLayout) bindings[20]
        , (LinearLayout) bindings[17]
        , (RawButton) bindings[25]
        , (TextView) bindings[29]
        , (TextView) bindings[14]
        );
    // Each bound view's tag is cleared once its slot is taken, so the tag mapBindings located it
    // by does not stay on the view.
    this.containerA.setTag(null);
    this.titleView.setTag(null);
    this.layoutD.setTag(null);
    this.layoutE.setTag(null);
    this.layoutF.setTag(null);
    this.layoutI.setTag(null);
    this.layoutH.setTag(null);
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView10 = (TextView) bindings[10];
    this.mboundView10.setTag(null);
    this.mboundView12 = (TextView) bindings[12];
    this.mboundView12.setTag(null);
    this.firstOptionLayout = (LinearLayout) bindings[15];
    this.firstOptionLayout.setTag(null);
    this.secondOptionLayout = (LinearLayout) bindings[16];
    this.secondOptionLayout.setTag(null);
    this.firstCheckBox = (CheckBox) bindings[18];
    this.firstCheckBox.setTag(null);
    this.firstOptionLabel = (TextView) bindings[19];
    this.firstOptionLabel.setTag(null);
    this.labelB = (TextView) bindings[2];
    this.labelB.setTag(null);
    this.secondCheckBox = (CheckBox) bindings[21];
    this.secondCheckBox.setTag(null);
    this.secondOptionLabel = (TextView) bindings[22];
    this.secondOptionLabel.setTag(null);
    this.thirdOptionLayout = (LinearLayout) bindings[23];
    this.thirdOptionLayout.setTag(null);
    this.detailTextView = (TextView) bindings[24];
    this.detailTextView.setTag(null);
    this.previewTextView = (TextView) bindings[3];
    this.previewTextView.setTag(null);
    this.mboundView4 = (LinearLayout) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (LinearLayout) bindings[5];
    this.mboundView5.setTag(null);
    this.countTextView = (TextView) bindings[6];
    this.countTextView.setTag(null);
    this.mboundView8 = (TextView) bindings[8];
    this.mboundView8.setTag(null);
    this.actionButton.setTag(null);
    super.labelB.setTag(null);
    // Tags the root with this binding so the binding can be looked up from the view again.
    setRootTag(root);
    // listeners
    mCallback11 = new IndexedClickListener(this, 15);
    mCallback3 = new IndexedClickListener(this, 3);
    mCallback4 = new IndexedClickListener(this, 4);
    mCallback10 = new IndexedClickListener(this, 13);
    mCallback1 = new IndexedClickListener(this, 1);
    mCallback5 = new IndexedClickListener(this, 9);
    mCallback9 = new IndexedClickListener(this, 14);
    mCallback2 = new IndexedClickListener(this, 2);
    mCallback6 = new IndexedClickListener(this, 7);
    mCallback7 = new IndexedClickListener(this, 11);
    mCallback8 = new IndexedClickListener(this, 12);
    mCallback12 = new IndexedClickListener(this, 8);
    mCallback13 = new IndexedClickListener(this, 5);
    mCallback14 = new IndexedClickListener(this, 6);
    mCallback15 = new IndexedClickListener(this, 10);
    // Schedules the first full bind; until it runs, hasPendingBindings reports true.
    invalidateAll();
  }
  /**
   * Replaces any pending bits with 0x80 alone; that still rebinds everything, because every mask
   * executeBindings tests, such as 0xc1, 0xc4 or 0xd5, includes 0x80.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x80L;
    }
    requestRebind();
  }
  /**
   * Any dirty bit counts as pending, including one set by a field change that has not been bound
   * yet; the read happens under the same lock the setters use.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }
  /**
   * Only variable id 135 is accepted, and its value is cast to SelectCreateNovelDialogViewModel,
   * so an object of another type throws ClassCastException; any other id returns false and changes
   * nothing.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (135 == variableId) {
        setSettingsData((SelectCreateNovelDialogViewModel) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }
  /**
   * Sets 0x40, which every mask in executeBindings also contains, so every value is read again
   * from the new model. A null model is allowed: executeBindings then unregisters the observed
   * fields and binds null text and false flags.
   */
  @Override
  public void setSettingsData(@Nullable SelectCreateNovelDialogViewModel SettingsData) {
    this.mSettingsData = SettingsData;
    synchronized(this) {
        mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(135);
    super.requestRebind();
  }
  /**
   * Local ids follow the registration calls in executeBindings: 0 getArticleType, 1
   * getConfirmFlag, 2 getCategoryStyle, 3 getGroupEnabledState, 4 getChapterType, 5
   * getEnabledFlag. Each helper sets one bit from 0x1 to 0x20 and returns true so a rebind is
   * requested; an unknown id returns false.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeArticleType((androidx.lifecycle.LiveData<SelectArticleType.ArticleType>) object, fieldId);
        case 1 :
            return onChangeEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        case 2 :
            return onChangeCategoryStyle((androidx.lifecycle.LiveData<CategoryStyle>) object, fieldId);
        case 3 :
            return onChangeChecked((StateFlow<Boolean>) object, fieldId);
        case 4 :
            return onChangeChapterType((androidx.lifecycle.LiveData<SelectArticleType.ChapterType>) object, fieldId);
        case 5 :
            return onChangeSelectable((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  /**
   * Only a whole-value change, BR._all, marks the article type dirty with 0x1; any other fieldId
   * returns false and sets no bit.
   */
  private boolean onChangeArticleType(androidx.lifecycle.LiveData<SelectArticleType.ArticleType> ArticleType, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 0x2 belongs to the LiveData registered under id 1, which the model returns from
   * getConfirmFlag and which drives secondCheckBox.
   */
  private boolean onChangeEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> Enabled, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 0x4 marks the category style, which the labels, the style selection states and the
   * subtitle all read.
   */
  private boolean onChangeCategoryStyle(androidx.lifecycle.LiveData<CategoryStyle> CategoryStyle, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 0x8 marks the StateFlow registered under id 3, whose value sets the visibility of layoutH.
   */
  private boolean onChangeChecked(StateFlow<Boolean> Checked, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 0x10 marks the chapter type, which drives the selection states of the two chapter option
   * layouts.
   */
  private boolean onChangeChapterType(androidx.lifecycle.LiveData<SelectArticleType.ChapterType> ChapterType, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 0x20 belongs to the LiveData registered under id 5, which the model returns from
   * getEnabledFlag and which drives firstCheckBox.
   */
  private boolean onChangeSelectable(androidx.lifecycle.LiveData<java.lang.Boolean> Selectable, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  /**
   * Reads the model once into settingsDataVm and works out every value before any view is set;
   * each group of views is then updated only when its mask meets dirtyFlags.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing under the lock means a change that arrives while views are being set
    // raises fresh bits and a later rebind instead of being lost.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    SelectCreateNovelDialogViewModel settingsDataVm = mSettingsData;
    float optionMargin = 0.0F;
    CategoryStyle styleValue;
    String fictionLabel;
    String chatLabel;
    boolean stylePresent;
    boolean chapterTypePresent;
    boolean canSubmit;
    SelectArticleType.ArticleType articleTypeValue;
    boolean notChat;
    SelectArticleType.ChapterType chapterTypeValue;
    boolean notCartoon;
    String cartoonLabel;
    boolean articleTypePresent;
    Boolean firstOptionEnabledValue;
    CharSequence introText;
    CharSequence secondOptionText;
    boolean isCartoon;
    CharSequence footerText;
    boolean secondOptionChecked;
    boolean firstOptionChecked;
    // bits 0x1-0x20 mark the observed fields, 0x40 the view model and 0x80 a full rebind;
    // the higher bits record which conditional values have to be read
    if ((dirtyFlags & 0xffL) != 0) {
        // Title and hint depend only on the model itself, so only 0x40 or 0x80 reloads them; a
        // null model gives null text.
        if ((dirtyFlags & 0xc0L) != 0 && settingsDataVm != null) {
            introText = settingsDataVm.buildTitle();
            footerText = settingsDataVm.buildHint();
        } else {
            introText = null;
            footerText = null;
        }
        // 0xd5 is 0x80, 0x40 and the bits of the three LiveData fields read here (0x1 type, 0x4
        // style, 0x10 chapter type), since canSubmit at the end needs all three.
        if ((dirtyFlags & 0xd5L) != 0) {
            androidx.lifecycle.LiveData<SelectArticleType.ArticleType> articleTypeLive;
            androidx.lifecycle.LiveData<CategoryStyle> categoryStyleLive;
            androidx.lifecycle.LiveData<SelectArticleType.ChapterType> chapterTypeLive;
            if (settingsDataVm != null) {
                articleTypeLive = settingsDataVm.getArticleType();
                categoryStyleLive = settingsDataVm.getCategoryStyle();
                chapterTypeLive = settingsDataVm.getChapterType();
            } else {
                chapterTypeLive = null;
                articleTypeLive = null;
                categoryStyleLive = null;
            }
            // Re-registering keeps the binding observing whatever LiveData the current model
            // returns; a null registration drops the id, so after a model swap the old model's
            // fields no longer trigger rebinds.
            updateLiveDataRegistration(0, articleTypeLive);
            updateLiveDataRegistration(2, categoryStyleLive);
            updateLiveDataRegistration(4, chapterTypeLive);
            // A value may be null before the LiveData is first set; null then counts as "not
            // present" in every check below.
            if (articleTypeLive != null) {
                articleTypeValue = articleTypeLive.getValue();
            } else {
                articleTypeValue = null;
            }
            if (categoryStyleLive != null) {
                styleValue = categoryStyleLive.getValue();
            } else {
                styleValue = null;
            }
            if (chapterTypeLive != null) {
                chapterTypeValue = chapterTypeLive.getValue();
            } else {
                chapterTypeValue = null;
            }
            // 0xc1 is the article-type bit with the model and full-rebind bits. For a Cartoon
            // type, articleTypePresent and isCartoon are true, so 0x20008200 and 8192 are added
            // and the margin is loaded; for a null type 0x10004100 and 4096 are added instead.
            long articleTypeChanged = dirtyFlags & 0xc1L;
            if (articleTypeChanged != 0) {
                articleTypePresent = articleTypeValue != null;
                isCartoon = articleTypeValue instanceof SelectArticleType.ArticleType.Cartoon;
                // The identity comparison with the Chat singleton makes a null type count as not
                // chat too.
                notChat = articleTypeValue != SelectArticleType.ArticleType.Chat.INSTANCE;
                if (articleTypeChanged != 0) {
                    if (articleTypePresent) {
                        dirtyFlags |= 0x20008200L;
                    } else {
                        dirtyFlags |= 0x10004100L;
                    }
                }
                if ((dirtyFlags & 0xc1L) != 0) {
                    dirtyFlags |= isCartoon ? 8192L : 4096L;
                }
                if (isCartoon) {
                    // The margin is loaded only for a cartoon type. Every other type keeps the
                    // 0.0F set at the top, and that value is still passed to layoutI below.
                    optionMargin = this.layoutI.getResources().getDimension(2131166927);
                }
                notCartoon = !isCartoon;
                if ((dirtyFlags & 0xc1L) != 0) {
                    dirtyFlags |= !isCartoon ? 33554432L : 16777216L;
                }
            } else {
                notCartoon = false;
                isCartoon = false;
                notChat = false;
                articleTypePresent = false;
            }
            // The three labels come from the model for the current style even when that style is
            // null; only the style bit or a model change reloads them.
            if ((dirtyFlags & 0xc4L) != 0 && settingsDataVm != null) {
                fictionLabel = settingsDataVm.getStyleLabel(styleValue);
                chatLabel = settingsDataVm.getStyleDescription(styleValue);
                cartoonLabel = settingsDataVm.getStyleHint(styleValue);
            } else {
                fictionLabel = null;
                chatLabel = null;
                cartoonLabel = null;
            }
            long styleChanged = dirtyFlags & 0xc5L;
            if (styleChanged != 0) {
                // The subtitle depends on both style and article type, so it is rebuilt under
                // 0xc5, which holds both bits 0x4 and 0x1.
                secondOptionText = settingsDataVm != null ? settingsDataVm.buildSubtitle(styleValue, articleTypeValue) : null;
                stylePresent = styleValue != null;
                if (styleChanged != 0) {
                    dirtyFlags |= stylePresent ? 2147614720L : 1073807360L;
                }
                if ((dirtyFlags & 0xc4L) != 0) {
                    if (stylePresent) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
            } else {
                secondOptionText = null;
                stylePresent = false;
            }
            // 0xd0 adds the chapter-type bit 0x10 to the model and full-rebind bits.
            long chapterTypeChanged = dirtyFlags & 0xd0L;
            if (chapterTypeChanged != 0) {
                chapterTypePresent = chapterTypeValue != null;
                if (chapterTypeChanged != 0) {
                    dirtyFlags |= chapterTypePresent ? 136314880L : 68157440L;
                }
            } else {
                chapterTypePresent = false;
            }
            // canSubmit feeds the action button's enabled state and is recomputed whenever any of
            // the three selections may have changed; with no model the button is disabled.
            if (settingsDataVm != null) {
                canSubmit = settingsDataVm.isSelectionComplete(styleValue, articleTypeValue, chapterTypeValue);
            } else {
                canSubmit = false;
            }
        } else {
            chapterTypeValue = null;
            articleTypeValue = null;
            styleValue = null;
            notCartoon = false;
            isCartoon = false;
            notChat = false;
            fictionLabel = null;
            chatLabel = null;
            articleTypePresent = false;
            cartoonLabel = null;
            secondOptionText = null;
            stylePresent = false;
            chapterTypePresent = false;
            canSubmit = false;
        }
        // 0xc2 covers the flag under id 1; safeUnbox turns a null value into false, so
        // secondCheckBox starts unchecked.
        if ((dirtyFlags & 0xc2L) != 0) {
            androidx.lifecycle.LiveData<java.lang.Boolean> secondOptionLive;
            if (settingsDataVm != null) {
                secondOptionLive = settingsDataVm.getConfirmFlag();
            } else {
                secondOptionLive = null;
            }
            updateLiveDataRegistration(1, secondOptionLive);
            secondOptionChecked = safeUnbox(secondOptionLive != null ? secondOptionLive.getValue() : null);
        } else {
            secondOptionChecked = false;
        }
        // The StateFlow under id 3 is registered through updateStateFlowRegistration, not the
        // LiveData call, and its value may stay null when passed to setVisible for layoutH.
        if ((dirtyFlags & 0xc8L) != 0) {
            StateFlow<Boolean> firstOptionEnabledFlow;
            if (settingsDataVm != null) {
                firstOptionEnabledFlow = settingsDataVm.getGroupEnabledState();
            } else {
                firstOptionEnabledFlow = null;
            }
            androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 3, firstOptionEnabledFlow);
            if (firstOptionEnabledFlow != null) {
                firstOptionEnabledValue = firstOptionEnabledFlow.getValue();
            } else {
                firstOptionEnabledValue = null;
            }
        } else {
            firstOptionEnabledValue = null;
        }
        // 0xe0 is the flag bit 0x20 with 0x40 and 0x80; its unboxed value, false for null, checks
        // firstCheckBox.
        if ((dirtyFlags & 0xe0L) != 0) {
            androidx.lifecycle.LiveData<java.lang.Boolean> firstOptionLive;
            if (settingsDataVm != null) {
                firstOptionLive = settingsDataVm.getEnabledFlag();
            } else {
                firstOptionLive = null;
            }
            updateLiveDataRegistration(5, firstOptionLive);
            firstOptionChecked = safeUnbox(firstOptionLive != null ? firstOptionLive.getValue() : null);
        } else {
            firstOptionChecked = false;
        }
    } else {
        // No low bit set means nothing is read; every value takes its default and the mask tests
        // below bind nothing.
        firstOptionChecked = false;
        secondOptionChecked = false;
        articleTypeValue = null;
        secondOptionText = null;
        firstOptionEnabledValue = null;
        cartoonLabel = null;
        chapterTypeValue = null;
        styleValue = null;
        footerText = null;
        optionMargin = 0.0F;
        notCartoon = false;
        fictionLabel = null;
        chatLabel = null;
        isCartoon = false;
        notChat = false;
        introText = null;
        articleTypePresent = false;
        stylePresent = false;
        chapterTypePresent = false;
        canSubmit = false;
    }
    // Each selection test runs only when its branch bit was set above and compares by identity.
    // For MultiChapter, 136314880 (0x8200000) sets both 0x8000000 and 0x200000, so
    // multiChapterSelected is true; a null chapter type adds 0x4100000 and neither test runs.
    boolean singleChapterSelected = (dirtyFlags & 0x8000000L) != 0
        && chapterTypeValue == SelectArticleType.ChapterType.SingleChapter.INSTANCE;
    boolean fanficSelected = (dirtyFlags & 0x80000L) != 0 && styleValue == CategoryStyle.FANFIC;
    // A present style adds 0x20000 (within 0x80020000), so articleTypePresent is recomputed here
    // from the raw value; if only the style changed, the article-type block left it false, and
    // styleAndTypePresent would be wrong without this step.
    if ((dirtyFlags & 0x20000L) != 0) {
        articleTypePresent = articleTypeValue != null;
        if ((dirtyFlags & 0xc1L) != 0) {
            if (articleTypePresent) {
                dirtyFlags |= 0x20008200L;
            } else {
                dirtyFlags |= 0x10004100L;
            }
        }
    }
    boolean multiChapterSelected = (dirtyFlags & 0x200000L) != 0
        && chapterTypeValue == SelectArticleType.ChapterType.MultiChapter.INSTANCE;
    boolean originalSelected = (dirtyFlags & 0x80000000L) != 0 && styleValue == CategoryStyle.ORIGINAL;
    // The chapter options and super.labelB show only for types that are neither Cartoon nor Chat;
    // a null type counts as neither, so they are visible before any type is chosen.
    boolean chapterOptionsVisible = (dirtyFlags & 0xc1L) != 0 && notCartoon && notChat;
    long styleDirty = dirtyFlags & 0xc5L;
    boolean styleAndTypePresent;
    // containerA is shown only once both a style and an article type are set; without a style,
    // originalSelected is forced false.
    if (styleDirty != 0) {
        styleAndTypePresent = stylePresent ? articleTypePresent : false;
        if (!stylePresent) {
            originalSelected = false;
        }
        if (styleDirty != 0) {
            if (originalSelected) {
                dirtyFlags |= 0x800L;
            } else {
                dirtyFlags |= 0x400L;
            }
        }
    } else {
        originalSelected = false;
        styleAndTypePresent = false;
    }
    // fanficSelected holds only when the style bits were dirty and a style exists.
    if ((dirtyFlags & 0xc4L) == 0 || !stylePresent) {
        fanficSelected = false;
    }
    if ((dirtyFlags & 0xd0L) != 0) {
        if (!chapterTypePresent) {
            multiChapterSelected = false;
        }
        if (!chapterTypePresent) {
            singleChapterSelected = false;
        }
    } else {
        multiChapterSelected = false;
        singleChapterSelected = false;
    }
    // 0x800 is set above when ORIGINAL is selected, so articleTypePresent is recomputed for the
    // check that ORIGINAL comes with a type.
    if ((dirtyFlags & 0x800L) != 0) {
        articleTypePresent = articleTypeValue != null;
        if ((dirtyFlags & 0xc1L) != 0) {
            if (articleTypePresent) {
                dirtyFlags |= 0x20008200L;
            } else {
                dirtyFlags |= 0x10004100L;
            }
        }
    }
    // originalWithType is true for style ORIGINAL with any article type; it adds 0x800000, which
    // lets the Chat test below run.
    long originalDirty = dirtyFlags & 0xc5L;
    boolean originalWithType;
    if (originalDirty != 0) {
        originalWithType = originalSelected ? articleTypePresent : false;
        if (originalDirty != 0) {
            dirtyFlags |= originalWithType ? 8388608L : 4194304L;
        }
    } else {
        originalWithType = false;
    }
    long articleTypeDirty = dirtyFlags & 0xc1L;
    // isCartoon is cleared when the type did not change so layoutF is never set from a stale
    // value. When the type did change, the views gated below are rebound with the cleared value.
    if (articleTypeDirty == 0 || !articleTypePresent) {
        isCartoon = false;
    }
    // Chat is tested when a type is present (0x200) or when ORIGINAL has a type (0x800000);
    // Fiction needs 0x20000000, added together with 0x200 whenever a type exists.
    boolean chatSelected = (dirtyFlags & 0x800200L) != 0
        && articleTypeValue == SelectArticleType.ArticleType.Chat.INSTANCE;
    boolean fictionSelected = (dirtyFlags & 0x20000000L) != 0
        && articleTypeValue == SelectArticleType.ArticleType.Fiction.INSTANCE;
    boolean chatOptionSelected;
    // Both type selections stay false unless the type bits were dirty and a type exists, so
    // layoutD and layoutE are never both selected.
    if (articleTypeDirty != 0) {
        chatOptionSelected = articleTypePresent ? chatSelected : false;
        if (!articleTypePresent) {
            fictionSelected = false;
        }
    } else {
        chatOptionSelected = false;
        fictionSelected = false;
    }
    long styleDirtyFinal = dirtyFlags & 0xc5L;
    // thirdOptionLayout is shown only for style ORIGINAL together with the Chat type; FANFIC with
    // Chat leaves originalWithType false and hides the layout.
    boolean originalChatSelected = (styleDirtyFinal != 0 && originalWithType) ? chatSelected : false;
    if (styleDirtyFinal != 0) {
        ViewBindingAdapters.setShown(containerA, styleAndTypePresent);
        TextBindingAdapter.setText(secondOptionLabel, secondOptionText);
        ViewBindingAdapters.setShown(thirdOptionLayout, originalChatSelected);
    }
    // Listeners and the checkbox setup are bound only on a full rebind (0x80); later partial
    // rebinds leave them in place.
    if ((dirtyFlags & 0x80L) != 0) {
        titleView.setOnClickListener(mCallback1);
        this.layoutD.setOnClickListener(mCallback4);
        this.layoutE.setOnClickListener(mCallback13);
        this.layoutF.setOnClickListener(mCallback14);
        this.layoutI.setOnClickListener(mCallback8);
        this.layoutH.setOnClickListener(mCallback5);
        firstOptionLayout.setOnClickListener(mCallback6);
        secondOptionLayout.setOnClickListener(mCallback12);
        ViewBindingAdapters.bindCheckBox(firstCheckBox, true);
        firstCheckBox.setOnClickListener(mCallback15);
        firstOptionLabel.setOnClickListener(mCallback7);
        labelB.setOnClickListener(mCallback2);
        ViewBindingAdapters.bindCheckBox(secondCheckBox, true);
        secondCheckBox.setOnClickListener(mCallback10);
        secondOptionLabel.setOnClickListener(mCallback9);
        previewTextView.setOnClickListener(mCallback3);
        this.actionButton.setOnClickListener(mCallback11);
    }
    // layoutF is marked selected for a Cartoon type; layoutI gets the loaded margin for Cartoon
    // and 0 otherwise, and is hidden for Chat.
    if (articleTypeDirty != 0) {
        ImageBindingAdapter.setSelectedState(this.layoutD, fictionSelected);
        ImageBindingAdapter.setSelectedState(this.layoutE, chatOptionSelected);
        ImageBindingAdapter.setSelectedState(this.layoutF, isCartoon);
        app.binding.adapters.ViewBindingAdapters.setTopMargin(this.layoutI, optionMargin);
        ViewBindingAdapters.setVisible(this.layoutI, notChat);
        ViewBindingAdapters.setVisible(firstOptionLayout, chapterOptionsVisible);
        ViewBindingAdapters.setVisible(secondOptionLayout, chapterOptionsVisible);
        ViewBindingAdapters.setVisible(super.labelB, chapterOptionsVisible);
    }
    if ((0xc8L & dirtyFlags) != 0) {
        ViewBindingAdapters.setVisible(this.layoutH, firstOptionEnabledValue);
    }
    // Style-driven views change together: mboundView4 is shown once any style is set, and
    // mboundView5 is visible only while FANFIC is selected.
    if ((dirtyFlags & 0xc4L) != 0) {
        TextBindingAdapter.setText(mboundView10, chatLabel);
        TextBindingAdapter.setText(mboundView12, cartoonLabel);
        ImageBindingAdapter.setSelectedState(labelB, originalSelected);
        ImageBindingAdapter.setSelectedState(previewTextView, fanficSelected);
        ViewBindingAdapters.setShown(mboundView4, stylePresent);
        ViewBindingAdapters.setVisible(mboundView5, fanficSelected);
        TextBindingAdapter.setText(mboundView8, fictionLabel);
    }
    // The two chapter layouts mirror the chosen chapter type; both are unselected while it is
    // null.
    if ((dirtyFlags & 0xd0L) != 0) {
        ImageBindingAdapter.setSelectedState(firstOptionLayout, multiChapterSelected);
        ImageBindingAdapter.setSelectedState(secondOptionLayout, singleChapterSelected);
    }
    if ((0xe0L & dirtyFlags) != 0) {
        CheckedBindingAdapter.setChecked(firstCheckBox, firstOptionChecked);
    }
    if ((0xc2L & dirtyFlags) != 0) {
        CheckedBindingAdapter.setChecked(secondCheckBox, secondOptionChecked);
    }
    // countTextView shows the model's title and detailTextView its hint, reloaded only with the
    // model or a full rebind.
    if ((dirtyFlags & 0xc0L) != 0) {
        TextBindingAdapter.setText(detailTextView, footerText);
        TextBindingAdapter.setText(countTextView, introText);
    }
    if ((dirtyFlags & 0xd5L) != 0) {
        ButtonBindingAdapter.bindEnabled(this.actionButton, canSubmit);
    }
  }
  /**
   * Reads mSettingsData at click time, so clicks go to the current model and do nothing without
   * one. Ids 4, 5 and 6 set the type to Fiction, Chat and Cartoon, 2 and 3 the style to ORIGINAL
   * and FANFIC, 7 and 8 the chapter type, 9 to 11 toggleEnabled, 12 to 14 toggleConfirm, 1
   * onConfirmAction and 15 submit.
   */
  @Override
  public final void clickItem(int sourceId, View callbackArg_0) {
    switch(sourceId) {
      case 12: {
        SelectCreateNovelDialogViewModel settingsDataVm = mSettingsData;
        boolean settingsDataVmNotNull = false;
        settingsDataVmNotNull = (settingsDataVm) != (null);
        if (settingsDataVmNotNull) {
            settingsDataVm.toggleConfirm();
        }
        break;
      }
      case 8: {
        SelectCreateNovelDialogViewModel settingsDataVm = mSettingsData;
        boolean settingsDataVmNotNull = false;
        settingsDataVmNotNull = (settingsDataVm) != (null);
        if (settingsDataVmNotNull) {
            settingsDataVm.setChapterType(SelectArticleType.ChapterType.SingleChapter.INSTANCE);
        }
        break;
      }
      case 10: {
        SelectCreateNovelDialogViewModel settingsDataVm = mSettingsData;
        boolean settingsDataVmNotNull = false;
        settingsDataVmNotNull = (settingsDataVm) != (null);
        if (settingsDataVmNotNull) {
            settingsDataVm.toggleEnabled();
        }
        break;
      }
      case 3: {
        SelectCreateNovelDialogViewModel settingsDataVm = mSettingsData;
        boolean settingsDataVmNotNull = false;
        settingsDataVmNotNull = (settingsDataVm) != (null);
        if (settingsDataVmNotNull) {
            settingsDataVm.setCategoryStyle(CategoryStyle.FANFIC);
        }
        break;
      }
      case 9: {
        SelectCreateNovelDialogViewModel settingsDataVm = mSettingsData;
        boolean settingsDataVmNotNull = false;
        settingsDataVmNotNull = (settingsDataVm) != (null);
        if (settingsDataVmNotNull) {
            settingsDataVm.toggleEnabled();
        }
        break;
      }
      case 11: {
        SelectCreateNovelDialogViewModel settingsDataVm = mSettingsData;
        boolean settingsDataVmNotNull = false;
        settingsDataVmNotNull = (settingsDataVm) != (null);
        if (settingsDataVmNotNull) {
            settingsDataVm.toggleEnabled();
        }
        break;
      }
      case 14: {
        SelectCreateNovelDialogViewModel settingsDataVm = mSettingsData;
        boolean settingsDataVmNotNull = false;
        settingsDataVmNotNull = (settingsDataVm) != (null);
        if (settingsDataVmNotNull) {
            settingsDataVm.toggleConfirm();
        }
        break;
      }
      case 4: {
        SelectCreateNovelDialogViewModel settingsDataVm = mSettingsData;
        boolean settingsDataVmNotNull = false;
        settingsDataVmNotNull = (settingsDataVm) != (null);
        if (settingsDataVmNotNull) {
            settingsDataVm.setArticleType(SelectArticleType.ArticleType.Fiction.INSTANCE);
        }
        break;
      }
      case 2: {
        SelectCreateNovelDialogViewModel settingsDataVm = mSettingsData;
        boolean settingsDataVmNotNull = false;
        settingsDataVmNotNull = (settingsDataVm) != (null);
        if (settingsDataVmNotNull) {
            settingsDataVm.setCategoryStyle(CategoryStyle.ORIGINAL);
        }
        break;
      }
      // Id 1 comes from the listener set on titleView.
      case 1: {
        SelectCreateNovelDialogViewModel settingsDataVm = mSettingsData;
        boolean settingsDataVmNotNull = false;
        settingsDataVmNotNull = (settingsDataVm) != (null);
        if (settingsDataVmNotNull) {
            settingsDataVm.onConfirmAction();
        }
        break;
      }
      case 13: {
        SelectCreateNovelDialogViewModel settingsDataVm = mSettingsData;
        boolean settingsDataVmNotNull = false;
        settingsDataVmNotNull = (settingsDataVm) != (null);
        if (settingsDataVmNotNull) {
            settingsDataVm.toggleConfirm();
        }
        break;
      }
      case 7: {
        SelectCreateNovelDialogViewModel settingsDataVm = mSettingsData;
        boolean settingsDataVmNotNull = false;
        settingsDataVmNotNull = (settingsDataVm) != (null);
        if (settingsDataVmNotNull) {
            settingsDataVm.setChapterType(SelectArticleType.ChapterType.MultiChapter.INSTANCE);
        }
        break;
      }
      case 5: {
        SelectCreateNovelDialogViewModel settingsDataVm = mSettingsData;
        boolean settingsDataVmNotNull = false;
        settingsDataVmNotNull = (settingsDataVm) != (null);
        if (settingsDataVmNotNull) {
            settingsDataVm.setArticleType(SelectArticleType.ArticleType.Chat.INSTANCE);
        }
        break;
      }
      // Each click builds a new Cartoon with a null argument, so executeBindings tests this type
      // with instanceof, while Fiction and Chat are compared as singletons.
      case 6: {
        SelectCreateNovelDialogViewModel settingsDataVm = mSettingsData;
        boolean settingsDataVmNotNull = false;
        settingsDataVmNotNull = (settingsDataVm) != (null);
        if (settingsDataVmNotNull) {
            new SelectArticleType.ArticleType.Cartoon(null);
            settingsDataVm.setArticleType(new SelectArticleType.ArticleType.Cartoon(null));
        }
        break;
      }
      // Id 15 comes from actionButton, which is enabled only while canSubmit is true.
      case 15: {
        SelectCreateNovelDialogViewModel settingsDataVm = mSettingsData;
        boolean settingsDataVmNotNull = false;
        settingsDataVmNotNull = (settingsDataVm) != (null);
        if (settingsDataVmNotNull) {
            settingsDataVm.submit();
        }
        break;
      }
      default:
        break;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
