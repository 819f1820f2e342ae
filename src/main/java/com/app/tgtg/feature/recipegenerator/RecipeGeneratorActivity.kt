/*
 * Starts the recipe generator's Compose navigation, fed by one DateSelectionHandler view model. On
 * first composition the host asks the view model to check the rate limit and load tags, saved
 * recipes and all recipes. It then navigates to every route the view model emits. The view model's
 * StateFlows are mirrored into Compose states and passed to NavHostBuilder with the
 * camera-permission and gallery launchers. The OPEN_SAVED_RECIPES extra picks the start route.
 */
package com.app.tgtg.feature.recipegenerator

import android.os.Bundle
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.account.ActivityContextInjector
import app.activity.BaseActivity
import app.dispatch3.SwitchFunction0
import app.experiment.ConnectivityUtils
import app.feature.recipegenerator.DateSelectionHandler
import app.feature.recipegenerator.NavHostBuilder
import app.feature.recipegenerator.RecipeGeneratorViewModelSupplier
import app.recipe.model.ComposableLambdaFactory
import app.recipe.model.GeneratorRoute
import app.recipe.model.RecipeSource
import app.recipe.model.SavedRecipesRoute
import app.recipe.model.StartRoute
import com.app.tgtg.R
import composition.plainAs
import kotlinx.coroutines.flow.StateFlow

/**
 * The recipe generator: photos to recipes, which the user saves, and the saved recipes (OPEN_SAVED_RECIPES opens
 * these first). Its screens are the first commit's navigation host (NavHostBuilder) and the screens it routes to.
 */
class RecipeGeneratorActivity : BaseActivity() {

    init {
        addOnContextAvailableListener(ActivityContextInjector(this, 29))
    }

    /**
     * ViewModelLazy creates the view model on the first access to value. It takes the store,
     * factory and creation extras from RecipeGeneratorViewModelSupplier kinds 1, 0 and 2, cast to
     * the provider types it expects.
     */
    @Suppress("UNCHECKED_CAST")
    val viewModel: Lazy<DateSelectionHandler> = ViewModelLazy(
        DateSelectionHandler::class,
        RecipeGeneratorViewModelSupplier(this, 1) as () -> ViewModelStore,
        RecipeGeneratorViewModelSupplier(this, 0) as () -> ViewModelProvider.Factory,
        RecipeGeneratorViewModelSupplier(this, 2) as () -> CreationExtras
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Defaults to false, so an intent without the extra opens at StartRoute.
        val openSaved = intent.getBooleanExtra("OPEN_SAVED_RECIPES", false)
        setContent { RecipeGeneratorHost(viewModel.value, openSaved) }
    }

    /**
     * The navigation host, with what its screens read: the view model's states, the camera permission's request (its
     * answer opens the camera screen) and the gallery's photo picker (its photos go to the next generation's, and on
     * to its preferences).
     */
    @Composable
    private fun RecipeGeneratorHost(viewModel: DateSelectionHandler, openSaved: Boolean) {
        val navController = rememberNavController()
        val context = LocalContext.current
        val cameraAllowed = remember { mutableStateOf(false) }
        // The generator route opens whether the permission was granted or refused; only
        // cameraAllowed records the answer.
        val camera = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { allowed ->
            cameraAllowed.value = allowed
            navController.navigate(GeneratorRoute.route)
        }
        // An empty pick, as when the picker is cancelled, does nothing. Otherwise the images go to
        // the view model with the current connectivity and FROM_GALLERY as source, and the host
        // then moves to ComposableLambdaFactory's route.
        val gallery = rememberLauncherForActivityResult(ActivityResultContracts.PickMultipleVisualMedia()) { images ->
            if (images.isNotEmpty()) {
                viewModel.handleImages(images, ConnectivityUtils.isOnline(context), RecipeSource.FROM_GALLERY)
                navController.navigate(ComposableLambdaFactory.route)
            }
        }
        // Keyed on the view model, so these calls run once per instance. The loads come first
        // because collecting events suspends for as long as the effect lives; each emitted route
        // string becomes a navigate call.
        LaunchedEffect(viewModel) {
            viewModel.checkRateLimit()
            viewModel.loadTags()
            viewModel.loadSavedRecipes()
            viewModel.loadAllRecipes()
            viewModel.events.collect { navController.navigate(it) }
        }
        // Resolved here because stringResource needs a composable context, and the remember block
        // that builds NavHostBuilder is not one.
        val generating = stringResource(R.string.recipe_generator_generating)
        // The order matters: states[0] is the rate-limit reason, then recipes, all recipes, saved
        // recipes and tags. NavHostBuilder takes them by position below.
        val states = listOf(viewModel.rateLimitReason, viewModel.recipes, viewModel.allRecipes, viewModel.savedRecipes, viewModel.tagStates).map { it.asState() }
        // Remembered per view model, so the builder and the fresh mutable states created here
        // survive recomposition instead of being rebuilt on each pass.
        val builder = remember(viewModel) {
            NavHostBuilder(
                states[0], context, navController, camera, viewModel, gallery, cameraAllowed, mutableStateOf<Any?>(null),
                mutableStateOf<Any?>(listOf(generating)), states[1], SwitchFunction0(this, 15), states[2], states[3],
                mutableStateOf<Any?>(null), states[4]
            )
        }
        // The start route is the saved-recipes list when the extra was set, and the start screen
        // otherwise.
        NavHost(navController, if (openSaved) SavedRecipesRoute.route else StartRoute.route, builder = plainAs(builder))
    }

    /** The flow's value as a state that the screens read (and that a screen may set). */
    @Composable
    private fun <T> StateFlow<T>.asState(): MutableState<Any?> {
        // Starts from the flow's current value, so the first frame already has data. The
        // LaunchedEffect then copies each emission in, which overwrites any value a screen wrote
        // in the meantime.
        val state = remember(this) { mutableStateOf<Any?>(value) }
        LaunchedEffect(this) { collect { state.value = it } }
        return state
    }
}
