// Stand-in: another name of Firebase Messaging's TopicsSubscriber (Firebase is not served),
// with the members ActivityResultFirebase.onSuccess uses: h the topics store (a() = the next pending topic
// operation), g whether a sync is scheduled or running, g(delaySeconds) = start a sync. The app
// subscribes to no topic, so no operation is ever pending and there is never anything to sync.
package ha;

public final class o0_2 {
    public final Store h = new Store();
    public boolean g;

    /** Starts a sync of the pending topic operations; there are none, so there is nothing to do. */
    public void g(long delaySeconds) {
    }

    public static final class Store {
        /** The next pending topic operation; the app subscribes to no topic, so there is none. */
        public Object a() {
            return null;
        }
    }
}
