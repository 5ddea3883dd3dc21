/* Stand-in for the Places SDK's AutocompleteActivityMode (the Places server can't be had). */
package com.google.android.libraries.places.widget.model;

public enum AutocompleteActivityMode {
    FULLSCREEN, OVERLAY
}
