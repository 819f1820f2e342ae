package app.profile

/** What the profile's "saved" entry shows; the profile view model holds it once loaded. */
class SavedList
