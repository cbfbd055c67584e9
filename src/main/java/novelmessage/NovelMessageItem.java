package novelmessage;

import android.graphics.drawable.Drawable;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

/**
 * A campaign list row: icon, title badge, subtitle, message text and its two counters. The
 * subtitle and the badge show only when they have text.
 */
public class NovelMessageItem {
    public final ObservableInt firstCounter = new ObservableInt();
    public final ObservableInt secondCounter = new ObservableInt();
    public final ObservableField<String> contentText = new ObservableField<>();
    public final ObservableInt textColor = new ObservableInt();
    public final ObservableField<Drawable> iconDrawable = new ObservableField<>();
    public final String iconUrl;
    public final String subtitleText;
    public final String badgeText;
    public final boolean subtitleVisible;
    public final boolean badgeVisible;

    public NovelMessageItem(String iconUrl, String subtitleText, String badgeText) {
        this.iconUrl = iconUrl;
        this.subtitleText = subtitleText;
        this.badgeText = badgeText;
        this.subtitleVisible = subtitleText != null && !subtitleText.isEmpty();
        this.badgeVisible = badgeText != null && !badgeText.isEmpty();
    }
}
