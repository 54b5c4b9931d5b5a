/*
 * Puts a biometric or PIN lock in front of the app and decides where the user goes once unlocked.
 * The dependency graphs are built lazily in a chain: data component, then lock component, then the
 * biometric manager and the view model. The UI passes callbacks to LockScreen; its unlock callback
 * sends a requested LockStep on to the view model, shows the biometric prompt if a PIN exists, or
 * asks for a PIN otherwise. Prompt results come back through biometricManager.promptResults and
 * become view-model events, or, on success, the handleBundle navigation.
 */
package com.syrolio.auth.lock.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.activity.addCallback
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricPrompt
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import com.syrolio.auth.R
import com.syrolio.auth.biometric.BiometricManager
import com.syrolio.auth.biometric.BiometricResult
import com.syrolio.auth.biometric.LockStep
import com.syrolio.auth.lock.di.DaggerLockComponent
import com.syrolio.auth.lock.di.LockComponent
import com.syrolio.auth.lock.ui.model.LockEvent
import com.syrolio.auth.lock.ui.model.LockViewModel
import com.syrolio.auth.login.ui.LoginActivity
import com.syrolio.auth.utils.CollectAsEffect
import com.syrolio.data.di.DaggerDataComponent
import com.syrolio.data.di.DataComponent
import com.syrolio.ui.util.ComposeActivity
import com.syrolio.ui.util.DevicePreviews

class LockActivity : ComposeActivity() {

    /**
     * Built on first access, which only happens through lockComponent, so the application and
     * fragment manager are read at that point and not when the Activity is constructed.
     */
    private val dataComponent: DataComponent by lazy {
        DaggerDataComponent.builder()
            .application(application)
            .appContext(applicationContext)
            .fragmentManager(supportFragmentManager)
            .build()
    }

    private val lockComponent: LockComponent by lazy {
        DaggerLockComponent.factory().create(this, dataComponent)
    }

    /**
     * The same instance shows the prompt and emits promptResults, so the collector in
     * CreateComposeUi sees the results of prompts started here.
     */
    private val biometricManager: BiometricManager by lazy {
        lockComponent.getBiometricManager()
    }

    /**
     * The settings action and extra used here need API 30; the launcher's callback sends ShowLock
     * whatever the enrollment result.
     */
    @SuppressLint("InlinedApi")
    private fun enrollToBiometrics(
        launcher: ManagedActivityResultLauncher<Intent, ActivityResult>
    ) {
        val enrollIntent = Intent(Settings.ACTION_BIOMETRIC_ENROLL).apply {
            putExtra(
                Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED,
                BIOMETRIC_STRONG
            )
        }
        launcher.launch(enrollIntent)
    }

    private fun handleAuthenticationError(
        errorCode: Int,
        enrollToBiometrics: () -> Unit,
        showPinCode: () -> Unit,
        showLock: () -> Unit,
    ) {
        // Lockouts and the negative button fall back to PIN entry. Missing biometrics lead to
        // enrollment only on API 30 and above, where the enroll action exists, and to PIN entry
        // below that. Any other code shows the lock screen again.
        when (errorCode) {
            BiometricPrompt.ERROR_LOCKOUT -> showPinCode()

            BiometricPrompt.ERROR_LOCKOUT_PERMANENT -> showPinCode()

            BiometricPrompt.ERROR_NO_BIOMETRICS ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    enrollToBiometrics()
                } else {
                    showPinCode()
                }

            BiometricPrompt.ERROR_NEGATIVE_BUTTON -> showPinCode()

            else -> showLock()
        }
    }

    private suspend fun handleBiometrics(
        pinExist: () -> Boolean,
        onPinExist: suspend () -> Unit,
        onPinNotExist: () -> Unit,
        onLockStep: (LockStep) -> Unit
    ) {
        // The "pinMode" extra must be a LockStep or absent; when present it wins over the PIN
        // check.
        val lockStep: LockStep? = intent.extras?.get("pinMode") as LockStep?
        if (lockStep != null) {
            onLockStep(lockStep)
        } else if (pinExist()) {
            onPinExist()
        } else {
            onPinNotExist()
        }
    }

    /**
     * A missing key reads as false, and missing extras read as null; neither counts as true. If
     * both flags are set, the login flag wins.
     */
    private fun handleBundle() {
        val keyNavigateFromLogin = intent.extras?.getBoolean("keyNavigateFromLogin")
        val keyNavigateFromSignUp = intent.extras?.getBoolean("keyNavigateFromSignUp")
        if (keyNavigateFromLogin == true) {
            // Login path: MainActivity receives a copy of every extra this Activity was started
            // with.
            openActivityWithPath(
                this,
                "com.syrolio.activities.MainActivity",
                Intent().putExtras(intent)
            )
        } else if (keyNavigateFromSignUp == true) {
            // Sign-up path: only action=actionGetStarted is passed on, and the original extras are
            // dropped.
            val bundle = Bundle().apply {
                putString("action", "actionGetStarted")
            }
            openActivityWithPath(
                this,
                "com.syrolio.activities.MainActivity",
                Intent().apply { putExtras(bundle) }
            )
        } else {
            // With no navigation flag, the caller gets RESULT_OK and returns to its own screen.
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * Used for too many bad attempts. CLEAR_TASK with NEW_TASK removes this Activity along with
     * the rest of the task, so no finish() call is needed.
     */
    private fun navigateToLogin() {
        val bundle = Bundle().apply {
            putString("action", "actionLogout")
        }
        val intent = Intent(
            this,
            LoginActivity::class.java
        ).apply {
            putExtras(bundle)
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        }
        startActivity(intent)
    }

    private fun openActivityWithPath(context: Context, path: String, intent: Intent = Intent()) {
        // The target is named by a class-name string, resolved inside this context's package.
        intent.component = ComponentName(context, path)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        // Applies the slide animations to this transition in place of the default one.
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out)
    }

    @DevicePreviews
    @Composable
    override fun CreateActivityPreview() {
        CreateComposeUi()
    }

    @Composable
    override fun CreateComposeUi() {
        val coroutineScope = rememberCoroutineScope()
        // Back closes every Activity of this affinity instead of passing the lock. Removing the
        // callback on disposal keeps a later composition from registering it twice.
        DisposableEffect(Unit) {
            val backCallback = onBackPressedDispatcher.addCallback {
                finishAffinity()
            }
            onDispose { backCallback.remove() }
        }
        // The factory ignores modelClass and always returns the lock component's view model. A
        // null key uses the default key, so one instance survives recomposition.
        val lockViewModel: LockViewModel = viewModel(
            key = null,
            factory = object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    @Suppress("UNCHECKED_CAST")
                    return lockComponent.getViewModel() as T
                }
            }
        )
        // Coming back from enrollment settings restarts the lock flow.
        val launcher = rememberLauncherForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { lockViewModel.onEvent(LockEvent.ShowLock) }
        biometricManager.promptResults.CollectAsEffect { promptResult ->
            when (promptResult) {
                is BiometricResult.AuthenticationError -> handleAuthenticationError(
                    errorCode = promptResult.code,
                    enrollToBiometrics = { lockViewModel.onEvent(LockEvent.EnrollToBiometrics) },
                    showPinCode = { lockViewModel.onEvent(LockEvent.ShowPinCode) },
                    showLock = { lockViewModel.onEvent(LockEvent.ShowLock) }
                )

                // The only path to navigation from the prompt; errors never navigate.
                BiometricResult.AuthenticationSuccess -> handleBundle()

                is BiometricResult.AuthenticationNotSet ->
                    lockViewModel.onEvent(LockEvent.EnrollToBiometrics)

                // Without usable biometrics, PIN entry is the fallback, just as it is for hardware
                // and unknown errors.
                BiometricResult.FeatureUnavailable ->
                    lockViewModel.onEvent(LockEvent.ShowPinCode)

                BiometricResult.HardwareUnavailable ->
                    lockViewModel.onEvent(LockEvent.ShowPinCode)

                BiometricResult.UnknownError ->
                    lockViewModel.onEvent(LockEvent.ShowPinCode)
            }
        }
        LockScreen(
            viewModel = lockViewModel,
            finish = { handleBundle() },
            finishWithoutResult = { finish() },
            enrollToBiometrics = remember { { enrollToBiometrics(launcher) } },
            tooManyBadAttempts = remember { ::navigateToLogin },
            onUnlock = remember<suspend () -> Unit> {
                {
                    // The order matters: a LockStep extra is checked first, then whether a PIN
                    // exists, and only then is the biometric prompt shown.
                    handleBiometrics(
                        pinExist = { lockViewModel.checkIfPinExist() },
                        onPinExist = { biometricManager.showBiometricPrompt(coroutineScope) },
                        onPinNotExist = { lockViewModel.onEvent(LockEvent.ShowPinCode) },
                        onLockStep = { lockStep -> lockViewModel.onEvent(LockEvent.OnLockStep(lockStep)) }
                    )
                }
            },
            showBiometricPrompt = remember<suspend () -> Unit> {
                {
                    biometricManager.showBiometricPrompt(coroutineScope)
                }
            }
        )
    }
}
