package app.request;

import app.ui.AppContextHolder;
import app.util.Hasher;

import com.garnetix.engine.GarnetixRunConfig;

import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

/**
 * Server addresses, the packing of parameters into one URL string, the pingback signature and the
 * local texts of the result codes.
 */
public final class RequestUtils {

    /**
     * The result code given to a caller when the server could not be reached or its reply was not
     * readable.
     */
    public static final int NETWORK_ERROR = -1;

    /**
     * The Garnetix server's base URL from the holder's run config, without a trailing slash; "" while
     * no holder exists. All kinds ("user", "pay", "server" and "") are served by the one server.
     */
    public static String getServerUrl(String kind) {
        AppContextHolder holder = AppContextHolder.getInstance();
        return holder == null ? "" : getServerUrl(holder.getRunConfig());
    }

    /** The run config's server_url without a trailing slash. */
    public static String getServerUrl(GarnetixRunConfig runConfig) {
        String url = runConfig.getServerUrl();
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    public static String getBaseUrl(String kind) {
        return getServerUrl(kind);
    }

    /**
     * The address followed by "?" and the url-encoded parameters, for example
     * "http://host/api/x?a=1&b=2".
     */
    public static String buildUrl(String address, Map<String, String> params) {
        return address + "?" + encodeParams(params);
    }

    static String encodeParams(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                String value = entry.getValue() == null ? "" : entry.getValue();
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(value, "UTF-8"));
            }
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }

    /**
     * MD5 (lower-case hex) of "k1=v1&k2=v2&...&key=secret" over the parameters sorted by name,
     * leaving out "sign".
     */
    public static String sign(Map<String, String> params, String secret) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<String, String>(params).entrySet()) {
            if (!"sign".equals(entry.getKey())) {
                sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
            }
        }
        sb.append("key=").append(secret);
        return Hasher.hash(sb.toString());
    }

    public static String getErrorMessage(int code) {
        switch (code) {
            case NETWORK_ERROR:
                return "Network error, please try again.";
            case 100:
                return "Some information is missing or invalid.";
            case 101:
                return "Wrong username or password.";
            case 102:
                return "This username is already taken.";
            case 103:
                return "Your login has expired, please log in again.";
            case 104:
                return "The order was not found.";
            case 105:
                return "The request could not be verified.";
            case 107:
                return "This account is already linked to another user.";
            case 108:
                return "This account is not a guest account.";
            default:
                return "Request failed (" + code + ").";
        }
    }
}
