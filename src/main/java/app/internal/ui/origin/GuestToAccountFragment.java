package app.internal.ui.origin;

/**
 * Guest-to-account page (stage GUEST_2GARNETIX_STAGE): the guest upgrade page, opened for a guest.
 */
public class GuestToAccountFragment extends GuestUpgradeFragment {

    public boolean guestMode;

    public void setGuestMode(boolean guestMode) {
        this.guestMode = guestMode;
    }
}
