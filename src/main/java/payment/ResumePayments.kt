package payment

import androidx.room.util.performSuspending
import app.database.orders.ResumePaymentDao
import app.launchers.NavigationAction
import com.app.tgtg.model.local.payment.ResumePaymentData
import dao.ResumePaymentDao_Impl

/**
 * The payment kept to be taken up when an item page opens again ([source] names the page); null when none waits.
 */
suspend fun PaymentRepository.fetch(source: String): ResumePaymentData? = resumePaymentDao.getAll().firstOrNull()

/** Every payment kept to be taken up, read by the table's statement lambda (NavigationAction kind 15). */
@Suppress("UNCHECKED_CAST")
suspend fun ResumePaymentDao.getAll(): List<ResumePaymentData> =
    performSuspending((this as ResumePaymentDao_Impl).database, true, false) { NavigationAction(15).invoke(it) as List<ResumePaymentData> }
