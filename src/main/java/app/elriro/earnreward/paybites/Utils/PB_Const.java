/*
 * Loads build-settings.properties from the classpath once, under a lock, and serves three of its
 * keys; edits to the file take effect only in a new process.
 */
package app.elriro.earnreward.paybites.Utils;

import java.io.InputStream;
import java.util.Properties;

/**
 * The server's base URL and the AES key and IV. The original app reads them from its native library;
 * here they are settings of this build (build-settings.properties: app.base_url, app.aes_key,
 * app.aes_iv), shared with the stand-in server.
 */
public class PB_Const {

    private static Properties settings;

    private static synchronized String setting(String name) {
        if (settings == null) {
            Properties p = new Properties();
            try (InputStream in = PB_Const.class.getClassLoader().getResourceAsStream("build-settings.properties")) {
                p.load(in);
            } catch (Exception e) {
                // A missing resource makes load throw on null. That is caught, the empty set is
                // still cached, and every getter then returns null without retrying.
                e.printStackTrace();
            }
            settings = p;
        }
        return settings.getProperty(name);
    }

    public static String getAppURL() {
        return setting("app.base_url");
    }

    public static String getMIV() {
        return setting("app.aes_iv");
    }

    public static String getMKEY() {
        return setting("app.aes_key");
    }
}
