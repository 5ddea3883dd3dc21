/*
 * Builds the navigation action from the user list to the user details screen, packing the user
 * string under the "user" key that UserDetailsFragmentArgs.fromBundle reads back.
 */
package com.garravel.gps.trackinglocation.ui.userList

import android.os.Bundle
import androidx.navigation.NavDirections
import com.garravel.gps.trackinglocation.R

class UserListFragmentDirections private constructor() {
  private data class ActionUsersListToUserDetails(
    val user: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_users_list_to_user_details

    /**
     * A new Bundle is built on every read of this property.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("user", this.user)
        return result
      }
  }

  companion object {
    fun actionUsersListToUserDetails(user: String): NavDirections =
        ActionUsersListToUserDetails(user)
  }
}
