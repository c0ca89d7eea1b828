// Stand-in for AndroidPdfViewer's PDFView: no rendering; opens the file, counts its pages and shows "page / count".
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import com.github.barteksc.pdfviewer.b.d;
import com.github.barteksc.pdfviewer.b.f;
import com.github.barteksc.pdfviewer.b.g;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import java.io.File;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Most Configurator options are accepted and dropped, and only the default page is kept; loading
 * runs synchronously on the calling thread, while AndroidPdfViewer decodes the document in the
 * background, honours swipe, spacing, password, scroll handle and fit settings, and reports to
 * listeners passed to the configurator.
 */
public class PDFView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int pageCount, currentPage;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(40);
    }

    public Configurator a(File file) { return new Configurator(file); }
    public int getPageCount() { return pageCount; }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pageCount > 0) canvas.drawText((currentPage + 1) + " / " + pageCount, 20, getHeight() / 2f, paint);
    }

    /** The app registers no listeners here; its activity implements them, so the view's Context gets the reports. */
    public class Configurator {
        private final File file;
        private int defaultPage;

        Configurator(File file) { this.file = file; }
        public Configurator a(boolean enableSwipe) { return this; }
        public Configurator b(boolean enableDoubletap) { return this; }
        public Configurator c(boolean enableAnnotationRendering) { return this; }
        public Configurator d(boolean swipeHorizontal) { return this; }
        public Configurator e(boolean enableAntialiasing) { return this; }
        public Configurator f(boolean option) { return this; }
        public Configurator g(boolean option) { return this; }
        public Configurator a(int page) { defaultPage = page; return this; }
        public Configurator b(int spacing) { return this; }
        public Configurator a(String password) { return this; }
        public Configurator a(ScrollHandle handle) { return this; }
        public Configurator a(FitPolicy policy) { return this; }

        /** Loads: counts "/Type /Page" objects (not /Pages); an unreadable file is a page-0 error. */
        public void a() {
            Object host = getContext();
            try {
                Matcher m = Pattern.compile("/Type\\s*/Page(?!s)").matcher(new String(Files.readAllBytes(file.toPath()), "ISO-8859-1"));
                for (pageCount = 0; m.find(); ) pageCount++;
                currentPage = Math.max(0, Math.min(defaultPage, pageCount - 1));
                if (host instanceof d) ((d) host).a(pageCount);
                if (host instanceof f) ((f) host).a(currentPage, pageCount);
            } catch (Exception e) {
                pageCount = 0;
                if (host instanceof g) ((g) host).a(0, e);
            }
            invalidate();
        }
    }
}
