/*
 * Declares the abstract base of a data binding for the reader's settings panel. It holds final
 * references to twenty views, among them font-size and theme buttons, a brightness seek bar,
 * labels, dividers, a lock icon and a loading bar. It also holds two nullable variables: a
 * ReaderSettingsViewModel and a ReaderControlListener. Construction passes bindingComponent, root
 * and localFieldCount to ViewDataBinding and stores each view in the order given. A subclass
 * implements both setters, and the getters return the protected fields, which are null until set.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import com.dorvoza.readawrite.ui.reader.reader.ReaderControlListener;
import com.dorvoza.readawrite.ui.reader.reader.ReaderSettingsViewModel;

public abstract class ReaderChapterBaseBinding extends ViewDataBinding {

    public final ShapeableImageView mFontIncrease;
    public final ImageView mFontIncreaseIcon;
    public final ShapeableImageView mFontDecrease;
    public final ImageView mFontDecreaseIcon;
    public final ShapeableImageView mThemeLight;
    public final ShapeableImageView mThemeDark;
    public final ImageView mBrightnessIcon;
    public final SeekBar mBrightnessSeek;
    public final TextView mBrightnessLabel;
    public final View mDividerTop;
    public final View mDividerBottom;
    public final TextView mFontSizeLabel;
    public final TextView mLineSpaceLabel;
    public final TextView mMarginLabel;
    public final ImageView mLockIcon;
    public final ProgressBar mLoadingBar;
    public final RelativeLayout mPanelLayout;
    public final TextView mTitleLabel;
    public final TextView mSubtitleLabel;
    public final TextView mFooterLabel;
    @Nullable
    protected ReaderSettingsViewModel mReaderConfig;
    @Nullable
    protected ReaderControlListener mReaderState;

    /**
     * The parameters map one to one, in declaration order, onto the public view fields. Swapping
     * two arguments of the same type, such as two TextViews, would compile and silently bind the
     * wrong view.
     */
    protected ReaderChapterBaseBinding(final Object bindingComponent, final View root, final int localFieldCount
            , final ShapeableImageView fontIncrease
            , final ImageView fontIncreaseIcon
            , final ShapeableImageView fontDecrease
            , final ImageView fontDecreaseIcon
            , final ShapeableImageView themeLight
            , final ShapeableImageView themeDark
            , final ImageView brightnessIcon
            , final SeekBar brightnessSeek
            , final TextView brightnessLabel
            , final View dividerTop
            , final View dividerBottom
            , final TextView fontSizeLabel
            , final TextView lineSpaceLabel
            , final TextView marginLabel
            , final ImageView lockIcon
            , final ProgressBar loadingBar
            , final RelativeLayout panelLayout
            , final TextView titleLabel
            , final TextView subtitleLabel
            , final TextView footerLabel
    ) {
        // localFieldCount fixes how many observable slots a subclass can register through
        // ViewDataBinding.
        super(bindingComponent, root, localFieldCount);
        this.mFontIncrease = fontIncrease;
        this.mFontIncreaseIcon = fontIncreaseIcon;
        this.mFontDecrease = fontDecrease;
        this.mFontDecreaseIcon = fontDecreaseIcon;
        this.mThemeLight = themeLight;
        this.mThemeDark = themeDark;
        this.mBrightnessIcon = brightnessIcon;
        this.mBrightnessSeek = brightnessSeek;
        this.mBrightnessLabel = brightnessLabel;
        this.mDividerTop = dividerTop;
        this.mDividerBottom = dividerBottom;
        this.mFontSizeLabel = fontSizeLabel;
        this.mLineSpaceLabel = lineSpaceLabel;
        this.mMarginLabel = marginLabel;
        this.mLockIcon = lockIcon;
        this.mLoadingBar = loadingBar;
        this.mPanelLayout = panelLayout;
        this.mTitleLabel = titleLabel;
        this.mSubtitleLabel = subtitleLabel;
        this.mFooterLabel = footerLabel;
    }

    /**
     * The names cross over: setReaderState takes the ReaderControlListener, and getReaderState
     * returns mReaderState of that type, while the config pair holds the ReaderSettingsViewModel.
     */
    public abstract void setReaderState(@Nullable ReaderControlListener ReaderState);

    public abstract void setReaderConfig(@Nullable ReaderSettingsViewModel ReaderConfig);

    public ReaderSettingsViewModel getReaderConfig() {
        return mReaderConfig;
    }

    public ReaderControlListener getReaderState() {
        return mReaderState;
    }
}
