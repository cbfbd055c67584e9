/*
 * Provides typed references to the views of a chapter reader toolbar layout and holds two bound
 * models, a chapter reader view model and a text-to-speech audio view model. A concrete subclass
 * supplies every view through the constructor and implements the two abstract setters. The getters
 * only read the protected fields, so they return null until something assigns those fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.reader.tts.TextToSpeechAudioViewModel;

import com.dorvoza.readawrite.ui.reader.chapter.NewChapterReaderViewModel;

public abstract class ChapterToolbarBinding extends ViewDataBinding {

    // views
    public final View dividerView;
    public final TextView titleText;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * The header is a nested ProgressStateBinding for an included layout, not a plain view, so its
     * own views are reached through this object.
     */
    public final ProgressStateBinding headerView;
    public final ImageView iconView;
    public final LinearLayout contentLayout;
    public final ImageButton backButton;
    public final ImageButton settingsButton;
    public final androidx.constraintlayout.widget.ConstraintLayout bottomLayout;
    public final RelativeLayout mainLayout;
    public final ImageButton menuButton;
    public final TextView subtitleText;
    public final TextView pageText;
    public final TextView progressText;
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final ImageButton closeButton;

    /**
     * These fields are left for subclasses to assign, because the matching setters are abstract
     * here.
     */
    protected NewChapterReaderViewModel chapterItem;
    protected TextToSpeechAudioViewModel chapterInfo;

    /**
     * _localFieldCount goes to the base binding, which uses it to size its table of observable
     * fields that a subclass may register. Each view argument is stored once in a final field, so
     * this binding stays tied to the same views for its whole life.
     */
    protected ChapterToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View dividerView
            , TextView titleText
            , androidx.constraintlayout.widget.ConstraintLayout rootLayout
            , ProgressStateBinding headerView
            , ImageView iconView
            , LinearLayout contentLayout
            , ImageButton backButton
            , ImageButton settingsButton
            , androidx.constraintlayout.widget.ConstraintLayout bottomLayout
            , RelativeLayout mainLayout
            , ImageButton menuButton
            , TextView subtitleText
            , TextView pageText
            , TextView progressText
            , androidx.appcompat.widget.Toolbar toolbar
            , ImageButton closeButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerView = dividerView;
        this.titleText = titleText;
        this.rootLayout = rootLayout;
        this.headerView = headerView;
        this.iconView = iconView;
        this.contentLayout = contentLayout;
        this.backButton = backButton;
        this.settingsButton = settingsButton;
        this.bottomLayout = bottomLayout;
        this.mainLayout = mainLayout;
        this.menuButton = menuButton;
        this.subtitleText = subtitleText;
        this.pageText = pageText;
        this.progressText = progressText;
        this.toolbar = toolbar;
        this.closeButton = closeButton;
    }

    /**
     * Both setters are abstract, while the getters below read the fields directly. A getter
     * therefore reports only what an implementation has actually stored.
     */
    public abstract void setChapterItem(NewChapterReaderViewModel chapterItem);
    public abstract void setChapterInfo(TextToSpeechAudioViewModel chapterInfo);

    public NewChapterReaderViewModel getChapterItem() {
        return chapterItem;
    }

    public TextToSpeechAudioViewModel getChapterInfo() {
        return chapterInfo;
    }
}
