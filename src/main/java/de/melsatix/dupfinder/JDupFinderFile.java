/*
 * Holds a file's path and its size, read once in the constructor, and compares two files byte by
 * byte; ordering by size and then by path keeps same-sized files next to each other in a TreeSet.
 */
package de.melsatix.dupfinder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

class JDupFinderFile implements Comparable {
    String filename = null;
    long length = 0;


    public JDupFinderFile(String s) {
        filename = s;
        length = new File(filename).length();
    }


    /**
     * Returns true when the sizes differ, when both files are empty, at the first differing byte,
     * or on any IOException, so empty or unreadable files are never reported as duplicates.
     */
    public static final boolean areDifferent(JDupFinderFile a,
                                             JDupFinderFile b) {
        if (a.length != b.length)
            return (true);

        if (a.length == 0)
            return (true);

        byte[] bufA = new byte[1024];
        byte[] bufB = new byte[1024];
        try (FileInputStream fisA = new FileInputStream(a.filename);
             FileInputStream fisB = new FileInputStream(b.filename)) {

            // check amount of data read and data itself in loop ...
            int nA = -1;
            int nB = -1;
            do {
                nA = fisA.read(bufA);
                nB = fisB.read(bufB);
                if (nA != nB)
                    System.err.println("This should not happen: read "+
                        "different amount of data from disk");
                for (int i=0; i<nA; i++)
                    if (bufA[i] != bufB[i])
                        return (true);
            }
            while (nA != -1);

            // bytes seem to be identical ...
            return (false);
        }
        catch (IOException e) {
            System.err.println(e);
            return (true);
        }
    }


    /**
     * Orders by length, then by path, e.g. a 10-byte "b" sorts before a 20-byte "a". Objects are
     * equal only if both match, so a set keeps one entry per canonical path.
     */
    public int compareTo(Object obj) {
        JDupFinderFile f = (JDupFinderFile)obj;

        if (length < f.length)
            return (-1);
        if (length > f.length)
            return (1);

        return (filename.compareTo(f.filename));
    }


    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append(filename);
        sb.append(" [").append(length).append(" byte]");
        return (sb.toString());
    }
}
