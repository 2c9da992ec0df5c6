/*
 * Entry point: shows one MainCanvas, pauses its game logic on platform pause, and on destruction
 * ends the game, then stops the music.
 */
package game;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * 游戏入口
 */
public class GameMIDlet extends MIDlet {
    MainCanvas mc;

    public GameMIDlet() {
    }

    protected void startApp() {
        // Built only on first start, so resuming shows the same canvas and state.
        if (mc == null) {
            mc = new MainCanvas(this);
        }
        Display.getDisplay(this).setCurrent(mc);
    }

    protected void pauseApp() {
        if (mc != null) {
            mc.gL.gamePause();
        }
    }

    protected void destroyApp(boolean unconditional) {
        if (mc != null) {
            mc.exitGame();
            mc.gL.mediaCtrl.stop();
        }
    }

    public void QuitAPP() {
        destroyApp(true);
        notifyDestroyed();
    }
}
