// Stand-in for wangnan GestureLockView's point: centre a/b, radius c, status d (1 normal, 2 pressed, 3 error).
package com.wangnan.library.b;

public class a {
    public float a, b, c;
    public int d = 1;
}
