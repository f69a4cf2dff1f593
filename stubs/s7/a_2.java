// Stand-in: the obfuscated name of com.google.android.gms.tasks.Continuation (Firebase is not
// served); b is then(task), run when the task completes.
package s7;

public interface a_2 {
    Object b(i_2 task);
}
