/*
 * Dagger factory for StoreService, built from an l7.b_2 and a coroutine context. The constructor,
 * create and newInstance take the store first; the fields are declared in the opposite order,
 * which changes nothing. get resolves both providers on each call.
 */
package app.provider;

public final class ServiceFactory implements dagger.internal.Factory<StoreService> {
    private final javax.inject.Provider<kotlin.coroutines.CoroutineContext> dispatcherProvider;
    private final javax.inject.Provider<l7.b_2> storeProvider;

    public ServiceFactory(javax.inject.Provider<l7.b_2> storeProvider, javax.inject.Provider<kotlin.coroutines.CoroutineContext> dispatcherProvider) {
        this.storeProvider = storeProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    public static ServiceFactory create(javax.inject.Provider<l7.b_2> storeProvider, javax.inject.Provider<kotlin.coroutines.CoroutineContext> dispatcherProvider) {
        return new ServiceFactory(storeProvider, dispatcherProvider);
    }

    public static StoreService newInstance(l7.b_2 store, kotlin.coroutines.CoroutineContext dispatcher){
        return new StoreService(store, dispatcher);
    }

    @Override
    public StoreService get() {
        return newInstance(this.storeProvider.get(), this.dispatcherProvider.get());
    }
}
