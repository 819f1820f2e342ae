/*
 * Shows one discover bucket as a banner with a title, subtext, an optional extra line and a
 * button, inflating its layout once and refilling it on each bind.
 */
package app.discover3

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.discover3.DeliveryBannerBinding as BottomSheetBinding
import app.ui4.UiHelpers
import app.result.ResultTypeCallback
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import discover.rows.DiscoverBucketRow
import discover.rows.DiscoverRow

class DiscoverBucketView : DiscoverRowView {

    val binding: BottomSheetBinding

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Runs after the DiscoverRowView constructor, so injection comes before inflation; the layout
     * params make the row full width and as tall as its content.
     */
    init {
        binding = BottomSheetBinding.inflate(LayoutInflater.from(context), this, true)
        layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Set only by setDiscoverRow; reading it before the first bucket row is bound throws.
     */
    lateinit var bucket: DiscoverBucket

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        // Other row types are ignored, leaving the previous bucket's content on screen.
        if (discoverRow !is DiscoverBucketRow) return
        val bucket = discoverRow.bucket
        this.bucket = bucket
        binding.secondText.text = bucket.title
        binding.firstText.text = bucket.subtext
        binding.toDeliveryBtn.text = bucket.button
        if (bucket.spacer != null) {
            binding.bagsWithinTitle.visibility = View.VISIBLE
            binding.thirdText.text = bucket.spacer
        } else {
            binding.bagsWithinTitle.visibility = View.GONE
        }
        UiHelpers.setOnClickCallback(binding.toDeliveryBtn, ResultTypeCallback(this, 4))
    }
}
