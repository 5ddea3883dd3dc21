/*
 * Sends a Firestore DocumentSnapshot to one of two HomeActivityMap handlers, chosen by type. Type
 * 0 goes to onFriendSnapshot and any other value to onSecondaryFriendSnapshot, and both receive
 * owner and ref unchanged.
 */
package com.garravel.gps.trackinglocation.ui.home

import com.google.firebase.firestore.DocumentSnapshot
import kotlin.jvm.internal.t_2

internal class SnapshotCallback(
    val owner: HomeActivityMap,
    val ref: t_2,
    val type: Int,
) : Function1<DocumentSnapshot, Unit> {
    override fun invoke(p1: DocumentSnapshot) {
        when (type) {
            0 -> {
                HomeActivityMap.onFriendSnapshot(owner, ref, p1)
            }
            else -> {
                HomeActivityMap.onSecondaryFriendSnapshot(owner, ref, p1)
            }
        }
    }
}
