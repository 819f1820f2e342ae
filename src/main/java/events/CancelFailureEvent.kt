package events

/** A cancellation that the backend refused; [reason] names why (already cancelled, past the deadline). */
class CancelFailureEvent(val reason: String) : Event
