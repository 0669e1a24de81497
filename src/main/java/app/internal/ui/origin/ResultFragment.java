package app.internal.ui.origin;

import app.login.ui.BaseFragment;

/**
 * Result page of the login activity; nothing shows it.
 */
public class ResultFragment extends BaseFragment {
}
