/*
 * Shows one of three lists (countries, dietary preferences or genders) as labelled rows and gives
 * the selected entry its own text appearance. The constructor that is used fixes kind, and getView
 * casts items and selected according to kind, so all three must stay in step. A click on a country
 * row goes through ActionConsumer, which stores the iso in selected, refreshes the rows and passes
 * the iso to selectionCallback. Dietary and gender rows hand their item to
 * HiddenStoresTextChangedAction instead.
 */
package app.user

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import app.misc.ClickHandler
import app.misc.HiddenStoresTextChangedAction
import app.ui.binding.ChoiceItemBinding
import app.ui2.TextStyler
import com.app.tgtg.feature.tabprofile.manageaccount.accountdetails.edit.EditDataActivity
import com.app.tgtg.model.remote.Country
import com.app.tgtg.model.remote.user.requests.DietaryPreferences
import com.app.tgtg.model.remote.user.requests.UserGender

class ChoiceAdapter : ArrayAdapter<Any> {
    /**
     * Countries use 0 and dietary preferences use 1. getView renders any other value, including
     * the 2 used for genders, as gender rows.
     */
    val kind: Int
    /**
     * Typed Any so one field can hold either an ArrayList or an array; the casts here and in
     * ActionConsumer rely on kind matching the stored type.
     */
    val items: Any
    /**
     * Holds an iso string for countries, or else the chosen UserGender or DietaryPreferences. When
     * it is null, no dietary or gender row gets the selected style.
     */
    var selected: Any?
    val selectionCallback: CountrySelectionListener

    constructor(
        activity: EditDataActivity,
        items: ArrayList<Country>,
        selected: String?,
        selectionCallback: CountrySelectionListener,
    ) : super(activity, 0, items as List<Any>) {
        kind = 0
        this.items = items
        this.selected = selected
        this.selectionCallback = selectionCallback
    }

    constructor(
        activity: EditDataActivity,
        items: Array<UserGender>,
        selected: UserGender?,
        selectionCallback: CountrySelectionListener,
    ) : super(activity, 0, items as Array<Any>) {
        // Genders take kind 2 and dietary preferences take kind 1, so the constructor order does
        // not follow the kind order.
        kind = 2
        this.items = items
        this.selected = selected
        this.selectionCallback = selectionCallback
    }

    constructor(
        activity: EditDataActivity,
        items: Array<DietaryPreferences>,
        selected: DietaryPreferences?,
        selectionCallback: CountrySelectionListener,
    ) : super(activity, 0, items as Array<Any>) {
        kind = 1
        this.items = items
        this.selected = selected
        this.selectionCallback = selectionCallback
    }

    override fun getView(position: Int, view: View?, parent: ViewGroup): View {
        when (this.kind) {
            0 -> {
                var view = view
                val binding: ChoiceItemBinding
                // With no recycled view, a row is inflated with attachToRoot false so the list
                // itself adds it. Otherwise the recycled view is bound again.
                if (view == null) {
                    val inflater = this.context.getSystemService("layout_inflater") as LayoutInflater
                    binding = ChoiceItemBinding.bindCountry(inflater.inflate(2131558626, parent, false))
                    view = binding.root
                } else {
                    binding = ChoiceItemBinding.bindCountry(view)
                }
                val title = binding.label
                val item = (this.items as ArrayList<*>)[position] as Country
                // The listener is set on every call because a recycled view may still hold the
                // listener and position of a different row.
                view.setOnClickListener(ClickHandler(ActionConsumer(this, position, 0)))
                title.text = item.displayName
                TextStyler.applyTextAppearance(
                    title,
                    if (item.iso == this.selected as String?) 2132083159 else 2132083152
                )
                return view
            }

            1 -> {
                var view = view
                val binding: ChoiceItemBinding
                if (view == null) {
                    val inflater = this.context.getSystemService("layout_inflater") as LayoutInflater
                    binding = ChoiceItemBinding.bindDietary(inflater.inflate(2131558627, parent, false))
                    view = binding.root
                } else {
                    binding = ChoiceItemBinding.bindDietary(view)
                }
                val title = binding.label
                val item = (this.items as Array<DietaryPreferences>)[position]
                view.setOnClickListener(
                    ClickHandler(HiddenStoresTextChangedAction(1, this, item))
                )
                // item.res is a string resource id, resolved through the adapter's context.
                title.text = this.context.getString(item.res)
                TextStyler.applyTextAppearance(
                    title,
                    if (item == this.selected as DietaryPreferences?) 2132083159 else 2132083152
                )
                return view
            }

            else -> {
                var view = view
                val binding: ChoiceItemBinding
                if (view == null) {
                    val inflater = this.context.getSystemService("layout_inflater") as LayoutInflater
                    binding = ChoiceItemBinding.bindGender(inflater.inflate(2131558628, parent, false))
                    view = binding.root
                } else {
                    binding = ChoiceItemBinding.bindGender(view)
                }
                val title = binding.label
                // Cast as genders for kind 2, and also for any kind other than 0 or 1.
                val item = (this.items as Array<UserGender>)[position]
                view.setOnClickListener(
                    ClickHandler(HiddenStoresTextChangedAction(3, this, item))
                )
                title.text = this.context.getString(item.res)
                TextStyler.applyTextAppearance(
                    title,
                    if (item == this.selected as UserGender?) 2132083159 else 2132083152
                )
                return view
            }
        }
    }
}
