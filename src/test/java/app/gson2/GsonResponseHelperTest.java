/*
 * Builds the converter from GsonResponseHelper.create with a plain Gson, asks it for the
 * ChapterData converter, and feeds it JSON bodies. One test checks that the server's keys fill the
 * chapter's fields. It also checks that article_chapter_guid names the chapter when chapter_guid
 * is empty. The other test checks that content after the first JSON value makes the read throw
 * IOException.
 */
package app.gson2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.dorvoza.readawrite.dataaccess.webservice.articleapi.ChapterData;
import com.google.gson.Gson;
import java.io.IOException;

import java.lang.annotation.Annotation;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import retrofit2.Converter;

/** The web service's responses are read through this converter into the app's response classes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GsonResponseHelperTest {

    /**
     * The converter comes back typed with a wildcard, hence the unchecked cast; it is asked with
     * no annotations and a null Retrofit.
     */
    @SuppressWarnings("unchecked")
    private static ChapterData read(String json) throws Exception {
        Converter<ResponseBody, ?> converter = GsonResponseHelper.create(new Gson())
                .responseBodyConverter(ChapterData.class, new Annotation[0], null);
        return ((Converter<ResponseBody, ChapterData>) converter)
                .convert(ResponseBody.create(json, MediaType.get("application/json")));
    }

    @Test
    public void readsAChapterByTheServersKeys() throws Exception {
        // For example, 3 reads as chapter_order 3, and 2.5 reads as the float 2.5, which is exact,
        // so a zero delta holds.
        ChapterData chapter = read("{\"chapter_guid\":\"c-1\",\"chapter_title\":\"One\",\"chapter_order\":3,\"baht_price\":2.5}");
        assertEquals("c-1", chapter.getChapter_guid());
        assertEquals("One", chapter.getChapter_title());
        assertEquals(3, chapter.getChapter_order());
        assertEquals(2.5f, chapter.getBaht_price(), 0f);
        // a response that fills only the article-chapter key still names the chapter
        assertEquals("ac-2", read("{\"article_chapter_guid\":\"ac-2\",\"chapter_guid\":\"\"}").getChapter_guid());
    }

    @Test
    public void rejectsContentAfterTheFirstValue() {
        // The body holds two JSON values; the read must fail rather than return the first one.
        assertThrows(IOException.class, () -> read("{\"chapter_guid\":\"c-1\"} {}"));
    }
}
