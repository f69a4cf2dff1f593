// Stand-in: the obfuscated holder of a Firebase Messaging executor (Firebase is not served); a is
// the executor its task continuations run on.
package j9;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class i0_2 {
    public static ExecutorService a = Executors.newCachedThreadPool();

    private i0_2() {
    }
}
