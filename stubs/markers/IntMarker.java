// Stand-in for the flags library's IntMarker (not served): a marker object carrying one int.
package markers;

public final class IntMarker {
    public final int value;

    public IntMarker(int value) {
        this.value = value;
    }
}
