/*
 * Click handler for the permission dialog's cancel button: it runs cancelAction first and only
 * then dismisses the dialog, so an exception from the action skips the dismissal.
 */
package app.dialog;

import android.view.View;

/**
 * “取消”按钮的点击监听器。
 */
public final class PermissionCancelListener implements View.OnClickListener {
    public final PermissionDialog dialog;

    public PermissionCancelListener(PermissionDialog permissionDialog) {
        this.dialog = permissionDialog;
    }

    @Override
    public final void onClick(View view) {
        PermissionDialog permissionDialog = this.dialog;
        permissionDialog.cancelAction.invoke();// 执行“取消”操作
        permissionDialog.dismissDialog();      // 关闭对话框
    }
}
