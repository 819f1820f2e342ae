@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.ui.invitation

import androidx.compose.ui.materialize

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import app.account.ui.AccountDetailsViewModel
import app.address.AddressType
import app.compose.graphics.Color
import app.compose.graphics.GraphicsShapes
import app.compose.groups.GroupedStrings
import app.compose.helpers.CompositionHelpers
import lambdas.ComposableLambdas
import app.compose.layout.ColumnLayout
import app.compose.layout.ColumnScope
import app.compose.layout.Layouts
import app.compose.layout.PaddingValues
import app.compose.scroll.ScrollModifiers
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.compose.snapshot.ComposeUtils as Updaters
import app.compose.text.TextAlign
import app.dispatch2.CallbackInvoker
import app.dispatch2.ValueCallbackInvoker
import app.experiment.ExperimentKey as TrackingEvent
import kotlin.Function3 as TriFunction
import app.lambdas.FunctionBase
import theme.AppColors
import theme.AppTypography
import theme.Dimens
import app.ui.callbacks2.ActionCallback
import app.ui.pickup.PickupTimes
import app.ui.res.StringResources
import app.ui.settings.SettingsRows
import app.ui.wrappers.TextComposable
import com.app.tgtg.model.remote.invitation.Invitation
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.user.requests.CollectionTime
import com.app.tgtg.model.remote.user.requests.DietaryPreferences
import com.app.tgtg.model.remote.user.requests.UserGender
import `j$`.time.LocalDate
import `j$`.time.format.DateTimeFormatter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Composable content lambda with two modes:
 * mode 0 renders the invitation card, mode 1 renders the account details list.
 * The captured values are shared between both modes.
 */
class InvitationCardContent : TriFunction {
    val mode: Int
    val invitationOrError: Any?
    val onFirstActionOrName: Any?
    val onSecondActionOrOnEdit: FunctionBase?
    val onThirdActionOrEmail: Any?
    val firstStateOrBirthday: Any?
    val secondStateOrOnBirthdayChange: Any?
    val countOrOnAddressEdit: Any?
    val orderOrPickupTimes: Any?
    val seedOrOnLogout: Any?
    val basketItemOrOnError: Any?
    val onFourthActionOrPhone: Any?
    val onFifthActionOrCountry: Any?
    val thirdStateOrGender: Any?
    val onSixthActionOrViewModel: Any?
    val isEnabled: Boolean
    val fourthStateOrDietaryPreferences: Any?

    constructor(
        invitation: Invitation?,
        onFirstAction: Function0<*>?,
        onSecondAction: Function0<*>?,
        onThirdAction: Function0<*>?,
        firstState: MutableState<*>?,
        secondState: MutableState<*>?,
        count: Int?,
        order: Order?,
        seed: Long?,
        basketItem: Boolean?,
        onFourthAction: Function0<*>?,
        onFifthAction: Function0<*>?,
        thirdState: MutableState<*>?,
        onSixthAction: Function0<*>?,
        isEnabled: Boolean,
        fourthState: MutableState<*>?
    ) {
        mode = 0
        invitationOrError = invitation
        onFirstActionOrName = onFirstAction
        onSecondActionOrOnEdit = onSecondAction
        onThirdActionOrEmail = onThirdAction
        firstStateOrBirthday = firstState
        secondStateOrOnBirthdayChange = secondState
        countOrOnAddressEdit = count
        orderOrPickupTimes = order
        seedOrOnLogout = seed
        basketItemOrOnError = basketItem
        onFourthActionOrPhone = onFourthAction
        onFifthActionOrCountry = onFifthAction
        thirdStateOrGender = thirdState
        onSixthActionOrViewModel = onSixthAction
        this.isEnabled = isEnabled
        fourthStateOrDietaryPreferences = fourthState
    }

    constructor(
        error: Throwable?,
        name: String?,
        onEdit: Function1<*, *>?,
        email: String?,
        isEnabled: Boolean,
        phone: String?,
        country: String?,
        viewModel: AccountDetailsViewModel?,
        birthday: String?,
        onBirthdayChange: Function1<*, *>?,
        gender: UserGender?,
        dietaryPreferences: DietaryPreferences?,
        onAddressEdit: Function1<*, *>?,
        pickupTimes: List<*>?,
        onLogout: Function1<*, *>?,
        onError: Function1<*, *>?
    ) {
        mode = 1
        invitationOrError = error
        onFirstActionOrName = name
        onSecondActionOrOnEdit = onEdit
        onThirdActionOrEmail = email
        this.isEnabled = isEnabled
        onFourthActionOrPhone = phone
        onFifthActionOrCountry = country
        onSixthActionOrViewModel = viewModel
        firstStateOrBirthday = birthday
        secondStateOrOnBirthdayChange = onBirthdayChange
        thirdStateOrGender = gender
        fourthStateOrDietaryPreferences = dietaryPreferences
        countOrOnAddressEdit = onAddressEdit
        orderOrPickupTimes = pickupTimes
        seedOrOnLogout = onLogout
        basketItemOrOnError = onError
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any?, composerValue: Any?, changedValue: Any?): Any? {
        when (mode) {
            0 -> {
                val invitation = invitationOrError as Invitation?
                val onFirstAction = onFirstActionOrName as Function0<*>?
                val onSecondAction = onSecondActionOrOnEdit as Function0<*>?
                val onThirdAction = onThirdActionOrEmail as Function0<*>?
                val firstState = firstStateOrBirthday as MutableState<*>?
                val secondState = secondStateOrOnBirthdayChange as MutableState<*>?
                val count = countOrOnAddressEdit as Int?
                val order = orderOrPickupTimes as Order?
                val seed = seedOrOnLogout as Long?
                val basketItem = basketItemOrOnError as Boolean?
                val onFourthAction = onFourthActionOrPhone as Function0<*>?
                val onFifthAction = onFifthActionOrCountry as Function0<*>?
                val thirdState = thirdStateOrGender as MutableState<*>?
                val onSixthAction = onSixthActionOrViewModel as Function0<*>?
                val fourthState = fourthStateOrDietaryPreferences as MutableState<*>?
                val cardScope = receiver as ColumnScope
                val composer = composerValue as Composer
                val changed = changedValue as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    InvitationComposables.invitationCard(
                        invitation, onFirstAction, onSecondAction, onThirdAction, firstState, secondState, count,
                        app.compose.snapshot.ComposeUtils.rememberComposableLambda(
                            -1860068913,
                            InvitationCardBody(
                                thirdState, fourthState, order, basketItem, seed, onFourthAction, onFifthAction,
                                onSixthAction, isEnabled
                            ),
                            composer
                        ),
                        composer,
                        12582912
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val error = invitationOrError as Throwable?
                var nameText = onFirstActionOrName as String
                val onEdit = onSecondActionOrOnEdit as Function1<*, *>?
                val emailText = onThirdActionOrEmail as String?
                val phoneText = onFourthActionOrPhone as String?
                var countryText = onFifthActionOrCountry as String?
                val viewModel = onSixthActionOrViewModel as AccountDetailsViewModel
                val userRepository = viewModel.userRepository
                val birthday = firstStateOrBirthday as String?
                val onBirthdayChange = secondStateOrOnBirthdayChange as Function1<*, *>?
                val gender = thirdStateOrGender as UserGender?
                val dietaryPreferences = fourthStateOrDietaryPreferences as DietaryPreferences?
                val onAddressEdit = countOrOnAddressEdit as Function1<*, *>?
                val pickupTimes = orderOrPickupTimes as List<CollectionTime>?
                val onLogout = seedOrOnLogout as Function1<*, *>?
                val onError = basketItemOrOnError as ((String) -> Unit)?
                val contentPadding = receiver as PaddingValues
                val composer = composerValue as Composer
                var changed = changedValue as Int
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(contentPadding)) 4 else 2)
                }
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    val background = AppColors.background
                    val rectangleShape = GraphicsShapes.rectangleShape
                    val modifier = androidx.compose.ui.Modifier
                    val paddedModifier = PaddingKt.padding(
                        BackgroundKt.background(modifier, background, rectangleShape),
                        contentPadding
                    )
                    val fillMaxWidth = SizeKt.FillWholeMaxWidth
                    val scrollModifier = Layouts.insetsPadding(
                        ScrollModifiers.verticalScroll(
                            paddedModifier.then(fillMaxWidth),
                            ScrollModifiers.rememberScrollState(composer),
                            true
                        )
                    )
                    val topArrangement = androidx.compose.foundation.layout.Arrangement.Top
                    val startAlignment = androidx.compose.ui.Alignment.Start

                    // Outer scrolling column node
                    val outerPolicy = app.compose.layout.Layouts.columnMeasurePolicy(topArrangement, startAlignment, composer, 0)
                    val outerKeyHash = composer.compositeKeyHashCode
                    val outerHash = (outerKeyHash xor (outerKeyHash ushr 32)).toInt()
                    val outerLocals = composer.currentCompositionLocalMap
                    val outerModifier = composer.materialize(scrollModifier)
                    val nodeFactory = app.compose.layout.Layouts.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = app.compose.layout.Layouts.SetMeasurePolicy
                    Updaters.set(composer, outerPolicy, setMeasurePolicy)
                    val setCompositionLocalMap = app.compose.layout.Layouts.SetResolvedCompositionLocals
                    Updaters.set(composer, outerLocals, setCompositionLocalMap)
                    val setCompositeKeyHash = app.compose.layout.Layouts.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != outerHash) {
                        app.compose.snapshot.ComposeUtils.setCompositeKeyHash(outerHash, composer, outerHash, setCompositeKeyHash)
                    }
                    val setModifier = app.compose.layout.Layouts.SetModifier
                    Updaters.set(composer, outerModifier, setModifier)

                    // Inner column node
                    val innerPolicy = app.compose.layout.Layouts.columnMeasurePolicy(topArrangement, startAlignment, composer, 0)
                    val innerKeyHash = composer.compositeKeyHashCode
                    val innerHash = (innerKeyHash xor (innerKeyHash ushr 32)).toInt()
                    val innerLocals = composer.currentCompositionLocalMap
                    val innerModifier = composer.materialize(fillMaxWidth)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updaters.set(composer, innerPolicy, setMeasurePolicy)
                    Updaters.set(composer, innerLocals, setCompositionLocalMap)
                    if (composer.inserting || composer.rememberedValue() != innerHash) {
                        app.compose.snapshot.ComposeUtils.setCompositeKeyHash(innerHash, composer, innerHash, setCompositeKeyHash)
                    }
                    Updaters.set(composer, innerModifier, setModifier)

                    val horizontalPadding = Dimens.screenHorizontalPadding
                    val firstSectionTopPadding = Dimens.firstSectionTopPadding
                    val sectionBottomPadding = Dimens.sectionBottomPadding
                    val profileHeaderModifier = SizeKt.wrapContentSize(
                        PaddingKt.padding(
                            modifier, horizontalPadding, firstSectionTopPadding, 0.0f, sectionBottomPadding, 4
                        ),
                        null,
                        3
                    )
                    val profileHeader = app.compose.ComposeResources.stringResource(2132019534, composer)
                    val sectionTitleStyle = AppTypography.sectionTitle
                    val sectionTitleColor = AppColors.sectionTitle
                    TextComposable.text(
                        profileHeader, profileHeaderModifier, sectionTitleColor, 0L, null, 0L, null, androidx.compose.ui.text.style.TextAlign.Start, 0L,
                        0, false, 0, 0, null, sectionTitleStyle, composer, 432, 12582912, 130040
                    )
                    composer.startReplaceGroup(-731741412)
                    if (nameText.isBlank()) {
                        val notSetText = app.compose.ComposeResources.stringResource(2132019455, composer)
                        nameText = "(" + notSetText.lowercase(Locale.getDefault()) + ")"
                    }
                    composer.endReplaceGroup()
                    val empty = androidx.compose.runtime.Composer.Empty
                    val nameChanged = composer.changed(onEdit)
                    var onNameClick = composer.rememberedValue()
                    if (nameChanged || onNameClick === empty) {
                        onNameClick = ActionCallback(7, onEdit)
                        composer.updateRememberedValue(onNameClick)
                    }
                    SettingsRows.settingsRow(
                        2132019504, null, null, nameText, false, onNameClick as Function0<*>, composer, 6, 46
                    )
                    val emailChanged = composer.changed(onEdit)
                    var onEmailClick = composer.rememberedValue()
                    if (emailChanged || onEmailClick === empty) {
                        onEmailClick = ActionCallback(8, onEdit)
                        composer.updateRememberedValue(onEmailClick)
                    }
                    val emailClick = onEmailClick as Function0<*>
                    SettingsRows.settingsRow(2132019501, null, null, emailText, isEnabled, emailClick, composer, 6, 14)
                    val phoneChanged = composer.changed(onEdit)
                    var onPhoneClick = composer.rememberedValue()
                    if (phoneChanged || onPhoneClick === empty) {
                        onPhoneClick = ActionCallback(4, onEdit)
                        composer.updateRememberedValue(onPhoneClick)
                    }
                    SettingsRows.settingsRow(
                        2132019506, null, null, phoneText, false, onPhoneClick as Function0<*>, composer, 6, 46
                    )
                    if (countryText == null) {
                        countryText = GroupedStrings.stringResourceInGroup(-731704801, 2132017936, composer, composer, false)
                    } else {
                        composer.startReplaceGroup(-731705142)
                        composer.endReplaceGroup()
                    }
                    val countryChanged = composer.changed(onEdit)
                    var onCountryClick = composer.rememberedValue()
                    if (countryChanged || onCountryClick === empty) {
                        onCountryClick = ActionCallback(5, onEdit)
                        composer.updateRememberedValue(onCountryClick)
                    }
                    SettingsRows.settingsRow(
                        2132019499, null, null, countryText, false, onCountryClick as Function0<*>, composer, 6, 46
                    )
                    if (!userRepository.currentUser().isCharityUser) {
                        composer.startReplaceGroup(-1207747082)
                        val birthdayText: String
                        if (birthday!!.length > 0) {
                            val date = LocalDate.parse(birthday, DateTimeFormatter.ofPattern("yyyy-MM-dd"))
                            val year = date.year
                            val month = date.month.value - 1
                            val dayOfMonth = date.dayOfMonth
                            val calendar = Calendar.getInstance()
                            calendar.set(year, month, dayOfMonth)
                            birthdayText = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())
                                .format(calendar.time)
                        } else {
                            birthdayText = ""
                        }
                        val birthdayChanged = composer.changed(onBirthdayChange) or composer.changed(birthday)
                        var onBirthdayClick = composer.rememberedValue()
                        if (birthdayChanged || onBirthdayClick === empty) {
                            onBirthdayClick = ValueCallbackInvoker(onBirthdayChange, birthday, 0)
                            composer.updateRememberedValue(onBirthdayClick)
                        }
                        SettingsRows.settingsRow(
                            2132019495, null, null, birthdayText, false, onBirthdayClick as Function0<*>, composer, 6,
                            46
                        )
                        val genderRes: Number? = gender?.res
                        val genderText: String?
                        if (genderRes == null) {
                            composer.startReplaceGroup(-1207310820)
                            composer.endReplaceGroup()
                            genderText = null
                        } else {
                            composer.startReplaceGroup(-1207310819)
                            genderText = app.compose.ComposeResources.stringResource(genderRes.toInt(), composer)
                            composer.endReplaceGroup()
                        }
                        val genderChanged = composer.changed(onEdit) or composer.changedInstance(viewModel)
                        var onGenderClick = composer.rememberedValue()
                        if (genderChanged || onGenderClick === empty) {
                            onGenderClick = CallbackInvoker(onEdit, viewModel, 0)
                            composer.updateRememberedValue(onGenderClick)
                        }
                        SettingsRows.settingsRow(
                            2132019502, null, null, genderText, false, onGenderClick as Function0<*>, composer, 6, 46
                        )
                        val dietaryRes: Number? = dietaryPreferences?.res
                        val dietaryText: String?
                        if (dietaryRes == null) {
                            composer.startReplaceGroup(-1206671972)
                            composer.endReplaceGroup()
                            dietaryText = null
                        } else {
                            composer.startReplaceGroup(-1206671971)
                            dietaryText = app.compose.ComposeResources.stringResource(dietaryRes.toInt(), composer)
                            composer.endReplaceGroup()
                        }
                        val dietaryChanged = composer.changed(onEdit) or composer.changedInstance(viewModel)
                        var onDietaryClick = composer.rememberedValue()
                        if (dietaryChanged || onDietaryClick === empty) {
                            onDietaryClick = CallbackInvoker(onEdit, viewModel, 1)
                            composer.updateRememberedValue(onDietaryClick)
                        }
                        SettingsRows.settingsRow(
                            2132019500, null, null, dietaryText, false, onDietaryClick as Function0<*>, composer, 6, 46
                        )
                    } else {
                        composer.startReplaceGroup(-1213938805)
                    }
                    composer.endReplaceGroup()
                    val sectionTopPadding = Dimens.sectionTopPadding
                    val addressHeaderModifier = PaddingKt.padding(
                        modifier, horizontalPadding, sectionTopPadding, 0.0f, sectionBottomPadding, 4
                    )
                    TextComposable.text(
                        app.compose.ComposeResources.stringResource(2132019443, composer), addressHeaderModifier, sectionTitleColor,
                        0L, null, 0L, null, androidx.compose.ui.text.style.TextAlign.Start, 0L, 0, false, 0, 0, null, sectionTitleStyle, composer, 432,
                        12582912, 130040
                    )
                    val homeAddress = viewModel.addressLabel(AddressType.HOME)
                    val homeChanged = composer.changed(onAddressEdit) or composer.changedInstance(viewModel)
                    var onHomeClick = composer.rememberedValue()
                    if (homeChanged || onHomeClick === empty) {
                        onHomeClick = CallbackInvoker(onAddressEdit, viewModel, 2)
                        composer.updateRememberedValue(onHomeClick)
                    }
                    SettingsRows.settingsRow(
                        2132019503, null, null, homeAddress, false, onHomeClick as Function0<*>, composer, 6, 46
                    )
                    val workAddress = viewModel.addressLabel(AddressType.WORK)
                    val workChanged = composer.changed(onAddressEdit) or composer.changedInstance(viewModel)
                    var onWorkClick = composer.rememberedValue()
                    if (workChanged || onWorkClick === empty) {
                        onWorkClick = CallbackInvoker(onAddressEdit, viewModel, 3)
                        composer.updateRememberedValue(onWorkClick)
                    }
                    SettingsRows.settingsRow(
                        2132019507, null, null, workAddress, false, onWorkClick as Function0<*>, composer, 6, 46
                    )
                    val otherAddress = viewModel.addressLabel(AddressType.OTHER)
                    val otherChanged = composer.changed(onAddressEdit) or composer.changedInstance(viewModel)
                    var onOtherClick = composer.rememberedValue()
                    if (otherChanged || onOtherClick === empty) {
                        onOtherClick = CallbackInvoker(onAddressEdit, viewModel, 4)
                        composer.updateRememberedValue(onOtherClick)
                    }
                    SettingsRows.settingsRow(
                        2132019505, null, null, otherAddress, false, onOtherClick as Function0<*>, composer, 6, 46
                    )
                    val experimentManager = viewModel.experimentManager
                    if (experimentManager.variantFor(TrackingEvent.APPTRK_CM_EDIT_PICKUP_TIMES) != null) {
                        composer.startReplaceGroup(-1203794365)
                        val pickupHeaderModifier = PaddingKt.padding(
                            modifier, horizontalPadding, sectionTopPadding, 0.0f, sectionBottomPadding, 4
                        )
                        TextComposable.text(
                            app.compose.ComposeResources.stringResource(2132019442, composer), pickupHeaderModifier,
                            sectionTitleColor, 0L, null, 0L, null, androidx.compose.ui.text.style.TextAlign.Start, 0L, 0, false, 0, 0, null,
                            sectionTitleStyle, composer, 432, 12582912, 130040
                        )
                        val pickupLabels: List<String>
                        if (pickupTimes != null && !pickupTimes.isEmpty()) {
                            composer.startReplaceGroup(-1203051357)
                            pickupLabels = pickupTimes.map { time ->
                                app.compose.ComposeResources.stringResource(time.shortLabelRes, composer)
                            }
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(-1203169126)
                            pickupLabels = listOf(app.compose.ComposeResources.stringResource(2132019440, composer))
                            composer.endReplaceGroup()
                        }
                        val pickupText = pickupLabels.joinToString(", ")
                        val pickupChanged = composer.changedInstance(viewModel) or composer.changed(onEdit)
                        var onPickupClick = composer.rememberedValue()
                        if (pickupChanged || onPickupClick === empty) {
                            onPickupClick = CallbackInvoker(viewModel, onEdit)
                            composer.updateRememberedValue(onPickupClick)
                        }
                        PickupTimes.pickupTimesRow(pickupText, onPickupClick as Function0<*>, composer, 0)
                    } else {
                        composer.startReplaceGroup(-1213938805)
                    }
                    composer.endReplaceGroup()
                    Layouts.spacer(composer, PaddingKt.padding(modifier, Dimens.screenHorizontalPadding))
                    if (!userRepository.currentUser().isBusiness) {
                        composer.startReplaceGroup(-1202146219)
                        val iconTint = AppColors.iconTint
                        val tint = Color(iconTint)
                        val iconRes: Int = 2131231869
                        val logoutChanged = composer.changed(onLogout)
                        var onLogoutClick = composer.rememberedValue()
                        if (logoutChanged || onLogoutClick === empty) {
                            onLogoutClick = ActionCallback(6, onLogout)
                            composer.updateRememberedValue(onLogoutClick)
                        }
                        SettingsRows.settingsRow(
                            2132019390, tint, iconRes, null, false, onLogoutClick as Function0<*>, composer, 3126, 52
                        )
                        Layouts.spacer(composer, PaddingKt.padding(modifier, Dimens.sectionBottomPadding))
                    } else {
                        composer.startReplaceGroup(-1213938805)
                    }
                    composer.endReplaceGroup()
                    composer.endNode()
                    composer.endNode()
                    if (error == null) {
                        composer.startReplaceGroup(1888137509)
                    } else {
                        composer.startReplaceGroup(1888137510)
                        onError!!(app.compose.ComposeResources.stringResource(2132018205, composer))
                    }
                    composer.endReplaceGroup()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
