package pendingaction

/** An action that the checkout keeps to resume later; the delivery options hold one, and no screen sets one yet. */
enum class PendingActionType
