package com.app.tgtg.feature.tabprofile.storelogin.ui

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import com.app.tgtg.R
import storelogin.ui.bindings.StoreLoginFragmentBase
import storelogin.ui.bindings.StoreLoginIntroClickListener

/**
 * First screen of the store login flow: sign in as a store (StoreLoginIntroClickListener kind 0),
 * recommend a store (kind 2) or close (kind 1).
 */
class StoreLoginIntroFragment : StoreLoginFragmentBase(R.layout.fragment_store_login_intro) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewCompat.requireViewById<View>(view, R.id.btnStoreSignIn).setOnClickListener(StoreLoginIntroClickListener(this, 0)::invoke)
        ViewCompat.requireViewById<View>(view, R.id.btnStoreLoginClose).setOnClickListener(StoreLoginIntroClickListener(this, 1)::invoke)
        ViewCompat.requireViewById<View>(view, R.id.btnRecommendStore).setOnClickListener(StoreLoginIntroClickListener(this, 2)::invoke)
    }
}
