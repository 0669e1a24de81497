/*
 * Stand-in for Google Play Games' PlayersClient: the current player is made from the signed-in
 * account (its id and display name); with no account it fails with SIGN_IN_REQUIRED (4).
 */
package com.google.android.gms.games;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class PlayersClient {

    private final GoogleSignInAccount account;

    PlayersClient(GoogleSignInAccount account) {
        this.account = account;
    }

    public Task<Player> getCurrentPlayer() {
        if (account == null || account.getId() == null) {
            return Tasks.forException(new ApiException(4));
        }
        String name = account.getDisplayName() != null ? account.getDisplayName() : account.getEmail();
        return Tasks.forResult(new Player(account.getId(), name));
    }
}
