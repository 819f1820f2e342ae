/*
 * Groups discover rows under an optional title; addRow appends to the very list passed in.
 */
package discover.rows

class DiscoverSection(
    val title: String?,
    val rows: ArrayList<DiscoverRow>,
) {

    fun addRow(discoverRow: DiscoverRow) {
        rows.add(discoverRow)
    }
}
