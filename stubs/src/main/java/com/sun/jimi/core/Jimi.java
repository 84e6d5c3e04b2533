/*
 * Stand-in for Sun's Jimi image library, which no registry serves: reads and writes images through
 * javax.imageio (with the TwelveMonkeys plug-ins for .pcx and .tga).
 */
package com.sun.jimi.core;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

public class Jimi {
    /**
     * Reads the image in file; throws IllegalArgumentException when it can't be read.
     */
    public static Image getImage(String file) {
        BufferedImage image;
        try {
            image = ImageIO.read(new File(file));
        }
        catch (IOException e) {
            throw new IllegalArgumentException("Can't read image '" + file + "'", e);
        }
        if (image == null)
            throw new IllegalArgumentException("Not an image: '" + file + "'");
        return image;
    }


    /**
     * The flags are loading hints, which ImageIO doesn't need.
     */
    public static Image getImage(String file, int flags) {
        return getImage(file);
    }


    /**
     * Writes the image to file in the format the MIME type names, e.g. "image/jpg" for a JPEG;
     * transparent parts become white.
     */
    public static void putImage(String mimeType, Image image, String file) throws IOException {
        BufferedImage rgb = new BufferedImage(
            image.getWidth(null), image.getHeight(null), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = rgb.createGraphics();
        g.drawImage(image, 0, 0, Color.WHITE, null);
        g.dispose();
        String format = mimeType.substring(mimeType.indexOf('/') + 1);
        if (!ImageIO.write(rgb, format, new File(file)))
            throw new IOException("No writer for " + mimeType);
    }
}
