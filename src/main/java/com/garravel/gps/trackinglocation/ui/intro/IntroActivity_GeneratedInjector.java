/*
 * Declares the method that receives an IntroActivity for member injection.
 */
package com.garravel.gps.trackinglocation.ui.intro;

public interface IntroActivity_GeneratedInjector {
  void injectIntroActivity(IntroActivity introActivity);
}
