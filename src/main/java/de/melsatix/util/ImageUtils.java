package de.melsatix.util;

import com.sun.jimi.core.Jimi;
import com.sun.jimi.core.JimiUtils;

import java.awt.Image;
import java.io.File;

/**
 * Hilfsklasse für den Umgang mit Bildern.
 */
public class ImageUtils
{
    /** Erzeugt ein Bild im JPG-Format. */
    public static final void convertToJPG(String dirname,
            String filename)
    {
        convertToJPG(dirname, filename, 0);
    }

    /** Erzeugt ein Bild im JPG-Format.
     *
     *  @param  dirname Verzeichnis, in dem die Quelle steht
     *  @param  filename Dateiname (ohne Verzeichnis) in dem die Quelle steht
     *  @param  resize  Breite, auf die das Bild angepasst werden soll. Ist sie
     *                  <= 0, so bleibt das Bild in Originalgröße erhalten.
     */
    public static final void convertToJPG(String dirname,
            String filename,
            int resize)
    {
        // A name without a dot makes pos -1, and substring then throws. Only the last extension is
        // replaced: "a.b.png" becomes "a.b.jpg".
        int    pos       = filename.lastIndexOf(".");
        String newbasename = filename.substring(0,pos);
        String newfilename = newbasename + ".jpg";

        convertToJPG(dirname, filename, newfilename, resize);
    }

    public static final void convertToJPG(String dirname,
            String filename,
            String newfilename,
            int resize)
    {
        convertToJPG(dirname, filename, newfilename, resize, 9999);
    }

    /** Erzeugt ein Bild im JPG-Format, sofern die Quelle existiert und
     *  nicht älter als das Ziel ist.
     *
     *  @param  dirname Verzeichnis, in dem die Quelle steht
     *  @param  filename Dateiname (ohne Verzeichnis) in dem die Quelle steht
     *  @param  newfilename neuer Dateiname, unter dem die JPG-Datei gespeichert
     *                  werden soll (ohne Verzeichnis).
     *  @param  resize  Breite, auf die das Bild angepasst werden soll. Ist sie
     *                  <= 0, so bleibt das Bild in Originalgröße erhalten.
     *  @param  resizeHeight Höhe, auf die das Bild angepasst werden soll.
     */
    public static final void convertToJPG(String dirname,
            String filename,
            String newfilename,
            int resize,
            int resizeHeight)
    {
        Image          image = null;
        File           source   = new File(dirname, filename);
        File           target   = new File(dirname, newfilename);

        // A missing target has lastModified 0, so it is always created. Equal timestamps also
        // convert again, because the test is strict.
        if (!source.exists() || source.lastModified() < target.lastModified())
            return;
        try {
            System.out.print("Konvertiere \"" + source + "\" nach JPG ... ");
            // The line has no newline yet, so the flush makes it appear before the conversion
            // runs.
            System.out.flush();
            if (resize > 0)
                image = JimiUtils.getThumbnail(source.toString(), resize, resizeHeight, 10);
            else
                image = Jimi.getImage(source.toString());
            Jimi.putImage("image/jpg", image, target.toString());
        }
        catch (Exception ex) {
            System.out.println("failed: " + ex);
        }
        finally {
            // finally also runs after the catch, so a failure prints "failed: ..." and then
            // "done". No exception reaches the caller.
            System.out.println("done");
        }
    }
}
