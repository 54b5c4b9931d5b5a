/*
 * Binds fragment_home_page, whose FrameLayout root holds three banner views, five home cards, a
 * loader view, a loader layout and a RecyclerView. The inflate overloads inflate the layout and
 * call bind. bind resolves the eleven ids in alphabetical order and stops at the first one that is
 * absent. Only a full set of found views reaches the private constructor, so every public field is
 * non-null.
 */
package com.syrolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrolio.R;
import com.syrolio.views.DcaLargeDarkLoaderView;
import com.syrolio.views.HomePageCardView;
import com.syrolio.views.appointment.banners.HealthReviewBannerView_;

/**
 * Holds the views of fragment_home_page; its root is a FrameLayout.
 */
public final class FragmentHomePageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Three banner fields share the HealthReviewBannerView_ class; they differ only by the id each
   * was found under.
   */
  @NonNull
  public final HealthReviewBannerView_ communicationPreferencesBannerView;

  @NonNull
  public final HealthReviewBannerView_ completeProfileBanner;

  @NonNull
  public final HealthReviewBannerView_ healthReviewBannerView;

  /**
   * Five HomePageCardView fields follow, each bound from its own home_card_ id.
   */
  @NonNull
  public final HomePageCardView homeCardAxa;

  @NonNull
  public final HomePageCardView homeCardBookAppointment;

  @NonNull
  public final HomePageCardView homeCardMedichecks;

  @NonNull
  public final HomePageCardView homeCardMyHealth;

  @NonNull
  public final HomePageCardView homeCardQuickConsult;

  /**
   * loader and loaderLayout are separate lookups; bind does not check how they are nested in the
   * layout.
   */
  @NonNull
  public final DcaLargeDarkLoaderView loader;

  /**
   * A FrameLayout like the root but distinct from it: findChildViewById searches only below the
   * root, so loader_layout cannot resolve to the root itself.
   */
  @NonNull
  public final FrameLayout loaderLayout;

  @NonNull
  public final RecyclerView nextAppointmentRecyclerView;

  /**
   * Eleven view parameters in the same order as the fields; bind passes them by position, so
   * reordering them here needs the same change at the call in bind.
   */
  private FragmentHomePageBinding(@NonNull FrameLayout rootView,
      @NonNull HealthReviewBannerView_ communicationPreferencesBannerView,
      @NonNull HealthReviewBannerView_ completeProfileBanner,
      @NonNull HealthReviewBannerView_ healthReviewBannerView,
      @NonNull HomePageCardView homeCardAxa, @NonNull HomePageCardView homeCardBookAppointment,
      @NonNull HomePageCardView homeCardMedichecks, @NonNull HomePageCardView homeCardMyHealth,
      @NonNull HomePageCardView homeCardQuickConsult, @NonNull DcaLargeDarkLoaderView loader,
      @NonNull FrameLayout loaderLayout, @NonNull RecyclerView nextAppointmentRecyclerView) {
    this.rootView = rootView;
    this.communicationPreferencesBannerView = communicationPreferencesBannerView;
    this.completeProfileBanner = completeProfileBanner;
    this.healthReviewBannerView = healthReviewBannerView;
    this.homeCardAxa = homeCardAxa;
    this.homeCardBookAppointment = homeCardBookAppointment;
    this.homeCardMedichecks = homeCardMedichecks;
    this.homeCardMyHealth = homeCardMyHealth;
    this.homeCardQuickConsult = homeCardQuickConsult;
    this.loader = loader;
    this.loaderLayout = loaderLayout;
    this.nextAppointmentRecyclerView = nextAppointmentRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomePageBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the FrameLayout root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by hand, so a null parent with
    // attachToParent true throws.
    View root = inflater.inflate(R.layout.fragment_home_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomePageBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves its id in id; its name goes into the exception.
    int id;
    missingId: {
      id = R.id.communication_preferences_banner_view;
      // The generic result of the lookup is cast to HealthReviewBannerView_ here, so a different
      // view class under this id fails with ClassCastException before any later id is checked.
      HealthReviewBannerView_ communicationPreferencesBannerView = ViewBindings.findChildViewById(rootView, id);
      if (communicationPreferencesBannerView == null) {
        break missingId;
      }

      id = R.id.complete_profile_banner;
      HealthReviewBannerView_ completeProfileBanner = ViewBindings.findChildViewById(rootView, id);
      if (completeProfileBanner == null) {
        break missingId;
      }

      id = R.id.health_review_banner_view;
      HealthReviewBannerView_ healthReviewBannerView = ViewBindings.findChildViewById(rootView, id);
      if (healthReviewBannerView == null) {
        break missingId;
      }

      id = R.id.home_card_axa;
      HomePageCardView homeCardAxa = ViewBindings.findChildViewById(rootView, id);
      if (homeCardAxa == null) {
        break missingId;
      }

      id = R.id.home_card_book_appointment;
      HomePageCardView homeCardBookAppointment = ViewBindings.findChildViewById(rootView, id);
      if (homeCardBookAppointment == null) {
        break missingId;
      }

      id = R.id.home_card_medichecks;
      HomePageCardView homeCardMedichecks = ViewBindings.findChildViewById(rootView, id);
      if (homeCardMedichecks == null) {
        break missingId;
      }

      id = R.id.home_card_my_health;
      HomePageCardView homeCardMyHealth = ViewBindings.findChildViewById(rootView, id);
      if (homeCardMyHealth == null) {
        break missingId;
      }

      id = R.id.home_card_quick_consult;
      HomePageCardView homeCardQuickConsult = ViewBindings.findChildViewById(rootView, id);
      if (homeCardQuickConsult == null) {
        break missingId;
      }

      // Example: with every id present except loader, the eight lookups before this one pass, id
      // becomes R.id.loader, and bind throws without looking up loader_layout or
      // next_appointment_recycler_view.
      id = R.id.loader;
      DcaLargeDarkLoaderView loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.loader_layout;
      FrameLayout loaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (loaderLayout == null) {
        break missingId;
      }

      id = R.id.next_appointment_recycler_view;
      RecyclerView nextAppointmentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (nextAppointmentRecyclerView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, unlike the LinearLayout bindings; this line is reached
      // only after all eleven lookups succeed.
      return new FragmentHomePageBinding((FrameLayout) rootView,
          communicationPreferencesBannerView, completeProfileBanner, healthReviewBannerView,
          homeCardAxa, homeCardBookAppointment, homeCardMedichecks, homeCardMyHealth,
          homeCardQuickConsult, loader, loaderLayout, nextAppointmentRecyclerView);
    }
    // id holds the last id assigned before the break, which is always the one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
