// Stand-in for AndroidPdfViewer's page-change listener.
package com.github.barteksc.pdfviewer.b;

public interface f {
    void a(int page, int pageCount);
}
