/*
 * Provides device identifiers kept in the key-value store AppState.mmkv. getAndroidId reads the
 * system Android ID once, or uses a random UUID when none is available, and caches it under
 * "app_android_id" so later calls return the same value. getMd5DeviceId hashes that value into 32
 * uppercase hex characters. getDeviceIp only reads "app_device_ip".
 */
package app.ads;

import android.annotation.SuppressLint;
import android.provider.Settings;

import java.security.MessageDigest;
import java.util.UUID;

import util.AppContextHolder;
import kotlin.text.Charsets;
import state.AppState;

public final class DeviceIds {

    @SuppressLint("HardwareIds")
    public static final String getAndroidId() {
        // 检查本地是否存在
        String androidId = AppState.mmkv.decodeString("app_android_id");
        // An empty cached string counts as absent and triggers a fresh read.
        if (androidId == null || androidId.length() == 0) {
            // 读取并缓存
            androidId = Settings.Secure.getString(AppContextHolder.getContext().getContentResolver(), "android_id");
            // When the system value is null or empty, a random UUID is stored instead, so the ID
            // stays stable until the store is cleared.
            if (androidId == null || androidId.length() == 0) {
                androidId = UUID.randomUUID().toString();
            }
            AppState.mmkv.encode("app_android_id", androidId);
        }
        return androidId;
    }

    public static final String getMd5DeviceId() {
        try {
            // 获取设备唯一标识符
            String myDeviceId = getAndroidId();
            // 计算设备ID UTF-8 字节的 MD5 摘要
            byte[] digest = MessageDigest.getInstance("MD5").digest(myDeviceId.getBytes(Charsets.UTF_8));
            // 将摘要转换为大写十六进制字符串
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // For a negative byte, %02X prints its unsigned value, so -1 becomes "FF". The
                // 16-byte digest always yields 32 characters.
                builder.append(String.format("%02X", b));
            }
            return builder.toString();
        } catch (Throwable thrown) {
            // sneakyThrow never returns. The throw here only satisfies the compiler, and the
            // original exception, for example NoSuchAlgorithmException, reaches the caller
            // undeclared.
            throw sneakyThrow(thrown);
        }
    }

    public static final String getDeviceIp() {
        // Returns null when the key has never been stored.
        return AppState.mmkv.decodeString("app_device_ip");
    }

    // 不经包装地重新抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so it never fails, and a checked exception escapes
        // without a throws clause.
        throw (T) thrown;
    }
}
