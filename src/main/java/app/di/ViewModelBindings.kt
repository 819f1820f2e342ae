package app.di

import app.coroutine4.NotificationSettingsRepository
import app.discover.UserRepository
import app.tracking.NotificationTracker
import dagger.hilt.android.components.ViewModelComponent
import tracking.EventTrackingManager

/**
 * The view-model bindings of ActivityModule: SwitchingProvider(component, module, id) builds each
 * view model here by its id (the id of its key in ActivityComponentImpl.viewModelClassNames), from
 * the application's singletons, the module's SavedStateHandle and its view-model-scoped bindings.
 */
internal object ViewModelBindings {
  fun create(module: ViewModelComponent, id: Int): Any {
    val viewModelModule = module as ActivityModule
    val singletons = viewModelModule.singletonComponent
    val savedStateHandle = viewModelModule.lifecycleOwner
    val userRepository = { singletons.userRepositoryProvider.get() as UserRepository }
    val eventTrackingManager = { singletons.eventTrackingManagerProvider.get() as EventTrackingManager }
    return when (id) {
      11 -> survey.viewmodel.SurveyViewModel(eventTrackingManager())
      28 -> app.charity.ui.UserViewModel(userRepository())
      58 -> charity.CharityViewModel(userRepository())
      63 -> app.account.MoneySavedViewModel(userRepository(), eventTrackingManager())
      64 -> app.download.MyStoreViewModel(userRepository(), savedStateHandle, eventTrackingManager())
      68 -> notifications.NotificationSettingsViewModel(userRepository(),
          singletons.notificationSettingsRepositoryProvider.get() as NotificationSettingsRepository,
          viewModelModule.cachedProvider69.get() as NotificationTracker, savedStateHandle)
      69 -> NotificationTracker(eventTrackingManager())
      87 -> app.reward.survey.NotRedeemedSurveyViewModel(savedStateHandle)
      88 -> app.reward.survey.RedeemedSurveyViewModel(savedStateHandle)
      97 -> app.storeview.BaseStoreViewModel()
      else -> throw AssertionError(id)
    }
  }
}
