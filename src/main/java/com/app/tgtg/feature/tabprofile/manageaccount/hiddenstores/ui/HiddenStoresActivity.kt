/*
 * Shows the user's hidden stores in a list and lets them unlock a store by entering a code.
 * onCreate inflates the layout, checks that each required child view exists and builds the
 * binding, then attaches click, editor-action and text-change listeners. It then subscribes
 * observers to the view model's hidden items, items, error state and loading event. Finally it
 * sets up the list and the search field with the code from the launching intent, starts the
 * content task and asks the view model to load hidden items. The binding must be assigned before
 * any of these steps, since they all read it.
 */
package com.app.tgtg.feature.tabprofile.manageaccount.hiddenstores.ui

import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.activity.BaseActivity
import app.account.BackPressCallback
import app.ui.binding.ActivityHiddenStoresBinding
import app.ui.binding.ButtonBarBinding
import app.compose.snapshot.ActionLambda
import clicks.ClickHandler
import app.user.EditorActionListener
import events.LiveEvent
import app.ui.handlers.ActionHandler
import app.feature.activityhooks.HiddenStoreActionConsumer
import app.feature.activityhooks.HiddenStoresAdapter
import app.feature.activityhooks.HiddenStoresObserver
import app.feature.activityhooks.HiddenStoresViewModel
import app.feature.activityhooks.ListSpacingDecoration
import app.listeners.ViewClickListener
import observers.HiddenStoresErrorObserver
import app.launchers.ObserverWrapper
import textactions.HiddenStoresTextChangedAction
import app.experiment.HiddenStoresTextWatcher
import app.ui4.UiHelpers
import app.compose.helpers.ViewFinder

import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.R
import com.app.tgtg.customview.TGTGLoadingView

import dagger.hilt.android.AndroidEntryPoint

/**
 * Activity that lists the hidden stores and lets the user unlock a store with a code.
 */
@AndroidEntryPoint
class HiddenStoresActivity : BaseActivity() {

    /**
     * Scoped to this activity by viewModels(); its observed values drive the list, the error text
     * and the loading view.
     */
    val hiddenStoresViewModel: HiddenStoresViewModel by viewModels()

    /**
     * Assigned only in setUpViews, so reading it before onCreate reaches that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var hiddenStoresAdapter: HiddenStoresAdapter

    /**
     * Stays null until setUpViews creates the vertical manager without predictive item animations.
     */
    var hiddenStoresLayoutManager: LinearLayoutManager? = null

    // Makes sure the search field's text watcher is only registered once
    var textWatcherAdded = false

    /**
     * Added to the back-press dispatcher in onCreate and removed again in onDestroy.
     */
    val onBackPressedCallback = BackPressCallback(this, 26)

    /**
     * Assigned in onCreate only after every required view was found; listeners, observers,
     * setUpViews and showErrorState all read it.
     */
    lateinit var binding: ActivityHiddenStoresBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflates the layout and binds its views; a missing view aborts with its resource name
        val view = layoutInflater.inflate(2131558616, null, false)
        // missingId is updated before each lookup, so when a lookup fails it still holds that
        // view's id and the exception below names the first view that was not found.
        var missingId = 2131362063
        var inflated: ActivityHiddenStoresBinding? = null
        val btnUnlockStore = ViewFinder.findChildView(2131362063, view) as Button?
        if (btnUnlockStore != null) {
            // The root is cast to ConstraintLayout, so a root of another type fails with
            // ClassCastException rather than the missing-view error.
            val root = view as ConstraintLayout
            missingId = 2131362734
            val recyclerView = ViewFinder.findChildView(2131362734, view) as RecyclerView?
            if (recyclerView != null) {
                missingId = 2131362869
                // This view is only checked for presence; it is not passed into the binding.
                if (ViewFinder.findChildView(2131362869, view) as LinearLayout? != null) {
                    missingId = 2131362889
                    val loadingView = ViewFinder.findChildView(2131362889, view) as TGTGLoadingView?
                    if (loadingView != null) {
                        missingId = 2131362901
                        val animationView = ViewFinder.findChildView(2131362901, view) as LottieAnimationView?
                        if (animationView != null) {
                            missingId = 2131363491
                            val searchEditText = ViewFinder.findChildView(2131363491, view) as EditText?
                            if (searchEditText != null) {
                                missingId = 2131363590
                                // The button bar is an included layout, so it is looked up as a
                                // plain View and wrapped separately with ButtonBarBinding.bind.
                                val buttonBarView = ViewFinder.findChildView<View>(2131363590, view)
                                if (buttonBarView != null) {
                                    val buttonBar = ButtonBarBinding.bind(buttonBarView)
                                    missingId = 2131363662
                                    val descriptionText = ViewFinder.findChildView(2131363662, view) as TextView?
                                    if (descriptionText != null) {
                                        missingId = 2131363670
                                        val emptyStateText = ViewFinder.findChildView(2131363670, view) as TextView?
                                        if (emptyStateText != null) {
                                            missingId = 2131363677
                                            if (ViewFinder.findChildView(2131363677, view) as TextView? != null) {
                                                inflated = ActivityHiddenStoresBinding(
                                                    root,
                                                    btnUnlockStore,
                                                    recyclerView,
                                                    loadingView,
                                                    animationView,
                                                    searchEditText,
                                                    buttonBar,
                                                    descriptionText,
                                                    emptyStateText,
                                                    4,
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // inflated is built only in the innermost branch, so it is null whenever any single lookup
        // returned null.
        if (inflated == null) {
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        binding = inflated
        // The root that was checked above becomes the content view, so the binding's views are the
        // ones on screen.
        setContentView(view)
        onBackPressedDispatcher.addCallback(onBackPressedCallback)

        // A missing "CODE" extra becomes an empty string, which setUpViews puts into the search
        // field.
        val code = intent.getStringExtra("CODE") ?: ""

        val listenerBinding = binding
        val unlockButton = listenerBinding.btnUnlockStore as Button
        val searchText = listenerBinding.searchEditText as EditText
        UiHelpers.setOnClickCallback(unlockButton, ActionLambda(17, this, listenerBinding))
        ((listenerBinding.buttonBar as ButtonBarBinding).payLeftTitle as ImageButton)
            .setOnClickListener(ClickHandler(HiddenStoreActionConsumer(this, 2)))
        searchText.setOnEditorActionListener(EditorActionListener(listenerBinding, 1))
        // The flag is an instance field, so a recreated activity starts with false and registers
        // its own watcher once.
        if (!textWatcherAdded) {
            textWatcherAdded = true
            searchText.addTextChangedListener(
                HiddenStoresTextWatcher(HiddenStoresTextChangedAction(7, listenerBinding, this))
            )
        }

        val observerBinding = binding
        val hiddenItemsObserver = HiddenStoresObserver(0, observerBinding, this)
        val itemsObserver = HiddenStoresObserver(1, observerBinding, this)
        val errorObserver = HiddenStoresErrorObserver(this, 4)
        val viewModel = hiddenStoresViewModel
        // Each observer is registered with this activity as owner and receives the observer
        // binding and this activity.
        viewModel.hiddenItems.observe(this, hiddenItemsObserver)
        viewModel.items.observe(this, itemsObserver)
        viewModel.errorState.observe(this, errorObserver)
        val loadingEvent: LiveEvent = hiddenStoresViewModel.loadingState
        loadingEvent.observe(this, ObserverWrapper(ActionHandler(this, 14)))

        // setUpViews assigns hiddenStoresAdapter and the layout manager and fills the search field
        // before the content task and the load request start.
        setUpViews(code)
        launchContentTask()
        // Starts the fetch whose results reach the observers registered above.
        hiddenStoresViewModel.loadHiddenItems()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the callback from the dispatcher so it no longer handles back presses after the
        // activity is destroyed.
        onBackPressedCallback.remove()
    }

    /**
     * Configures the button bar title and left button, the list with its adapter, layout manager,
     * spacing and animator, and the search field prefilled with code.
     */
    private fun setUpViews(code: String) {
        val currentBinding = binding
        val buttonBar = currentBinding.buttonBar as ButtonBarBinding
        val leftButton = buttonBar.btnPay as ImageButton
        val recyclerView = currentBinding.recyclerView as RecyclerView
        val searchEditText = currentBinding.searchEditText as EditText
        (buttonBar.btnText as TextView).setText(R.string.title_hidden_stores)
        // The left button stays hidden, even though it is given an icon, a description and a click
        // listener further down.
        leftButton.visibility = View.GONE

        val adapter = HiddenStoresAdapter(this)
        // Row delete and show actions are handed to HiddenStoreActionConsumer instances that hold
        // this activity.
        adapter.onDeleteConsumer = HiddenStoreActionConsumer(this, 0)
        adapter.onShowConsumer = HiddenStoreActionConsumer(this, 1)
        hiddenStoresAdapter = adapter

        recyclerView.adapter = adapter
        hiddenStoresLayoutManager =
            object : LinearLayoutManager(this@HiddenStoresActivity, RecyclerView.VERTICAL, false) {
                override fun supportsPredictiveItemAnimations(): Boolean = false
            }
        recyclerView.adapter = recyclerView.adapter
        recyclerView.layoutManager = hiddenStoresLayoutManager
        // Adds spacing between rows.
        recyclerView.addItemDecoration(ListSpacingDecoration(0))
        recyclerView.itemAnimator = DefaultItemAnimator()

        leftButton.visibility = View.GONE
        leftButton.setImageResource(R.drawable.ic_back_2)
        leftButton.contentDescription = getString(R.string.action_back)
        leftButton.setOnClickListener(ViewClickListener(this, 7))

        // Prefills the search field with the intent's code, or leaves it empty when no code was
        // given.
        searchEditText.setText(code)
        searchEditText.setHint(R.string.hidden_favorite_no_match_hint)
        // Plain single-line text input with keyboard suggestions turned off.
        searchEditText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        searchEditText.isFocusable = true
        searchEditText.isFocusableInTouchMode = true
    }

    /**
     * Shows the server error text in the empty-state view and hides the loading view; the list
     * itself is not touched, so rows already shown stay visible.
     */
    fun showErrorState() {
        (binding.emptyStateText as TextView).setText(R.string.server_error_text)
        (binding.emptyStateText as TextView).visibility = View.VISIBLE
        (binding.loadingView as TGTGLoadingView).visibility = View.GONE
    }
}
