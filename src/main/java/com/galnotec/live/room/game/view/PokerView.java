/*
 * Shows a playing card as either a back image or a built-up front. The front has a rank image
 * coloured by suit, a small suit icon, and a centre image: a large suit pip for ranks 1 to 10, or
 * a per-suit face picture for 11 to 13. Every constructor passes through initViews, which inflates
 * the layout, finds the child views and shows the back. setCard then switches between back and
 * front. backType picks the back drawable and is read by showBack; each resource lookup returns 0
 * for codes outside its table.
 */
package com.galnotec.live.room.game.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.rensano.android.activity.R;

/**
 * 扑克
 */
public class PokerView extends RelativeLayout {

    private RelativeLayout frontLayout; // 正面
    private ImageView backView; // 背面
    private ImageView numView; // 大小数字
    private ImageView suitView; // 小花色
    private ImageView centerView; // 中间人物图
    private ImageView centerXView; // 中间花
    /**
     * Stays 0 until the int constructor sets it, so initViews always draws the back for type 0,
     * which getBackRes maps to its default.
     */
    private int backType; // 牌背面

    public PokerView(Context context) {
        this(context, null);
    }

    public PokerView(Context context, int backType) {
        this(context);
        // Example: new PokerView(ctx, 2) first shows poker_xian through backType 0, then switches
        // to poker_xiyou here.
        this.backType = backType;
        // 背面已在初始化时按默认类型设置，这里按传入类型重新设置
        backView.setBackgroundResource(getBackRes(backType));
    }

    public PokerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        // The layout is attached to this view, so the findViewById calls below must come after
        // this inflate or they would find nothing.
        LayoutInflater.from(context).inflate(R.layout.view_poker, this, true);
        frontLayout = (RelativeLayout) findViewById(R.id.poker_front);
        backView = (ImageView) findViewById(R.id.poker_back);
        numView = (ImageView) findViewById(R.id.poker_num);
        suitView = (ImageView) findViewById(R.id.poker_type);
        centerView = (ImageView) findViewById(R.id.poker_center);
        centerXView = (ImageView) findViewById(R.id.poker_center_x);
        // A new card starts face down before any setCard call.
        showBack();
    }

    /**
     * Used both at initialisation and whenever setCard gets a non-positive rank or suit; it hides
     * the front and reapplies the back drawable for the current backType.
     */
    private void showBack() {
        backView.setVisibility(VISIBLE);
        frontLayout.setVisibility(GONE);
        backView.setBackgroundResource(getBackRes(backType));
    }

    /**
     * 显示牌面
     *
     * @param rank （1代表A，J用11表示，Q用12表示，K用13表示，其它用数字表示）
     * @param suit 黑桃4  红桃3  梅花2 方片1
     */
    public void setCard(int rank, int suit) {
        // Only non-positive values take this branch. A rank above 13 or a suit above 4 still shows
        // the front with resource 0 from the lookups, and the centre views keep whatever
        // visibility and image they had before.
        if (rank <= 0 || suit <= 0) {
            // 还没有赋值,显示背面
            showBack();
        } else {
            backView.setVisibility(GONE);
            frontLayout.setVisibility(VISIBLE);
            // Suits 1 and 3 get red rank images and suits 2 and 4 black ones; any other suit
            // leaves numView unchanged. Example: rank 12, suit 3 gives red_q, the small heart icon
            // and the queen-of-hearts centre picture.
            if (suit == 1 || suit == 3) {
                // 数字
                numView.setImageResource(getRedNumberRes(rank));
            } else if (suit == 2 || suit == 4) {
                numView.setImageResource(getBlackNumberRes(rank));
            }

            suitView.setImageResource(getSmallSuitRes(suit));

            // rank > 0 is already guaranteed by the guard above, so this branch covers ranks 1 to
            // 10.
            if (rank > 0 && rank < 11) {
                // 1-10
                centerView.setVisibility(GONE);
                centerXView.setVisibility(VISIBLE);
                centerXView.setImageResource(getLargeSuitRes(suit));
            } else if (rank == 11 || rank == 12 || rank == 13) {
                // 11,12,13
                centerXView.setVisibility(GONE);
                centerView.setVisibility(VISIBLE);
                centerView.setImageResource(getFaceRes(suit, rank));
            }
        }
    }

    /**
     * 大的花色
     */
    private int getLargeSuitRes(int suit) {
        // Maps suit codes 1 to 4 to the large centre pips; any other code returns 0.
        int resId = 0;
        if (suit == 4) {
            // 黑桃
            resId = R.drawable.hua_heitaod;
        } else if (suit == 3) {
            resId = R.drawable.hua_hongtaod;
        } else if (suit == 2) {
            resId = R.drawable.hua_meihuad;
        } else if (suit == 1) {
            resId = R.drawable.hua_fangpiand;
        }
        return resId;
    }

    /**
     * 小的花色
     */
    private int getSmallSuitRes(int suit) {
        // Same suit mapping as getLargeSuitRes, but to the small corner icons.
        int resId = 0;
        if (suit == 4) {
            // 黑桃
            resId = R.drawable.hua_heitaox;
        } else if (suit == 3) {
            resId = R.drawable.hua_hongtaox;
        } else if (suit == 2) {
            resId = R.drawable.hua_meihuax;
        } else if (suit == 1) {
            resId = R.drawable.hua_fangpianx;
        }
        return resId;
    }

    /**
     * 红色数字图id
     */
    private int getRedNumberRes(int rank) {
        // Rank 1 to 13 maps to red_a through red_k; any other rank returns 0.
        int resId = 0;
        if (rank == 1) {// 1 -- A
            resId = R.drawable.red_a;
        } else if (rank == 2) {
            resId = R.drawable.red_2;
        } else if (rank == 3) {
            resId = R.drawable.red_3;
        } else if (rank == 4) {
            resId = R.drawable.red_4;
        } else if (rank == 5) {
            resId = R.drawable.red_5;
        } else if (rank == 6) {
            resId = R.drawable.red_6;
        } else if (rank == 7) {
            resId = R.drawable.red_7;
        } else if (rank == 8) {
            resId = R.drawable.red_8;
        } else if (rank == 9) {
            resId = R.drawable.red_9;
        } else if (rank == 10) {
            resId = R.drawable.red_10;
        } else if (rank == 11) {// J
            resId = R.drawable.red_j;
        } else if (rank == 12) {
            resId = R.drawable.red_q;
        } else if (rank == 13) {
            resId = R.drawable.red_k;
        }
        return resId;
    }

    /**
     * Black counterpart of getRedNumberRes, with the same rank table and the same 0 result for
     * ranks outside 1 to 13.
     */
    private int getBlackNumberRes(int rank) {
        int resId = 0;
        if (rank == 1) {// 1 -- A
            resId = R.drawable.black_a;
        } else if (rank == 2) {
            resId = R.drawable.black_2;
        } else if (rank == 3) {
            resId = R.drawable.black_3;
        } else if (rank == 4) {
            resId = R.drawable.black_4;
        } else if (rank == 5) {
            resId = R.drawable.black_5;
        } else if (rank == 6) {
            resId = R.drawable.black_6;
        } else if (rank == 7) {
            resId = R.drawable.black_7;
        } else if (rank == 8) {
            resId = R.drawable.black_8;
        } else if (rank == 9) {
            resId = R.drawable.black_9;
        } else if (rank == 10) {
            resId = R.drawable.black_10;
        } else if (rank == 11) {// J
            resId = R.drawable.black_j;
        } else if (rank == 12) {
            resId = R.drawable.black_q;
        } else if (rank == 13) {
            resId = R.drawable.black_k;
        }
        return resId;
    }

    /**
     * Picks the face picture from the suit first and then the rank. Only ranks 11 to 13 with suits
     * 1 to 4 give a non-zero id.
     */
    private int getFaceRes(int suit, int rank) {
        int resId = 0;
        if (suit == 4) {
            // 黑桃
            if (rank == 11) {// J
                resId = R.drawable.jack_heitao;
            } else if (rank == 12) {
                resId = R.drawable.quen_heitao;
            } else if (rank == 13) {
                resId = R.drawable.king_heitao;
            }

        } else if (suit == 3) {
            // 红桃
            if (rank == 11) {// J
                resId = R.drawable.jack_hongtao;
            } else if (rank == 12) {
                resId = R.drawable.quen_hongtao;
            } else if (rank == 13) {
                resId = R.drawable.king_hongtao;
            }
        } else if (suit == 2) {
            // 梅花
            if (rank == 11) {// J
                resId = R.drawable.jack_meihua;
            } else if (rank == 12) {
                resId = R.drawable.quen_meihua;
            } else if (rank == 13) {
                resId = R.drawable.king_meihua;
            }
        } else if (suit == 1) {
            // 方片
            if (rank == 11) {// J
                resId = R.drawable.jack_fangpian;
            } else if (rank == 12) {
                resId = R.drawable.quen_fangpian;
            } else if (rank == 13) {
                resId = R.drawable.king_fangpian;
            }
        }
        return resId;
    }

    /**
     * Starts from poker_xian, so type 3 and any unknown type, including the initial 0, all yield
     * the same back.
     */
    public int getBackRes(int type) {
        int backRes = R.drawable.poker_xian;
        if (type == 1) {
            backRes = R.drawable.poker_long;
        } else if (type == 2) {
            backRes = R.drawable.poker_xiyou;
        } else if (type == 3) {
            backRes = R.drawable.poker_xian;
        } else if (type == 4) {
            backRes = R.drawable.poker_yong;
        }
        return backRes;
    }
}
