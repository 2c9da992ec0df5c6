/*
 * Provides a Java Sound mixer provider with one mixer, built as a dynamic proxy that implements
 * both Mixer and Clip and routes every call to invoke here. invoke answers by method name first
 * (info, line support, getLine and identity equality), then by return type with empty arrays,
 * false or zero. Other calls, void ones included, get null, so a clip obtained from it accepts
 * calls and does nothing.
 */
package game;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.sound.sampled.Clip;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.Line;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.spi.MixerProvider;

/**
 * A sound device for the tests, as this machine has none: its one mixer hands out a Clip that
 * takes any audio and plays nothing.
 */
public class TestMixer extends MixerProvider implements InvocationHandler {
    /**
     * Mixer.Info's constructor is protected, so an anonymous subclass is needed to create one.
     */
    static final Mixer.Info INFO = new Mixer.Info("test", "test", "silent test device", "1") { };

    public Mixer.Info[] getMixerInfo() {
        return new Mixer.Info[]{INFO};
    }

    public Mixer getMixer(Mixer.Info info) {
        // Each call makes a new proxy, but all share this handler and answer alike.
        return (Mixer) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{Mixer.class, Clip.class}, this);
    }

    public Object invoke(Object proxy, Method m, Object[] args) {
        String name = m.getName();
        Class r = m.getReturnType();
        if (name.equals("getMixerInfo")) return INFO;
        if (name.equals("isLineSupported")) return Boolean.TRUE;
        // The proxy is returned as the line, so the same object serves as mixer and as Clip.
        if (name.equals("getLine")) return proxy;
        if (name.equals("getLineInfo")) return new DataLine.Info(Clip.class, null);
        if (name.equals("equals")) return Boolean.valueOf(proxy == args[0]);
        if (name.equals("hashCode")) return Integer.valueOf(System.identityHashCode(proxy));
        if (name.equals("toString")) return "silent test mixer";
        // For any other method the answer is picked by return type. Each primitive type handled
        // gets a boxed false or zero because a null for a primitive return makes the proxy throw
        // NullPointerException.
        if (r == Line.Info[].class) return new Line.Info[]{new DataLine.Info(Clip.class, null)};
        if (r == Line[].class) return new Line[0];
        if (r == boolean.class) return Boolean.FALSE;
        if (r == int.class) return Integer.valueOf(0);
        if (r == long.class) return Long.valueOf(0);
        if (r == float.class) return Float.valueOf(0);
        return null;
    }
}
