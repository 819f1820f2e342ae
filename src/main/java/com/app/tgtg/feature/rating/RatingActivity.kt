/*
 * Hosts order rating in a Compose NavHost. Both routes draw NavComposableContent from the one
 * activity-scoped RatingViewModel, chosen by kind. The view model's submitted flag drives
 * navigation: when it becomes true, the host moves from the rating route to the favourite route.
 */
package com.app.tgtg.feature.rating

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.account.ActivityContextInjector
import app.activity.BaseActivity
import app.item.viewmodel.NavComposableContent
import app.item.viewmodel.RatingViewModel

/**
 * Rates an order ("ORDER", "RATING", "SOURCE" extras): the rating destination first, then the
 * favourite prompt once the rating is submitted. Both are NavComposableContent kinds.
 */
class RatingActivity : BaseActivity() {

    init {
        addOnContextAvailableListener(ActivityContextInjector(this, 27))
    }

    /**
     * Scoped to the activity by viewModels(), so both destinations and the submitted flag share
     * one instance across recompositions.
     */
    private val viewModel: RatingViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val navController = rememberNavController()
            val submitted = viewModel.submittedFlagState.collectAsState()
            NavHost(navController, startDestination = RATING) {
                composable(RATING, content = destination(1))
                composable(FAVOURITE, content = destination(0))
            }
            // Keyed on the flag, so the effect reruns only when the value changes. Only true
            // navigates, so a later false never leads back to rating.
            LaunchedEffect(submitted.value) {
                if (submitted.value) navController.navigate(FAVOURITE)
            }
        }
    }

    /**
     * NavComposableContent is cast to the content type that composable() expects; the compiler
     * does not check this cast.
     */
    @Suppress("UNCHECKED_CAST")
    private fun destination(kind: Int) =
        NavComposableContent(viewModel, this, kind) as @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit

    companion object {
        private const val RATING = "rating"
        private const val FAVOURITE = "favourite"
    }
}
