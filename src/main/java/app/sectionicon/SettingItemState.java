/*
 * Holds the observable state of the settings screen, so that bound views update when a presenter
 * writes to it. Setting font also refreshes fontName through a callback registered in the instance
 * initializer. setTitleSize maps a stored size code to a title string and an icon.
 */
package app.sectionicon;

import android.graphics.drawable.Drawable;

import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.binding.adapters.ResourceUtils;
import app.fontchoice.FontUtilsKt;

import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.business.setting.MainAppFont;

public class SettingItemState {
    public final ObservableBoolean internetSaving = new ObservableBoolean(false);
    public final ObservableBoolean liteMode = new ObservableBoolean(false);
    public final ObservableInt titleText = new ObservableInt();
    public final ObservableInt titleIcon = new ObservableInt(R.drawable.ic_text_small);
    public final ObservableBoolean showAllCover = new ObservableBoolean(false);
    public final ObservableBoolean expanded = new ObservableBoolean(false);
    public final ObservableField<MainAppFont> font = new ObservableField<>();
    public final ObservableField<String> fontName = new ObservableField<>();

    {
        // Runs whenever font is set. A null font leaves fontName at its previous value, so the
        // display name only follows non-null fonts.
        font.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                MainAppFont font = SettingItemState.this.font.get();
                if (font != null) {
                    fontName.set(FontUtilsKt.getFontName(font));
                }
            }
        });
    }

    public Drawable getIcon() {
        return ResourceUtils.getDrawable(R.attr.ic_settings);
    }

    public void setTitleSize(int titleSize) {
        // Codes 1, 2 and 3 map to normal, large and largest; for example, 2 selects
        // large_size_title with ic_text_medium. Any other code changes neither field, so titleIcon
        // keeps its initial small icon and titleText stays 0.
        switch (titleSize) {
            case 1:
                titleText.set(R.string.text_settings_normal_title);
                titleIcon.set(R.drawable.ic_text_small);
                break;
            case 2:
                titleText.set(R.string.large_size_title);
                titleIcon.set(R.drawable.ic_text_medium);
                break;
            case 3:
                titleText.set(R.string.largest_size_title);
                titleIcon.set(R.drawable.ic_text_large);
                break;
        }
    }
}
