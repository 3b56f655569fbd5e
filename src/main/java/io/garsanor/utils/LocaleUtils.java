package io.garsanor.utils;

import java.util.Locale;

public class LocaleUtils {

    /** Returns the default locale. If it is not possible to determine the default locale, {@link Locale#US} is returned. **/
    public static Locale getDefault() {
        return Locale.getDefault() == null ? Locale.US : Locale.getDefault();
    }


    /** Returns the locale format for server (containing a dash instead of an underscore). **/
    public static String getServerLocale(final Locale locale) {
        // Every underscore is replaced, so "en_US" becomes "en-US"; a null locale yields an empty
        // string rather than an exception.
        return locale != null ? locale.toString().replace("_", "-") : "";
    }

    /** Returns the default locale, using the server format (containing a dash instead of an underscore). **/
    public static String getDefaultLocaleForServer() {
        final Locale locale = getDefault();
        return getServerLocale(locale);
    }

}
