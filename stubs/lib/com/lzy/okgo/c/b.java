// Stand-in for OkGo 3's FileConvert (obfuscated c.b): writes a response body to a file.
package com.lzy.okgo.c;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class b {
    private final String destDir;
    private final String destName;
    private com.lzy.okgo.b.a callback;

    public b(String destDir, String destName) {
        this.destDir = destDir;
        this.destName = destName;
    }

    public void a(com.lzy.okgo.b.a callback) { this.callback = callback; }

    public File a(okhttp3.Response response) throws IOException {
        String dir = destDir != null ? destDir : Environment.getExternalStorageDirectory() + "/download";
        String name = destName;
        if (name == null) {
            java.util.List<String> segments = response.request().url().pathSegments();
            name = segments.get(segments.size() - 1);
        }
        File file = new File(dir, name);
        file.getParentFile().mkdirs();
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
        }
        return file;
    }
}
