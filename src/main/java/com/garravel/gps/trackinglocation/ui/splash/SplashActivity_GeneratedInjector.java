/*
 * Declares the method that receives a SplashActivity for member injection.
 */
package com.garravel.gps.trackinglocation.ui.splash;

public interface SplashActivity_GeneratedInjector {
  void injectSplashActivity(SplashActivity splashActivity);
}
