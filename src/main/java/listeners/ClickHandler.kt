package listeners

import android.view.View
import androidx.core.util.Consumer

/** A click listener that hands the clicked view to [consumer]. */
class ClickHandler(private val consumer: Consumer<View>) : View.OnClickListener {

    override fun onClick(view: View) = consumer.accept(view)
}
