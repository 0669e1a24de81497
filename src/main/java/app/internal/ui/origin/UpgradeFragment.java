package app.internal.ui.origin;

import app.login.ui.BaseFragment;

/**
 * Upgrade page of the login activity; nothing shows it.
 */
public class UpgradeFragment extends BaseFragment {
}
