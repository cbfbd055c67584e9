package app.article;

import com.dorvoza.readawrite.business.articles.ChapterSessionRepository;

import j$.util.function.Function$_CC;

import java.util.function.Function;

/**
 * Wraps an kotlin.jvm.functions.Function1 as a java.util.function.Function so it can be used where the standard interface
 * is expected.
 */
public final class MapperFunction implements Function {
    public final kotlin.jvm.functions.Function1 mapper;

    public MapperFunction(kotlin.jvm.functions.Function1 function1) {
        this.mapper = function1;
    }

    /**
     * Uses the default chaining from the j$ desugared library.
     */
    public Function andThen(Function function) {
        return Function$_CC.$default$andThen(this, function);
    }

    @Override
    public final Object apply(Object obj) {
        // Delegates to ChapterSessionRepository instead of calling the mapper directly.
        return ChapterSessionRepository.applyMapper(this.mapper, obj);
    }

    public Function compose(Function function) {
        return Function$_CC.$default$compose(this, function);
    }
}
