package app.bucketlist.event

/** What the bucket list screen shows: nothing loaded yet (CheckoutViewModel), or a UiState (the bucket, an error). */
abstract class BucketScreenState
