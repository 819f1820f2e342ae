package com.app.tgtg.feature.main.fragments.delivery.parcelfeed.about

import android.os.Bundle
import app.about.ui.AboutActivityClickListener
import app.about.ui.AboutPageFragment
import app.about.ui.AboutPagerAdapter
import app.about.ui.AboutQuizCallback
import app.about.ui.AboutQuizFragment
import app.about.ui.TimedSlideFragment
import app.activity.BaseActivity
import app.browse.TabPageCallback
import app.feature.activityhooks.ActivityContextListener
import app.notificationsettings.BackPressedHandler
import app.ui.binding.ActivityManufacturerAboutBinding

/**
 * About the manufacturers of the parcel shop: an about page, a quiz and a closing slide. Next and
 * back move between the pages (AboutActivityClickListener kinds 0 and 1), got-it closes (kind 2).
 */
class ManufacturerAboutActivity : BaseActivity(), AboutQuizCallback {

    init {
        addOnContextAvailableListener(ActivityContextListener(this, 6))
    }

    lateinit var binding: ActivityManufacturerAboutBinding

    /** The quiz's five answers, true while selected. */
    val answers = BooleanArray(5)

    /** Set on the first page, so the back button fades in on arriving at the second. */
    var pendingBackFade = false

    private val backPressedCallback = BackPressedHandler(this, 2)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityManufacturerAboutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        onBackPressedDispatcher.addCallback(backPressedCallback)

        val adapter = AboutPagerAdapter(this)
        adapter.fragments.add(AboutPageFragment())
        adapter.fragments.add(AboutQuizFragment())
        adapter.fragments.add(TimedSlideFragment())
        binding.aboutViewPager.adapter = adapter
        binding.aboutViewPager.registerOnPageChangeCallback(TabPageCallback(this, 1))

        binding.btnNext.setOnClickListener(AboutActivityClickListener(this, 0))
        binding.btnBack.setOnClickListener(AboutActivityClickListener(this, 1))
        binding.btnGotIt.setOnClickListener(AboutActivityClickListener(this, 2))
    }

    /** The context listener's kind for this screen injects through here: the token manager, once. */
    fun inject() = injectTokenManager()

    override fun onDestroy() {
        backPressedCallback.remove()
        super.onDestroy()
    }
}
