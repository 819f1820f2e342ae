package D5

import app.discover.UserRepository

/**
 * The user repository as the activity component hands it to the legacy item view (its sessionStore), one per
 * call of ActivityComponentImpl.createFragmentHelper.
 */
class HelpDeskConstants(val userRepository: UserRepository)
