// Stand-in for AndroidPdfViewer's DefaultScrollHandle (draws nothing here).
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;

public class DefaultScrollHandle implements ScrollHandle {
    public DefaultScrollHandle(Context context) { }
}
