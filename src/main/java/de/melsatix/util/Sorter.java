package de.melsatix.util;

import java.util.Arrays;

/**
 * Hilfsklasse zum Sortieren.
 */
public class Sorter
{
    /** Sortiert die Strings alphabetisch im übergebenen Array. */
    public static final void sort(String[] strings)
    {
        Arrays.sort(strings);
    }
}
