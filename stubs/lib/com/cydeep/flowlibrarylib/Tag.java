// Stand-in for cydeep flowlibrarylib's Tag.
package com.cydeep.flowlibrarylib;

public class Tag {
    public int state;
    public String text;
    public String id;
}
