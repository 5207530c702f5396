/*
 * Comparator for sorting city name strings, using a Collator built for the Chinese locale instead
 * of comparing raw char codes.
 */
package util;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * Orders city names as Chinese text (by pinyin).
 */
public class CityComparator implements Comparator<String> {
    /**
     * A single collator per comparator instance, created once and reused for every compare call.
     */
    private final Collator collator = Collator.getInstance(Locale.CHINA);

    @Override
    public int compare(String first, String second) {
        return collator.compare(first, second);
    }
}
