package app.tracking

/** The names of a tracked event's properties, under the name that the payment's steps use. */
typealias ActionKey = analytics.screens.TrackingKey
