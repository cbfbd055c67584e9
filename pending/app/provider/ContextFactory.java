package app.provider;

import android.content.Context;

public final class ContextFactory implements o7.b_2<ContextHolder> {
    private final Yd.a_2<Context> contextProvider;

    public ContextFactory(Yd.a_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ContextFactory create(Yd.a_2<Context> contextProvider) {
        return new ContextFactory(contextProvider);
    }

    public static ContextHolder newInstance(Context context) {
        return new ContextHolder(context);
    }

    @Override
    public ContextHolder get() {
        // Each call asks the provider again, so every get yields a new ContextHolder around
        // whatever Context the provider returns then.
        return newInstance(this.contextProvider.get());
    }
}
