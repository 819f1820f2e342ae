package com.app.tgtg.feature.recipegenerator

import app.account.ActivityContextInjector
import app.activity.BaseActivity

/**
 * The recipe generator (photos to recipes, saved recipes). Its view model and navigation host
 * (the recipe generator's screens and their routes) are not in this tree yet: the activity holds the injector's injection, whose
 * default kind checks its component.
 */
class RecipeGeneratorActivity : BaseActivity() {

    init {
        addOnContextAvailableListener(ActivityContextInjector(this, 29))
    }
}
