/*
 * Carries the single non-null "user" string argument for the user details screen and converts it
 * to and from a Bundle or a SavedStateHandle under the key "user". Both from-methods throw
 * IllegalArgumentException when the key is absent or maps to null, so any instance they build
 * holds a non-null user.
 */
package com.garravel.gps.trackinglocation.ui.userDetails

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class UserDetailsFragmentArgs(
  val user: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("user", this.user)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result["user"] = this.user
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): UserDetailsFragmentArgs {
      bundle.classLoader = UserDetailsFragmentArgs::class.java.classLoader
      // Stays unassigned only until the branch below either stores a non-null string or throws.
      val __user : String?
      if (bundle.containsKey("user")) {
        __user = bundle.getString("user")
        if (__user == null) {
          throw IllegalArgumentException("Argument \"user\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"user\" is missing and does not have an android:defaultValue")
      }
      return UserDetailsFragmentArgs(__user)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): UserDetailsFragmentArgs {
      val __user : String?
      if (savedStateHandle.contains("user")) {
        // Reads the same "user" key that toSavedStateHandle writes, so a round trip gives back an
        // equal instance.
        __user = savedStateHandle["user"]
        if (__user == null) {
          throw IllegalArgumentException("Argument \"user\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"user\" is missing and does not have an android:defaultValue")
      }
      return UserDetailsFragmentArgs(__user)
    }
  }
}
