package jobs

/** The graph's single registry of background jobs; nothing registers with it yet. */
class JobRegistry
