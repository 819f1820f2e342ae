@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.startup.ui

import androidx.lifecycle.viewModelScope
import app.bucketlist.state.FillerScreenState
import app.bucketlist.viewmodel.FillerViewModel
import app.checkout.MultiCaseSuspendLambda
import app.coroutine.lambda.SuspendLambdaAdapter
import app.coroutines.ActionSuspendLambda
import app.logging.ErrorLogger
import app.viewmodels.ViewModelOwner
import invitation.ui.InvitationViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.launch

/*
 * StartupFlowLambda's bodies that the tree does not start: error handlers over classes that no file declares
 * (FillerScreenState, ViewModelOwner) and the authentication's, which hands on to MultiCaseSuspendLambda's case 7
 * (in MultiCaseSuspendLambdaKinds). Left out of the build (build/excluded.txt): StartupFlowLambda holds the bodies
 * that the tree starts.
 */
internal class StartupFlowLambdaKinds(
    private val caseIndex: Int,
    private val owner: Any?,
    completion: Continuation<Any?>?,
) : SuspendLambda(3, completion) {

    var value: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (caseIndex) {
            2 ->
                return with(value as Throwable) {
                    result.getOrThrow()
                    val vm = owner as InvitationViewModel
                    vm.viewModelScope.launch(block = MultiCaseSuspendLambda(this, vm, null, 7))
                    Unit
                }
            3 ->
                return with(value as Throwable) {
                    result.getOrThrow()
                    val vm = owner as FillerViewModel
                    ErrorLogger.log(this)
                    // The state is set to ERROR before the follow-up coroutine starts.
                    vm.interactor.state.value = FillerScreenState.ERROR
                    vm.viewModelScope.launch(block = ActionSuspendLambda(vm, null, 26))
                    Unit
                }
            else ->
                return with(value as Throwable) {
                    result.getOrThrow()
                    val vm = owner as ViewModelOwner
                    vm.viewModelScope.launch(block = SuspendLambdaAdapter(this, vm, null, 22))
                    Unit
                }
        }
    }
}
