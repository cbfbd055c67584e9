/*
 * Binds a reader control layout to two variables. A ReaderSettingsViewModel's observable fields
 * drive visibility, text, alpha, seek and progress values. A ReaderControlListener receives clicks
 * and supplies the seek-bar listener. Changes arrive through setVariable, the two setters, or
 * onFieldChange when a registered observable fires, and each path only ORs a bit into dirtyFlags
 * and requests a rebind. executeBindings later takes and clears those bits under the lock,
 * re-reads only the affected properties, re-registers their observables in slots 0 to 11, and
 * writes only the views whose mask matched. Seven IndexedClickListener instances route clicks back
 * into clickItem by their id.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.reader.reader.PlaybackSpeed;
import com.dorvoza.readawrite.ui.reader.reader.ReaderControlListener;
import com.dorvoza.readawrite.ui.reader.reader.ReaderSettingsViewModel;

import app.ui.listener.IndexedClickListener;

public class ReaderControlsBinding2 extends ReaderChapterBaseBinding implements IndexedClickListener.ClickHandler {

    /**
     * There are no included layouts, so mapBindings is given null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Views that have an id but no binding expression, each mapped to a fixed slot of the bindings
     * array (18 to 21); the private constructor passes those slots on to the superclass.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.mThemeTypeIcon2, 18);
        viewsWithIds.put(R.id.mThemeTypeIcon1, 19);
        viewsWithIds.put(R.id.mMarginIcon, 20);
        viewsWithIds.put(R.id.mMarginIcon2, 21);
    }

    /**
     * Taken from bindings[1] and kept here rather than passed to the superclass; its visibility
     * follows readerConfig's loading flag.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Taken from bindings[17]; it is shown only while readerConfig's showToolbar value is true.
     */
    @NonNull
    private final ProgressBar progressBar;
    /**
     * The seven click listeners are built once in the constructor and attached in the 0x4000
     * branch of executeBindings. The digit in each name is the id that reaches clickItem.
     */
    @Nullable
    private final View.OnClickListener onClickListener3;
    @Nullable
    private final View.OnClickListener onClickListener7;
    @Nullable
    private final View.OnClickListener onClickListener4;
    @Nullable
    private final View.OnClickListener onClickListener5;
    @Nullable
    private final View.OnClickListener onClickListener1;
    @Nullable
    private final View.OnClickListener onClickListener6;
    @Nullable
    private final View.OnClickListener onClickListener2;
    /**
     * One bit per pending change: 0x1 to 0x800 for observable slots 0 to 11, 0x1000 for
     * readerState, 0x2000 for readerConfig and 0x4000 for a full rebind. It starts with all bits
     * set, but the constructor's invalidateAll replaces that with 0x4000. Every read and write of
     * it happens inside synchronized(this).
     */
    private long dirtyFlags = -1L;

    /**
     * mapBindings walks root and fills a 22-slot array: tagged views go to their tag index, and
     * the four ids in viewsWithIds go to 18 to 21.
     */
    public ReaderControlsBinding2(@NonNull final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, includes, viewsWithIds));
    }

    /**
     * Casts each slot to the view type the superclass expects. The 12 is the number of observable
     * slots that onFieldChange dispatches, 0 to 11.
     */
    private ReaderControlsBinding2(@NonNull final androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 12,
                (ShapeableImageView) bindings[8],
                (ImageView) bindings[7],
                (ShapeableImageView) bindings[19],
                (ImageView) bindings[18],
                (ShapeableImageView) bindings[12],
                (ShapeableImageView) bindings[14],
                (ImageView) bindings[2],
                (SeekBar) bindings[10],
                (TextView) bindings[11],
                (View) bindings[20],
                (View) bindings[21],
                (TextView) bindings[4],
                (TextView) bindings[3],
                (TextView) bindings[6],
                (ImageView) bindings[13],
                (ProgressBar) bindings[15],
                (RelativeLayout) bindings[0],
                (TextView) bindings[9],
                (TextView) bindings[5],
                (TextView) bindings[16]
        );
        // Clears the tags that mapBindings used to locate each view, so the views no longer carry
        // those markers.
        this.mFontIncrease.setTag(null);
        this.mFontIncreaseIcon.setTag(null);
        this.mThemeLight.setTag(null);
        this.mThemeDark.setTag(null);
        this.mBrightnessIcon.setTag(null);
        this.mBrightnessSeek.setTag(null);
        this.mBrightnessLabel.setTag(null);
        this.mFontSizeLabel.setTag(null);
        this.mLineSpaceLabel.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.progressBar = (ProgressBar) bindings[17];
        this.progressBar.setTag(null);
        this.mMarginLabel.setTag(null);
        this.mLockIcon.setTag(null);
        this.mLoadingBar.setTag(null);
        this.mPanelLayout.setTag(null);
        this.mTitleLabel.setTag(null);
        this.mSubtitleLabel.setTag(null);
        this.mFooterLabel.setTag(null);
        // Tags root with this binding so the binding can later be found from the view.
        setRootTag(root);
        // Listeners
        this.onClickListener3 = new IndexedClickListener(this, 3);
        // Every id given here must match a case in clickItem. The id to view pairing is fixed only
        // where the 0x4000 branch calls setOnClickListener.
        this.onClickListener7 = new IndexedClickListener(this, 7);
        this.onClickListener4 = new IndexedClickListener(this, 4);
        this.onClickListener5 = new IndexedClickListener(this, 5);
        this.onClickListener1 = new IndexedClickListener(this, 1);
        this.onClickListener6 = new IndexedClickListener(this, 6);
        this.onClickListener2 = new IndexedClickListener(this, 2);
        // Sets the full-rebind bit and schedules the first pass, which also attaches the listeners
        // and the fixed seek-bar settings.
        invalidateAll();
    }

    /**
     * localFieldId is the slot passed to updateRegistration in executeBindings. Slot 0 is
     * placeholderText, 1 loading, 2 getProgressValue, 3 showToolbar, 4 speedLabel, 5 speedText, 6
     * maxProgress, 7 playIcon, 8 minProgress, 9 speedType, 10 showSettingsPanel and 11
     * lineModeLabel. A slot outside 0 to 11 returns false and schedules nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTitleText((androidx.databinding.ObservableField<String>) object, fieldId);
            case 1:
                return onChangeVisible((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeFontSize((ObservableInt) object, fieldId);
            case 3:
                return onChangeNightMode((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeLabel((androidx.databinding.ObservableField<String>) object, fieldId);
            case 5:
                return onChangeTitle((androidx.databinding.ObservableField<String>) object, fieldId);
            case 6:
                return onChangeProgress((ObservableInt) object, fieldId);
            case 7:
                return onChangeIcon((androidx.databinding.ObservableField<Drawable>) object, fieldId);
            case 8:
                return onChangeMaxSpeed((ObservableInt) object, fieldId);
            case 9:
                return onChangeSpeedMode((androidx.databinding.ObservableField<PlaybackSpeed>) object, fieldId);
            case 10:
                return onChangeCustomSpeed((ObservableBoolean) object, fieldId);
            case 11:
                return onChangeSubtitle((androidx.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Slot 0 holds getPlaceholderText(). Only fieldId 0 sets bit 0x1 and returns true; any other
     * field id returns false, so no rebind follows. Each handler below uses the same pattern, with
     * bit 1 shifted left by its slot number.
     */
    private boolean onChangeTitleText(final androidx.databinding.ObservableField<String> object, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 holds isLoading(); bit 0x2 re-applies rootLayout's visibility.
     */
    private boolean onChangeVisible(final ObservableBoolean object, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 holds getProgressValue(); bit 0x4 re-applies mBrightnessSeek's progress.
     */
    private boolean onChangeFontSize(final ObservableInt object, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 holds getShowToolbar(); bit 0x8 re-applies progressBar's visibility.
     */
    private boolean onChangeNightMode(final ObservableBoolean object, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4 holds getSpeedLabel(); bit 0x10 rewrites mMarginLabel's text.
     */
    private boolean onChangeLabel(final androidx.databinding.ObservableField<String> object, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5 holds getSpeedText(); bit 0x20 rewrites mBrightnessLabel's text.
     */
    private boolean onChangeTitle(final androidx.databinding.ObservableField<String> object, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6 holds getMaxProgress(); bit 0x40 updates mLoadingBar's max.
     */
    private boolean onChangeProgress(final ObservableInt object, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 7 holds getPlayIcon(); bit 0x80 swaps mLockIcon's drawable.
     */
    private boolean onChangeIcon(final androidx.databinding.ObservableField<Drawable> object, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 8 holds getMinProgress(); bit 0x100 updates mLoadingBar's progress.
     */
    private boolean onChangeMaxSpeed(final ObservableInt object, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 9 holds getSpeedType(); bit 0x200 re-runs the CUSTOM_SPEED check that shows or hides
     * five views.
     */
    private boolean onChangeSpeedMode(final androidx.databinding.ObservableField<PlaybackSpeed> object, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 10 holds getShowSettingsPanel(); bit 0x400 recomputes the 1.0 or 0.3 alpha.
     */
    private boolean onChangeCustomSpeed(final ObservableBoolean object, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 11 holds getLineModeLabel(); bit 0x800 rewrites mFontSizeLabel's text.
     */
    private boolean onChangeSubtitle(final androidx.databinding.ObservableField<String> object, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Generic setter: id 85 goes to setReaderState and 135 to setReaderConfig, the same ids those
     * setters pass to notifyPropertyChanged. Any other id changes nothing and returns false. A
     * value of the wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;

        if (85 == variableId) {
            setReaderState((ReaderControlListener) value);
        } else if (135 == variableId) {
            setReaderConfig((ReaderSettingsViewModel) value);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setReaderState(@Nullable final ReaderControlListener ReaderState) {
        this.mReaderState = ReaderState;
        synchronized (this) {
            dirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }

    @Override
    public void setReaderConfig(@Nullable final ReaderSettingsViewModel ReaderConfig) {
        this.mReaderConfig = ReaderConfig;
        synchronized (this) {
            dirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    /**
     * Runs one rebind pass. Each config block tests dirtyFlags against its own slot bit plus
     * 0x2000 and 0x4000, and the readerState block uses 0x5000. A value is read only when its mask
     * matched, and the later view writes use the same mask, so one changed field leaves unrelated
     * views untouched.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;

        // Copies and clears the bits in one locked step. A change that lands during this pass sets
        // fresh bits and requests another pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ReaderControlListener readerState = this.mReaderState;
        ReaderSettingsViewModel readerConfig = this.mReaderConfig;

        // These defaults apply when readerConfig or a field is null: text becomes null, numbers 0
        // and flags false, so the affected views end up hidden or empty.
        String readerConfigPlaceholderText = null;
        SeekBar.OnSeekBarChangeListener readerStateSeekBarListener = null;
        int readerConfigProgressValue = 0;
        int readerConfigMaxProgress = 0;
        String readerConfigLineModeLabel = null;
        boolean readerConfigShowToolbar = false;
        String readerConfigSpeedLabel = null;
        String readerConfigSpeedText = null;
        Drawable readerConfigPlayIcon = null;
        PlaybackSpeed readerConfigSpeedType = null;
        boolean readerConfigSpeedTypeCustomSpeed = false;
        boolean readerConfigShowSettingsPanel = false;
        int readerConfigMinProgress = 0;
        boolean readerConfigHasAnnotations = false;
        boolean readerConfigLoading = false;
        float readerConfigShowSettingsPanelAlphaValue = 0;

        // 0x6fff covers every config-driven bit but leaves out 0x1000, so a change to readerState
        // alone skips all config reads.
        if ((dirtyFlags & 0x6fffL) != 0) {
            // updateRegistration moves slot 0's listener to the current field. When the config or
            // the field is null it is passed null, which drops the previous registration so an old
            // config's field no longer triggers rebinds.
            if ((dirtyFlags & 0x6001L) != 0) {
                androidx.databinding.ObservableField<String> readerConfigPlaceholderText1 = null;
                if (readerConfig != null) {
                    // read readerConfig.placeholderText
                    readerConfigPlaceholderText1 = readerConfig.getPlaceholderText();
                }
                // read readerConfig.placeholderText.get()
                updateRegistration(0, readerConfigPlaceholderText1);

                if (readerConfigPlaceholderText1 != null) {
                    readerConfigPlaceholderText = readerConfigPlaceholderText1.get();
                }
            }
            // hasAnnotations is a plain value rather than an observable, so no slot watches it. It
            // refreshes only when readerConfig is set again or everything is invalidated.
            if ((dirtyFlags & 0x6000L) != 0) {
                if (readerConfig != null) {
                    // read readerConfig.hasAnnotations
                    readerConfigHasAnnotations = readerConfig.getHasAnnotations();
                }
            }
            if ((dirtyFlags & 0x6002L) != 0) {
                ObservableBoolean readerConfigLoading1 = null;
                if (readerConfig != null) {
                    // read readerConfig.loading
                    readerConfigLoading1 = readerConfig.isLoading();
                }
                // read readerConfig.loading.get()
                updateRegistration(1, readerConfigLoading1);

                if (readerConfigLoading1 != null) {
                    readerConfigLoading = readerConfigLoading1.get();
                }
            }
            // The getter's result is held in readerConfigBRns, and its value becomes the
            // brightness seek bar's progress.
            if ((dirtyFlags & 0x6004L) != 0) {
                ObservableInt readerConfigBRns = null;
                if (readerConfig != null) {
                    // read readerConfig.BRns
                    readerConfigBRns = readerConfig.getProgressValue();
                }
                // read readerConfig.BRns.get()
                updateRegistration(2, readerConfigBRns);

                if (readerConfigBRns != null) {
                    readerConfigProgressValue = readerConfigBRns.get();
                }
            }
            if ((dirtyFlags & 0x6008L) != 0) {
                ObservableBoolean readerConfigShowToolbar1 = null;
                if (readerConfig != null) {
                    // read readerConfig.showToolbar
                    readerConfigShowToolbar1 = readerConfig.getShowToolbar();
                }
                // read readerConfig.showToolbar.get()
                updateRegistration(3, readerConfigShowToolbar1);

                if (readerConfigShowToolbar1 != null) {
                    readerConfigShowToolbar = readerConfigShowToolbar1.get();
                }
            }
            if ((dirtyFlags & 0x6010L) != 0) {
                androidx.databinding.ObservableField<String> readerConfigSpeedLabel1 = null;
                if (readerConfig != null) {
                    // read readerConfig.speedLabel
                    readerConfigSpeedLabel1 = readerConfig.getSpeedLabel();
                }
                // read readerConfig.speedLabel.get()
                updateRegistration(4, readerConfigSpeedLabel1);

                if (readerConfigSpeedLabel1 != null) {
                    readerConfigSpeedLabel = readerConfigSpeedLabel1.get();
                }
            }
            if ((dirtyFlags & 0x6020L) != 0) {
                androidx.databinding.ObservableField<String> readerConfigSpeedText1 = null;
                if (readerConfig != null) {
                    // read readerConfig.speedText
                    readerConfigSpeedText1 = readerConfig.getSpeedText();
                }
                // read readerConfig.speedText.get()
                updateRegistration(5, readerConfigSpeedText1);

                if (readerConfigSpeedText1 != null) {
                    readerConfigSpeedText = readerConfigSpeedText1.get();
                }
            }
            if ((dirtyFlags & 0x6040L) != 0) {
                ObservableInt readerConfigMaxProgress1 = null;
                if (readerConfig != null) {
                    // read readerConfig.maxProgress
                    readerConfigMaxProgress1 = readerConfig.getMaxProgress();
                }
                // read readerConfig.maxProgress.get()
                updateRegistration(6, readerConfigMaxProgress1);

                if (readerConfigMaxProgress1 != null) {
                    readerConfigMaxProgress = readerConfigMaxProgress1.get();
                }
            }
            if ((dirtyFlags & 0x6080L) != 0) {
                androidx.databinding.ObservableField<Drawable> readerConfigPlayIcon1 = null;
                if (readerConfig != null) {
                    // read readerConfig.playIcon
                    readerConfigPlayIcon1 = readerConfig.getPlayIcon();
                }
                // read readerConfig.playIcon.get()
                updateRegistration(7, readerConfigPlayIcon1);

                if (readerConfigPlayIcon1 != null) {
                    readerConfigPlayIcon = readerConfigPlayIcon1.get();
                }
            }

            if ((dirtyFlags & 0x6100L) != 0) {
                ObservableInt readerConfigMinProgress1 = null;
                if (readerConfig != null) {
                    // read readerConfig.minProgress
                    readerConfigMinProgress1 = readerConfig.getMinProgress();
                }
                // read readerConfig.minProgress.get()
                updateRegistration(8, readerConfigMinProgress1);

                if (readerConfigMinProgress1 != null) {
                    readerConfigMinProgress = readerConfigMinProgress1.get();
                }
            }
            // The speed type is compared by reference against the enum constant. A null field or a
            // null value gives false, which hides the five custom-speed views.
            if ((dirtyFlags & 0x6200L) != 0) {
                androidx.databinding.ObservableField<PlaybackSpeed> readerConfigSpeedType1 = null;
                if (readerConfig != null) {
                    // read readerConfig.speedType
                    readerConfigSpeedType1 = readerConfig.getSpeedType();
                }
                // read readerConfig.speedType.get()
                updateRegistration(9, readerConfigSpeedType1);

                if (readerConfigSpeedType1 != null) {
                    readerConfigSpeedType = readerConfigSpeedType1.get();
                }
                // read readerConfig.speedType == CUSTOM_SPEED
                readerConfigSpeedTypeCustomSpeed = (readerConfigSpeedType) == (PlaybackSpeed.CUSTOM_SPEED);
            }
            if ((dirtyFlags & 0x6400L) != 0) {
                ObservableBoolean readerConfigShowSettingsPanel1 = null;
                if (readerConfig != null) {
                    // read readerConfig.showSettingsPanel
                    readerConfigShowSettingsPanel1 = readerConfig.getShowSettingsPanel();
                }
                // read readerConfig.showSettingsPanel.get()
                updateRegistration(10, readerConfigShowSettingsPanel1);

                if (readerConfigShowSettingsPanel1 != null) {
                    readerConfigShowSettingsPanel = readerConfigShowSettingsPanel1.get();
                }
                if ((dirtyFlags & 0x6400L) != 0) {
                    if (readerConfigShowSettingsPanel) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x08000L;
                    }
                }

                // Gives full opacity when the panel flag is true and 0.3 otherwise. With
                // showSettingsPanel false, the six settings views fade to 30 percent but stay
                // visible.
                readerConfigShowSettingsPanelAlphaValue = (readerConfigShowSettingsPanel) ? (1.0f) : (0.3f);
            }
            if ((dirtyFlags & 0x6800L) != 0) {
                androidx.databinding.ObservableField<String> readerConfigLineModeLabel1 = null;
                if (readerConfig != null) {
                    // read readerConfig.lineModeLabel
                    readerConfigLineModeLabel1 = readerConfig.getLineModeLabel();
                }
                // read readerConfig.lineModeLabel.get()
                updateRegistration(11, readerConfigLineModeLabel1);

                if (readerConfigLineModeLabel1 != null) {
                    readerConfigLineModeLabel = readerConfigLineModeLabel1.get();
                }
            }
        }
        // The seek-bar listener is read only when readerState changed or on a full rebind. A null
        // readerState leaves it null, and the write below then clears the old listener.
        if ((dirtyFlags & 0x5000L) != 0) {
            if (readerState != null) {
                // read readerState.seekBarListener
                readerStateSeekBarListener = readerState.getSeekBarListener();
            }
        }
        // These five views share the single CUSTOM_SPEED result, so they always show and hide
        // together.
        if ((dirtyFlags & 0x6200L) != 0) {
            app.binding.adapters.ViewBindingAdapters.setVisibleIfTrue(this.mFontIncrease, readerConfigSpeedTypeCustomSpeed);
            app.binding.adapters.ViewBindingAdapters.setVisibleIfTrue(this.mFontIncreaseIcon, readerConfigSpeedTypeCustomSpeed);
            app.binding.adapters.ViewBindingAdapters.setVisibleIfTrue(this.mBrightnessSeek, readerConfigSpeedTypeCustomSpeed);
            app.binding.adapters.ViewBindingAdapters.setVisibleIfTrue(this.mBrightnessLabel, readerConfigSpeedTypeCustomSpeed);
            app.binding.adapters.ViewBindingAdapters.setVisibleIfTrue(this.mTitleLabel, readerConfigSpeedTypeCustomSpeed);
        }
        if ((dirtyFlags & 0x6400L) != 0) {
            // api target 11

            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.mThemeLight.setAlpha(readerConfigShowSettingsPanelAlphaValue);
                this.mFontSizeLabel.setAlpha(readerConfigShowSettingsPanelAlphaValue);
                this.mLineSpaceLabel.setAlpha(readerConfigShowSettingsPanelAlphaValue);
                this.mMarginLabel.setAlpha(readerConfigShowSettingsPanelAlphaValue);
                this.mLockIcon.setAlpha(readerConfigShowSettingsPanelAlphaValue);
                this.mSubtitleLabel.setAlpha(readerConfigShowSettingsPanelAlphaValue);
            }
        }
        // Runs only on a full rebind. The listener wiring, the fixed max of 250 and the enabled
        // state depend on no variable, so later passes skip them.
        if ((dirtyFlags & 0x4000L) != 0) {
            this.mThemeLight.setOnClickListener(this.onClickListener6);
            this.mBrightnessIcon.setOnClickListener(this.onClickListener1);
            this.mBrightnessSeek.setMax(250);
            app.binding.adapters.ImageBindingAdapter.setSeekBarEnabled(this.mBrightnessSeek, true);
            this.mFontSizeLabel.setOnClickListener(this.onClickListener3);
            this.mLineSpaceLabel.setOnClickListener(this.onClickListener2);
            this.mMarginLabel.setOnClickListener(this.onClickListener5);
            this.mLockIcon.setOnClickListener(this.onClickListener7);
            this.mSubtitleLabel.setOnClickListener(this.onClickListener4);
        }
        // mThemeDark, mLoadingBar and mFooterLabel are visible only while hasAnnotations is true,
        // which includes the case of a null config.
        if ((dirtyFlags & 0x6000L) != 0) {
            app.binding.adapters.ViewBindingAdapters.setVisibleIfTrue(this.mThemeDark, readerConfigHasAnnotations);
            app.binding.adapters.ViewBindingAdapters.setVisibleIfTrue(this.mLoadingBar, readerConfigHasAnnotations);
            app.binding.adapters.ViewBindingAdapters.setVisibleIfTrue(this.mFooterLabel, readerConfigHasAnnotations);
        }
        // The progress comes from slot 2, while the max stays at the 250 set in the full-rebind
        // branch.
        if ((dirtyFlags & 0x6004L) != 0) {
            format.ProgressAdapter.setProgress(this.mBrightnessSeek, readerConfigProgressValue);
        }
        // The listener is written even when null, so clearing readerState detaches the previous
        // seek-bar listener.
        if ((dirtyFlags & 0x5000L) != 0) {
            this.mBrightnessSeek.setOnSeekBarChangeListener(readerStateSeekBarListener);
        }
        if ((dirtyFlags & 0x6020L) != 0) {
            format.TextBindingAdapter.setText(this.mBrightnessLabel, readerConfigSpeedText);
        }
        if ((dirtyFlags & 0x6800L) != 0) {
            format.TextBindingAdapter.setText(this.mFontSizeLabel, readerConfigLineModeLabel);
        }
        // rootLayout shows while loading is true and is hidden otherwise, including when
        // readerConfig is null.
        if ((dirtyFlags & 0x6002L) != 0) {
            app.binding.adapters.ViewBindingAdapters.setVisibleIfTrue(this.rootLayout, readerConfigLoading);
        }
        if ((dirtyFlags & 0x6008L) != 0) {
            app.binding.adapters.ViewBindingAdapters.setVisibleIfTrue(this.progressBar, readerConfigShowToolbar);
        }
        if ((dirtyFlags & 0x6010L) != 0) {
            format.TextBindingAdapter.setText(this.mMarginLabel, readerConfigSpeedLabel);
        }
        if ((dirtyFlags & 0x6080L) != 0) {
            app.binding.adapters.ImageBindingAdapter.setImageDrawable(this.mLockIcon, readerConfigPlayIcon);
        }
        // The loading bar max is taken from maxProgress and its progress from minProgress. These
        // are updated under separate bits, so either one can change alone.
        if ((dirtyFlags & 0x6040L) != 0) {
            // When bits 0x40 and 0x100 are both set in one pass, the max is applied before the
            // progress. With an old max of 100, a new max of 500 and progress 300, this order
            // keeps 300 instead of clamping it to 100.
            this.mLoadingBar.setMax(readerConfigMaxProgress);
        }
        if ((dirtyFlags & 0x6100L) != 0) {
            this.mLoadingBar.setProgress(readerConfigMinProgress);
        }
        // mFooterLabel shows the placeholder text, and its visibility comes separately from
        // hasAnnotations.
        if ((dirtyFlags & 0x6001L) != 0) {
            format.TextBindingAdapter.setText(this.mFooterLabel, readerConfigPlaceholderText);
        }
    }

    /**
     * Any nonzero bit means executeBindings still has work. The lock lets this check see bits set
     * by the setters and observers.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Assigns 0x4000 rather than OR-ing it in. Every mask in executeBindings includes that bit, so
     * the next pass still refreshes every view.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    // Listener Stub Implementations
    // callbacks implemented for the declared listeners.
    @Override
    public final void clickItem(int sourceId, View callbackArg_0) {
        // sourceId is the id each IndexedClickListener was built with. The wiring is 1
        // mBrightnessIcon, 2 mLineSpaceLabel, 3 mFontSizeLabel, 4 mSubtitleLabel, 5 mMarginLabel,
        // 6 mThemeLight and 7 mLockIcon. Ids 2 and 3 both call onNextChapter, 4 and 5 onDismiss4,
        // and 6 and 7 onPreviousChapter.
        switch (sourceId) {
            case 1: {
                // The field is read into a local once so the null check and the call see the same
                // object. A null readerState makes the click do nothing, and every case repeats
                // this pattern.
                final ReaderControlListener readerState = mReaderState;
                if (readerState != null) {
                    // readerState.onReaderTapped
                    readerState.onReaderTapped();
                }
                break;
            }
            case 2: {
                final ReaderControlListener readerState = mReaderState;
                if (readerState != null) {
                    // readerState.onNextChapter
                    readerState.onNextChapter();
                }
                break;
            }
            case 3: {
                final ReaderControlListener readerState = mReaderState;
                if (readerState != null) {
                    // readerState.onNextChapter
                    readerState.onNextChapter();
                }
                break;
            }
            case 4: {
                final ReaderControlListener readerState = mReaderState;
                if (readerState != null) {
                    // readerState.onDismiss4
                    readerState.onDismiss4();
                }
                break;
            }

            case 5: {
                final ReaderControlListener readerState = mReaderState;
                if (readerState != null) {
                    // readerState.onDismiss4
                    readerState.onDismiss4();
                }
                break;
            }
            case 6: {
                final ReaderControlListener readerState = mReaderState;
                if (readerState != null) {
                    // readerState.onPreviousChapter
                    readerState.onPreviousChapter();
                }
                break;
            }
            case 7: {
                final ReaderControlListener readerState = mReaderState;

                if (readerState != null) {
                    // readerState.onPreviousChapter
                    readerState.onPreviousChapter();
                }
                break;
            }
        }
    }
}
