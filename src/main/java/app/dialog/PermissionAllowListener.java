/*
 * Click handler for the permission dialog's allow button: it runs allowAction first and only then
 * dismisses the dialog, so an exception from the action skips the dismissal.
 */
package app.dialog;

import android.view.View;

/**
 * "允许"按钮的点击监听器。
 */
public final class PermissionAllowListener implements View.OnClickListener {
    public final PermissionDialog dialog;

    public PermissionAllowListener(PermissionDialog permissionDialog) {
        this.dialog = permissionDialog;
    }

    @Override
    public final void onClick(View view) {
        PermissionDialog permissionDialog = this.dialog;
        permissionDialog.allowAction.invoke(); // 执行“允许”操作
        permissionDialog.dismissDialog();    // 关闭对话框
    }
}
