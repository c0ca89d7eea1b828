/*
 * An immutable message whose int type tells the receiver which payload field to read. Each
 * constructor fills type plus one payload shape: a string, a number, a string list, or an index
 * with a Condition. Every other field keeps its default of null or 0.
 */
package com.lannerel.joinzs.model;

import java.util.List;

public class EventBusMessage {
    private int type;
    private String msg;
    private int numberMsg;
    private List<String> stringListMsg;
    private int index;
    private Condition condition;

    public EventBusMessage(int type) {
        this.type = type;
    }

    public EventBusMessage(int type, String msg) {
        this.type = type;
        this.msg = msg;
    }

    /**
     * numberMsg and index are separate fields, so a receiver must read the one that matches the
     * constructor the sender used.
     */
    public EventBusMessage(int type, int numberMsg) {
        this.type = type;
        this.numberMsg = numberMsg;
    }

    public EventBusMessage(int type, List<String> stringListMsg) {
        this.type = type;
        this.stringListMsg = stringListMsg;
    }

    public EventBusMessage(int type, int index, Condition condition) {
        this.type = type;
        this.index = index;
        this.condition = condition;
    }

    public int getType() { return type; }

    public String getMsg() { return msg; }

    public int getNumberMsg() { return numberMsg; }

    public List<String> getStringListMsg() { return stringListMsg; }

    public int getIndex() { return index; }

    public Condition getCondition() { return condition; }
}
