package app.briderix;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

/**
 * The publish-chapter bottom sheet (dialog_bottom_sheet_publish_chapter): a primary button with
 * label and start icon, shown while enabled; an image button shown while stateFlag is set; a
 * subtitle with an end badge. color tints the image button and colours the subtitle.
 */
public abstract class PublishChapterSheetViewModel {
    public final ObservableField<Drawable> iconDrawable = new ObservableField<>();
    public final ObservableField<String> labelText = new ObservableField<>();
    public final ObservableBoolean enabledState = new ObservableBoolean(true);
    public final ObservableField<String> subtitleText = new ObservableField<>();
    public final ObservableBoolean stateFlag = new ObservableBoolean(false);
    public final ObservableField<Drawable> badgeDrawable = new ObservableField<>();
    public final ObservableInt count = new ObservableInt();

    public ObservableField<Drawable> getIconDrawable() {
        return iconDrawable;
    }

    public ObservableField<String> getLabelText() {
        return labelText;
    }

    public ObservableBoolean getEnabledState() {
        return enabledState;
    }

    public ObservableField<String> getSubtitleText() {
        return subtitleText;
    }

    public ObservableBoolean getStateFlag() {
        return stateFlag;
    }

    public ObservableField<Drawable> getBadgeDrawable() {
        return badgeDrawable;
    }

    public ObservableInt getCount() {
        return count;
    }

    /** The primary button. */
    public abstract void onFirstClick(View view);

    /** The image button. */
    public abstract void onSecondClick(View view);
}
