package game;

/**
 * 动画角色: 资源类型, 动作, 帧, 位置, 朝向
 */
public class Origin {
    public int type;
    public int frame;
    public int x, y;
    /**
     * Each instance gets its own two-slot action array; none is shared.
     */
    public int[] action = new int[2];
    public byte face = 1;
    public boolean isFrameEnd = false;
    public boolean isShow = true;
}
