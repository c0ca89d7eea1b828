// Stand-in for AndroidPdfViewer's ScrollHandle.
package com.github.barteksc.pdfviewer.scroll;

public interface ScrollHandle { }
