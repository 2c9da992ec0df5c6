package com;

/**
 * 一类资源: 帧, 模块, 动作
 */
public class Resource {
    public short[][][] framepicData; // [帧][块] = {模块, dx, dy, 翻转}
    public short[][] moduleData;     // [模块] = {图片, x, y, w, h}
    /**
     * Action frames point to framepicData rows, whose blocks point to moduleData rows.
     */
    public short[][][] actionData;   // [动作][帧] = {0, 帧号}
}
