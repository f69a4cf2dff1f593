package app.analytics;

import log.Logger;
import util.LoggerFactory;

public final class AppLogger {
    public static final AppLogger instance = new AppLogger();
    /**
     * Shared logger tagged with this class's simple name, created once at load.
     */
    public static final Logger logger = LoggerFactory.create(AppLogger.class.getSimpleName(), 0, 6);
}
