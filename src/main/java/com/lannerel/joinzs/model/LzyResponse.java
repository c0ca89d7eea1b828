/*
 * A response envelope with public code and msg fields and a generic result payload.
 */
package com.lannerel.joinzs.model;

public class LzyResponse<T> {
    public int code;
    public String msg;
    public T result;
}
