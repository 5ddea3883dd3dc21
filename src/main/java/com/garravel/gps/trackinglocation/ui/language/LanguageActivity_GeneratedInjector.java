/*
 * Declares the method that receives a LanguageActivity for member injection.
 */
package com.garravel.gps.trackinglocation.ui.language;

public interface LanguageActivity_GeneratedInjector {
  void injectLanguageActivity(LanguageActivity languageActivity);
}
