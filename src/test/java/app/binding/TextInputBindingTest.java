/*
 * Two tests inflate real layouts through DataBindingUtil under AppTheme. One drives a two-way text
 * field through its ObservableField. The other feeds a block-article model to a panel and reads
 * its texts and heading visibility. Each test calls executePendingBindings after setting values
 * because data binding applies them later, not at the setter.
 */
package app.binding;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.text.SpannedString;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;

import com.dorvoza.readawrite.R;

import dialog.BlockArticleDialogModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A real layout bound by its real binding class on the served data binding runtime: the bound
 * values reach the views, a change of the observed field rebinds, and typing writes back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TextInputBindingTest {

    @Test
    public void observedFieldReachesTheViewAndItsChangeRebinds() {
        // The layout is inflated with no parent and not attached, so only its binding and views
        // are exercised.
        TextInputBinding4 binding = DataBindingUtil.inflate(
                LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)),
                R.layout.user_detail_two_line_edittext_with_max_length_item, null, false);
        ObservableField<String> text = new ObservableField<>("first");

        binding.setTextObservable(text);
        binding.setText("Title");
        binding.executePendingBindings();
        assertEquals("first", binding.inputView.getText().toString());
        assertEquals("Title", binding.titleView.getText().toString());

        text.set("second");
        binding.executePendingBindings();
        assertEquals("second", binding.inputView.getText().toString());

        // The view's text is set directly, with no executePendingBindings, so the assertion shows
        // that the two-way binding writes the typed value back to the field at once.
        binding.inputView.setText("typed");
        assertEquals("typed", text.get());
    }

    @Test
    public void blockPanelShowsTheReaderBlockTextAndHidesItsHeadingWhenMinimized() {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        // The FrameLayout gives the inflated root layout params to resolve against, while
        // attachToParent false keeps it detached.
        AbstractDualTextBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.block_publisher_article_item, new FrameLayout(context), false);

        binding.setFirstState(new BlockArticleDialogModel(330f, 117f, new SpannedString("Blocked"), false, 15f));
        binding.executePendingBindings();
        assertEquals("Blocked", binding.subtitleText.getText().toString());
        assertEquals(View.VISIBLE, binding.titleText.getVisibility());

        // Only the fourth argument changes, from false to true, so the heading's switch to GONE
        // follows from that flag alone.
        binding.setFirstState(new BlockArticleDialogModel(330f, 117f, new SpannedString("Blocked"), true, 15f));
        binding.executePendingBindings();
        assertEquals(View.GONE, binding.titleText.getVisibility());
    }
}
