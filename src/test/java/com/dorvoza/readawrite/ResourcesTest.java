/*
 * Robolectric tests check the app's built resources and manifest against the numeric ids, strings,
 * intents and theme attributes the code relies on. Layout inflation and attribute lookups go
 * through a context themed with AppTheme, while strings and the package manager come from the bare
 * application. A literal id that no longer names the expected resource makes the lookup or its
 * assertion fail.
 */
package com.dorvoza.readawrite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The app's resources as the code reaches them: layouts inflated by the numeric ids the code
 * passes, the views found by the numeric ids the bindings map, strings read by their literal ids.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {

    /**
     * Wraps the application in AppTheme so inflation and resolveAttribute see that theme's
     * attributes.
     */
    private Context themed() {
        return new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    }

    @Test
    public void dataBindingLayoutsCarryTheTagsAndIdsTheirBindingsMap() {
        LayoutInflater inflater = LayoutInflater.from(themed());
        // recyclerview_item_title_header_webtoon, as the mapper's id table pins it
        View root = inflater.inflate(2131559412, null, false);
        // A data binding layout's root carries the tag "layout/<name>_0", which the binding mapper
        // matches before binding, and each bound child carries a "binding_N" tag.
        assertEquals("layout/recyclerview_item_title_header_webtoon_0", root.getTag());
        assertTrue(root.findViewWithTag("binding_1") instanceof ImageView);
        assertTrue(root.findViewWithTag("binding_5") instanceof TextView);
        assertTrue(root.findViewById(2131362047) instanceof ImageView);   // dividerView
        assertNotNull(root.findViewById(2131361793));                      // titleLayout

        // recyclerview_item_loading_new: root, one bound view and one view found by id
        View loading = inflater.inflate(2131559276, null, false);
        // Index 0 in the root tag marks the layout's only configuration.
        assertEquals("layout/recyclerview_item_loading_new_0", loading.getTag());
        assertNotNull(loading.findViewById(2131363305));
    }

    @Test
    public void plainLayoutHoldsTheViewsTheCodeLooksUp() {
        // the row OfflineChapterAdapter inflates and then looks its views up in
        View row = LayoutInflater.from(themed()).inflate(2131558862, null, false);
        // The row's views are checked by id and type, since the adapter casts what it looks up.
        assertTrue(row.findViewById(2131363316) instanceof ProgressBar);
        assertNotNull(row.findViewById(2131362142));
        assertTrue(row.findViewById(R.id.tvTitle) instanceof TextView);
    }

    @Test
    public void pinnedStringsAreReadByTheirLiteralIdsAndTakeTheirCallersArguments() {
        Context context = RuntimeEnvironment.getApplication();
        // Without arguments getString returns the stored text as it stands.
        assertEquals("Page type text", context.getString(2131953734));
        // CommentSectionBinding passes two arguments, SelectSubCategoryBinding one
        assertEquals("Comment count text: 3 5", context.getString(2131952436, 3, 5));
        // One format argument fills the single placeholder, giving "Empty text: Fantasy".
        assertEquals("Empty text: Fantasy", context.getString(2131953933, "Fantasy"));
    }

    @Test
    public void manifestRoutesTheLauncherAndTheDeepLinksTheActivitiesParse() {
        // Robolectric resolves intents against the manifest's declared filters, so these lookups
        // test the manifest itself.
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.dorvoza.readawrite");
        assertEquals("com.dorvoza.readawrite.ui.main.NewMainActivity",
                pm.resolveActivity(launcher, 0).activityInfo.name);
        // The invite link uses the www host and the list link the bare host, so the filters must
        // accept both hosts.
        Intent invite = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.readawrite.com/join/token/code"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        assertEquals("com.dorvoza.readawrite.ui.createnovel.collabnovel.InviteInArticleCollaborationActivity",
                pm.resolveActivity(invite, 0).activityInfo.name);
        Intent list = new Intent(Intent.ACTION_VIEW, Uri.parse("https://readawrite.com/list/42"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        assertEquals("com.dorvoza.readawrite.ui.store.mylist.detail.ListDetailActivity",
                pm.resolveActivity(list, 0).activityInfo.name);
    }

    @Test
    public void appThemeGivesTheAttrsTheCodeReadsAValue() {
        Context context = themed();
        TypedValue value = new TypedValue();
        assertTrue(context.getTheme().resolveAttribute(R.attr.colorTextPrimary, value, true));
        // With resolveRefs true a color reference resolves to its int value, whose type falls in
        // the color range; a color state list would come back as a string path and fail here.
        assertTrue(value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT);
        // an icon attr resolves to a drawable the code can load
        assertTrue(context.getTheme().resolveAttribute(R.attr.iconPlayBtn, value, true));
        // The same TypedValue is reused: resolveAttribute overwrote it, and resourceId now holds
        // the final drawable resource.
        assertNotNull(context.getDrawable(value.resourceId));
    }
}
