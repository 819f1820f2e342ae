package app.extensions

import app.experiment.DateFormatter

/** The time this ISO-8601 text names, in epoch milliseconds, or null when it names none. */
fun String.parseTimestamp(): Long? = runCatching { DateFormatter.parse(this)?.time }.getOrNull()
