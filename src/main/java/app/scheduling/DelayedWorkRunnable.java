package app.scheduling;

import androidx.work.Logger;
import androidx.work.impl.model.WorkSpec;

/**
 * 延迟任务的执行体。
 * <p>
 * 执行时把 {@link #workSpec} 交给 {@link DelayedWorkTracker} 持有的 {@link Scheduler} 处理。
 */
public final class DelayedWorkRunnable implements Runnable {
    public final DelayedWorkTracker tracker;
    public final WorkSpec workSpec;

    /**
     * 构造一个新的 {@code DelayedWorkRunnable}。
     *
     * @param tracker 持有调度器的 {@link DelayedWorkTracker}。
     * @param workSpec 需要被处理的任务。
     */
    public DelayedWorkRunnable(DelayedWorkTracker tracker, WorkSpec workSpec) {
        this.tracker = tracker;
        this.workSpec = workSpec;
    }

    /**
     * Hands the same work spec to the tracker's scheduler each time it runs. It does not touch the
     * tracker's pending map.
     */
    @Override
    public final void run() {
        Logger logger = Logger.get();
        String tag = DelayedWorkTracker.TAG;
        String message = String.format("Scheduling work %s", workSpec.id);
        logger.debug(tag, message);
        tracker.scheduler.schedule(workSpec);
    }
}
