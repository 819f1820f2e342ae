package onboarding

/** The onboarding's pages, as the back press that turns them back names their host (BackPressedHandler action 12). */
typealias LocationPermissionViewModel = com.app.tgtg.feature.login.onboarding.OnboardingActivity
