/*
 * Stand-in for the console framework: loads a tool's images.
 */
package com.sun.management.viper.util;

import java.net.URL;

import javax.swing.ImageIcon;

public class ConsoleUtility {

    /** The image at path beside the class; null when there is none. */
    public static ImageIcon loadImageIcon(String path, Class cls) {
        URL url = cls.getResource(path);
        return url == null ? null : new ImageIcon(url);
    }
}
