package swiper

import app.ui.invitation.InvitationComposables
import com.app.tgtg.feature.orderview.OrderSwiper

/** Sets the slider back to its start, as InvitationComposables.resetSwiperProgress does. */
fun OrderSwiper.resetSwiperProgress() = InvitationComposables.resetSwiperProgress(this)
