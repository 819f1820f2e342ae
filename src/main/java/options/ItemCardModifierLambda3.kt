package options

/** The state of a selectable option: picked, pickable, or not pickable. */
enum class ItemCardModifierLambda3 { Selected, Unselected, Disabled }
