package com.app.tgtg.feature.postpurchase.phone

import android.content.Context
import android.widget.Toast
import app.experiment.AppConfig
import com.app.tgtg.R

/** The phone prompt's failure message: the error's own, or the generic one. */
fun String?.orUnknownError(): String = this ?: AppConfig.instance.context.getString(R.string.generic_error_message)

fun Context.showToast(message: String) = Toast.makeText(this, message, Toast.LENGTH_LONG).show()
