/*
 * Adapts a Kotlin two-argument function to java.util.function.BiFunction. apply passes the stored
 * delegate and both arguments to OfflineImageDownloader.applyDecrement, and andThen defers to the
 * j$ BiFunction$_CC default helper.
 */
package app.chatnovel.offline;

import com.dorvoza.readawrite.business.articles.offline.OfflineImageDownloader;

import j$.util.function.BiFunction$_CC;

import java.util.function.BiFunction;
import java.util.function.Function;

import kotlin.jvm.functions.Function2;

public final class ArticleOfflineReducer implements BiFunction {
    public final Function2 delegate;

    public ArticleOfflineReducer(final Function2 delegate) {
        this.delegate = delegate;
    }

    public BiFunction andThen(final Function function) {
        return BiFunction$_CC.$default$andThen(this, function);
    }

    @Override
    public final Object apply(final Object o, final Object o2) {
        // The delegate is handed over unchecked, and the result is whatever applyDecrement
        // returns.
        return OfflineImageDownloader.applyDecrement(this.delegate, o, o2);
    }
}
