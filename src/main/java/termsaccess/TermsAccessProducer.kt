package termsaccess

import com.app.tgtg.feature.login.terms.TermsAccessActivity

/**
 * What the terms screen's view model is made from: variant 0 the factory, 1 the view-model store,
 * any other the creation extras.
 */
class TermsAccessProducer<T>(private val activity: TermsAccessActivity, private val variant: Int) : () -> T {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (variant) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    } as T
}
