/*
 * Hosts the help center: on create it reads intent flags to seed the view model's help-desk
 * object, then builds the navigation graph and picks its start destination from that view model
 * state before showing the layout. The toolbar back icon navigates up within the graph, while a
 * back-press callback is added on create and removed on destroy. Any activity result closes the
 * screen, passing on only two specific result codes.
 */
package com.app.tgtg.feature.helpdesk

import android.app.ComponentCaller
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.navigation.fragment.NavHostFragment
import app.account.BackPressCallback
import app.listeners.InjectableActivity
import com.app.tgtg.R
import app.ui.binding.ActivityHelpCenterBinding
import help.HelpViewModel
import app.ui4.setOnClickCallback
import D5.howTgtgWorks
import D5.howTgtgWorksForOrder
import D5.joinTgtgObject
import D5.orderHelpObject

class HelpCenterActivity : InjectableActivity(2) {

    private val viewModel by viewModels<HelpViewModel>()
    private val backCallback = BackPressCallback(this, 17)
    lateinit var binding: ActivityHelpCenterBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHelpCenterBinding.inflate(layoutInflater)

        onBackPressedDispatcher.addCallback(backCallback)

        // GO_TO_ORDER_HELP takes precedence; the other two flags are checked only when it is
        // absent or false, and how-it-works wins over join if both are set. Each builder gets the
        // current object's order, which may be null.
        if (!intent.getBooleanExtra("GO_TO_ORDER_HELP", false)) {
            if (intent.getBooleanExtra("GO_TO_HOW_TGTG_WORKS", false)) {
                viewModel.setHelpDeskObject(
                    if (viewModel.isOrderMode) {
                        viewModel.helpDeskConstants.howTgtgWorksForOrder(
                            viewModel.helpDeskObject()?.order,
                        )
                    } else {
                        viewModel.helpDeskConstants.howTgtgWorks(
                            viewModel.helpDeskObject()?.order,
                        )
                    },
                )
            } else if (intent.getBooleanExtra("GO_TO_JOIN_TGTG", false)) {
                viewModel.setHelpDeskObject(
                    viewModel.helpDeskConstants.joinTgtgObject(viewModel.helpDeskObject()?.order),
                )
            }
        } else {
            viewModel.setHelpDeskObject(
                viewModel.helpDeskConstants.orderHelpObject(viewModel.helpDeskObject()?.order),
            )
        }

        val navHostFragment = supportFragmentManager
            .findFragmentById(R.id.fragNavHost) as NavHostFragment

        // Inflate the graph and pick the start destination from the view model state
        val navGraph =
            navHostFragment.navController.navInflater.inflate(R.navigation.help_center_nav_graph)
        // The object set from the extras above is read back here, so those extras must be applied
        // before this check; a help-desk object outranks a topic.
        if (viewModel.helpDeskObject() != null) {
            navGraph.setStartDestination(R.id.fragDetail)
        } else if (viewModel.topicObject() != null) {
            navGraph.setStartDestination(R.id.fragTopic)
        } else {
            navGraph.setStartDestination(R.id.fragHomeRevamp)
        }

        navHostFragment.navController.setGraph(navGraph, null)

        binding.toolbar.ivToolbarBack.setOnClickCallback {
            navHostFragment.navController.navigateUp()
        }

        setContentView(binding.root)

        launchContentTask()
    }

    override fun onDestroy() {
        // Detaching the callback stops the back dispatcher from keeping it after the activity is
        // gone.
        backCallback.remove()
        super.onDestroy()
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        caller: ComponentCaller,
    ) {
        super.onActivityResult(requestCode, resultCode, data, caller)
        // Only 1001 and 1002 are passed on; any other code, such as 0, sets nothing, and the
        // activity closes with whatever result it already had.
        when (resultCode) {
            1001 -> setResult(1001)
            1002 -> setResult(1002)
        }
        finish()
    }

    /** The activity context injector's kind 23 injects through here: the token manager. */
    fun inject() = injectTokenManager()
}
