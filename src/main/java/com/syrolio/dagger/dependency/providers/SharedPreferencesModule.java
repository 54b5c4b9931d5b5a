/*
 * Provides each of the app's SharedPreferences files under a @Named qualifier and binds each typed
 * wrapper contract to its implementation class. Each provider opens one file by name with
 * MODE_PRIVATE, using a Context that some other module of the component must bind. The @Binds
 * methods then let code depend on a wrapper contract instead of a concrete class.
 */
package com.syrolio.dagger.dependency.providers;

import android.content.Context;
import android.content.SharedPreferences;

import com.syrolio.managers.utils.CacheKeys;
import com.syrolio.sharedpreferences.config.ConfigSharedPreferences;
import com.syrolio.sharedpreferences.config.ConfigSharedPreferencesContract;
import com.syrolio.sharedpreferences.fcm.FCMSharedPreferences;
import com.syrolio.sharedpreferences.fcm.FCMSharedPreferencesContract;
import com.syrolio.sharedpreferences.feature.FeatureToggleSharedPreferences;
import com.syrolio.sharedpreferences.feature.FeatureToggleSharedPreferencesContract;
import com.syrolio.sharedpreferences.login.LoginSharedPreferences;
import com.syrolio.sharedpreferences.login.LoginSharedPreferencesContract;
import com.syrolio.sharedpreferences.rating.RatingSharedPreferences;
import com.syrolio.sharedpreferences.rating.RatingSharedPreferencesContract;
import com.syrolio.sharedpreferences.vidyo.ConsultationPermissionsSharedPreferences;
import com.syrolio.sharedpreferences.vidyo.ConsultationPermissionsSharedPreferencesContract;


import javax.inject.Named;

import com.syrolio.sharedpreferences.consultations.ConsultationsSharedPreferences;
import com.syrolio.sharedpreferences.consultations.ConsultationsSharedPreferencesContract;
import com.syrolio.sharedpreferences.quickconsult.QuickConsultSharedPreferences;
import com.syrolio.sharedpreferences.quickconsult.QuickConsultSharedPreferencesContract;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

/**
 * The app's preference files, each under the name its readers ask for.
 */
@Module
public abstract class SharedPreferencesModule {

    /**
     * This provider is unscoped, so it runs on each injection. Android returns the same
     * SharedPreferences object for a given file name within the process, so callers still share
     * one view of the file.
     */
    @Provides
    @Named("access_prefs")
    public static SharedPreferences provideAccessPreferences(Context context) {
        // For most providers here the qualifier and the file name match, but they are separate
        // strings. An injection site must use the qualifier, and renaming the file string reads a
        // different file, leaving values stored under the old name unread.
        return context.getSharedPreferences("access_prefs", Context.MODE_PRIVATE);
    }

    @Provides
    @Named("loginSharedPreferences")
    public static SharedPreferences provideLoginPreferences(Context context) {
        return context.getSharedPreferences("loginSharedPreferences", Context.MODE_PRIVATE);
    }

    @Provides
    @Named("securitySharedPreferences")
    public static SharedPreferences provideSecurityPreferences(Context context) {
        // Here the qualifier is a literal while the file name comes from CacheKeys, so the file
        // name is shared with any other code using that constant; the two strings need not be
        // equal.
        return context.getSharedPreferences(CacheKeys.SECURITY_SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    @Provides
    @Named("fcmSharedPreferences")
    public static SharedPreferences provideFcmPreferences(Context context) {
        return context.getSharedPreferences(CacheKeys.FCM_SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    @Provides
    @Named("ratingSharedPreferences")
    public static SharedPreferences provideRatingPreferences(Context context) {
        return context.getSharedPreferences("ratingSharedPreferences", Context.MODE_PRIVATE);
    }

    @Provides
    @Named("consultationPermissionsSharedPreferences")
    public static SharedPreferences provideConsultationPermissionsPreferences(Context context) {
        return context.getSharedPreferences("consultationPermissionsSharedPreferences", Context.MODE_PRIVATE);
    }

    @Provides
    @Named("consultationsSharedPrefs")
    public static SharedPreferences provideConsultationsPreferences(Context context) {
        // The qualifier consultationsSharedPrefs differs only in suffix style from
        // consultationPermissionsSharedPreferences above; each injection site must spell exactly
        // the one it wants.
        return context.getSharedPreferences("consultationsSharedPrefs", Context.MODE_PRIVATE);
    }

    @Provides
    @Named("featureTogglePreferences")
    public static SharedPreferences provideFeatureTogglePreferences(Context context) {
        // MODE_PRIVATE restricts the file to the calling app, or to apps sharing its user ID.
        return context.getSharedPreferences("featureTogglePreferences", Context.MODE_PRIVATE);
    }

    @Provides
    @Named("quickConsultPreferences")
    public static SharedPreferences provideQuickConsultPreferences(Context context) {
        return context.getSharedPreferences("quickConsultPreferences", Context.MODE_PRIVATE);
    }

    @Binds
    abstract ConfigSharedPreferencesContract bindConfigSharedPreferences(ConfigSharedPreferences preferences);

    @Binds
    abstract FCMSharedPreferencesContract bindFCMSharedPreferences(FCMSharedPreferences preferences);

    @Binds
    abstract FeatureToggleSharedPreferencesContract bindFeatureToggleSharedPreferences(FeatureToggleSharedPreferences preferences);

    @Binds
    abstract LoginSharedPreferencesContract bindLoginSharedPreferences(LoginSharedPreferences preferences);

    @Binds
    abstract RatingSharedPreferencesContract bindRatingSharedPreferences(RatingSharedPreferences preferences);

    @Binds
    abstract ConsultationPermissionsSharedPreferencesContract bindConsultationPermissionsSharedPreferences(ConsultationPermissionsSharedPreferences preferences);

    @Binds
    abstract ConsultationsSharedPreferencesContract bindConsultationsSharedPreferences(ConsultationsSharedPreferences preferences);

    @Binds
    abstract QuickConsultSharedPreferencesContract bindQuickConsultSharedPreferences(QuickConsultSharedPreferences preferences);
}
