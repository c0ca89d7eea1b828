// Stand-in for AndroidPdfViewer's load-complete listener.
package com.github.barteksc.pdfviewer.b;

public interface d {
    void a(int pageCount);
}
