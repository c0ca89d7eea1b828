// Stand-in for JPush's JPushMessage: the result of an alias operation.
package cn.jpush.android.api;

public class JPushMessage {
    private final int sequence;

    public JPushMessage(int sequence) { this.sequence = sequence; }

    public int getErrorCode() { return 0; }
    public int getSequence() { return sequence; }
}
