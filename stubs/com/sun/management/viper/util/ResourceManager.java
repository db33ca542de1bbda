/*
 * Stand-in for the console framework: the tools' texts, help pages and fonts.
 */
package com.sun.management.viper.util;

import java.awt.Font;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class ResourceManager {

    public static Font menuFont = new Font("Dialog", Font.PLAIN, 12);
    public static Font bodyFont = new Font("Dialog", Font.PLAIN, 12);

    /** The named bundle for the default locale, from the class's loader; null when there is none. */
    public static ResourceBundle getBundle(String name, Class cls) {
        try {
            return ResourceBundle.getBundle(name, Locale.getDefault(), cls.getClassLoader());
        } catch (MissingResourceException e) {
            return null;
        }
    }

    /** The bundle's text for the key, or the key itself where the bundle is null or lacks it. */
    public static String getString(String key, ResourceBundle bundle) {
        if (bundle == null || !bundle.containsKey(key)) {
            return key;
        }
        return bundle.getString(key);
    }

    public static String getFormattedString(String key, Object[] args, ResourceBundle bundle) {
        return MessageFormat.format(getString(key, bundle), args);
    }

    /** The text of the resource at path beside the class; null when either is absent. */
    public static String getLocalizedTextFile(String path, Class cls) {
        if (cls == null) {
            return null;
        }
        try (InputStream in = cls.getResourceAsStream(path)) {
            return in == null ? null : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
