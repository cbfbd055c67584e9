/*
 * Dagger factory that wraps an Android Context in a ContextHolder; get takes a Context from the
 * provider on each call, and newInstance can build a holder directly from a Context.
 */
package app.provider;

import android.content.Context;

public final class ContextFactory implements dagger.internal.Factory<ContextHolder> {
    private final javax.inject.Provider<Context> contextProvider;

    public ContextFactory(javax.inject.Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ContextFactory create(javax.inject.Provider<Context> contextProvider) {
        return new ContextFactory(contextProvider);
    }

    public static ContextHolder newInstance(Context context) {
        return new ContextHolder(context);
    }

    @Override
    public ContextHolder get() {
        return newInstance(this.contextProvider.get());
    }
}
