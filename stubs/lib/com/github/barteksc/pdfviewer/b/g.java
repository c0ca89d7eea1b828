// Stand-in for AndroidPdfViewer's page-error listener.
package com.github.barteksc.pdfviewer.b;

public interface g {
    void a(int page, Throwable t);
}
