package de.melsatix.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;

/**
 * Hilfsklasse für den Umgang mit Dateien.
 */
public class FileUtils
{
    /** Liefert alle im übergebenen Verzeichnis befindlichen Unterverzeichnisse,
     *  alphabetisch sortiert. */
    public static final String[] getSubdirectories(String directory)
    {
        File                 file     = new File(directory);
        FilenameFilter       filter   = new FilenameFilter() {
          public boolean accept(File dir, String name) {
            return new File(dir, name).isDirectory();
          }
        };
        String[]             filelist = file.list(filter);

        // list() yields null when the path is not a directory or cannot be read, so callers get an
        // empty array instead.
        if (filelist == null) return new String[0];

        Sorter.sort(filelist);

        return filelist;
    }

    /**
     * Liest den Inhalt einer Datei in einen String ein
     * @param  filename Dateiname
     * @return  Inhalt der Datei als String
     */
    public static final String readStringFromFile(String filename)
        throws IOException
    {
        StringBuffer   buffer = new StringBuffer();
        BufferedReader reader;
        String         line;

        reader = new BufferedReader(new FileReader(filename));
        // readLine strips every line terminator, so each line gets a single '\n'. A last line
        // without a terminator gains one, and an empty file gives "".
        try {
            while ((line = reader.readLine()) != null) {
                buffer.append(line);
                buffer.append('\n');
            }
        }
        finally {
            reader.close();
        }

        return buffer.toString();
    }
}
