package eu.chainfire.libsuperuser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

/**
 * Thread utility class continuously reading from an InputStream
 */
public class StreamGobbler extends Thread {
    private String shell = null;
    private BufferedReader reader = null;
    private List<String> writer = null;
    private OnLineListener listener = null;

    /**
     * @param tag      Tag for log messages
     * @param inputStream InputStream to read from
     * @param listener OnLineListener to notify of each line
     */
    public StreamGobbler(String tag, InputStream inputStream, OnLineListener listener) {
        super();
        this.shell = tag;
        // The reader decodes with the platform default charset. Each constructor sets either the
        // list or the listener, never both.
        this.reader = new BufferedReader(new InputStreamReader(inputStream));
        this.listener = listener;
    }

    /**
     * @param tag      Tag for log messages
     * @param inputStream InputStream to read from
     * @param tofill      List<String> to fill
     */
    public StreamGobbler(String tag, InputStream inputStream, List<String> tofill) {
        super();
        this.shell = tag;
        this.reader = new BufferedReader(new InputStreamReader(inputStream));
        this.writer = tofill;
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
            while ((line = reader.readLine()) != null) {
                Debug.log(String.format("[%s] %s", shell, line));
                // The list is appended from this thread, so read it only after the thread has
                // finished.
                if (writer != null) writer.add(line);
                if (listener != null) listener.onLine(line);
            }
        } catch (IOException e) {
            /*ignore*/
        }

        // Closing sits in its own try so that the reader is closed after both a normal end and a
        // read failure.
        try {
            this.reader.close();
        } catch (IOException e) {
            /*ignore*/
        }
    }

    public interface OnLineListener {
        void onLine(String line);
    }
}
