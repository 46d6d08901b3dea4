package audio;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class TimeFormatter {

    public static String formatDuration(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // Converts to whole minutes only to choose the format: more than 60 minutes, such as
        // 3,660,000 ms giving 61, uses hh:mm:ss.
        time /= 60000L;
        // The format uses the default time zone, so an offset that is not a whole hour can shift
        // the minutes shown.
        SimpleDateFormat simpleDateFormat =
                time > 60L ? new SimpleDateFormat("hh:mm:ss") : new SimpleDateFormat("mm:ss");
        return simpleDateFormat.format(calendar.getTime());
    }
}
