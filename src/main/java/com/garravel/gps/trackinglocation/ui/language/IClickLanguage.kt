/*
 * Callback for a chosen LanguageModel, whose onClick does nothing unless overridden.
 */
package com.garravel.gps.trackinglocation.ui.language

import ads.nativebinding.LanguageModel

interface IClickLanguage {
    fun onClick(data: LanguageModel) {}
}
