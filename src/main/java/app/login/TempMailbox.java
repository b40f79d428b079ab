/*
 * Holds a temporary .mbox file in a given directory, open for read-write random access; close
 * releases the handle and deletes the file, and finalization calls close as a fallback.
 */
package app.login;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class TempMailbox
{
    public File file;
    public RandomAccessFile writer;
    
    public TempMailbox(final File directory) throws IOException {
        this.file = File.createTempFile("pop3.", ".mbox", directory);
        // deleteOnExit removes the file at normal JVM exit if close is never reached.
        this.file.deleteOnExit();
        this.writer = new RandomAccessFile(this.file, "rw");
    }
    
    public void close() {
        try {
            this.writer.close();
        }
        catch (IOException ex) {}
        // The file is deleted even when closing the handle failed.
        this.file.delete();
    }
    
    @Override
    public void finalize() throws Throwable {
        try {
            this.close();
        }
        finally {
            super.finalize();
        }
    }
}
