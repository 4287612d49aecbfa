/*
 * Builds a table from PartyAvatarGiftAnimView.AnimType ordinals to the case numbers 1 and 2, so a
 * switch on an animation type can branch through a plain int array.
 */
package com.sylabex.party.view;

public abstract class AnimTypeSwitchMap {
    // 动画类型枚举序号到 switch 分支的映射
    public static final int[] $SwitchMap$com$sylabex$party$view$PartyAvatarGiftAnimView$AnimType;

    static {
        // The array is sized to every AnimType constant; ordinals not set below stay 0, and a
        // constant missing at runtime is skipped through the NoSuchFieldError catch.
        int[] map = new int[PartyAvatarGiftAnimView.AnimType.values().length];
        try {
            map[PartyAvatarGiftAnimView.AnimType.NORMAL_PAG.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[PartyAvatarGiftAnimView.AnimType.PRECIOUS_PAG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$sylabex$party$view$PartyAvatarGiftAnimView$AnimType = map;
    }
}
