/*
 * Stand-in for zhy okhttputils' FileCallBack under its obfuscated name (the library is not
 * served): saves the body as destDir/destName, reporting progress (0..1) on the main thread.
 */
package b.b.a.a.c;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.Response;

public abstract class b_2 extends a<File> {
    private final String destDir;
    private final String destName;

    public b_2(String destDir, String destName) {
        this.destDir = destDir;
        this.destName = destName;
    }

    @Override
    public File f(Response response, final int id) throws Exception {
        File dir = new File(destDir);
        dir.mkdirs();
        File file = new File(dir, destName);
        final long total = response.body().contentLength();
        long sum = 0;
        byte[] buf = new byte[8192];
        try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(file)) {
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
                sum += n;
                final long done = sum;
                b.b.a.a.a.post(() -> a(total > 0 ? done * 1.0f / total : 0f, total, id));
            }
        }
        return file;
    }
}
