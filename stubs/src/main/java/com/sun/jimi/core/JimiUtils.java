/*
 * Stand-in for Sun's Jimi image library, which no registry serves: thumbnails of the images that
 * the Jimi stand-in reads.
 */
package com.sun.jimi.core;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

public class JimiUtils {
    /**
     * The image in file scaled to fit inside width x height, keeping its aspect ratio. The hints
     * are Image.SCALE_* flags: SCALE_SMOOTH or SCALE_AREA_AVERAGING interpolate, the others take
     * the nearest pixel.
     */
    public static Image getThumbnail(String file, int width, int height, int hints) {
        Image image = Jimi.getImage(file);
        int w = image.getWidth(null);
        int h = image.getHeight(null);
        double scale = Math.min((double)width / w, (double)height / h);
        int tw = Math.max(1, (int)Math.round(w * scale));
        int th = Math.max(1, (int)Math.round(h * scale));

        BufferedImage thumbnail = new BufferedImage(tw, th, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = thumbnail.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION,
            (hints & (Image.SCALE_SMOOTH | Image.SCALE_AREA_AVERAGING)) != 0
                ? RenderingHints.VALUE_INTERPOLATION_BICUBIC
                : RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
        g.drawImage(image, 0, 0, tw, th, null);
        g.dispose();
        return thumbnail;
    }
}
