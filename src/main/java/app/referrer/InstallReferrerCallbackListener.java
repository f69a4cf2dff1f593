/*
 * Bridges the Install Referrer connection callbacks to a single Function1. A successful setup
 * passes the fetched ReferrerDetails. A failed setup, a failed fetch or a disconnect passes null,
 * so the receiver must treat null as no referrer.
 */
package app.referrer;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 安装引荐来源客户端的状态监听器。
 * <p>
 * 它将最终结果通过提供的 continuation 回调传递给调用方。
 */
public final class InstallReferrerCallbackListener implements InstallReferrerStateListener {

    public final InstallReferrerClient client;
    public final Function1<ReferrerDetails, Unit> continuation;

    /**
     * 构造监听器。
     *
     * @param continuation 回调函数，用于在获取结果或断开连接时返回值。
     * @param client       InstallReferrerClient 实例，用于获取引荐来源详情。
     */
    public InstallReferrerCallbackListener(Function1<? super ReferrerDetails, Unit> continuation, InstallReferrerClient client) {
        this.continuation = (Function1<ReferrerDetails, Unit>) continuation;
        this.client = client;
    }

    /**
     * 连接建立流程结束时调用。
     *
     * @param responseCode 连接结果的响应代码。
     */
    @Override
    public final void onInstallReferrerSetupFinished(int responseCode) {
        // 0 is the library's OK response code; any other code is reported as null without querying
        // the client.
        if (responseCode == 0) {
            try {
                // 连接成功
                continuation.invoke(client.getInstallReferrer());
            } catch (Exception e) {
                // 获取详情失败
                e.printStackTrace();
                // Exceptions from getInstallReferrer, such as a RemoteException, are printed and
                // turned into a null result instead of propagating.
                continuation.invoke(null);
            }
        } else {
            // 连接失败
            continuation.invoke(null);
        }
    }

    /**
     * 连接断开时调用。
     */
    @Override
    public final void onInstallReferrerServiceDisconnected() {
        // A disconnect may follow a result that was already delivered.
        continuation.invoke(null);
    }
}
