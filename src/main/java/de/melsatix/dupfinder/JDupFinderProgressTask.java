package de.melsatix.dupfinder;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.TreeSet;
import java.util.Vector;

import jreqtools.ProgressTask;

/**
 * Runs in two phases: first it walks the directory trees, then it groups identical files. The
 * maximum stays 100 until the second phase sets it to the file count.
 */
class JDupFinderProgressTask extends ProgressTask {
    private String[] directories     = null;
    private int maximum              = 100;
    private int current              = 0;
    private String currentText       = "starting up ...";
    /**
     * Checked on each pass of both main loops. A cancel keeps the groups collected so far.
     */
    private boolean running          = true;
    private Vector duplicateFiles    = new Vector();


    public JDupFinderProgressTask(String[] directories) {
        this.directories = directories;
    }


    public void cancel() {
        running = false;
    }


    public int getCurrent() {
        return (current);
    }


    public String getCurrentText() {
        return (currentText);
    }


    public Vector getDuplicateFiles() {
        return (duplicateFiles);
    }


    public int getMaximum() {
        return (maximum);
    }


    public int getMinimum() {
        return (0);
    }


    public void run() {
        // Sorted by length, and each canonical path appears only once, so a file reached twice
        // through overlapping directories is not reported as its own duplicate.
        TreeSet files = new TreeSet(); // holds unique files
        TreeSet dirs = new TreeSet();  // directories to be scanned
        TreeSet dirsDone = new TreeSet();  // scanned directories
        duplicateFiles.clear();


        // put all user-selected dirs into the list of dirs to be scanned
        for (int i=0; i<directories.length; i++)
            dirs.add(directories[i]);

        // ... and scan all directories
        while (dirs.size() > 0 && running) {
            // Always takes the lexically smallest pending path, so the walk follows sort order
            // rather than depth-first order.
            String currentDir = (String)dirs.first();
            dirs.remove(currentDir);
            dirsDone.add(currentDir);
            current = 0;
            currentText = "Reading directory '"+currentDir+"'";

            String[] lst = (new File(currentDir)).list();
            // unreadable or missing directory
            if (lst == null)
                continue;
            for (int i=0; i<lst.length; i++) {
                try {
                // ... put all directory entries into the tree ...
                File f = new File(currentDir, lst[i]);
                String fCanonical = f.getCanonicalPath();

                if (f.isDirectory()) {
                    // Skips directories already scanned, so a link back to a parent does not loop
                    // forever.
                    if (dirsDone.contains(fCanonical))
                        System.out.println("Already processed: "+fCanonical);
                    else
                        dirs.add(fCanonical);
                }
                else {
                    files.add(new JDupFinderFile(fCanonical));
                }
                }
                catch (IOException e) {
                    System.err.println(e);
                }
            }
        }

        // now we have a list of all files in "files" sorted by length and
        // filename. Now we scan the list for duplicates.
        maximum = files.size();
        while (files.size() > 0 && running) {
            JDupFinderFile fileA = (JDupFinderFile)files.first();
            files.remove(fileA);
            // Example: 10 files; after the first removal 9 remain, so current is 1.
            current = maximum-files.size();
            currentText = "Processing file "+(maximum-files.size())+
                " of "+maximum;

            // scan list for duplicates of fileA and remove them from the list
            Vector dups = new Vector();
            Iterator it = files.iterator();
            while (it.hasNext()) {
                JDupFinderFile fileB = (JDupFinderFile)it.next();
                // The set is sorted by length, so the first longer file ends the search.
                if (fileB.length != fileA.length)
                    break;
                if (JDupFinderFile.areDifferent(fileA, fileB))
                    continue;
                dups.addElement(fileB);
            }
            if (dups.size() > 0) {
                for (int i=0; i<dups.size(); i++)
                    files.remove(dups.elementAt(i));
                // fileA goes first in each group. The result frame lists element 0 of each group
                // on the left.
                dups.insertElementAt(fileA, 0);
                duplicateFiles.add(dups);
            }
        }
    }
}
