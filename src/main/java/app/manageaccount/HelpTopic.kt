/*
 * Gives each manage-account entry the string resource of its title, so a caller reads an entry's
 * label from the constant itself.
 */
package app.manageaccount

import androidx.annotation.StringRes
import com.app.tgtg.R

/** The entries of the manage-account screen, in their order there; ManageAccountRouter opens each. */
enum class HelpTopic(@StringRes val title: Int) {
    /**
     * Moving a constant changes its ordinal and its place in entries, and so also where it shows
     * on the screen.
     */
    ACCOUNT_DETAILS(R.string.manage_account_account_details),
    PAYMENT_OPTIONS(R.string.manage_account_payment_options),
    VOUCHERS(R.string.manage_account_vouchers),
    SPECIAL_REWARDS(R.string.manage_account_special_rewards),
    NOTIFICATIONS(R.string.manage_account_notifications),
    HIDDEN_STORES(R.string.manage_account_hidden_stores),
    INVITE_FRIENDS(R.string.manage_account_invite_friends),
    HELP_CENTER(R.string.manage_account_help_center),
    HELP_WITH_ORDER(R.string.manage_account_help_with_order),
    JOIN_TGTG(R.string.manage_account_join),
    RECOMMEND_STORE(R.string.manage_account_recommend_store),
    STORE_SIGNUP(R.string.manage_account_store_signup),
    GO_TO_MYSTORE(R.string.manage_account_my_store),
    BLOG(R.string.manage_account_blog),
    LEGAL(R.string.manage_account_legal),
}
