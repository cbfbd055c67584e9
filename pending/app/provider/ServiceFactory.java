package app.provider;

/**
 * Builds a StoreService from a store and a dispatcher; constructor parameter order differs from
 * the field order.
 */
public final class ServiceFactory implements o7.b_2<StoreService> {
    private final Yd.a_2<de.j_2> dispatcherProvider;
    private final Yd.a_2<l7.b_2> storeProvider;

    public ServiceFactory(Yd.a_2<l7.b_2> storeProvider, Yd.a_2<de.j_2> dispatcherProvider) {
        this.storeProvider = storeProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    public static ServiceFactory create(Yd.a_2<l7.b_2> storeProvider, Yd.a_2<de.j_2> dispatcherProvider) {
        return new ServiceFactory(storeProvider, dispatcherProvider);
    }

    public static StoreService newInstance(l7.b_2 store, de.j_2 dispatcher){
        return new StoreService(store, dispatcher);
    }

    @Override
    public StoreService get() {
        // Both dependencies are fetched on every get, so each call yields a new StoreService.
        return newInstance(this.storeProvider.get(), this.dispatcherProvider.get());
    }
}
