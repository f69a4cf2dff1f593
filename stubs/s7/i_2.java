// Stand-in: the obfuscated name of com.google.android.gms.tasks.Task (Firebase is not served);
// the app only receives it, in ActivityResultCountDown.b, and calls nothing on it.
package s7;

public abstract class i_2<TResult> {
}
