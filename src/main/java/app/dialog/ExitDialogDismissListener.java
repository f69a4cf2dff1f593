package app.dialog;

import android.view.View;

/**
 * “取消”按钮的点击监听器。
 * <p>
 * 点击后会回调结果 {@code false}，并关闭对话框。
 */
public final class ExitDialogDismissListener implements View.OnClickListener {

    public final ExitDialog dialog;

    /**
     * 构造函数。
     *
     * @param dialog 持有当前监听器的 {@link ExitDialog} 实例。
     */
    public ExitDialogDismissListener(ExitDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * The false result is reported before dismissDialog, so the callback runs while the dialog is
     * still open.
     */
    @Override
    public final void onClick(View view) {
        final ExitDialog exitDialog = this.dialog;
        // 取消操作，结果为 false
        exitDialog.resultCallback.invoke(Boolean.FALSE);
        exitDialog.dismissDialog();
    }
}
