/*
 * Writes the game's placeholder resources under src/main/resources: blank one-colour PNGs, a
 * silent sound, and the data files in the formats that Tool's readers take. The art and texts are
 * missing; every frame here is one plain block of one of those images, and every text names its
 * slot. Run from the project root: java tools/MakeRes.java
 */

import java.awt.image.BufferedImage;
import java.io.*;
import java.util.*;
import javax.imageio.ImageIO;

public class MakeRes {
    /**
     * Relative to the working directory, so the project root must be current.
     */
    static final String OUT = "src/main/resources";
    // 图片颜色: 0 米色 1 白 2 绿 3 棕 4 蓝 5 橙 6 灰 7 红
    static final int[] COLORS = {0xF0E0B8, 0xFFFFFF, 0x1E6B3A, 0x8B5A2B, 0x3050A0, 0xFFB700, 0x909090, 0xC03030};
    /**
     * Frame slots per resource t; a slot never filled below stays null and is written as an empty
     * frame.
     */
    static final int[] FRAMES = {5, 5, 5, 5, 5, 10, 129, 61, 9, 161, 2, 1, 7};
    /**
     * Number of effect records written to eff.bin for resource t; resources 5 and 11 get none.
     */
    static final int[] EFFECTS = {1, 1, 1, 1, 1, 0, 15, 1, 9, 37, 2, 0, 1};

    // frames[t][f] = {image, w, h, dx, dy}, null for an empty frame
    static int[][][] frames = new int[13][][];
    /**
     * Each action is a list of entries {0, frame}; action() always adds two entries.
     */
    static List<int[][]>[] actions = new List[13];

    static void frame(int t, int f, int img, int w, int h, int dx, int dy) {
        frames[t][f] = new int[]{img, w, h, dx, dy};
    }

    static void action(int t, int f1, int f2) {
        actions[t].add(new int[][]{{0, f1}, {0, f2}});
    }

    public static void main(String[] a) throws IOException {
        // Both folders must exist before any out() call, or FileOutputStream fails with
        // FileNotFoundException.
        new File(OUT + "/i").mkdirs();
        new File(OUT + "/d").mkdirs();
        // Image i is written as i/i.png, 240 by 320 in COLORS[i]; that index is the first value of
        // a frame.
        for (int i = 0; i < COLORS.length; i++) png(OUT + "/i/" + i + ".png", 240, 320, COLORS[i]);
        png(OUT + "/G.png", 120, 100, COLORS[4]);
        wav(OUT + "/m.wav");
        for (int t = 0; t < 13; t++) {
            frames[t] = new int[FRAMES[t]][];
            actions[t] = new ArrayList<>();
        }
        // All five roles get the same five frames and one action.
        for (int r = 0; r < 5; r++) { // 角色: 0 安静 1 头像 2 炸弹 3 4 表情
            frame(r, 0, 6, 40, 40, 0, 0);
            frame(r, 1, 4, 100, 150, 0, 0);
            frame(r, 2, 7, 40, 40, 0, 0);
            frame(r, 3, 5, 40, 40, 0, 0);
            frame(r, 4, 1, 40, 40, 0, 0);
            action(r, 0, 0);
        }
        // Scene s gets background frame s and table frame s + 5, filling all ten slots of resource
        // 5.
        for (int s = 0; s < 5; s++) { // 场景背景, 桌子
            frame(5, s, 2, 240, 320, 0, 0);
            frame(5, s + 5, 3, 240, 124, 0, 0);
        }
        for (int f : new int[]{1, 9, 10, 59, 65, 66, 69, 122, 124, 126}) frame(6, f, 0, 240, 320, 0, 0);
        frame(6, 0, 7, 20, 20, 0, 0);    // 地主标记
        frame(6, 3, 5, 13, 10, 0, 0);    // 叫分框, 光标
        frame(6, 4, 7, 30, 30, 0, 0);    // 受伤
        frame(6, 6, 1, 240, 30, 0, 145); // 保存中
        frame(6, 7, 5, 30, 30, 0, 0);
        frame(6, 8, 5, 180, 3, 0, 20);   // 选项框
        frame(6, 11, 1, 200, 70, 20, 60);
        frame(6, 12, 1, 200, 70, 20, 60);
        frame(6, 13, 5, 220, 3, 0, 20);
        frame(6, 14, 5, 10, 10, 0, 0);
        frame(6, 60, 6, 40, 16, 100, 304);
        frame(6, 114, 6, 40, 16, 100, 304);
        frame(6, 121, 7, 40, 16, 100, 304);
        for (int f = 61; f <= 63; f++) frame(6, f, 0, 240, 10, 0, 245);
        frame(6, 64, 0, 240, 38, 0, 0);
        for (int f = 71; f <= 75; f++) frame(6, f, 6, 32, 12, 0, 0);
        frame(6, 86, 1, 100, 40, 0, 0);
        frame(6, 87, 1, 100, 40, 0, 0);
        frame(6, 88, 7, 7, 10, 0, 0);
        frame(6, 89, 7, 7, 10, 0, 0);
        for (int f = 90; f <= 99; f++) frame(6, f, 1, 7, 10, 0, 0);
        int[] menu = {103, 104, 105, 106, 128, 107};
        // Widths grow by 15 per item: 40 for frame 103 up to 115 for frame 107.
        for (int i = 0; i < menu.length; i++) frame(6, menu[i], 6, 40 + 15 * i, 16, 0, 0);
        frame(6, 108, 6, 40, 16, 0, 304);
        frame(6, 109, 6, 40, 16, 200, 304);
        frame(6, 111, 1, 86, 16, 0, 0);
        frame(6, 115, 1, 240, 60, 0, 130);
        frame(6, 116, 6, 240, 16, 0, 304);
        frame(6, 119, 1, 240, 80, 0, 240);
        frame(6, 120, 4, 100, 150, 0, 0);
        frame(6, 123, 1, 240, 30, 0, 300);
        frame(6, 127, 4, 240, 150, 0, 0);
        // Actions 0 to 14 each show frame i twice.
        for (int i = 0; i < 15; i++) action(6, i, i);
        // Slot 58 stays null, and the flip action alternates frames 56 and 57.
        for (int f = 0; f < 54; f++) frame(7, f, 1, 11, 31, 0, 0); // 牌
        for (int f = 54; f <= 57; f++) frame(7, f, 4, 16, 22, 0, 0); // 背面
        frame(7, 59, 6, 20, 12, 0, 0);
        frame(7, 60, 5, 10, 10, 0, 0); // 进度块
        action(7, 56, 57);
        for (int f = 0; f < 9; f++) {
            // Frames 0 to 4 use image 5 and frames 5 to 8 use image 7.
            frame(8, f, f < 5 ? 5 : 7, 120, 30, 60, 100);
            action(8, f, f);
        }
        for (int f = 0; f < 37; f++) {
            frame(9, f, 5, 200, 30, 20, 120);
            action(9, f, f);
        }
        // Slots 37 to 70 and 76 to 154 of resource 9 stay null.
        for (int f = 71; f <= 75; f++) frame(9, f, 0, 240, 320, 0, 0);
        frame(9, 155, 4, 100, 150, 0, 0);
        for (int f = 156; f <= 160; f++) frame(9, f, 1, 240, 80, 0, 220);
        frame(10, 0, 4, 240, 320, 0, 0); // 标题
        frame(10, 1, 0, 240, 320, 0, 0); // 菜单背景
        action(10, 0, 0);
        action(10, 1, 1);
        frame(12, 0, 0, 176, 83, 0, 100); // 音效提示
        frame(12, 1, 6, 72, 16, 0, 0);
        frame(12, 2, 6, 20, 10, 0, 0);
        frame(12, 3, 6, 40, 16, 0, 0);
        frame(12, 4, 6, 20, 16, 0, 0);
        frame(12, 5, 5, 180, 138, 0, 0);
        frame(12, 6, 5, 180, 138, 0, 0);
        action(12, 5, 6);
        // The frame and action tables must be complete before this, since writeResource reads
        // them.
        for (int t = 0; t < 13; t++) writeResource(t);

        // pic.bin: count 13, then for each resource the count 8 and bytes 0 to 7, so every
        // resource lists the same eight images in order.
        DataOutputStream d = out("/d/pic.bin");
        d.writeShort(13);
        for (int t = 0; t < 13; t++) {
            d.writeShort(COLORS.length);
            for (int i = 0; i < COLORS.length; i++) d.writeByte(i);
        }
        d.close();

        // eff.bin: per resource, EFFECTS[t] records, each a short 9 then nine ints {t, i, 0, once,
        // 0, 0, 0, 1, show}. Example: t 6, i 4 gives {6, 4, 0, 1, 0, 0, 0, 1, 0}, since 4 is not
        // in shown6 but is a once case.
        d = out("/d/eff.bin");
        d.writeShort(13);
        Set<Integer> shown6 = new HashSet<>(Arrays.asList(0, 3, 7, 8, 9, 10, 11, 12, 13, 14));
        for (int t = 0; t < 13; t++) {
            d.writeShort(EFFECTS[t]);
            for (int i = 0; i < EFFECTS[t]; i++) {
                boolean show = t < 5 || t == 7 || t == 10 || (t == 6 && shown6.contains(i));
                boolean once = (t == 8 && i < 5) || t == 9 || (t == 6 && (i == 4 || i == 6));
                int[] e = {t, i, 0, once ? 1 : 0, 0, 0, 0, 1, show ? 1 : 0};
                d.writeShort(e.length);
                for (int v : e) d.writeInt(v);
            }
        }
        d.close();

        // tip.bin: four entries of one string each.
        d = out("/d/tip.bin");
        d.writeShort(4);
        for (int i = 0; i < 4; i++) {
            d.writeShort(1);
            str(d, "[载入提示" + i + "]");
        }
        d.close();

        // sms.bin: one entry holding four strings.
        d = out("/d/sms.bin");
        d.writeShort(1);
        d.writeShort(4);
        for (int i = 0; i < 4; i++) str(d, "[短信购买说明第" + i + "行]");
        d.close();

        // str.bin holds three groups, each level prefixed by its count: group 0 nests one single
        // string, group 1 has five roles by seven kinds, and group 2 has ten events.
        d = out("/d/str.bin");
        d.writeShort(3);
        d.writeShort(1);    // [0][0][0][0] 序章
        d.writeShort(1);
        d.writeShort(1);
        str(d, "[序章文字]");
        d.writeShort(5);    // [1][角色][台词类型][0]
        String[] kinds = {"炸弹", "连牌", "反应甲", "反应乙", "顺子", "闲聊", "技能"};
        for (int r = 0; r < 5; r++) {
            d.writeShort(kinds.length);
            for (int k = 0; k < kinds.length; k++) {
                d.writeShort(1);
                str(d, "[角色" + r + kinds[k] + "台词]");
            }
        }
        d.writeShort(10);   // [2][事件][句] = {头像, 文字}: 每个场景一段对话一段赛况
        for (int s = 0; s < 5; s++) {
            // Line heads for scene s; for s 4 they are "5", "4", "0", "6" because (4 + 1) % 5
            // wraps to 0.
            String[] heads = {"5", "" + s, "" + (s + 1) % 5, "6"};
            d.writeShort(heads.length);
            for (int l = 0; l < heads.length; l++) {
                d.writeShort(2);
                str(d, heads[l]);
                str(d, "[场景" + s + "对话第" + l + "句]");
            }
            // Each scene writes its dialogue event (index 2s) before its single-line event with
            // head "-1" (index 2s + 1).
            d.writeShort(1);
            d.writeShort(2);
            str(d, "-1");
            str(d, "[场景" + s + "赛况]");
        }
        d.close();

        // Eleven records of four shorts. Record 1 + 2s + k points at str.bin group 2 text 2s + k:
        // for s 2, records 5 and 6 are {2, 1, 4, 0} and {2, 0, 5, 4}.
        d = out("/d/event.bin"); // [事件] = {场景, 类型 1对话 0赛况, 文字, 在第几局前}; 0号不用
        d.writeShort(11);
        d.writeShort(4);
        for (int i = 0; i < 4; i++) d.writeShort(0);
        for (int s = 0; s < 5; s++) {
            for (int k = 0; k < 2; k++) {
                d.writeShort(4);
                d.writeShort(s);
                d.writeShort(1 - k);
                d.writeShort(2 * s + k);
                d.writeShort(4 * k);
            }
        }
        d.close();
    }

    static void writeResource(int t) throws IOException {
        DataOutputStream d = out("/d/r" + t + ".bin");
        int[][] fr = frames[t];
        // One entry per frame slot: 0 for null, otherwise 1 followed by a four-short record
        // {module f, dx, dy, 0}.
        d.writeShort(fr.length); // framepicData: 每帧一块, 模块号即帧号
        for (int f = 0; f < fr.length; f++) {
            d.writeShort(fr[f] == null ? 0 : 1);
            if (fr[f] != null) {
                d.writeShort(4);
                d.writeShort(f);
                d.writeShort(fr[f][3]);
                d.writeShort(fr[f][4]);
                d.writeShort(0);
            }
        }
        // One module per slot, null slots included as {0, 0, 0, 1, 1}, so module numbers stay
        // equal to frame numbers.
        d.writeShort(fr.length); // moduleData
        for (int[] m : fr) {
            d.writeShort(5);
            d.writeShort(m == null ? 0 : m[0]);
            d.writeShort(0);
            d.writeShort(0);
            d.writeShort(m == null ? 1 : m[1]);
            d.writeShort(m == null ? 1 : m[2]);
        }
        // Actions, then each action's entries, each entry prefixed by its length.
        d.writeShort(actions[t].size()); // actionData
        for (int[][] act : actions[t]) {
            d.writeShort(act.length);
            for (int[] fa : act) {
                d.writeShort(fa.length);
                for (int v : fa) d.writeShort(v);
            }
        }
        d.close();
    }

    static DataOutputStream out(String name) throws IOException {
        return new DataOutputStream(new FileOutputStream(OUT + name));
    }

    /**
     * The length goes in one byte, so it must stay at most 255 chars; each char is written as two
     * big-endian bytes.
     */
    static void str(DataOutputStream d, String s) throws IOException {
        d.writeByte(s.length());
        for (char c : s.toCharArray()) d.writeShort(c);
    }

    /**
     * TYPE_INT_RGB has no alpha, so every PNG is fully opaque.
     */
    static void png(String name, int w, int h, int rgb) throws IOException {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) img.setRGB(x, y, rgb);
        ImageIO.write(img, "png", new File(name));
    }

    /** 半秒静音 8kHz 8位单声道 */
    static void wav(String name) throws IOException {
        // 4000 one-byte samples at 8000 per second gives half a second.
        int n = 4000;
        DataOutputStream d = new DataOutputStream(new FileOutputStream(name));
        d.writeBytes("RIFF");
        // DataOutputStream writes big-endian, so each WAV field is byte-reversed to little-endian.
        // The RIFF size is the 44-byte header minus 8, plus the data: 36 + 4000.
        d.writeInt(Integer.reverseBytes(36 + n));
        d.writeBytes("WAVEfmt ");
        d.writeInt(Integer.reverseBytes(16));
        d.writeShort(Short.reverseBytes((short) 1));
        d.writeShort(Short.reverseBytes((short) 1));
        d.writeInt(Integer.reverseBytes(8000));
        // The byte rate equals the sample rate because the block is one channel of one byte,
        // matching block align 1.
        d.writeInt(Integer.reverseBytes(8000));
        d.writeShort(Short.reverseBytes((short) 1));
        d.writeShort(Short.reverseBytes((short) 8));
        d.writeBytes("data");
        d.writeInt(Integer.reverseBytes(n));
        // Unsigned 8-bit PCM is centred at 128, so this value is silence.
        for (int i = 0; i < n; i++) d.writeByte(128);
        d.close();
    }
}
