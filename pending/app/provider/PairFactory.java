/*
 * Dagger factory that builds a MessagePair from two JsonMessage values, each supplied by its own
 * provider.
 */
package app.provider;

public final class PairFactory implements dagger.internal.Factory<MessagePair> {
    private final javax.inject.Provider<JsonMessage> firstProvider;
    private final javax.inject.Provider<JsonMessage> secondProvider;

    /**
     * Both providers have the same type, so swapping them at a call site still compiles but swaps
     * the two halves of the pair.
     */
    public PairFactory(javax.inject.Provider<JsonMessage> firstProvider, javax.inject.Provider<JsonMessage> secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    public static PairFactory create(javax.inject.Provider<JsonMessage> firstProvider, javax.inject.Provider<JsonMessage> secondProvider) {
        return new PairFactory(firstProvider, secondProvider);
    }

    public static MessagePair newInstance(JsonMessage jsonMessage, JsonMessage jsonMessage2){
        return new MessagePair(jsonMessage, jsonMessage2);
    }

    @Override
    public MessagePair get() {
        // firstProvider is read before secondProvider, and its value always becomes the first
        // argument of MessagePair.
        return newInstance(this.firstProvider.get(), this.secondProvider.get());
    }
}
