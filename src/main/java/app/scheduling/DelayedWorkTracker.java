package app.scheduling;

import java.util.HashMap;

import u1.k_2;

import v1.a_2;

/**
 * 管理与延迟工作相关的计时器。
 */
public final class DelayedWorkTracker {
    public static final String TAG = k_2.e("DelayedWorkTracker");

    /**
     * 用于安排实际工作的 {@link Scheduler}。
     */
    public final Scheduler scheduler;
    public final a_2 clock;
    /**
     * 待处理的延迟任务映射。
     */
    public final HashMap pendingRunnables;

    /**
     * 构造一个新的 {@code DelayedWorkTracker}。
     *
     * @param scheduler 用于执行工作的调度器。
     */
    public DelayedWorkTracker(Scheduler scheduler, a_2 clock) {
        this.scheduler = scheduler;
        this.clock = clock;
        // HashMap is not synchronized, so callers that reach this map from several threads must
        // guard access themselves.
        this.pendingRunnables = new HashMap<>();
    }

}
