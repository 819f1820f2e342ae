package app.coroutine.lambda

/** The browse tab's page last selected (0 the list, 1 the map), which the tab opens on again. */
object CharityScheduleScreen {
    @JvmStatic
    var selectedTab: Int = 0
        private set

    @JvmStatic
    fun selectTab(tab: Int) {
        selectedTab = tab
    }
}
