package com.app.tgtg.feature.itemview.legacy.modules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.app.tgtg.model.remote.item.response.BasicItem
import app.ui.binding.SoldOutStateBinding
import itemview.BaseModuleView

/**
 * Inflates the sold-out state layout under itself through either constructor and exposes the
 * binding. It also offers a nullable, caller-assigned callback that takes a BasicItem for favorite
 * clicks. There is no other logic.
 */
class SoldOutStateModuleView : BaseModuleView {

    var binding: SoldOutStateBinding

    var onFavoriteClick: Function1<BasicItem, Unit>? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    init {
        binding = SoldOutStateBinding.inflate(LayoutInflater.from(getContext()), this)
    }

    companion object {

        const val DEFAULT_VALUE = 0
    }
}
