// Stand-in for JsBridge's CallBackFunction.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction { }
