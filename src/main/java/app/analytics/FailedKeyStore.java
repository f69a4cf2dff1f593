/*
 * Reads failed records from the MMKV store "tba_store": the string set "tab_failed_keys" names
 * record keys, and each key holds its own string set.
 */
package app.analytics;

import com.tencent.mmkv.MMKV;

import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public final class FailedKeyStore {
    public static final FailedKeyStore instance = null;
    public static final MMKV store = MMKV.mmkvWithID("tba_store");

    // Pairs every listed failed key with its non-empty stored set.
    public static final List<kotlin.Pair<String, Set<String>>> getFailedKeys() {
        Set<String> set = store.decodeStringSet("tab_failed_keys", null);
        LinkedList linkedList = new LinkedList();
        // When nothing is listed, the result is an empty list, never null.
        if (set == null || set.isEmpty()) {
            return linkedList;
        }
        for (String key : set) {
            Set values = store.decodeStringSet(key, null);
            // Keys whose set is missing or empty are skipped; list order follows the set's
            // iteration order.
            if (!(values == null || values.isEmpty())) {
                linkedList.add(new kotlin.Pair(key, values));
            }
            if (values != null) {
                values.size();
            }
        }
        return linkedList;
    }
}
