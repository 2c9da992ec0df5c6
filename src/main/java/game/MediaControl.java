/*
 * Plays one looping sound resource at a time through MMAPI, closing any earlier player first.
 */
package game;

import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * 背景音乐
 */
public class MediaControl {
    Player player;

    /** 循环播放资源中的音乐; 设备不能播放时 player 为 null */
    public void play(String res, String type) {
        stop();
        try {
            InputStream is = getClass().getResourceAsStream(res);
            player = Manager.createPlayer(is, type);
            player.realize();
            player.setLoopCount(-1);
            player.start();
        } catch (Exception e) {
            // A failure after createPlayer leaves a player that stop closes and clears.
            stop();
        }
    }

    public void stop() {
        if (player != null) {
            // A failing stop is ignored so close and the null reset still run.
            try {
                player.stop();
            } catch (Exception e) {
            }
            player.close();
            player = null;
        }
    }
}
