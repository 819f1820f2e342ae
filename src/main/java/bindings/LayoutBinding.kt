package bindings

import androidx.viewbinding.ViewBinding

/** A layout's views, as the order's slider listener (app.order.swipe.SeekBarListener) takes either of its bindings. */
interface LayoutBinding : ViewBinding
