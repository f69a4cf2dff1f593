/*
 * Holds one logger, made once at class load by HttpClient.createLogger with this class's simple
 * name.
 */
package app.analytics;

import log.Logger;
import app.network.HttpClient;

public final class AppLogger {
    public static final AppLogger instance = new AppLogger();
    public static final Logger logger = HttpClient.createLogger(AppLogger.class.getSimpleName(), 0, 6);
}
