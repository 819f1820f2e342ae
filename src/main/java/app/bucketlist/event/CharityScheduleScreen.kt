package app.bucketlist.event

/** The bucket list's load event under the name that its event collector's loading case reads. */
typealias CharityScheduleScreen = Load
