package app.ui.callbacks

import app.adapters.MultiViewAdapter
import androidx.sqlite.SQLiteConnection
import app.basket.ui.DispatchLambda
import com.app.tgtg.model.remote.brief.BriefOrder
import dao.BriefOrderDao_Impl

import com.app.tgtg.model.remote.item.response.SeltaRiaItem

/**
 * Single callback object that runs one of several small actions, chosen by [kind],
 * on the two captured values [first] and [second].
 */
public class MultiActionLambda(
    public val kind: Int,
    public val first: Any?,
    public val second: Any?,
) : Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    public override fun invoke(input: Any?): Any? = when (this.kind) {
      2 -> {
      val dao = this.first as BriefOrderDao_Impl
      val orders = this.second as List<BriefOrder>
      val connection = input as SQLiteConnection
      dao.insertAdapter.insert(connection, orders)
      Unit
      }
      // Kind 29. The other kinds are in MultiActionLambdaKinds.kt, which is not built.
      else -> {
      val adapter = this.first as MultiViewAdapter
      val item = this.second as SeltaRiaItem
      (adapter.clickListener as DispatchLambda).invoke(item)
      Unit
      }
    }
}
