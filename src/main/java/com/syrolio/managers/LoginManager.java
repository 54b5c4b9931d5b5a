/*
 * Drives sign-in, token refresh, sign-out and the cached user state behind them. login sends a
 * password grant, stores and validates the token, identifies the user for analytics, then for
 * eligible tokens fetches the user, plan benefits, Amplitude and Braze properties together,
 * records success, and ends with a configuration refresh. relog does the same from a refreshed
 * token and logs out silently when the refresh fails. The user, benefits and other lists live in
 * the shared CacheManager under string keys, beside a logged-in flag in login shared preferences.
 */
package com.syrolio.managers;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.syrolio.R;
import com.syrolio.analytics.amplitude.AmplitudeManager;
import com.syrolio.analytics.amplitude.AmplitudeService;
import com.syrolio.analytics.amplitude.LoginServiceEventBuilder;
import com.syrolio.analytics.amplitude.model.AmplitudeUserProperties;
import com.syrolio.analytics.braze.BrazeManager;
import com.syrolio.analytics.braze.BrazeService;
import com.syrolio.analytics.braze.events.LoginBrazeEventBuilder;
import com.syrolio.analytics.braze.model.BrazeUserAttributes;
import com.syrolio.analytics.iterate.model.IterateEvent;
import com.syrolio.cache.CacheManager;
import com.syrolio.helpers.Guard;
import com.syrolio.helpers.SchedulerProvider;
import com.syrolio.sharedpreferences.AllSharedPreferencesManager;
import com.syrolio.sharedpreferences.login.LoginSharedPreferencesContract;
import com.syrolio.signalr.SignalrManager;
import com.syrolio.util.annotations.ExcludeFromJacocoGeneratedReport;
import com.syrolio.util.eventbus.RxEventBus;
import com.syrolio.webservice.entities.DcaPlanBenefit;
import com.syrolio.webservice.entities.DcaTechnicalSupportInfo;
import com.syrolio.webservice.entities.DcaToken;
import com.syrolio.webservice.entities.DcaUser;
import com.syrolio.webservice.exception.DcaException;
import com.syrolio.webservice.managers.TokenManager;
import com.syrolio.webservice.retrofit.helpers.Retry;
import com.syrolio.webservice.retrofit.services.AuthService;
import com.syrolio.webservice.retrofit.services.LoginService;

import dagger.Lazy;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;

@ExcludeFromJacocoGeneratedReport
@Singleton
public class LoginManager implements LoginManagerContract {
	private static final String TAG = "LoginManager";

	private final Context appContext;
	private final CacheManager cacheManager;
	private final ConfigurationManagerContract configurationManager;
	private final AppointmentStateManager appointmentStateManager;
	private final SharedPrefManagerContract sharedPrefManager;
	private final SecurityManagerContract securityManager;
	private final AmplitudeManager amplitudeManager;
	private final BrazeManager brazeManager;
	private final LoginBrazeEventBuilder loginEventBuilder;
	private final TokenManager tokenManager;
	/**
	 * SignalrManager is only created when get() is first called, which happens at the first
	 * successful tracking step.
	 */
	private final Lazy<SignalrManager> signalrManager;
	private final AuthService authService;
	private final LoginService loginService;
	private final LoginSharedPreferencesContract loginSharedPreferences;
	private final AllSharedPreferencesManager allSharedPreferencesManager;
	private final AmplitudeService amplitudeService;
	private final SchedulerProvider schedulerProvider;
	private final LoginServiceEventBuilder loginServiceEventBuilder;
	private final BrazeService brazeService;
	private final RxEventBus eventBus;

	@Inject
	public LoginManager(Context appContext, CacheManager cacheManager,
						ConfigurationManagerContract configurationManager,
						AppointmentStateManager appointmentStateManager,
						SharedPrefManagerContract sharedPrefManager,
						SecurityManagerContract securityManager,
						LoginSharedPreferencesContract loginSharedPreferences,
						AllSharedPreferencesManager allSharedPreferencesManager,
						AmplitudeManager amplitudeManager,
						BrazeManager brazeManager,
						LoginBrazeEventBuilder loginEventBuilder,
						TokenManager tokenManager,
						Lazy<SignalrManager> signalrManager,
						AuthService authService,
						LoginService loginService,
						AmplitudeService amplitudeService,
						BrazeService brazeService,
						SchedulerProvider schedulerProvider,
						LoginServiceEventBuilder loginServiceEventBuilder,
						RxEventBus eventBus) {
		this.appContext = appContext;
		this.cacheManager = cacheManager;
		this.configurationManager = configurationManager;
		this.appointmentStateManager = appointmentStateManager;
		this.sharedPrefManager = sharedPrefManager;
		this.securityManager = securityManager;
		this.amplitudeManager = amplitudeManager;
		this.brazeManager = brazeManager;
		this.loginEventBuilder = loginEventBuilder;
		this.tokenManager = tokenManager;
		this.signalrManager = signalrManager;
		this.authService = authService;
		this.loginService = loginService;
		this.loginSharedPreferences = loginSharedPreferences;
		this.allSharedPreferencesManager = allSharedPreferencesManager;
		this.amplitudeService = amplitudeService;
		this.schedulerProvider = schedulerProvider;
		this.loginServiceEventBuilder = loginServiceEventBuilder;
		this.brazeService = brazeService;
		this.eventBus = eventBus;
	}

	@Override
	public Single<?> login(String username, String password) {
		
		// The returned Single emits whatever refreshConfiguration emits; an error from any earlier
		// step fails it instead, and results are delivered on the UI scheduler.
		return authService
			.login(
				username,
				password,
				"CLIENT_ID_PLACEHOLDER",
				this.appContext.getString(R.string.AUTH_TOKEN_CLIENT_SECRET),
				"password",
				"11.1.0"
			)

			.retryWhen(Retry.increasingDelay())
			.doOnError(new Consumer<Throwable>() {
				@Override
				public void accept(Throwable throwable) {
					// Only errors from the authorization call itself reach here, after retries
					// give up; this step sits upstream of validation, so a DcaException from
					// storeAndValidateLogin ends the login without this event.
					sendUnsuccessfulLoginAttemptEvent();
				}
			})
			.doOnNext(new Consumer<DcaToken>() {
				@Override
				public void accept(DcaToken token) throws Exception {
					// A thrown DcaException ends the stream as an error, so identification,
					// benefits and the configuration refresh are all skipped.
					storeAndValidateLogin(username, password, token);
				}
			})
			.doOnNext(new Consumer<DcaToken>() {
				@Override
				public void accept(DcaToken token) {
					// Runs only after validation passed, because doOnNext steps run in order.
					identifyLoginUserInstance(token);
				}
			})
			// Only tokens with an active policy and no corporate activation code go on to fetch benefits
			.filter(new Predicate<DcaToken>() {
				@Override
				public boolean test(DcaToken token) {

					// Validation has already rejected an empty policy id, so this drops only
					// tokens that used a corporate activation code; such a login skips benefits
					// and tracking but still completes after the configuration refresh.
					return hasEligiblePolicy(token);
				}
			})
			.flatMapSingle(new Function<DcaToken, SingleSource<TrackingAndBenefitsData>>() {
				@Override
				public SingleSource<TrackingAndBenefitsData> apply(DcaToken token) {
					
					return fetchBenefitsForLogin(token);
				}
			})
			.firstElement()
			.doOnSuccess(new Consumer<TrackingAndBenefitsData>() {
				@Override
				public void accept(TrackingAndBenefitsData data) {
					
					trackLoginSuccess(data);
				}
			})
			.ignoreElement()
			.andThen(this.configurationManager.refreshConfiguration())
			.observeOn(this.schedulerProvider.ui());
	}

	@Override
	public Completable relog() {
		// The refreshed token is already stored by refreshAndStoreToken; observeOn moves the later
		// callbacks onto the io scheduler.
		return this.tokenManager
			.refreshAndStoreToken()
			.observeOn(this.schedulerProvider.io())
			.doOnSuccess(new Consumer<DcaToken>() {
				@Override
				public void accept(DcaToken token) {
					
					identifyRelogUser(token);
				}
			})
			.doOnError(new Consumer<Throwable>() {
				@Override
				public void accept(Throwable throwable) {
					
					// Only a failed token refresh reaches here, since this step comes before the
					// benefits fetch; a failed fetch fails relog but leaves the user logged in.
					sendUnsuccessfulLoginAttemptEvent();
					logoutUserSilently();
				}
			})
			.flatMap(new Function<DcaToken, SingleSource<TrackingAndBenefitsData>>() {
				@Override
				public SingleSource<TrackingAndBenefitsData> apply(DcaToken token) {
					
					return fetchBenefitsForRelog(token);
				}
			})
			.doOnSuccess(new Consumer<TrackingAndBenefitsData>() {
				@Override
				public void accept(TrackingAndBenefitsData data) {
					
					trackRelogSuccess(data);
				}
			})
			.ignoreElement()
			.andThen(this.configurationManager.refreshConfiguration())
			.ignoreElement()
			.observeOn(this.schedulerProvider.ui());
	}

	/**
	 * The policy checks read tokenManager rather than the token, so storeAccessInfo must run
	 * first. Checks run in order: a doctor role is rejected first; then an empty policy id with a
	 * used corporate voucher gets the payment message, and an empty policy id without one gets the
	 * plan selection message.
	 */
	private void storeAndValidateLogin(String username, String password, DcaToken token) throws DcaException, NoSuchAlgorithmException {
		this.tokenManager.storeAccessInfo(token, username, password);

		if (token.isRoleDoctor()) {
			throw new DcaException(this.appContext.getString(R.string.doctor_attempts_to_login));
		}

		if (Guard.isNullOrEmpty(this.tokenManager.getActivePolicyId()) && tokenManager.hasUserUsedCorporateVoucher()) {
			throw new DcaException(this.appContext.getString(R.string.sign_up_payment));
		}

		if (Guard.isNullOrEmpty(this.tokenManager.getActivePolicyId())) {
			throw new DcaException(this.appContext.getString(R.string.dialog_select_plan_title));
		}

		return;
	}

	private void identifyLoginUserInstance(DcaToken token) {
		amplitudeManager.identify(token.getReferenceNumber());
	}

	private void identifyRelogUser(DcaToken token) {
		amplitudeManager.identify(token.getReferenceNumber());
	}

	@Override
	public Single<?> createCacheAfterLogin() {
		
		// Reads plan benefit ids from the stored token in tokenManager, so it needs a token
		// already stored, and it runs the same tracking as a fresh login.
		return fetchPlanBenefitsUserEventTrackingProperties(
			this.tokenManager,
			DcaToken.getPlanBenefitIdArray(this.tokenManager.getPlanBenefitIds())
		)
			.doOnSuccess(this::createCacheAfterLoginTracking)
			.ignoreElement()
			.andThen(this.configurationManager.refreshConfiguration())
			.observeOn(this.schedulerProvider.ui());
	}

	@Override
	public Single<AmplitudeUserProperties> fetchAmplitudeUserProperties() {
		
		return this.amplitudeService
			.getAmplitudeUserProperties()
			.retryWhen(Retry.increasingDelayForMaybe())
			.observeOn(this.schedulerProvider.ui());
	}

	@Override
	public boolean getIfUserIsLoggedIn() {
		return this.loginSharedPreferences.getIsUserLoggedIn();
	}

	@Override
	public DcaUser getLoggedInUser() {
		// Stays set after logoutUserSilently, which does not clear the "user" key; only logout and
		// a later put replace it.
		return this.cacheManager.get("user");
	}

	@Override
	@Nullable
	public String getLoggedInUserId() {
		DcaUser cachedUser = this.cacheManager.get("user");

		return cachedUser != null ? cachedUser.getId() : null;
	}

	@Override
	public Observable<List<DcaPlanBenefit>> getPlanBenefits() {
		// The benefits cache is used first; the network is asked only when it yields nothing. The
		// id array is read from tokenManager when this method is called, not when it is
		// subscribed.
		Observable<List<DcaPlanBenefit>> cachedBenefits = this.cacheManager.getOrEmpty("benefits");
		return cachedBenefits
			.switchIfEmpty(
				this.getPlanBenefitsObservable(
					this.tokenManager,
					DcaToken.getPlanBenefitIdArray(this.tokenManager.getPlanBenefitIds())
				)
			)
			.filter(new Predicate<List<DcaPlanBenefit>>() {
				@Override
				public boolean test(List<DcaPlanBenefit> planBenefits) {
					
					// Drops empty lists, so subscribers receive nothing rather than an empty list
					// when there are no benefits.
					return Guard.notNullOrEmpty(planBenefits);
				}
			})
			.observeOn(this.schedulerProvider.ui());
	}

	@Override
	public Observable<DcaTechnicalSupportInfo> getTechnicalSupportInfo() {
	
		return this.loginService
			.getTechnicalSupportInfo()
			.retryWhen(Retry.increasingDelay())
			.observeOn(this.schedulerProvider.ui());
	}

	@Override
	@NotNull
	public String getUserEmail() {
		DcaUser user = this.cacheManager.get("user");

		// Returns an empty string when no user is cached.
		return user != null ? user.getEmail() : "";
	}

	@Override
	public boolean isUserLoggedInWithId(String userId) {
		DcaUser user = this.cacheManager.get("user");

		// False when no user is cached; a cached user whose id is null makes this throw a
		// NullPointerException.
		return user != null && user.getId().equals(userId);
	}

	@Override
	public void logout() {
		// Beyond the silent logout, this also clears consent, the cached user and bookable
		// patients, FCM and security preferences, stored access info, analytics properties and the
		// key store entry.
		logoutUserSilently();
		securityManager.saveLoginPreferencesConsentCompletion(false);
		cacheManager.put("user", null);
		cacheManager.put("bookablePatients", null);
		allSharedPreferencesManager.clearFcmAndSecurityPreferences();
		tokenManager.clearAccessInfo();
		amplitudeManager.clearAllUserProperties();
		logoutUserSilently();
		clearKeyStore();
	}

	private void clearKeyStore() {
		try {
			final KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
			// The Android key store must be loaded before aliases can be queried or deleted.
			keyStore.load(null);
			if (keyStore.containsAlias("DcaKeyAlias")) {
				keyStore.deleteEntry("DcaKeyAlias");
			}
			final SharedPreferences sharedPreferences = appContext.getSharedPreferences("access_prefs", Context.MODE_PRIVATE);
			sharedPreferences.edit()
				.remove("DcaKeyAlias_encrypted")
				.remove("DcaKeyAlias$_iv")
				.apply();
		} catch (Exception e) {
			// Any failure is only printed, so logout carries on; a key store failure also skips
			// the preference removal above, since both share this try block.
			e.printStackTrace();
		}
	}

	@Override
	public void logoutUserSilently() {
		this.allSharedPreferencesManager.clearLoginPreferences();
		this.appointmentStateManager.setShouldShowJoinToast(false);
		// Resets the logged-in flag that getIfUserIsLoggedIn reads.
		this.storeUserLoggedIn(false);
		this.sharedPrefManager.storePromoBannerForCurrentUser(true);
		// Putting null keeps each key but makes get return null, which readers treat as nothing
		// cached.
		this.cacheManager.put("pastAppointments", null);
		this.cacheManager.put("upcomingAppointments", null);
		this.cacheManager.put("medicalHistory", null);
		this.cacheManager.put("uploads", null);
		this.cacheManager.put("prescriptions", null);
		this.cacheManager.put("benefits", null);
		this.cacheManager.put("accessiblePatients", null);
		this.cacheManager.put("nhsGpList", null);
		this.cacheManager.put("brand", null);
		this.cacheManager.put("mentalHealthBanner", null);
	}

	@Override
	public void setLoggedInUser(DcaUser user) {
		// Also marks the user as logged in; fetchUser calls this for each fetched user.
		this.cacheManager.put("user", user);
		this.storeUserLoggedIn(true);
	}

	@Override
	public boolean shouldDisplayFingerprintDialog() {
		boolean isFingerprintAvailable = this.securityManager.getIfFingerprintAvailable();
		boolean fingerprintEnabled = this.securityManager.isFingerprintEnabled();
		// True only when the device supports fingerprints and the user has not yet turned them on.
		if (isFingerprintAvailable && !fingerprintEnabled) {
			return true;
		}
		return false;
	}

	@Override
	public boolean shouldDisplayPinDialog() {
		// Asks for a PIN whenever no PIN hash is stored.
		return securityManager.getPinHash() == null;
	}

	@Override
	public void updateUser(@Nullable DcaUser user) {
		// A null user is ignored and, unlike setLoggedInUser, the logged-in flag is left as it is.
		if (user != null) {
			this.cacheManager.put("user", user);
		}
	}

	/**
	 * Holds the four results combined by fetchPlanBenefitsUserEventTrackingProperties; the fields
	 * are read directly by the tracking methods.
	 */
	public static class TrackingAndBenefitsData {

		final DcaUser user;
		final List<DcaPlanBenefit> planBenefits;
		final AmplitudeUserProperties amplitudeUserProperties;
		final BrazeUserAttributes brazeUserAttributes;

		public TrackingAndBenefitsData(
			DcaUser user,
			List<DcaPlanBenefit> planBenefits,
			AmplitudeUserProperties amplitudeUserProperties,
			BrazeUserAttributes brazeUserAttributes
		) {
			this.user = user;
			this.planBenefits = planBenefits;
			this.amplitudeUserProperties = amplitudeUserProperties;
			this.brazeUserAttributes = brazeUserAttributes;
		}
	}

	
	private Single<TrackingAndBenefitsData> fetchPlanBenefitsUserEventTrackingProperties(TokenManager tokenManager, String[] planBenefitIdArray) {
		// Subscribes to all four sources together and fails as soon as any of them fails, except
		// Braze, whose error is replaced with empty attributes. The benefits stream contributes
		// only its first list and fails if it emits none.
		return Single.zip(
			this.fetchUser(),
			this.getPlanBenefitsObservable(tokenManager, planBenefitIdArray).firstOrError(),
			this.fetchAmplitudeUserProperties(),
			this.brazeService.getBrazeProperties().onErrorReturn(throwable -> BrazeUserAttributes.empty()),
			(dcaUser, planBenefits, properties, brazeProperties) -> new TrackingAndBenefitsData(
				dcaUser,
				planBenefits,
				properties,
				brazeProperties
			)
		);
	}

	
	private Single<DcaUser> fetchUser() {
		// singleOrError fails the combined fetch if the stream ends without a user or emits more
		// than one.
		return this.loginService
			.getUser()
			.retryWhen(Retry.increasingDelay())
			.filter(user -> user != null)
			.doOnNext(this::setLoggedInUser)
			.singleOrError();
	}

	
	private Observable<List<DcaPlanBenefit>> getPlanBenefitsObservable(
		TokenManager tokenManager,
		String[] planBenefitIdArray
	) {
		if (Guard.isNullOrEmpty(planBenefitIdArray)) {
			
			// With no benefit ids there is nothing to request: one empty list is emitted, and it
			// is not stored in either cache.
			return Observable.defer(() -> Observable.just(Collections.<DcaPlanBenefit>emptyList()));
		} else {
			
			return this.loginService
				.getPlanBenefits(planBenefitIdArray)
				.retryWhen(Retry.increasingDelay())
				.doOnNext(benefits -> storeBenefits(tokenManager, benefits));
		}
	}

	
	private SingleSource<TrackingAndBenefitsData> fetchBenefitsForLogin(DcaToken token) {
		// Uses the ids carried by the new token, not those stored in tokenManager.
		return fetchPlanBenefitsUserEventTrackingProperties(
			this.tokenManager,
			token.getPlanBenefitIdArray()
		);
	}

	
	private SingleSource<TrackingAndBenefitsData> fetchBenefitsForRelog(DcaToken token) {
		return fetchPlanBenefitsUserEventTrackingProperties(
			this.tokenManager,
			token.getPlanBenefitIdArray()
		);
	}

	
	private void trackLoginSuccess(TrackingAndBenefitsData data) {
		amplitudeManager.setUpUserProperties(data.amplitudeUserProperties);
		brazeManager.setAttributes(data.brazeUserAttributes);
		sendSuccessfulLoginAttemptEvent();
		// Runs only after a full successful login, so SignalR is not started for rejected or
		// filtered-out logins.
		signalrManager.get().startSignalr();
		this.brazeManager.sendEvent(loginEventBuilder.login().build());
	}

	
	private void createCacheAfterLoginTracking(TrackingAndBenefitsData trackingAndBenefitsData) {
		amplitudeManager.setUpUserProperties(trackingAndBenefitsData.amplitudeUserProperties);
		brazeManager.setAttributes(trackingAndBenefitsData.brazeUserAttributes);
		sendSuccessfulLoginAttemptEvent();
		signalrManager.get().startSignalr();
		brazeManager.sendEvent(loginEventBuilder.login().build());
	}

	
	private void trackRelogSuccess(TrackingAndBenefitsData data) {
		amplitudeManager.setUpUserProperties(data.amplitudeUserProperties);
		brazeManager.setAttributes(data.brazeUserAttributes);
		sendSuccessfulLoginAttemptEvent();
		// Unlike the login path, the Braze login event is sent before SignalR starts.
		brazeManager.sendEvent(loginEventBuilder.login().build());
		signalrManager.get().startSignalr();
	}

	private void sendSuccessfulLoginAttemptEvent() {
		// Success and failure send the same event name and differ only in the attempt flag; the
		// Iterate event is identical for both.
		this.amplitudeManager.sendEventToAmplitude(this.loginServiceEventBuilder.eventName("login - login attempt").loginAttempt(true).build());
		this.eventBus.publish(new IterateEvent("login - login attempt"));
	}

	private void sendUnsuccessfulLoginAttemptEvent() {
		amplitudeManager.sendEventToAmplitude(loginServiceEventBuilder.eventName("login - login attempt").loginAttempt(false).build());
		this.eventBus.publish(new IterateEvent("login - login attempt"));
	}

	private void storeUserLoggedIn(boolean isLoggedIn) {
		this.loginSharedPreferences.storeUserLoggedIn(isLoggedIn);
	}


	private void storeBenefits(TokenManager tokenManager, List<DcaPlanBenefit> benefits) {
		// Benefits are kept in two places, and both are written on every fetch.
		tokenManager.cacheBenefits(benefits);
		cacheManager.put("benefits", benefits);
	}

	private static boolean hasEligiblePolicy(DcaToken token) {
		// Example: a non-empty policy id with no corporate activation code gives true; the same id
		// with the code used gives false.
		return Guard.notNullOrEmpty(token.getActivePolicyId()) && !token.hasUsedCorprorateActivationCode();
	}

	/**
	 * These static helpers run private steps of the given manager, so code outside the class can
	 * use them as the same stream callbacks.
	 */
	public static void handleTrackingData(LoginManager manager, TrackingAndBenefitsData data) {
		manager.trackLoginSuccess(data);
	}

	public static void applyTrackingData(LoginManager manager, TrackingAndBenefitsData data) {
		manager.createCacheAfterLoginTracking(data);
	}

	public static void reportTrackingData(LoginManager manager, TrackingAndBenefitsData data) {
		manager.trackRelogSuccess(data);
	}

	public static void handleLoginError(LoginManager manager, Throwable throwable) {
		// The throwable is ignored; any error records the same failed attempt.
		manager.sendUnsuccessfulLoginAttemptEvent();
	}

	/**
	 * A failed relog also logs the user out silently.
	 */
	public static void handleTokenError(LoginManager manager, Throwable throwable) {
		manager.sendUnsuccessfulLoginAttemptEvent();
		manager.logoutUserSilently();
	}

	public static void handleToken(LoginManager manager, DcaToken token) {
		manager.identifyLoginUserInstance(token);
	}

	public static void storeToken(LoginManager manager, DcaToken token) {
		// Stores the token through storeRefreshedTokenInfo, not through storeAccessInfo with
		// credentials as login does.
		manager.tokenManager.storeRefreshedTokenInfo(token);
	}

	/**
	 * Stores the token with the credentials it was issued for and rejects logins the app does not
	 * allow, as login does.
	 */
	public static void handleCredentialsToken(LoginManager manager, String username, String password, DcaToken token) {
		try {
			manager.storeAndValidateLogin(username, password, token);
		} catch (Exception e) {
			// Checked exceptions come out wrapped in a RuntimeException; runtime ones are rethrown
			// as they are.
			throw Exceptions.propagate(e);
		}
	}

	public static SingleSource<TrackingAndBenefitsData> mapToken(LoginManager manager, DcaToken token) {
		return manager.fetchBenefitsForLogin(token);
	}

	public static SingleSource<TrackingAndBenefitsData> mapRefreshedToken(LoginManager manager, DcaToken token) {
		return manager.fetchBenefitsForRelog(token);
	}

	/**
	 * Missing Braze attributes do not fail a login: they are replaced by empty ones.
	 */
	public static BrazeUserAttributes onLoginError(Throwable throwable) {
		// The throwable is ignored, whatever its kind.
		return BrazeUserAttributes.empty();
	}

	/**
	 * The benefits state of a login whose token names no plan benefits: one empty list.
	 */
	public static Observable<List<DcaPlanBenefit>> readLoginState() {
		// Unlike getPlanBenefitsObservable, the empty list is built when this method is called,
		// not at each subscription.
		return Observable.just(Collections.<DcaPlanBenefit>emptyList());
	}
}
