/*
 * Backs the navigation drawer screen by exposing the signed-in user, a branding binding and a
 * toolbar style binding as LiveData. onCreated starts two subscriptions, both held in the injected
 * CompositeDisposable: a one-off user fetch and a listener for toolbar styles sent over the event
 * bus. It also sets branding at once from the co-branding params. The setter methods write presets
 * straight into the same toolbar holder that bus events post into. onCleared disposes the
 * subscriptions. The nested data classes carry resource ids and View visibility constants, and
 * companion factories build each preset.
 */
package com.syrolio.viewmodels.navigation

import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.syrolio.R
import com.syrolio.managers.CoBrandingManager
import com.syrolio.managers.UserManagerContract
import com.syrolio.util.MutableLiveDataFactory
import com.syrolio.util.SingleLiveEvent
import com.syrolio.util.eventbus.RxEventBus
import com.syrolio.webservice.entities.DcaUser
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kotlin.jvm.JvmStatic

class NavigationDrawerViewModel @Inject constructor(
    private val userManager: UserManagerContract,
    private val disposables: CompositeDisposable,
    private val liveDataFactory: MutableLiveDataFactory,
    private val eventBus: RxEventBus,
    private val coBrandingManager: CoBrandingManager
) : ViewModel() {

    /**
     * Written only by a successful fetchUser through postValue, so the fetch may emit off the main
     * thread; on error it stays unset.
     */
    private val _userLiveData: MutableLiveData<DcaUser> =
        liveDataFactory.create()

    /**
     * Created by the factory from a class token, like the toolbar holder below, and kept private
     * so observers only see the read-only LiveData getters.
     */
    private val _brandingLiveData: SingleLiveEvent<BrandingUiBinding> =
        liveDataFactory.createSingleLiveEvent(BrandingUiBinding::class.java)

    private val _toolbarStyle: SingleLiveEvent<ToolbarStyleUiBinding> =
        liveDataFactory.createSingleLiveEvent(ToolbarStyleUiBinding::class.java)

    val brandingLiveUiBinding: LiveData<BrandingUiBinding>
        get() = _brandingLiveData

    val toolbarStyle: LiveData<ToolbarStyleUiBinding>
        get() = _toolbarStyle

    val userLiveData: LiveData<DcaUser>
        get() = _userLiveData

    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    public override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    /**
     * Call once per ViewModel, because each call adds fresh subscriptions: a second call would
     * post each bus toolbar event twice.
     */
    fun onCreated() {
        // Errors from either source are ignored.
        disposables.add(
            userManager.fetchUser().subscribe(
                { user: DcaUser -> _userLiveData.postValue(user) },
                { _: Throwable -> }
            )
        )
        // Uses postValue because bus events may arrive on any thread; this and the setters below
        // share one holder.
        disposables.add(
            eventBus.listen(ToolbarStyleUiBinding::class.java)
                .subscribe(
                    { binding: ToolbarStyleUiBinding ->
                        _toolbarStyle.postValue(
                            binding
                        )
                    }, { _: Throwable -> })
        )
        // Branding shows only when params exist and ask for the logo. With null params or the flag
        // false, hideBranding is used.
        if (coBrandingManager.params != null && coBrandingManager.params.isShowBurgerMenuLogo) {
            // Set with value rather than postValue, so onCreated must run on the main thread, as
            // must the style setters below.
            _brandingLiveData.value =
                BrandingUiBinding.showBranding()
        } else {
            _brandingLiveData.value = BrandingUiBinding.hideBranding()
        }
    }

    fun setConfirmationStyle(@StringRes titleText: Int) {
        _toolbarStyle.value =
            ToolbarStyleUiBinding.confirmationStyle(
                titleText
            )
    }

    fun setDrawerItemStyle(@StringRes titleText: Int) {
        _toolbarStyle.value =
            ToolbarStyleUiBinding.drawerMenuItemStyle(
                titleText
            )
    }

    fun setHomeStyle() {
        _toolbarStyle.value = ToolbarStyleUiBinding.homeStyle()
    }

    fun setNoToolbarStyle() {
        _toolbarStyle.value = ToolbarStyleUiBinding.noToolbarStyle()
    }

    /**
     * Visibility fields hold View constants such as VISIBLE or GONE, while titleTextVisibility is
     * a Boolean. A null titleTextRes means no title string is supplied. toolbarVisibility defaults
     * to VISIBLE, and only noToolbarStyle passes GONE.
     */
    data class ToolbarStyleUiBinding(
        @ColorRes val toolbarColour: Int,
        val toolbarVisibility: Int = View.VISIBLE,
        val toolbarLogoVisibility: Int,
        val homeButtonVisibility: Int,
        val burgerMenuVisibility: Int,
        val titleTextVisibility: Boolean,
        @StringRes val titleTextRes: Int?
    ) {
        companion object {
            @JvmStatic
            fun drawerMenuItemStyle(@StringRes titleText: Int): ToolbarStyleUiBinding {
                return ToolbarStyleUiBinding(
                    toolbarColour = R.color.colorToolbarBarPrimary,
                    toolbarLogoVisibility = View.GONE,
                    homeButtonVisibility = View.VISIBLE,
                    burgerMenuVisibility = View.VISIBLE,
                    titleTextVisibility = true,
                    titleTextRes = titleText
                )
            }

            @JvmStatic
            fun confirmationStyle(@StringRes titleText: Int): ToolbarStyleUiBinding {
                return ToolbarStyleUiBinding(
                    toolbarColour = R.color.colorSuccessBanner,
                    toolbarLogoVisibility = View.GONE,
                    homeButtonVisibility = View.VISIBLE,
                    burgerMenuVisibility = View.GONE,
                    titleTextVisibility = true,
                    titleTextRes = titleText
                )
            }

            @JvmStatic
            fun noToolbarStyle(): ToolbarStyleUiBinding {
                return ToolbarStyleUiBinding(
                    toolbarColour = R.color.colorToolbarBarPrimary,
                    toolbarVisibility = View.GONE,
                    toolbarLogoVisibility = View.VISIBLE,
                    homeButtonVisibility = View.GONE,
                    burgerMenuVisibility = View.VISIBLE,
                    titleTextVisibility = false,
                    titleTextRes = null
                )
            }

            @JvmStatic
            fun homeStyle(): ToolbarStyleUiBinding {
                return ToolbarStyleUiBinding(
                    toolbarColour = R.color.colorToolbarBarPrimary,
                    toolbarLogoVisibility = View.VISIBLE,
                    homeButtonVisibility = View.GONE,
                    burgerMenuVisibility = View.VISIBLE,
                    titleTextVisibility = true,
                    titleTextRes = null
                )
            }
        }
    }

    data class BrandingUiBinding(
        @DrawableRes val brandingDrawable: Int,
        val visibility: Int
    ) {
        companion object {
            @JvmStatic
            fun hideBranding(): BrandingUiBinding {
                return BrandingUiBinding(
                    brandingDrawable = android.R.color.transparent,
                    visibility = View.GONE
                )
            }

            @JvmStatic
            fun showBranding(): BrandingUiBinding {
                return BrandingUiBinding(
                    brandingDrawable = R.drawable.burger_menu_logo,
                    visibility = View.VISIBLE
                )
            }
        }
    }
}
