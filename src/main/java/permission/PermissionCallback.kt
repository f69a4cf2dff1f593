/*
 * Adapts MainCleanClick to the dialog's () -> Unit callback type by calling it.
 */
package permission

import app.coroutine.MainCleanClick

/** The permission dialog's cancel action: goes on to the clean screen without the permission. */
class PermissionCallback(private val cleanClick: MainCleanClick) : () -> Unit {
    override fun invoke() {
        cleanClick.invoke()
    }
}
