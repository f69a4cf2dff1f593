/*
 * Makes unique keys for failed records by pairing the current time with a counter kept in
 * FailedKeyStore.store under "key_key_id".
 */
package app.analytics;

public final class FailedKeyGenerator extends xb.g_2<String> implements wb.a_2<String> {
    public static final FailedKeyGenerator instance = new FailedKeyGenerator();

    public FailedKeyGenerator() {
        super(0);
    }

    // Returns a new "failed_key_<time>_<counter>" key and advances the stored counter.
    @Override
    public final Object b() {
        // With nothing stored, the default 10 gives 11, so the first key ends in "_11"; later
        // calls give 12, 13 and so on.
        int counter = FailedKeyStore.store.decodeInt("key_key_id", 10) + 1;
        FailedKeyStore.store.encode("key_key_id", counter);
        StringBuilder builder = new StringBuilder("failed_key_");
        builder.append(System.currentTimeMillis());
        builder.append('_');
        builder.append(counter);
        return builder.toString();
    }
}
