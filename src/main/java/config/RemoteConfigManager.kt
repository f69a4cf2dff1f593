/*
 * Reads values through the Firebase default instance, looked up on each access; until an
 * activation, reads return the defaults or the last activated values.
 */
package config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** The app's remote config values (Firebase Remote Config); an unset key gives "". */
object RemoteConfigManager {
    @JvmStatic
    val instance: RemoteConfigManager
        get() = this

    private val remoteConfig: FirebaseRemoteConfig
        get() = FirebaseRemoteConfig.getInstance()

    fun getString(key: String): String = remoteConfig.getString(key)

    /** Fetches and activates the remote values; true when new values were activated. */
    fun fetch(): Boolean = remoteConfig.fetchAndActivate()
}
