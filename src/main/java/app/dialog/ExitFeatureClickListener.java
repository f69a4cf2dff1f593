/*
 * Handles the exit dialog's action button. It logs "close_true" with the stored source and reports
 * true through the dialog's resultCallback. It then maps the chosen feature's page string to a
 * screen, opens it, and dismisses the dialog. The callback runs before any navigation.
 */
package app.dialog;

import analytics.Analytics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.android.dailylocal.ui.activity.BatterySaverActivity;
import com.android.dailylocal.ui.activity.CleanActivity;
import com.android.dailylocal.ui.activity.CpuCoolerActivity;
import com.android.dailylocal.ui.activity.PhoneBoostActivity;

import feature.BoostFeature;

import state.AppState;

/**
 * 退出对话框中主要操作按钮的点击监听器。
 * <p>
 * 点击后会记录埋点，回调结果 {@code true}，并根据所选的功能跳转到相应的应用界面。
 */
public final class ExitFeatureClickListener implements View.OnClickListener {

    public final ExitDialog dialog;
    public final String analyticsParams;
    public final BoostFeature exitFeature;

    /**
     * 构造函数。
     *
     * @param dialog   持有当前监听器的 {@link ExitDialog} 实例。
     * @param source   用于埋点的来源参数。
     * @param feature  要跳转的功能。
     */
    public ExitFeatureClickListener(ExitDialog dialog, String source, BoostFeature feature) {
        this.dialog = dialog;
        this.analyticsParams = source;
        this.exitFeature = feature;
    }

    @Override
    public final void onClick(View view) {
        final ExitDialog exitDialog = this.dialog;
        String source = this.analyticsParams;
        BoostFeature feature = this.exitFeature;

        // 记录点击事件
        Analytics.logEvent$default(Analytics.INSTANCE, "close_true", new DailyParamsBundle(source), 6);
        // 回调结果 true
        exitDialog.resultCallback.invoke(Boolean.TRUE);

        // 准备跳转到选中的功能界面
        Context context = exitDialog.requireContext();
        // A null page makes the string switch throw NullPointerException; by then the callback has
        // already run and the dialog is not dismissed.
        String page = feature.page;
        Intent targetIntent;
        switch (page) {
            case "TO_BOOST":
                targetIntent = new Intent(context, PhoneBoostActivity.class);
                break;
            case "TO_CLEAN":
                targetIntent = new Intent(context, CleanActivity.class);
                break;
            case "TO_CPU":
                targetIntent = new Intent(context, CpuCoolerActivity.class);
                break;
            case "TO_BATTERY":
                targetIntent = new Intent(context, BatterySaverActivity.class);
                break;
            default:
                // An unrecognised page yields an Intent with no target class.
                targetIntent = new Intent();
                break;
        }

        // 标志未置位时才跳转
        if (!AppState.isBackground) {
            // 在 Intent 中添加标志，表示此跳转是从退出对话框发起的
            targetIntent.putExtra("extra_from", "FROM_EXIT");
            // 如果当前上下文不是 Activity，则需要添加 NEW_TASK 标志
            if (!(context instanceof Activity)) {
                // Starting an activity from a non-Activity context requires
                // FLAG_ACTIVITY_NEW_TASK; an Activity context keeps the new screen in its current
                // task.
                targetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // Reached only when AppState.isBackground is false. Otherwise no screen opens and the
            // dialog just closes.
            context.startActivity(targetIntent);
        }

        // Dismissal comes last, after requireContext() has been used to build the Intent.
        exitDialog.dismissDialog();
    }
}
