package app.bucketlist.event

/** The bucket list's state before its bucket has loaded. */
object CheckoutViewModel : BucketScreenState()
