/*
 * Dagger factory for ComposedService, which needs a coroutine context, an a7.e_2, an l7.b_2, a
 * ServiceHelper and a StoreClient. The constructor, create and newInstance all take these in that
 * order, which differs from the order the fields are declared in. get resolves the first four
 * providers on every call and hands the StoreClient over as a dagger.Lazy rather than a built
 * instance.
 */
package app.provider;

public final class ComposedFactory implements dagger.internal.Factory<ComposedService> {
    private final javax.inject.Provider<StoreClient> callbackProvider;
    private final javax.inject.Provider<ServiceHelper> helperProvider;
    private final javax.inject.Provider<kotlin.coroutines.CoroutineContext> schedulerProvider;
    private final javax.inject.Provider<a7.e_2> sessionProvider;
    private final javax.inject.Provider<l7.b_2> storeProvider;

    /**
     * All five provider types differ, so a caller that passes them in the wrong order fails to
     * compile instead of wiring the wrong dependency.
     */
    public ComposedFactory(javax.inject.Provider<kotlin.coroutines.CoroutineContext> schedulerProvider, javax.inject.Provider<a7.e_2> sessionProvider, javax.inject.Provider<l7.b_2> storeProvider, javax.inject.Provider<ServiceHelper> helperProvider, javax.inject.Provider<StoreClient> callbackProvider) {
        this.schedulerProvider = schedulerProvider;
        this.sessionProvider = sessionProvider;
        this.storeProvider = storeProvider;
        this.helperProvider = helperProvider;
        this.callbackProvider = callbackProvider;
    }

    public static ComposedFactory create(javax.inject.Provider<kotlin.coroutines.CoroutineContext> schedulerProvider, javax.inject.Provider<a7.e_2> sessionProvider, javax.inject.Provider<l7.b_2> storeProvider, javax.inject.Provider<ServiceHelper> helperProvider, javax.inject.Provider<StoreClient> callbackProvider) {
        return new ComposedFactory(schedulerProvider, sessionProvider, storeProvider, helperProvider, callbackProvider);
    }

    /**
     * With the Lazy that get builds, the StoreClient is created on the first Lazy.get call and the
     * same instance is returned on later calls.
     */
    public static ComposedService newInstance(kotlin.coroutines.CoroutineContext scheduler, a7.e_2 session, l7.b_2 store, ServiceHelper helper, dagger.Lazy<StoreClient> callback) {
        return new ComposedService(scheduler, session, store, helper, callback);
    }

    @Override
    public ComposedService get() {
        // The callback provider goes through dagger.internal.DoubleCheck.lazy instead of get, so no StoreClient is created
        // here; the other four are resolved on each call.
        return newInstance(this.schedulerProvider.get(), this.sessionProvider.get(), this.storeProvider.get(), this.helperProvider.get(), dagger.internal.DoubleCheck.lazy(this.callbackProvider));
    }
}
