/*
 * Balance-change payload with one public amount; toString prints only that amount, and
 * serialVersionUID pins the serialization version.
 */
package com.galnotec.live.room.chat.chatbean;

/**
 * 类描述：雾币变化消息
 */
public class Balance extends ChatParentBean {
    private static final long serialVersionUID = 2695225361319625199L;
    public long moneyBalance;

    @Override
    public String toString() {
        return "Balance{" +
                "moneyBalance=" + moneyBalance +
                '}';
    }
}
