package app.referrer;

import android.util.Log;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.ReferrerDetails;

import kotlinx.coroutines.CancellableContinuation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * 处理从 InstallReferrerClient 获取的引荐来源结果。
 * <p>
 * 接收到 {@link ReferrerDetails} 后，该类会先断开客户端连接，再把数据交给 continuation。
 */
public final class InstallReferrerResultContinuation extends Lambda<Unit> implements Function1<ReferrerDetails, Unit> {

    public final InstallReferrerClient client;
    public final CancellableContinuation<ReferrerDetails> continuation;

    /**
     * 处理结果的回调。
     *
     * @param obj 获取到的 {@link ReferrerDetails}，可能为 null。
     * @return {@link Unit}，表示方法调用完成。
     */
    @Override
    public final Unit invoke(ReferrerDetails obj) {
        // Disconnects first and delivers afterwards. A failure while disconnecting is only logged
        // and does not stop delivery.
        ReferrerDetails details = (ReferrerDetails) obj;
        try {
            // 一旦获得结果，立即断开客户端连接以释放资源
            client.endConnection();
        } catch (Exception e) {
            // 捕获断开连接时可能发生的异常
            e.printStackTrace();
        }

        // 条件满足时把结果交给 continuation
        if (continuation.isActive()) {
            // Details, possibly null, are passed on only when continuation.isActive() returns true.
            // Otherwise the result is dropped.
            continuation.resumeWith(details);
        }
        return Unit.INSTANCE;
    }

    /**
     * 构造 continuation。
     *
     * @param client       InstallReferrerClient 实例。
     * @param continuation 接收结果的 continuation。
     */
    public InstallReferrerResultContinuation(InstallReferrerClient client, CancellableContinuation<? super ReferrerDetails> continuation) {
        super(1);
        this.client = client;
        this.continuation = (CancellableContinuation<ReferrerDetails>) continuation;
    }
}
