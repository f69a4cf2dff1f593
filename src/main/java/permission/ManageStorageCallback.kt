/*
 * Builds the all-files-access settings intent with data "package:" followed by this app's package
 * name, so the settings page opens for this app alone. When there is no launcher, nothing is
 * started.
 */
package permission

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import util.AppContextHolder

/** The permission dialog's allow action: opens the all-files-access settings for this app. */
class ManageStorageCallback(private val launcher: ActivityResultLauncher<Intent>?) : () -> Unit {
    override fun invoke() {
        val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
            .setData(Uri.parse("package:" + AppContextHolder.context.packageName))
        launcher?.launch(intent)
    }
}
