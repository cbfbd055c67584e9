package app.provider;

public final class ComposedFactory implements o7.b_2<ComposedService> {
    private final Yd.a_2<StoreClient> callbackProvider;
    private final Yd.a_2<ServiceHelper> helperProvider;
    private final Yd.a_2<de.j_2> schedulerProvider;
    private final Yd.a_2<a7.e_2> sessionProvider;
    private final Yd.a_2<l7.b_2> storeProvider;

    public ComposedFactory(Yd.a_2<de.j_2> schedulerProvider, Yd.a_2<a7.e_2> sessionProvider, Yd.a_2<l7.b_2> storeProvider, Yd.a_2<ServiceHelper> helperProvider, Yd.a_2<StoreClient> callbackProvider) {
        this.schedulerProvider = schedulerProvider;
        this.sessionProvider = sessionProvider;
        this.storeProvider = storeProvider;
        this.helperProvider = helperProvider;
        this.callbackProvider = callbackProvider;
    }

    public static ComposedFactory create(Yd.a_2<de.j_2> schedulerProvider, Yd.a_2<a7.e_2> sessionProvider, Yd.a_2<l7.b_2> storeProvider, Yd.a_2<ServiceHelper> helperProvider, Yd.a_2<StoreClient> callbackProvider) {
        return new ComposedFactory(schedulerProvider, sessionProvider, storeProvider, helperProvider, callbackProvider);
    }

    /**
     * The callback is taken wrapped rather than as a StoreClient, so the service can obtain it
     * later instead of at construction.
     */
    public static ComposedService newInstance(de.j_2 scheduler, a7.e_2 session, l7.b_2 store, ServiceHelper helper, n7.a_2<StoreClient> callback) {
        return new ComposedService(scheduler, session, store, helper, callback);
    }

    @Override
    public ComposedService get() {
        // The callback provider goes through o7.a_2.a instead of get, so no StoreClient is created
        // here; the other four are resolved on each call.
        return newInstance(this.schedulerProvider.get(), this.sessionProvider.get(), this.storeProvider.get(), this.helperProvider.get(), o7.a_2.a(this.callbackProvider));
    }
}
