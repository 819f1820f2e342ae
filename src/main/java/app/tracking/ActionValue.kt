package app.tracking

/** The value of one tracked property, under the name that the payment's steps use. */
typealias ActionValue = analytics.screens.AnalyticsValue
