// Stand-in for com.dinamicarea.dastools.Tools (an outside helper library no registry serves):
// the two date helpers the app calls, parsing and formatting with SimpleDateFormat in the
// default locale.
package com.dinamicarea.dastools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Tools {

    /**
     * Parses date with the given SimpleDateFormat pattern, in the default locale and time zone.
     * A null or unparseable date gives null (BeneficiarioMapper then stores a null birth date,
     * which BeneficiarioRecyclerItem checks for).
     */
    public static Calendar stringToCalendar(String date, String pattern) {
        if (date == null) {
            return null;
        }
        Date parsed;
        try {
            parsed = new SimpleDateFormat(pattern).parse(date);
        } catch (ParseException e) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parsed);
        return calendar;
    }

    /**
     * Formats calendar with the given SimpleDateFormat pattern, in the default locale and the
     * calendar's own time zone. A null calendar gives null.
     */
    public static String calendarToString(Calendar calendar, String pattern) {
        if (calendar == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        format.setTimeZone(calendar.getTimeZone());
        return format.format(calendar.getTime());
    }
}
