package game;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayComponent;
import org.microemu.EmulatorContext;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.ui.noui.NoUiDisplayComponent;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEFontManager;
import org.microemu.device.j2se.J2SEInputMethod;

/** Starts GameMIDlet in MicroEmulator's headless environment, as its Headless launcher does. */
public class Emu implements EmulatorContext {
    /**
     * URLs handed to platformRequest; static so the test can read them after run has returned.
     */
    static List<String> requests = new ArrayList<String>();
    /**
     * The MIDlet of the previous run, so the wait below does not take the earlier one while it is
     * still current.
     */
    static Object last;
    DisplayComponent dc = new NoUiDisplayComponent();
    InputMethod im = new J2SEInputMethod();
    DeviceDisplay dd = new J2SEDeviceDisplay(this);
    FontManager fm = new J2SEFontManager();

    public DisplayComponent getDisplayComponent() { return dc; }
    public InputMethod getDeviceInputMethod() { return im; }
    public DeviceDisplay getDeviceDisplay() { return dd; }
    public FontManager getDeviceFontManager() { return fm; }
    /**
     * Resources come through the MIDlet's class, so they are found by its class loader.
     */
    public InputStream getResourceAsStream(String name) { return MIDletBridge.getCurrentMIDlet().getClass().getResourceAsStream(name); }
    /**
     * MIDP's platformRequest returns whether the MIDlet must exit first; false lets the game go on
     * and decide by itself.
     */
    public boolean platformRequest(String url) { requests.add(url); return false; }

    /**
     * Starts the game, then runs the static method of the test class as loaded by the MIDlet's
     * own class loader, so that it sees the game's classes as the emulator runs them. The method
     * takes the GameMIDlet. The MIDlet is ended afterwards.
     */
    public static void run(Class test, String method) throws Throwable {
        Common emulator = new Common(new Emu());
        List<String> args = new ArrayList<String>();
        args.add("--quiet");
        args.add("--classpath");
        // The test classes are on the MIDlet's class path, so run can load the test class through
        // the MIDlet's loader.
        args.add("target/test-classes" + java.io.File.pathSeparator + "target/classes");
        args.add("--rms");
        // Record stores are kept in memory rather than in files.
        args.add("memory");
        args.add("game.GameMIDlet");
        emulator.initParams(args, new DeviceEntry("Default device", null, "org/microemu/device/default/device.xml", true, false), J2SEDevice.class);
        emulator.initMIDlet(true);
        Object m = MIDletBridge.getCurrentMIDlet();
        // Waits at most 5 s for a GameMIDlet other than the one of the previous run.
        for (int i = 0; i < 100 && (m == last || !m.getClass().getName().equals("game.GameMIDlet")); i++) {
            sleep(50);
            m = MIDletBridge.getCurrentMIDlet();
        }
        last = m;
        try {
            // The test method takes Object because the MIDlet's loader holds its own copies of the
            // game classes; a GameMIDlet parameter typed by JUnit's loader would not match.
            m.getClass().getClassLoader().loadClass(test.getName()).getMethod(method, Object.class).invoke(null, m);
        } catch (java.lang.reflect.InvocationTargetException e) {
            // Unwraps the reflective call, so JUnit reports the assertion itself.
            throw e.getCause();
        } finally {
            // ends the game as its own loop does; a game that quit already is left as it is
            java.lang.reflect.Field f = m.getClass().getDeclaredField("mc");
            f.setAccessible(true);
            Object mc = f.get(m);
            mc.getClass().getMethod("exitGame").invoke(mc);
            // At most 5 s for the MIDlet to stop being current.
            for (int i = 0; i < 100 && MIDletBridge.getCurrentMIDlet() == m; i++) sleep(50);
        }
    }

    /** waits until the resources are loaded and the sound prompt shows; the frames run faster */
    public static MainCanvas loaded(Object midlet) {
        MainCanvas mc = ((GameMIDlet) midlet).mc;
        // A short frame time; press waits two of these frames per key.
        mc.gL.gameSleepTime = 30;
        // At most 5 s for the loading screen to end.
        for (int i = 0; i < 100 && mc.gL.menuState[0] == GameCons.MENU_LOAD; i++) {
            paint(mc);
            sleep(50);
        }
        return mc;
    }

    public static com.GameLogic logic(MainCanvas mc) {
        return mc.gL;
    }

    /** from the sound prompt into the story's first round, up to your turn in it */
    public static void myTurn(MainCanvas mc) {
        // Soft2 leaves the sound off, three fires go through the main menu into the story, and 0
        // skips the preface.
        press(mc, GameCons.KEY_SOFT2, GameCons.KEY_FIRE, GameCons.KEY_FIRE, GameCons.KEY_FIRE, GameCons.KEY_NUM0);
        for (int i = 0; i < 1000 && mc.gL.playState != 1; i++) {
            // && binds tighter than ||: events are confirmed, and so is a bid waiting in state 16
            // with jiaofenState 0.
            if (mc.gL.menuState[0] == GameCons.MENU_EVENT || mc.gL.playState == 16 && mc.gL.jiaofenState == 0) {
                press(mc, GameCons.KEY_FIRE);
            } else {
                sleep(50);
            }
        }
    }

    /** your turn by the hint: plays what it selects, or passes when it selects nothing */
    public static void hintOrPass(MainCanvas mc) {
        press(mc, GameCons.KEY_SOFT1);
        // Fire plays the hint's selection; soft2 passes when it selected nothing.
        press(mc, mc.cp[0].selectedcard.size() > 0 ? GameCons.KEY_FIRE : GameCons.KEY_SOFT2);
    }

    /** presses and releases each key, waits for the game loop to take it and end its frame, then paints */
    public static void press(MainCanvas mc, int... keys) {
        for (int k : keys) {
            mc.keyPressed(k);
            mc.keyReleased(k);
            try {
                // keyPress is private and is read by reflection; while it is not 0 the game loop
                // has not taken the key yet, which is polled for at most 1 s.
                java.lang.reflect.Field pending = com.GameLogic.class.getDeclaredField("keyPress");
                pending.setAccessible(true);
                for (int i = 0; i < 100 && pending.getInt(mc.gL) != 0; i++) sleep(10);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            sleep(mc.gL.gameSleepTime * 2);
            paint(mc);
        }
    }

    /**
     * paints one frame as the canvas would, on an image of the screen's size, in the display's
     * event thread, so that it never runs beside the game's own painting of a frame; a game that
     * has ended paints no more, and has it painted here
     */
    public static void paint(final MainCanvas mc) {
        final Throwable[] thrown = new Throwable[1];
        final CountDownLatch done = new CountDownLatch(1);
        Runnable frame = new Runnable() {
            public void run() {
                try {
                    mc.paint(Image.createImage(mc.WIDTH, mc.HEIGHT).getGraphics());
                } catch (Throwable t) {
                    thrown[0] = t;
                }
                done.countDown();
            }
        };
        if (mc.exit) frame.run();
        else Display.getDisplay(mc.instance).callSerially(frame);
        try {
            done.await();
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        // Throws in the test thread what paint threw, so a failure while painting fails the test;
        // paint declares no checked exceptions, so anything else is a RuntimeException.
        if (thrown[0] instanceof Error) throw (Error) thrown[0];
        if (thrown[0] != null) throw (RuntimeException) thrown[0];
    }

    public static void sleep(long ms) {
        // An interrupt only ends the sleep early.
        try { Thread.sleep(ms); } catch (InterruptedException e) { }
    }
}
