package app.referrer;

import android.util.Log;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.ReferrerDetails;

import fc.f_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * 处理从 InstallReferrerClient 获取的引荐来源结果。
 * <p>
 * 接收到 {@link ReferrerDetails} 后，该类会先断开客户端连接，再把数据交给 continuation。
 */
public final class InstallReferrerResultContinuation extends Lambda implements Function1 {

    public final InstallReferrerClient client;
    public final f_2<ReferrerDetails> continuation;

    /**
     * 处理结果的回调。
     *
     * @param obj 获取到的 {@link ReferrerDetails}，可能为 null。
     * @return {@link Unit}，表示方法调用完成。
     */
    @Override
    public final Object invoke(Object obj) {
        // Disconnects first and delivers afterwards. A failure while disconnecting is only logged
        // and does not stop delivery.
        ReferrerDetails details = (ReferrerDetails) obj;
        try {
            // 一旦获得结果，立即断开客户端连接以释放资源
            z3.a_2 clientImpl = (z3.a_2) client;
            clientImpl.a = 3;
            if (clientImpl.d != null) {
                Log.isLoggable("InstallReferrerClient", 2);
                clientImpl.b.unbindService(clientImpl.d);
                clientImpl.d = null;
            }
            clientImpl.c = null;
        } catch (Exception e) {
            // 捕获断开连接时可能发生的异常
            e.printStackTrace();
        }

        // 条件满足时把结果交给 continuation
        if (continuation.a()) {
            // Details, possibly null, are passed on only when continuation.a() returns true.
            // Otherwise the result is dropped.
            continuation.g(details);
        }
        return Unit.INSTANCE;
    }

    /**
     * 构造 continuation。
     *
     * @param client       InstallReferrerClient 实例。
     * @param continuation 接收结果的 continuation。
     */
    public InstallReferrerResultContinuation(InstallReferrerClient client, f_2<? super ReferrerDetails> continuation) {
        super(1);
        this.client = client;
        this.continuation = (f_2<ReferrerDetails>) continuation;
    }
}
