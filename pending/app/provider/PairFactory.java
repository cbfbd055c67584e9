package app.provider;

/**
 * Builds a MessagePair from two JsonMessage providers; their order is kept as first then second.
 */
public final class PairFactory implements o7.b_2<MessagePair> {
    private final Yd.a_2<JsonMessage> firstProvider;
    private final Yd.a_2<JsonMessage> secondProvider;

    public PairFactory(Yd.a_2<JsonMessage> firstProvider, Yd.a_2<JsonMessage> secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    public static PairFactory create(Yd.a_2<JsonMessage> firstProvider, Yd.a_2<JsonMessage> secondProvider) {
        return new PairFactory(firstProvider, secondProvider);
    }

    public static MessagePair newInstance(JsonMessage jsonMessage, JsonMessage jsonMessage2){
        return new MessagePair(jsonMessage, jsonMessage2);
    }

    @Override
    public MessagePair get() {
        // The first provider is read before the second, and each get builds a new pair.
        return newInstance(this.firstProvider.get(), this.secondProvider.get());
    }
}
