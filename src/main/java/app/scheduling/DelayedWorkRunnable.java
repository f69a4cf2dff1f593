package app.scheduling;

import d2.p_2;

import u1.k_2;

/**
 * 延迟任务的执行体。
 * <p>
 * 执行时把 {@link #workSpec} 交给 {@link DelayedWorkTracker} 持有的 {@link Scheduler} 处理。
 */
public final class DelayedWorkRunnable implements Runnable {
    public final DelayedWorkTracker tracker;
    public final p_2 workSpec;

    /**
     * 构造一个新的 {@code DelayedWorkRunnable}。
     *
     * @param tracker 持有调度器的 {@link DelayedWorkTracker}。
     * @param workSpec 需要被处理的任务。
     */
    public DelayedWorkRunnable(DelayedWorkTracker tracker, p_2 workSpec) {
        this.tracker = tracker;
        this.workSpec = workSpec;
    }

    /**
     * Hands the same work spec to the tracker's scheduler each time it runs. It does not touch the
     * tracker's pending map.
     */
    @Override
    public final void run() {
        k_2 logger = k_2.c();
        String tag = DelayedWorkTracker.TAG;
        String.format("Scheduling work %s", workSpec.a);
        logger.a();
        tracker.scheduler.schedule(workSpec);
    }
}
