/*
 * Holds a WorkDatabase and a TaskExecutor given at construction, along with a log tag built by
 * Logger.tagWithPrefix. It defines no methods of its own.
 */
package app.work;

import androidx.work.impl.WorkDatabase;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import androidx.work.Logger;

public final class WorkProgressUpdater {
    public static final String TAG = Logger.tagWithPrefix("WorkProgressUpdater");
    public final WorkDatabase workDatabase;
    public final TaskExecutor taskExecutor;
    public WorkProgressUpdater(WorkDatabase workDatabase, TaskExecutor taskExecutor) {
      this.workDatabase = workDatabase;
      this.taskExecutor = taskExecutor;
    }

}
