package app.navigation

import androidx.navigation.Navigator

/**
 * Extras of a main-screen navigation: [replaceCurrent] removes the shown destination instead of
 * keeping it hidden; [isDialog] marks a destination opened over the current one.
 */
class NavOptionsBuilder(val replaceCurrent: Boolean, val isDialog: Boolean) : Navigator.Extras
