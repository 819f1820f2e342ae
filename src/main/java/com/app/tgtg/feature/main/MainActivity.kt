package com.app.tgtg.feature.main

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.IntentCompat
import androidx.fragment.app.Fragment
import app.coroutine.lambda.Analytics
import app.delivery.feed.BasketFragment
import app.discover.UserRepository
import app.browse.BrowseFragment
import app.download.MyStoreFragment
import app.experiment.BottomNavItem
import app.favorites.ui.FavoritesFragment
import app.listeners.InjectableActivity
import app.messaging.ShowMessageListener
import app.origin.OriginFragment
import app.profile.ProfileFragment
import app.profile.ProfileViewModel
import app.profile.showOnboardingOnce
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.main.DataLoadCoroutine
import app.main.MainLaunchCoroutine
import androidx.lifecycle.lifecycleScope
import app.main.MainViewModelProvider
import app.main.OrderSyncRepository
import coroutines.CoroutineLauncher
import app.profile.ui.BucketListFragment
import com.app.tgtg.App
import com.app.tgtg.R
import com.app.tgtg.customview.MessageBarView
import com.google.android.material.bottomnavigation.BottomNavigationView
import events.DiscoverOrigin
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The home host: a bottom bar of tabs over the tab's fragment. The tabs are those whose fragments stand in the
 * tree: the discover feed (home), browse, favourites, the parcel shop for a user whom the backend shows parcel items,
 * and the profile, or My Store while the user is in My Store mode. Tapping the tab that is open again scrolls it to the top. It opens on the tab that its intent names
 * (DESTINATION), or on the first. A tab's short messages show in a bar over the tabs (ShowMessageListener). At its start
 * its view model (app.main.OrderSyncRepository) syncs the user's active orders, and the popup that the backend names
 * opens its survey (MainLaunchCoroutine, AboutQuizCallback). The tabs' fragments navigate by the
 * main graph (MainTabNavigator: the home and favourites destinations open their tabs).
 */
class MainActivity : InjectableActivity(1), ShowMessageListener {

    companion object {
        /** True while a main screen is started. */
        @JvmField var isRunning: Boolean = false
        /** True while a main screen is in the foreground. */
        @JvmField var isActive: Boolean = false
        /** Set when the user picks another location, for the feed to load again. */
        @JvmField var locationChanged: Boolean = false
        /** Set when the user leaves a tab for another screen (BottomNavItem.reset), for the tab to start from its top. */
        @JvmField var resetTab: BottomNavItem? = null
    }

    lateinit var bottomNavigation: BottomNavigationView
    lateinit var messageBar: MessageBarView
    val scrollToTopEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** The main screen's view model (its store, Hilt's factory and the extras, as MainViewModelProvider gives them). */
    val viewModel: OrderSyncRepository by ViewModelLazy(
        OrderSyncRepository::class,
        MainViewModelProvider(this, 1),
        MainViewModelProvider(this, 0),
        MainViewModelProvider(this, 2),
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = R.id.main_fragment_container }
        bottomNavigation = BottomNavigationView(this).apply {
            id = R.id.bottom_navigation
            if (Analytics.isMyStoreMode()) {
                menu.add(0, BottomNavItem.MY_STORE.menuId, 0, R.string.main_tab_my_store)
            } else {
                menu.add(0, BottomNavItem.DISCOVER.menuId, 0, R.string.main_tab_discover)
                menu.add(0, BottomNavItem.BROWSE.menuId, 0, R.string.main_tab_browse)
                menu.add(0, BottomNavItem.FAVORITES.menuId, 0, R.string.main_tab_favorites)
                if (((application as App).component.userRepositoryProvider.get() as UserRepository).user().showManufacturerItems) {
                    menu.add(0, BottomNavItem.MANUFACTURER.menuId, 0, R.string.main_tab_parcels)
                }
            }
            menu.add(0, BottomNavItem.PROFILE.menuId, 1, R.string.main_tab_profile)
            setOnItemSelectedListener { showTab(it.itemId); true }
            setOnItemReselectedListener { scrollToTopEvents.tryEmit(Unit) }
        }
        // The main graph's controller, which the tabs' fragments navigate by (BaseFragment.navigateTo).
        Navigation.setViewNavController(container, NavController(this).apply {
            navigatorProvider.addNavigator(MainTabNavigator(this@MainActivity))
            setGraph(R.navigation.main_navigation)
        })
        messageBar = MessageBarView(this)
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(messageBar, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            addView(container, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(bottomNavigation, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        })
        if (savedInstanceState == null) {
            // The tab that the caller asks for (AlertBuilder's DESTINATION), where this screen has it.
            val first = bottomNavigation.menu.getItem(0).itemId
            val destination = IntentCompat.getSerializableExtra(intent, "DESTINATION", BottomNavItem::class.java)
            val tab = destination?.menuId?.takeIf { bottomNavigation.menu.findItem(it) != null } ?: first
            if (tab == first) showTab(first) else bottomNavigation.selectedItemId = tab
        }
        launchContentTask()
        // The data load at the start: the user's active orders (DataLoadCoroutine kind 1, the view model's sync).
        CoroutineLauncher.launch(viewModel.viewModelScope, null, null, DataLoadCoroutine(viewModel, null, 1), 3)
        // The view model's events (its popup) observed while the screen lives (MainLaunchCoroutine kind 1).
        CoroutineLauncher.launch(lifecycleScope, null, null, MainLaunchCoroutine(this, null, 1), 3)
    }

    override fun onStart() {
        super.onStart()
        isRunning = true
    }

    override fun onResume() {
        super.onResume()
        isActive = true
        // Back from the screen that a tab opened: the tab that was left starts from its top.
        if (resetTab?.menuId == bottomNavigation.selectedItemId) scrollToTopEvents.tryEmit(Unit)
        resetTab = null
    }

    override fun onPause() {
        isActive = false
        super.onPause()
    }

    override fun onStop() {
        isRunning = false
        super.onStop()
    }

    private fun showTab(menuId: Int) {
        val fragment: Fragment = when (menuId) {
            BottomNavItem.MY_STORE.menuId -> MyStoreFragment()
            BottomNavItem.PROFILE.menuId -> ProfileFragment()
            BottomNavItem.DISCOVER.menuId -> BucketListFragment()
            BottomNavItem.BROWSE.menuId -> BrowseFragment()
            BottomNavItem.MANUFACTURER.menuId -> BasketFragment()
            else -> FavoritesFragment()
        }
        // A tab reads what this screen was opened with (its ORIGIN, a deep link's data) as its arguments.
        fragment.arguments = Bundle(intent.extras ?: Bundle())
        supportFragmentManager.beginTransaction().replace(R.id.main_fragment_container, fragment).commit()
    }

    /** Opens the tab of [item], where this screen has it. */
    fun openTab(item: BottomNavItem, origin: DiscoverOrigin?) {
        if (bottomNavigation.menu.findItem(item.menuId) != null) bottomNavigation.selectedItemId = item.menuId
    }

    /** The bottom bar's height, for the tabs to keep their content clear of it. */
    fun bottomBarHeight(): Int = bottomNavigation.height

    /** A tab's fragment resumed: the bar shows its item as the selected one. */
    fun onTabResumed(fragment: OriginFragment) {
        bottomNavigation.menu.findItem(fragment.createAdapter().menuId)?.isChecked = true
    }

    /** The profile tab resumed: the profile's onboarding shows the first time (ProfileViewModel.showOnboardingOnce). */
    suspend fun maybeShowProfileOnboarding(fragment: ProfileFragment) =
        ViewModelProvider(fragment)[ProfileViewModel::class.java].showOnboardingOnce()

    override fun showMessage(messageRes: Int, iconRes: Int) = messageBar.showMessage(messageRes, iconRes)

    /** The context listener's kind for this screen injects through here. */
    fun inject() {
        injectTokenManager()
    }
}
