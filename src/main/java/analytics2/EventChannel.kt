package analytics2

/** The channel whose events an [EventQueue] holds; the queue reads nothing of it. */
class EventChannel
