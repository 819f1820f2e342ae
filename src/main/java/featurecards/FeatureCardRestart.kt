package featurecards

import androidx.compose.runtime.Composer
import app.basket.ui2.ContentBinding
import app.compose.snapshot.ComposeUtils.updateChangedFlags
import app.profile2.ChevronDirection
import composelambda.CardComposable
import panel.PanelDetails

/** Composes a feature card's panel again (kind 20) when its scope is invalidated, with the arguments it had. */
class FeatureCardRestart(
    @JvmField val featureCard: CardComposable,
    @JvmField val tiltDirection: ChevronDirection,
    @JvmField val panelContent: PanelDetails,
    @JvmField val changed: Int,
    @JvmField val kind: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, ignored: Int) {
        ContentBinding.FeatureCardPanel(featureCard, tiltDirection, panelContent, composer, updateChangedFlags(changed or 1))
    }
}
