/*
 * Dagger factory that builds a StoreClient around a preferences DataStore. create wraps the
 * provider, and get pulls a DataStore from it on each call and passes it to newInstance, so each
 * get builds a new StoreClient, though the provider may hand back the same DataStore every time.
 */
package app.provider;

public final class ClientFactory implements dagger.internal.Factory<StoreClient> {
    private final javax.inject.Provider<androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences>> clientProvider;

    public ClientFactory(javax.inject.Provider<androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences>> clientProvider) {
        this.clientProvider = clientProvider;
    }

    public static ClientFactory create(javax.inject.Provider<androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences>> clientProvider) {
        return new ClientFactory(clientProvider);
    }

    public static StoreClient newInstance(androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences> dataStore) {
        return new StoreClient(dataStore);
    }

    @Override
    public StoreClient get() {
        return newInstance(this.clientProvider.get());
    }
}
