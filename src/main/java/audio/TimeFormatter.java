package audio;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

public final class TimeFormatter {

    public static String formatDuration(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // Converts to whole minutes only to choose the format: more than 60 minutes, such as
        // 3,660,000 ms giving 61, uses HH:mm:ss.
        time /= 60000L;
        // The format uses UTC, so the device time zone offset does not shift the fields shown.
        SimpleDateFormat simpleDateFormat =
                time > 60L ? new SimpleDateFormat("HH:mm:ss") : new SimpleDateFormat("mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return simpleDateFormat.format(calendar.getTime());
    }
}
