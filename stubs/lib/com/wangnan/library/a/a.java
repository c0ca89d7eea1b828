// Stand-in for wangnan GestureLockView's listener: a() started, a(progress) a point added, b(password) finished.
package com.wangnan.library.a;

public interface a {
    void a();

    void a(String progress);

    void b(String password);
}
