package app.checkout

import kotlinx.coroutines.flow.FlowCollector

/** A flow collector whose suspended emit resumes through its own continuation classes (EmitContinuation and the like). */
interface Emitter : FlowCollector<Any?>
