package app.analytics

/** Writes this text to the shared app log (AppLogger.logger). */
internal fun String.log() = AppLogger.logger.log(this)
