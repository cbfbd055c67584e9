package app.provider;

public final class ClientFactory implements o7.b_2<StoreClient> {
    private final Yd.a_2<d2.g_2<h2.f_2>> clientProvider;

    public ClientFactory(Yd.a_2<d2.g_2<h2.f_2>> clientProvider) {
        this.clientProvider = clientProvider;
    }

    public static ClientFactory create(Yd.a_2<d2.g_2<h2.f_2>> clientProvider) {
        return new ClientFactory(clientProvider);
    }

    /**
     * Wraps the given data store in a StoreClient; each get builds a new client.
     */
    public static StoreClient newInstance(d2.g_2<h2.f_2> dataStore) {
        return new StoreClient(dataStore);
    }

    @Override
    public StoreClient get() {
        return newInstance(this.clientProvider.get());
    }
}
