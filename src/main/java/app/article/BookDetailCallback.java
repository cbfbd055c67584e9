/*
 * Receives a BookDetail on success, or a type, message and throwable on failure.
 */
package app.article;

import com.dorvoza.readawrite.dataaccess.webservice.mebapi.BookDetail;

public interface BookDetailCallback {

    void onBookDetail(BookDetail baseResponse);

    void onFailure(int type, String str, Throwable th);

}
