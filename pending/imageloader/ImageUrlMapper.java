/*
 * Adapts a ResolverFunction to java.util.function.Function: each applied value goes, with the
 * stored resolver, to ImageUrlResolver.applyResolver, and its result is returned.
 */
package imageloader;

import com.dorvoza.readawrite.utils.imageloader.ImageUrlResolver;

import java.util.function.Function;

import functions.ResolverFunction;

public final class ImageUrlMapper implements Function {
    public final ResolverFunction resolver;

    public ImageUrlMapper(ResolverFunction resolver) {
        this.resolver = resolver;
    }

    @Override
    public final Object apply(Object value) {
        return ImageUrlResolver.applyResolver(this.resolver, value);
    }
}
