package analytics.screens

/** The value of one tracking property: a string, number or boolean, or null when it is unknown. */
data class AnalyticsValue(val value: Any?)
