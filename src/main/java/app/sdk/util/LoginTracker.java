/*
 * Keeps one JSON record per account name, stored as text in a private preferences file, and every
 * read goes through getRecord. The two writers load the stored record, overwrite some of its
 * fields and commit the whole text back under the same name, so fields they do not touch survive.
 * Both writers are synchronized on the tracker; the readers are not.
 */
package app.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.util.Logger;

/**
 * The login records: one per account name, with the password, user id, display name, token, user
 * type, time and flag of its last login, kept in private preferences.
 */
public class LoginTracker {

    /**
     * Keys are account names, and each value is one record's JSON text.
     */
    public final SharedPreferences prefs;

    public LoginTracker(Context context) {
        prefs = context.getSharedPreferences("GARNETIX_LOGIN_RECORDS", Context.MODE_PRIVATE);
    }

    public synchronized void recordLogin(String user, String pwd, String userId, String displayName,
            String loginToken, String userType, long time, int flag) {
        // A null or empty name is ignored, because the name would become the preference key.
        if (TextUtils.isEmpty(user)) {
            return;
        }
        JSONObject record = getRecord(user);
        try {
            record.put("password", pwd);
            record.put("user_id", userId);
            record.put("display_name", displayName);
            record.put("login_token", loginToken);
            record.put("user_type", userType);
            record.put("time", time);
            record.put("flag", flag);
        } catch (JSONException e) {
            Logger.error(e);
        }
        // commit writes synchronously, so the record is stored before the call returns. If a put
        // throws a JSONException, the fields put before it are still saved.
        prefs.edit().putString(user, record.toString()).commit();
    }

    /**
     * A login with a saved token: refreshes the record's id, token and time; a password already
     * saved for the account stays.
     */
    public synchronized void saveLoginRecord(String userId, String name, String token, String pwd, long time) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        JSONObject record = getRecord(name);
        try {
            record.put("user_id", userId);
            record.put("login_token", token);
            // The password is written only when the record has none yet. For example, a record
            // that already holds "abc" keeps "abc" whatever pwd is.
            if (!record.has("password")) {
                record.put("password", pwd);
            }
            record.put("time", time);
        } catch (JSONException e) {
            Logger.error(e);
        }
        prefs.edit().putString(name, record.toString()).commit();
    }

    public String getSavedPassword(String name) {
        // An unknown or null name gives an empty record, so the result is "" rather than null.
        return getRecord(name).optString("password", "");
    }

    /**
     * The saved accounts, latest login first, each with key "name".
     */
    public List<Map<String, String>> getAccounts() {
        List<Map<String, String>> accounts = new ArrayList<Map<String, String>>();
        List<Long> times = new ArrayList<Long>();
        // Insertion sort over every key in the file: times stays parallel to accounts and in
        // descending order.
        for (Iterator<String> it = prefs.getAll().keySet().iterator(); it.hasNext(); ) {
            String name = it.next();
            // A record without a time sorts as 0, after every record with a positive time.
            long time = getRecord(name).optLong("time");
            int i = 0;
            // Entries with an equal time are passed over, so ties keep their read order. For
            // example, with times [30, 20], a new 20 goes in at index 2.
            while (i < times.size() && times.get(i) >= time) {
                i++;
            }
            Map<String, String> account = new HashMap<String, String>();
            account.put("name", name);
            accounts.add(i, account);
            times.add(i, time);
        }
        return accounts;
    }

    public final JSONObject getRecord(String name) {
        // A null name, a missing key or unparsable text each give a fresh empty record, so callers
        // never get null.
        String text = name == null ? null : prefs.getString(name, null);
        try {
            return text == null ? new JSONObject() : new JSONObject(text);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
