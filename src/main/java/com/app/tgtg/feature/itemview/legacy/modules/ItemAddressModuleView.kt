/*
 * Item detail module that only inflates its address layout into itself and exposes the binding.
 * Both constructors inflate the same layout, so the view works whether it is created in code or
 * from XML attributes.
 */
package com.app.tgtg.feature.itemview.legacy.modules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.ui.binding.ItemAddressModuleBinding
import itemview.BaseModuleView as ItemModuleView

class ItemAddressModuleView : ItemModuleView {

    var binding: ItemAddressModuleBinding

    constructor(context: Context) : super(context) {
        binding = ItemAddressModuleBinding.inflate(LayoutInflater.from(this.context), this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = ItemAddressModuleBinding.inflate(LayoutInflater.from(this.context), this)
    }
}
