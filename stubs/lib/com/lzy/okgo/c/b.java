// Stand-in for OkGo 3's FileConvert (obfuscated c.b): writes a response body to a file.
package com.lzy.okgo.c;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class b {
    private final String destDir;
    private final String destName;

    public b(String destDir, String destName) {
        this.destDir = destDir;
        this.destName = destName;
    }

    /**
     * Ignores the callback, so no download progress is reported, unlike OkGo's FileConvert.
     */
    public void a(com.lzy.okgo.b.a callback) { }

    public File a(okhttp3.Response response) throws IOException {
        File file = new File(destDir, destName);
        file.getParentFile().mkdirs();
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
        }
        return file;
    }
}
