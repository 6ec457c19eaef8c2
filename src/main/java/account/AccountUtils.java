package account;

import app.solleza.HostConfig;

/** The user's place in the legal pages' addresses. */
public final class AccountUtils {

    /** The path segment of the legal pages: "" for the default page, else the UI language. */
    public static String getCountryCode() {
        return HostConfig.languageCode();
    }
}
