/*
 * Routes clicks on a row of the vertical friends list to one of three static handlers on
 * FriendsVerticalAdapter.FriendHolderVer. Each handler gets the adapter, the clicked view and the
 * row position. The position is fixed when the listener is created and is not read again at click
 * time.
 */
package com.garravel.gps.trackinglocation.ui.home;

import android.view.View;

public final class FriendHolderClickListener implements View.OnClickListener {

    // Selects which holder handler runs on click
    public final int action;

    public final FriendsVerticalAdapter adapter;

    public final int position;

    public FriendHolderClickListener(FriendsVerticalAdapter adapter, int position, int action) {
        this.action = action;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        int position = this.position;
        FriendsVerticalAdapter adapter = this.adapter;
        // Action 0 goes to the item handler and 1 goes to the call handler. Every other value,
        // including negative or unknown codes, falls to the delete handler.
        switch (action) {
            case 0:
                FriendsVerticalAdapter.FriendHolderVer.onFriendItemClick(adapter, position, view);
                return;
            case 1:
                FriendsVerticalAdapter.FriendHolderVer.onCallClick(adapter, position, view);
                return;
            default:
                FriendsVerticalAdapter.FriendHolderVer.onDeleteClick(adapter, position, view);
                return;
        }
    }
}
