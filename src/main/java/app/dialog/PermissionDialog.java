/*
 * Shows a permission prompt whose allow and cancel buttons run caller-supplied callbacks.
 * inflateBinding checks that the layout has allow, cancel, content and title views, but binds only
 * the two buttons. bindContent gives both buttons the same top margin and attaches
 * PermissionAllowListener and PermissionCancelListener. Each listener runs its callback and then
 * dismisses the dialog.
 */
package app.dialog;

import ad.AdRequestFactory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.base.BaseDialog;

import com.booster.dailylist.android.speed.R;

import databinding.DialogPermissionBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import util.AppContextHolder;

/**
 * 权限请求对话框。
 * <p>
 * 它允许调用方分别提供“允许”和“取消”按钮点击的回调。
 */
public final class PermissionDialog extends BaseDialog {

    /**
     * 用户点击“允许”后的回调。
     */
    public final Function0<Unit> allowAction;

    /**
     * 用户点击“取消”后的回调。
     */
    public final Function0<Unit> cancelAction;

    /**
     * 构建函数。
     *
     * @param allowCallback 点击“允许”按钮时执行的操作块。
     * @param cancelCallback 点击“取消”按钮时执行的操作块。
     */
    public PermissionDialog(Function0<Unit> allowCallback, Function0<Unit> cancelCallback) {
        // Both callbacks are stored as given; a null one fails only when its button is clicked.
        this.allowAction = allowCallback;
        this.cancelAction = cancelCallback;
    }

    @Override
    public final void releaseBinding() {
    }

    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        LayoutInflater layoutInflater = this.getLayoutInflater();
        // Inflates with the dialog's own inflater, not attached to container; the root must be a
        // FrameLayout for the binding's cast.
        View root = layoutInflater.inflate(R.layout.dialog_permission, container, false);
        int i = R.id.allow;
        AppCompatTextView allowView = ViewBindings.findChildViewById(root, i);
        if (allowView != null) {
            i = R.id.cancel;
            AppCompatTextView cancelView = ViewBindings.findChildViewById(root, i);
            if (cancelView != null) {
                i = R.id.content;
                // content and title are only checked for presence and are not kept in the binding,
                // yet a layout without them still throws below.
                if (((AppCompatTextView) ViewBindings.findChildViewById(root, i)) != null) {
                    i = R.id.title;
                    if (((AppCompatTextView) ViewBindings.findChildViewById(root, i)) != null) {
                        return new DialogPermissionBinding((FrameLayout) root, allowView, cancelView);
                    }
                }
            }
        }
        // i holds the ID last looked up, so the message names the first missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
    }

    @Override
    public final void bindContent() {
        AppCompatTextView cancelView = ((DialogPermissionBinding) binding()).cancel;
        // Both buttons get a top margin equal to the value dpToPx returns for 20, applied through
        // AppContextHolder.setMarginTop.
        AppContextHolder.setMarginTop(cancelView, AdRequestFactory.dpToPx(20));
        AppCompatTextView allowView = ((DialogPermissionBinding) binding()).allow;
        AppContextHolder.setMarginTop(allowView, AdRequestFactory.dpToPx(20));

        // 设置按钮点击监听器
        ((DialogPermissionBinding) binding()).allow.setOnClickListener(new app.dialog.PermissionAllowListener(this));
        ((DialogPermissionBinding) binding()).cancel.setOnClickListener(new app.dialog.PermissionCancelListener(this));
    }

}
