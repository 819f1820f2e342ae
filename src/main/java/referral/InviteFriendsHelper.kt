package referral

/** The referral screen's helper in the graph; the screen holds it and calls nothing on it. */
class InviteFriendsHelper
