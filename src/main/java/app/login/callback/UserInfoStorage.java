/*
 * Declares a store for a logged-in user's details, bound to the TrackBase init and release
 * lifecycle. Single values are saved and read one by one, except saveUserInfo and saveTouristInfo,
 * which each store a user id together with its token.
 */
package app.login.callback;

/**
 * Local store of the user's login details.
 */
public interface UserInfoStorage extends TrackBase {

    void saveUserInfo(String userId, String nickname, String loginToken);

    String getLoginToken();

    void saveUsername(String username);

    void saveEmail(String email);

    void saveFirstLogin(Boolean firstLogin);

    void saveLastStage(String stageName);

    void saveLastLoginTime(String loginTime);

    void savePassword(String password);

    void saveClickNoneLogin(Boolean fromLogin);

    void saveTouristInfo(String touristUserId, String touristLoginToken);

    void saveUserType(String type);

    String getUsername();

    String getPassword();

    String getTouristUserId();

    String getTouristLoginToken();

    String getUserType();

    String getUserId();

    Boolean isClickNoneLogin();
}
