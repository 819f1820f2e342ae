package annotations

/** Marks a payment action class that the payment's screens keep across their state. */
@Target(AnnotationTarget.CLASS)
annotation class Serializable2
