package app.bucketlist.event

/** A bucket list state with content: the loaded bucket (UpdateState) or the error that stopped it (ErrorState). */
abstract class UiState : BucketScreenState()
