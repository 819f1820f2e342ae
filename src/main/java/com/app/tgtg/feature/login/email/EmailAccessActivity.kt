package com.app.tgtg.feature.login.email

import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.activity.BaseActivity
import loginflow.LoginViewModel
import app.login.email.EmailAccessCallbacks
import app.login.email.EmailAccessViewModelSupplier
import com.app.tgtg.R
import com.app.tgtg.customview.TGTGLoadingView
import com.google.android.material.textfield.TextInputEditText
import observers.ValueObserver

/**
 * Log-in with an e-mail address: the user types it, and the backend mails a PIN (the code screen
 * opens next), sends a partner's log-in page or asks for the terms of a sign-up.
 */
class EmailAccessActivity : BaseActivity() {

    /** The screen's views, as its callbacks reach them. */
    class Views(val header: View, val content: View, val loadingView: View, val emailInput: View)

    @Suppress("UNCHECKED_CAST")
    val viewModel = ViewModelLazy(
        LoginViewModel::class,
        EmailAccessViewModelSupplier(this, 1) as () -> ViewModelStore,
        EmailAccessViewModelSupplier(this, 0) as () -> ViewModelProvider.Factory,
        EmailAccessViewModelSupplier(this, 2) as () -> CreationExtras,
    )

    var binding: Views? = null

    /** The listener's e-mail variant: the token manager, as for every BaseActivity. */
    fun inject() = injectTokenManager()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val back = ImageButton(this).apply { setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material) }
        val header = ConstraintLayout(this).apply { addView(back) }
        val emailInput = TextInputEditText(this).apply {
            setHint(R.string.email_access_hint)
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        }
        val submit = Button(this).apply { setText(R.string.email_access_continue) }
        val form = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(emailInput)
            addView(submit)
        }
        val content = ScrollView(this).apply { addView(form) }
        val loading = TGTGLoadingView(this).apply { visibility = View.GONE }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(header)
            addView(content)
            addView(loading)
        })
        binding = Views(header, content, loading, emailInput)
        val submitCallback = EmailAccessCallbacks(this, 2)
        submit.setOnClickListener { submitCallback(it) }
        val backCallback = EmailAccessCallbacks(this, 3)
        back.setOnClickListener { backCallback(it) }
        viewModel.value.navigation.observe(this, ValueObserver(0, EmailAccessCallbacks(this, 0)))
        viewModel.value.events.observe(this, ValueObserver(0, EmailAccessCallbacks(this, 1)))
    }

    /** Marks the typed address as not one that mail can reach, or clears the mark. */
    fun showEmailError(show: Boolean) {
        (binding!!.emailInput as TextInputEditText).error = if (show) getString(R.string.email_access_invalid) else null
    }
}
