package com.app.tgtg.feature.itemview.legacy.modules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.ui.binding.PackagingInfoBinding
import itemview.BaseModuleView

/**
 * Inflates the packaging info layout under itself through either constructor and exposes the
 * resulting binding; it has no data or behaviour of its own.
 */
class PackagingInfoModuleView : BaseModuleView {

    var binding: PackagingInfoBinding

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    init {
        binding = PackagingInfoBinding.inflate(LayoutInflater.from(getContext()), this)
    }
}
