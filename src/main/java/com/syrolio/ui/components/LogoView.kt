/*
 * Shows the app logo image, choosing the drawable from whether it appears on the login screen and
 * from the build flavor baked into BuildConfig.
 */
package com.syrolio.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.syrolio.auth.BuildConfig
import com.syrolio.ui.R
import com.syrolio.ui.util.Flavor

@Composable
fun LogoView(
    modifier: Modifier = Modifier,
    isLogin: Boolean = false,
) {
    val logoRes = getLogoRes(isLogin)
    Image(
        painter = painterResource(id = logoRes),
        contentDescription = stringResource(id = R.string.app_icon_desc),
        modifier = modifier,
    )
}

/**
 * Off the login screen the standard logo is always used; on login, two specific flavors get their
 * own drawables and any other flavor falls back to the standard logo.
 */
@DrawableRes
private fun getLogoRes(isLogin: Boolean): Int =
    if (!isLogin) {
        R.drawable.ico_logo
    } else {
        if (BuildConfig.FLAVOR == Flavor.PERKBOX.value) {
            R.drawable.ic_login_logo
        } else if (BuildConfig.FLAVOR == Flavor.NUFFIELD.value) {
            R.drawable.ico_logo_large_nuffield
        } else {
            R.drawable.ico_logo
        }
    }
