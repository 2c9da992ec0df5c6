/*
 * Stand-in for the Nokia UI API type of the same name, which no registry serves. It wraps a MIDP
 * Graphics and holds only the members that the game calls.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class DirectGraphics {
    private Graphics g;

    DirectGraphics(Graphics g) {
        this.g = g;
    }

    /**
     * manipulation: 0, a counter-clockwise rotation of 90, 180 or 270, or a flip (0x2000
     * horizontal, 0x4000 vertical), drawn through the matching Sprite transform.
     */
    public void drawImage(Image img, int x, int y, int anchor, int manipulation) {
        int trans = Sprite.TRANS_NONE;
        // A combined flip and rotation draws untransformed here, while Nokia's API applies both.
        switch (manipulation) {
            case 90: trans = Sprite.TRANS_ROT270; break;
            case 180: trans = Sprite.TRANS_ROT180; break;
            case 270: trans = Sprite.TRANS_ROT90; break;
            case 0x2000: trans = Sprite.TRANS_MIRROR; break;
            case 0x4000: trans = Sprite.TRANS_MIRROR_ROT180; break;
        }
        g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), trans, x, y, anchor);
    }
}
