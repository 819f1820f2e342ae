/*
 * Supplies the item count, holder creation and binding for three list modes, and the constructor
 * used fixes the mode: 1 for brief orders, 2 for contact-us topics, 3 for discover promo items.
 * The same untyped fields hold different things in each mode, and every method casts them back
 * according to mode. Modes 1 and 2 keep their array in target and their Context in isUpdated,
 * while mode 3 keeps its list in isUpdated.
 */
package app.listeners

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.contactus.ContactUsItem
import app.discover.DiscoverItem
import app.dispatch5.PromoItemView
import app.dispatch5.PromoViewHolder
import app.ui.contactus.BriefOrderItemView
import app.ui.contactus.BriefOrderViewHolder
import app.ui.contactus.ContactUsItemView
import app.ui.contactus.ContactUsViewHolder
import com.app.tgtg.feature.tabprofile.manageaccount.contactus.ContactUsActivity
import com.app.tgtg.model.remote.brief.BriefOrder

/**
 * OrderAdapter's modes that the tree does not start: the contact-us screen's brief orders (1) and topics (2), whose
 * screen (ContactUsActivity) no file declares yet, and the discover items (3) over a class that no file declares.
 * Left out of the build (build/excluded.txt): OrderAdapter holds mode 0, the order list's, which the tree starts.
 */
internal class OrderAdapterKinds : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set once by a constructor to 1, 2 or 3. The methods treat any value other than 1 or 2 as
     * mode 3.
     */
    @JvmField val mode: Int
    /**
     * Holds the DiscoverItem list in mode 3 and the Context for new item views in modes 1 and 2.
     */
    @JvmField val isUpdated: Any
    /**
     * Holds the item array in modes 1 and 2 and firstText in mode 3.
     */
    @JvmField val target: Any?
    @JvmField val activityResult: Any?

    constructor(firstText: String?, secondText: String?, data: ArrayList<DiscoverItem>) {
        // Mode 3 stores both texts, but its methods read only the list in isUpdated.
        this.mode = 3
        this.activityResult = secondText
        this.target = firstText
        this.isUpdated = data
    }

    /**
     * Mode 2 stores the topic array, plus the activity and Context that each item view receives.
     */
    constructor(activity: ContactUsActivity?, context: Context, items: Array<ContactUsItem<Int>>) {
        this.mode = 2
        this.activityResult = activity
        this.isUpdated = context
        this.target = items
    }

    constructor(
        activity: ContactUsActivity?,
        context: Context,
        items: Array<BriefOrder>,
    ) {
        this.mode = 1
        this.activityResult = activity
        this.isUpdated = context
        this.target = items
    }


    /**
     * Mode 2 reports one less than the array length because binding reads position + 1, so the
     * first topic is never shown. An empty topic array gives -1 here.
     */
    fun modeItemCount(): Int {
        when (mode) {
            1 -> return (target as Array<BriefOrder>).size
            2 -> return (target as Array<ContactUsItem<Int>>).size - 1
            else -> {
                return (isUpdated as List<DiscoverItem>).size
            }
        }
    }

    fun modeBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (mode) {
            1 -> {
                val holder = viewHolder as BriefOrderViewHolder
                val analyticsEvent = (target as Array<BriefOrder>)[position]

                val frameLayout: BriefOrderItemView = holder.view
                frameLayout.bind(analyticsEvent, true)
            }

            2 -> {
                val holder = viewHolder as ContactUsViewHolder
                // position + 1 matches the reduced count: position 0 binds entry 1, and the last
                // position binds the last entry.
                val genNode = (target as Array<ContactUsItem<Int>>)[position + 1]

                holder.view.apply {
                    // Each topic's value is passed to setText. Only the topic whose value equals
                    // the constant compared below is styled bold.
                    binding.tvText.setText(genNode.get())
                    val contactUsActivity = activity
                    contactUsActivity.applyTextStyle(
                        binding.tvText,
                        isBold = genNode.get() == 2132017871
                    )
                    // A click opens the topic bound at this position.
                    setOnClickListener { contactUsActivity.openContactUs(genNode) }
                }
            }

            else -> {
                val holder = viewHolder as PromoViewHolder
                val signal = (isUpdated as List<DiscoverItem>)[position]

                holder.view.apply {
                    this.setItem(signal)
                    // With an even count, the last two items get true; with an odd count, only the
                    // last one does. For example, 4 items give true at positions 2 and 3, and 5
                    // items give true only at position 4.
                    if ((isUpdated as List<DiscoverItem>).size % 2 == 0) {
                        setItemWidth((position == (isUpdated as List<DiscoverItem>).size - 1) || (position == (isUpdated as List<DiscoverItem>).size - 2))
                    } else {
                        setItemWidth(position == (isUpdated as List<DiscoverItem>).size - 1)
                    }
                }
            }
        }
    }

    fun modeCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (mode) {
            1 -> {
                // Modes 1 and 2 build item views from the stored activity and Context rather than
                // parent.context; only mode 3 uses the parent's context.
                val view = BriefOrderItemView(activityResult as ContactUsActivity?, isUpdated as Context)
                BriefOrderViewHolder(view)
            }

            2 -> {
                val view = ContactUsItemView(activityResult as ContactUsActivity?, isUpdated as Context)
                ContactUsViewHolder(view)
            }

            else -> {
                val view = PromoItemView(parent.context)
                // The promo holder also receives this adapter.
                PromoViewHolder(this, view)
            }
        }
    }
}
