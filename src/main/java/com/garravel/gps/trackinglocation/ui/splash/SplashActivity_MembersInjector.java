/*
 * Fills a SplashActivity's preferenceHelper field: injectMembers asks the held Provider for a
 * PreferenceHelper and passes it to the static setter, which callers can also use directly with a
 * helper they already have.
 */
package com.garravel.gps.trackinglocation.ui.splash;

import com.garravel.gps.trackinglocation.helper.PreferenceHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<PreferenceHelper> preferenceHelperProvider;

  public SplashActivity_MembersInjector(Provider<PreferenceHelper> preferenceHelperProvider) {
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<PreferenceHelper> preferenceHelperProvider) {
    return new SplashActivity_MembersInjector(preferenceHelperProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    injectPreferenceHelper(instance, preferenceHelperProvider.get());
  }

  public static void injectPreferenceHelper(SplashActivity instance,
      PreferenceHelper preferenceHelper) {
    // Writes the field directly, so it must be visible within this package, and any earlier value
    // is replaced.
    instance.preferenceHelper = preferenceHelper;
  }
}
