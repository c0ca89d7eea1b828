/*
 * An envelope without a payload. toLzyResponse copies code and msg into a new raw LzyResponse
 * whose result stays null.
 */
package com.lannerel.joinzs.model;

public class SimpleResponse {
    public int code;
    public String msg;

    public LzyResponse toLzyResponse() {
        LzyResponse lzyResponse = new LzyResponse();
        lzyResponse.code = code;
        lzyResponse.msg = msg;
        return lzyResponse;
    }
}
