package com.sylabex.party.dialog.animation;

import com.sylabex.core.platform.BaseBean;
import com.sylabex.party.R;

import java.util.Random;

/**
 * An on-mic avatar expression as the server lists it (get_avatar_expressions) and as it travels in
 * the room's "anim" messages. The game ones (dice, dice2, fifteen dice, lottery pro) are local: the
 * sender's device draws the result (resultIndex) and the message carries it, so every member
 * shows the same outcome.
 */
public class AvatarAnim implements BaseBean {
    /** Result pictures of the dice2 game, by result index, as file ids on the image server. */
    public static final String[] DICE2_RESULT = results("dice2", 6);
    /** Result pictures of the lottery pro game. */
    public static final String[] LOTTERY_PRO_RESULT = results("lottery_pro", 10);
    /** Result pictures of the fifteen dice game. */
    public static final String[] FIFTEEN_DICE_RESULT = results("fifteen_dice", 15);
    /** The six faces of the plain dice, drawn locally. */
    public static final int[] DICE_FACES = {R.drawable.party_dice_1, R.drawable.party_dice_2,
            R.drawable.party_dice_3, R.drawable.party_dice_4, R.drawable.party_dice_5, R.drawable.party_dice_6};

    private static final Random RANDOM = new Random();

    private String r_id;
    private String name;
    private String expression_name;
    private String fileid;
    private String thumbnail;
    private String md5;
    private int price;
    /** Whether the expression is offered in the under-mic list. */
    public boolean is_show_under_mic;
    /** The emoji panel tab it belongs to: 1 original, 2 club members, 3 paid. */
    public int avatar_type;
    private int resultIndex;
    private String resultFileId;
    private int[] localAnimationResultIds;

    private static String[] results(String game, int count) {
        String[] ids = new String[count];
        for (int i = 0; i < count; i++) {
            ids[i] = "avatar_anim_" + game + "_result_" + (i + 1);
        }
        return ids;
    }

    public boolean isDice() { return "dice".equals(expression_name); }
    public boolean isDice2() { return "dice2".equals(expression_name); }
    public boolean isFifteenDice() { return "fifteen_dice".equals(expression_name); }
    public boolean isLotteryPro() { return "lottery_pro".equals(expression_name); }

    /** True for the games whose result is drawn on the sender's device. */
    public boolean isLocal() { return isDice() || isDice2() || isFifteenDice() || isLotteryPro(); }

    /** Number of outcomes of the game named expressionName; 1 for a plain expression (its one end). */
    private static int resultCount(String expressionName) {
        if ("dice".equals(expressionName) || "dice2".equals(expressionName)) return 6;
        if ("fifteen_dice".equals(expressionName)) return FIFTEEN_DICE_RESULT.length;
        if ("lottery_pro".equals(expressionName)) return LOTTERY_PRO_RESULT.length;
        return 1;
    }

    /** A random outcome of the game named expressionName; 0 for a plain expression. */
    public int getRandomIndex(String expressionName) {
        int count = resultCount(expressionName);
        return count > 0 ? RANDOM.nextInt(count) : 0;
    }

    /**
     * Fills the local result pictures: the dice faces for the plain dice, the avatar background as
     * the stand-in for each remote result (and for a plain expression's one end) otherwise. The
     * result file id follows resultIndex.
     */
    public void fillLocal() {
        if (isDice()) {
            localAnimationResultIds = DICE_FACES.clone();
        } else {
            int count = resultCount(expression_name);
            localAnimationResultIds = new int[count];
            java.util.Arrays.fill(localAnimationResultIds, R.drawable.avatar_bg);
        }
        String[] table = isDice2() ? DICE2_RESULT : isLotteryPro() ? LOTTERY_PRO_RESULT
                : isFifteenDice() ? FIFTEEN_DICE_RESULT : null;
        if (table != null && resultIndex >= 0 && resultIndex < table.length) {
            resultFileId = table[resultIndex];
        }
    }

    /** The list id; 0 is the empty (no animation) entry of the avatar animation list. */
    private int id;
    /** Server flag: the user may use this one (club-member expressions need it). */
    private boolean can_use;
    /** Server flag: the user has unlocked this one (paid expressions need it). */
    private boolean is_unlock;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }

    /** Usable: anything but a club-member expression, or one the server says this user may use. */
    public boolean canUse() { return can_use || avatar_type != 2; }

    /** Unlocked: free, or unlocked for this user by the server. */
    public boolean isUnlock() { return is_unlock || price <= 0; }

    public String getR_id() { return r_id; }
    public void setR_id(String r_id) { this.r_id = r_id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getExpression_name() { return expression_name; }
    public void setExpression_name(String expression_name) { this.expression_name = expression_name; }
    public String getFileid() { return fileid; }
    public void setFileid(String fileid) { this.fileid = fileid; }
    public String getThumbnail() { return thumbnail; }
    public void setThumbnail(String thumbnail) { this.thumbnail = thumbnail; }
    public String getMd5() { return md5; }
    public void setMd5(String md5) { this.md5 = md5; }
    public int getPrice() { return price; }
    public void setPrice(int price) { this.price = price; }
    public int getResultIndex() { return resultIndex; }
    public void setResultIndex(int resultIndex) { this.resultIndex = resultIndex; }
    public String getResultFileId() { return resultFileId; }
    public void setResultFileId(String resultFileId) { this.resultFileId = resultFileId; }
    public int[] getLocalAnimationResultIds() { return localAnimationResultIds; }
    public void setLocalAnimationResultIds(int[] ids) { this.localAnimationResultIds = ids; }
}
