/*
 * Records uncaught exceptions in an append-only log file, then passes each one on.
 * uncaughtException renders the throwable and then each of its causes into one string. It wraps
 * that string in a banner with the current time and appends it as UTF-8 to
 * CrashLogPaths.crashLogPath. Last, it hands the same thread and throwable to defaultHandler when
 * that is set.
 */
package app.util2;

import android.text.TextUtils;

import com.obmetra.paradise.utils.CrashLogPaths;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.util.Date;

public final class CrashReporter implements Thread.UncaughtExceptionHandler {
    public static CrashReporter ourInstance;
    /**
     * Handler called after logging; when null, the exception goes no further. Nothing in this
     * class sets it.
     */
    public Thread.UncaughtExceptionHandler defaultHandler;

    @Override
    public final void uncaughtException(Thread t, Throwable ex) {
        // Stays null when ex is null or rendering fails. That skips the file write below, but the
        // forwarding step still runs.
        String stackTrace = null;
        if (ex != null) {
            StringWriter sw = null;
            PrintWriter pw = null;
            try {
                sw = new StringWriter();
                pw = new PrintWriter(sw);
                ex.printStackTrace(pw);
                // Walks the cause chain from ex.getCause() until null, appending each cause's own
                // trace after the top-level one.
                for (Throwable cause = ex.getCause(); cause != null; cause = cause.getCause()) {
                    cause.printStackTrace(pw);
                }
                stackTrace = sw.toString();
            } catch (Exception ex1) {
                ex1.printStackTrace();
            } finally {
                try {
                    if (pw != null) {
                        pw.close();
                    }
                    if (sw != null) {
                        sw.close();
                    }
                } catch (Exception ex2) {
                    ex2.printStackTrace();
                }
            }
        }
        String logPath = CrashLogPaths.crashLogPath;
        // TextUtils.isEmpty is true for null and for an empty string, so only a rendered trace is
        // written.
        if (!TextUtils.isEmpty(stackTrace)) {
            StringBuffer buffer = new StringBuffer();
            buffer.append("\r\n\r\n");
            // Each banner loop appends its two-character marker ten times, giving a 20-character
            // line.
            for (int i = 0; i < 10; i++) {
                buffer.append(">>");
            }
            buffer.append("\r\n");
            // The default DateFormat instance follows the device locale, so the timestamp layout
            // varies with it.
            buffer.append(DateFormat.getInstance().format(new Date()));
            buffer.append("\r\n");
            for (int i2 = 0; i2 < 10; i2++) {
                buffer.append("--");
            }
            buffer.append("\r\n");
            buffer.append(stackTrace);
            buffer.append("\r\n\r\n");
            for (int i3 = 0; i3 < 10; i3++) {
                buffer.append("<<");
            }
            File file = new File(CrashLogPaths.crashLogPath);
            FileOutputStream fileOut = null;
            OutputStreamWriter outputWriter = null;
            try {
                if (!file.exists()) {
                    file.createNewFile();
                }
                // The true flag opens the file for appending, so earlier crash entries are kept.
                fileOut = new FileOutputStream(file, true);
                outputWriter = new OutputStreamWriter(fileOut, "utf-8");
                outputWriter.write(buffer.toString());
                outputWriter.write("\r\n");
                outputWriter.flush();
            } catch (FileNotFoundException ex1) {
                ex1.printStackTrace();
            } catch (UnsupportedEncodingException ex1) {
                ex1.printStackTrace();
            } catch (IOException ex1) {
                ex1.printStackTrace();
            } finally {
                try {
                    if (fileOut != null) {
                        fileOut.close();
                    }
                    if (outputWriter != null) {
                        outputWriter.close();
                    }
                } catch (Exception ex2) {
                    ex2.printStackTrace();
                }
            }
        }
        if (this.defaultHandler != null) {
            this.defaultHandler.uncaughtException(t, ex);
        }
    }
}
