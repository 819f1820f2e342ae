package app.consent

/** What the consent screen tells its presenter (ConsentPresenter.events). */
sealed interface Event
