package com.app.tgtg.feature.main.ui

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.bottomnavigation.BottomNavigationView

/** The main screen's bar of tabs (MainScreenBinding.bottomNavigation). */
class BottomNavigation @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : BottomNavigationView(context, attrs)
