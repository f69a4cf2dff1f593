// Stand-in: the obfuscated name of com.google.android.gms.tasks.OnSuccessListener (Firebase is
// not served); e is onSuccess(result).
package s7;

public interface f_2 {
    void e(Object result);
}
