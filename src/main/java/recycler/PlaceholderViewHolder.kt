package recycler

import app.ui.binding.BaseIncludeBinding

/** The loading row at the end of a list that loads more. */
class PlaceholderViewHolder(val binding: BaseIncludeBinding) : BaseViewHolder(binding.root)
