package eu.chainfire.libsuperuser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

/**
 * Thread utility class continuously reading from an InputStream
 */
public class h extends Thread {
    private String byq = null;
    private BufferedReader bzl = null;
    private List<String> bzm = null;
    private a_2 bzn = null;

    /**
     * @param tag      Tag for log messages
     * @param inputStream InputStream to read from
     * @param listener a_2 to notify of each line
     */
    public h(String tag, InputStream inputStream, a_2 listener) {
        super();
        this.byq = tag;
        // The reader decodes with the platform default charset. Each constructor sets either the
        // list or the listener, never both.
        this.bzl = new BufferedReader(new InputStreamReader(inputStream));
        this.bzn = listener;
    }

    /**
     * @param tag      Tag for log messages
     * @param inputStream InputStream to read from
     * @param tofill      List<String> to fill
     */
    public h(String tag, InputStream inputStream, List<String> tofill) {
        super();
        this.byq = tag;
        this.bzl = new BufferedReader(new InputStreamReader(inputStream));
        this.bzm = tofill;
    }

    /**
     * Reads the stream line by line, logging each line and handing it to
     * the list or listener, until the stream ends or reading fails; then
     * closes the reader.
     */
    @Override
    public void run() {
        try {
            String line;
            // Lines arrive without their terminators. The loop ends at end of stream, and an
            // IOException ends it early without any notice.
            while ((line = bzl.readLine()) != null) {
                b.dF(String.format("[%s] %s", byq, line));
                // The list is appended from this thread, so read it only after the thread has
                // finished.
                if (bzm != null) bzm.add(line);
                if (bzn != null) bzn.dK(line);
            }
        } catch (IOException e) {
            /*ignore*/
        }

        // Closing sits in its own try so that the reader is closed after both a normal end and a
        // read failure.
        try {
            this.bzl.close();
        } catch (IOException e) {
            /*ignore*/
        }
    }

    public interface a_2 {
        void dK(String line);
    }
}
