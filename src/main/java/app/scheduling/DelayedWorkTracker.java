/*
 * Holds what delayed work needs: the Scheduler that DelayedWorkRunnable hands each WorkSpec to, a
 * RunnableScheduler clock, and a pending-runnable map that starts empty.
 */
package app.scheduling;

import java.util.HashMap;

import androidx.work.Logger;
import androidx.work.RunnableScheduler;
import androidx.work.impl.Scheduler;

/**
 * 管理与延迟工作相关的计时器。
 */
public final class DelayedWorkTracker {
    /**
     * Log tag shared with DelayedWorkRunnable, which uses it when logging a scheduling.
     */
    public static final String TAG = Logger.tagWithPrefix("DelayedWorkTracker");

    /**
     * 用于安排实际工作的 {@link Scheduler}。
     */
    public final Scheduler scheduler;
    public final RunnableScheduler clock;
    /**
     * 待处理的延迟任务映射。
     */
    public final HashMap pendingRunnables;

    /**
     * 构造一个新的 {@code DelayedWorkTracker}。
     *
     * @param scheduler 用于执行工作的调度器。
     */
    public DelayedWorkTracker(Scheduler scheduler, RunnableScheduler clock) {
        this.scheduler = scheduler;
        this.clock = clock;
        this.pendingRunnables = new HashMap<>();
    }

}
