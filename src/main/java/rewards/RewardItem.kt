package rewards

/**
 * A row of the referral's reward list: its icon and title over its text; with [linkText], a link under them that
 * runs [onLinkClick]. [label] is a short mark beside the title (none of the list's rows has one).
 */
data class RewardItem(
    val icon: Int,
    val title: String,
    val text: String,
    val label: String? = null,
    val linkText: String? = null,
    val onLinkClick: (() -> Unit)? = null,
)
