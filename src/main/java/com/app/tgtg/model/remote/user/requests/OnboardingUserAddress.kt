package com.app.tgtg.model.remote.user.requests

/** An address that the user gives in onboarding, with its type's name: the user's point of interest. */
typealias OnboardingUserAddress = app.cache2.UserPointOfInterest
