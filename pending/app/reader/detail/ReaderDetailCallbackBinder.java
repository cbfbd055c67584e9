/*
 * Pairs an article detail presenter with a reader detail view in two final public fields, both set
 * once in the constructor. The pair is exposed as a CachedItem.DetailCallbacksListener.
 */
package app.reader.detail;

import app.coin.ui.ReaderDetailView;

import com.dorvoza.readawrite.ui.reader.detail.ArticleDetailPresenterImpl;

import image.loader.CachedItem;

public final class ReaderDetailCallbackBinder implements CachedItem.DetailCallbacksListener {

    public final ArticleDetailPresenterImpl detailController;

    public final ReaderDetailView detailItem;

    public ReaderDetailCallbackBinder(ArticleDetailPresenterImpl detailController, ReaderDetailView detailItem) {
        this.detailController = detailController;
        this.detailItem = detailItem;
    }
}
