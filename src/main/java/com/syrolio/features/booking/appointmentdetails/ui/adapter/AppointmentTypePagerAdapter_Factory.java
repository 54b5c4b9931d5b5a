/*
 * Creates AppointmentTypePagerAdapter objects from two providers, one for the parent Fragment and
 * one for the list of child fragments. get() reads the parent provider first, then the list
 * provider, and passes both straight to the adapter constructor; with no scope recorded, every
 * call builds a new adapter.
 */
package com.syrolio.features.booking.appointmentdetails.ui.adapter;

import androidx.fragment.app.Fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.List;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppointmentTypePagerAdapter_Factory implements Factory<AppointmentTypePagerAdapter> {
  private final Provider<Fragment> parentFragmentProvider;

  /**
   * The wildcard element type lets a list of any Fragment subtype be bound here without a cast.
   */
  private final Provider<List<? extends Fragment>> fragmentsListProvider;

  public AppointmentTypePagerAdapter_Factory(Provider<Fragment> parentFragmentProvider,
      Provider<List<? extends Fragment>> fragmentsListProvider) {
    this.parentFragmentProvider = parentFragmentProvider;
    this.fragmentsListProvider = fragmentsListProvider;
  }

  @Override
  public AppointmentTypePagerAdapter get() {
    return newInstance(parentFragmentProvider.get(), fragmentsListProvider.get());
  }

  public static AppointmentTypePagerAdapter_Factory create(Provider<Fragment> parentFragmentProvider,
      Provider<List<? extends Fragment>> fragmentsListProvider) {
    return new AppointmentTypePagerAdapter_Factory(parentFragmentProvider, fragmentsListProvider);
  }

  public static AppointmentTypePagerAdapter newInstance(Fragment parentFragment,
      List<? extends Fragment> fragmentsList) {
    return new AppointmentTypePagerAdapter(parentFragment, fragmentsList);
  }
}
