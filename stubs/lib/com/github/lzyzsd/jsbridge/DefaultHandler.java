// Stand-in for JsBridge's DefaultHandler: the base of the app's handlers (page calls are not bridged here).
package com.github.lzyzsd.jsbridge;

public abstract class DefaultHandler implements BridgeHandler {
}
