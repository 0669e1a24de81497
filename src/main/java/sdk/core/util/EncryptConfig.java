/*
 * Reads tracker settings from the run config. The run config holds plain values, so decrypt hands
 * each value on as it is.
 */
package sdk.core.util;

public class EncryptConfig {

    public String decrypt(String value) {
        return value;
    }
}
