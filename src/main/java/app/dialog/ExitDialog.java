/*
 * Builds the exit confirmation dialog. bindContent picks a random non-hidden BoostFeature, logs
 * "close_start" with a source string derived from it, shows its icon and title, and wires both
 * buttons. The action button goes through ExitFeatureClickListener, which reports true and opens
 * the feature's screen. Cancel goes through ExitDialogDismissListener, which reports false. Both
 * listeners close the dialog after invoking resultCallback.
 */
package app.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import analytics.Analytics;

import app.base.BaseDialog;

import com.booster.dailylist.android.speed.R;

import databinding.DialogExitBinding;

import feature.BoostFeature;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.ArraysKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.random.Random;
import kotlin.random.RandomKt;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * 退出确认对话框。
 * <p>
 * 它会随机推荐一个应用的功能，并提供一个按钮让用户可以直接跳转到该功能界面。
 * 无论用户做出何种选择，该对话框都会回调结果。
 */
public final class ExitDialog extends BaseDialog {

    /**
     * 结果回调函数，用于通知调用方对话框的最终操作。
     * 如果用户进入了某个功能，则为 true。
     * 如果仅仅是取消，则为 false。
     */
    public final Function1<Boolean, Unit> resultCallback;

    /**
     * 构造函数。
     *
     * @param callback 用于接收对话框结果的回调。
     */
    public ExitDialog(Function1<? super Boolean, Unit> callback) {
        // The unchecked cast narrows the wildcard so the listeners can pass a Boolean directly;
        // the callback is stored as given, with no null check.
        this.resultCallback = (Function1<Boolean, Unit>) callback;
    }

    @Override
    public final void bindContent() {
        // 1. 获取所有功能
        BoostFeature[] exitFeatures = BoostFeature.values();
        // 2. 过滤掉隐藏的功能
        ArrayList<BoostFeature> availableFeatures = new ArrayList<>();
        // Hidden features are skipped; for example, with two of four constants hidden, only the
        // other two can be recommended.
        for (BoostFeature feature : exitFeatures) {
            if (!feature.hidden) {
                availableFeatures.add(feature);
            }
        }

        // 3. 如果过滤后列表为空，则回退到显示所有功能
        List<BoostFeature> choiceFeatures;
        // If every feature is hidden, the full constant list is used instead, so a recommendation
        // is still shown.
        if (availableFeatures.isEmpty()) {
            choiceFeatures = ArraysKt.toList(BoostFeature.values());
        } else {
            choiceFeatures = availableFeatures;
        }

        // 4. 以当前时间为种子随机选择一个功能进行推荐
        Random random = RandomKt.Random(System.currentTimeMillis());
        // Reachable only when BoostFeature declares no constants at all.
        if (choiceFeatures.isEmpty()) {
            throw new NoSuchElementException("Collection is empty.");
        }
        // nextInt(0, size) excludes the upper bound, so with two candidates the index is 0 or 1.
        BoostFeature exitFeature = choiceFeatures.get(random.nextInt(0, choiceFeatures.size()));
        String analyticsSource;

        // 根据选中的功能设置埋点来源标识
        switch (exitFeature.ordinal()) {
            case 0:
                analyticsSource = "2";
                break;
            case 1:
                analyticsSource = "1";
                break;
            case 2:
                analyticsSource = "4";
                break;
            case 3:
                analyticsSource = "3";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        // 5. 记录对话框显示事件
        Analytics.logEvent$default(Analytics.INSTANCE, "close_start", new app.dialog.ExitParamsBundle(analyticsSource), 6);

        // 6. 更新 UI 显示
        ((DialogExitBinding) binding()).icon.setImageResource(exitFeature.icon);
        ((DialogExitBinding) binding()).content.setText(exitFeature.title);

        // 7. 设置按钮点击监听器
        ((DialogExitBinding) binding()).action.setOnClickListener(new app.dialog.ExitFeatureClickListener(this, analyticsSource, exitFeature));
        ((DialogExitBinding) binding()).cancel.setOnClickListener(new app.dialog.ExitDialogDismissListener(this));
    }

    @Override
    public final void releaseBinding() {
    }

    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        // Inflates through the dialog's own getLayoutInflater() without attaching to container;
        // the root must be a FrameLayout for the cast below.
        View root = this.getLayoutInflater().inflate(R.layout.dialog_exit, container, false);
        // id always holds the view currently being looked up, so the exception below names the
        // first required view that is missing.
        int id = R.id.action;
        AppCompatTextView actionView = ViewBindings.findChildViewById(root, id);
        if (actionView != null) {
            id = R.id.cancel;
            AppCompatTextView cancelView = ViewBindings.findChildViewById(root, id);
            if (cancelView != null) {
                id = R.id.content;
                AppCompatTextView contentView = ViewBindings.findChildViewById(root, id);
                if (contentView != null) {
                    id = R.id.icon;
                    AppCompatImageView iconView = ViewBindings.findChildViewById(root, id);
                    if (iconView != null) {
                        return new DialogExitBinding(
                                (FrameLayout) root,
                                actionView,
                                cancelView,
                                contentView,
                                iconView
                        );
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
