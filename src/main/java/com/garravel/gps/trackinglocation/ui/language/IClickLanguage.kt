package com.garravel.gps.trackinglocation.ui.language

/**
 * Single-method callback that receives the LanguageModel of a click.
 */
interface IClickLanguage {
    fun onClick(data: LanguageModel)
}
