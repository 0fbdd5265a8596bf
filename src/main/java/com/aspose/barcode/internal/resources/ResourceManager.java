package com.aspose.barcode.internal.resources;

import com.aspose.barcode.internal.globalization.CultureInfo;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Looks up localized strings in the resource bundle of a base name, loaded by a given class
 * loader. A missing bundle or key throws MissingResourceException.
 */
public class ResourceManager {
    private final String baseName;
    private final ClassLoader loader;

    public ResourceManager(String baseName, ClassLoader loader) {
        this.baseName = baseName;
        this.loader = loader;
    }

    /**
     * The string of key for culture; a null culture means the current one.
     */
    public String getString(String key, CultureInfo culture) {
        Locale locale = culture == null ? Locale.getDefault() : culture.getLocale();
        return ResourceBundle.getBundle(baseName, locale, loader).getString(key);
    }
}
