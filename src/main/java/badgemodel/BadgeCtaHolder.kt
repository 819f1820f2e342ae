package badgemodel

import com.app.tgtg.model.remote.badge.Badge
import com.app.tgtg.model.remote.badge.BadgeCTA

/** A badge with the action that its sheet offers (BadgesViewModel.detailsState). */
data class BadgeCtaHolder(val badge: Badge, val cta: BadgeCTA?)
