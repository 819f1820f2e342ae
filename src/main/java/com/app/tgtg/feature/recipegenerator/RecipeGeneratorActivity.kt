package com.app.tgtg.feature.recipegenerator

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.account.ActivityContextInjector
import app.activity.BaseActivity
import app.dispatch3.SwitchFunction0
import app.feature.recipegenerator.DateSelectionHandler
import app.feature.recipegenerator.RecipeGeneratorViewModelSupplier

/**
 * The recipe generator: photos from the gallery to recipes, which the user saves, and the saved recipes
 * (OPEN_SAVED_RECIPES). Its screens stand in RecipeGeneratorContent.
 */
class RecipeGeneratorActivity : BaseActivity() {

    init {
        addOnContextAvailableListener(ActivityContextInjector(this, 29))
    }

    @Suppress("UNCHECKED_CAST")
    val viewModel: Lazy<DateSelectionHandler> = ViewModelLazy(
        DateSelectionHandler::class,
        RecipeGeneratorViewModelSupplier(this, 1) as () -> ViewModelStore,
        RecipeGeneratorViewModelSupplier(this, 0) as () -> ViewModelProvider.Factory,
        RecipeGeneratorViewModelSupplier(this, 2) as () -> CreationExtras
    )

    /** The gallery's photo picker: the pictures that it gives go to the next generation. */
    private val gallery = registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia()) { images ->
        viewModel.value.submitImages(images)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val openSaved = intent.getBooleanExtra("OPEN_SAVED_RECIPES", false)
        setContent {
            RecipeGeneratorContent(viewModel.value, openSaved, { SwitchFunction0(gallery, 16).invoke() }, { SwitchFunction0(this, 15).invoke() })
        }
    }
}
