/*
 * Derives a person's age from a birth date string and formats it as localized text.
 * getMonthByBirthDateString computes months and days separately and passes both to
 * calculateDateString. That method shows years above MARK_FOR_YEARS, months below it, and days or
 * the at-birth label when the month count is zero. getAgeFrom supplies the birthday rule behind
 * the whole-year shortcut in getAgeInMonths.
 */
package es.pelvovio.msspa.appvacunas.android.app.tools;

import android.content.Context;

import com.dinamicarea.dastools.Tools;

import es.pelvovio.msspa.appvacunas.android.R;
import es.pelvovio.msspa.appvacunas.android.app.ConstantDA;

import java.util.Calendar;

public class CalculationTools {

    public static String getMonthByBirthDateString(Context context, String birthDateStr, boolean addEnterEnable) {
        Integer months = getAgeInMonths(birthDateStr);
        Integer days = getAgeInDays(birthDateStr);
        return calculateDateString(context, addEnterEnable, true, months, days);
    }

    /**
     * Passes no day count and sets showDaysPositive to false, so a zero month count shows the
     * at-birth label and never reads days.
     */
    public static String getMonthString(Context context, Integer months, boolean addEnterEnable) {
        return calculateDateString(context, addEnterEnable, false, months, null);
    }


    /**
     * separator sits between the number and its unit: a space, or a newline when addEnterEnable is
     * set.
     */
    private static String calculateDateString(Context context, boolean addEnterEnable, boolean showDaysPositive, int months, Integer days) {
        String separator = " ";
        if (addEnterEnable) {
            separator = "\n";
        }

        String dateParsed;
        // Integer division drops any leftover months, and a year count under 2 takes the singular
        // label.
        if (months > ConstantDA.MARK_FOR_YEARS) {
            Integer years = months / ConstantDA.MONTH_ON_A_YEAR;
            String yearStr = context.getString(R.string.years);
            if (years < 2)
                yearStr = context.getString(R.string.year);

            dateParsed = years + separator + yearStr;
        } else {
            // The inner if/else is the whole body of the months == 0 case, so the else if below
            // pairs with this outer test; days is read only when showDaysPositive is true.
            if (months == 0)
                if (showDaysPositive) {
                    dateParsed = days.toString() + separator + context.getString(R.string.days);
                } else {
                    dateParsed = context.getString(R.string.al_nacer);
                }
            else if (months == 1)
                dateParsed = months + separator + context.getString(R.string.mes);
            else
                dateParsed = months + separator + context.getString(R.string.meses);

        }
        return dateParsed;
    }

    // calculating age of a person in months
    public static int getAgeInMonths(String birthDate) {
        // From two whole years on, the years are turned straight into months, e.g. 2 years and 5
        // months gives 24, not 29 (those ages show as years).
        Calendar birthDateCal = Tools.stringToCalendar(birthDate, ConstantDA.DATE_FORMAT_WITH_HOUR);
        int age = getAge(birthDateCal);

        if (age > 1) {
            return age * ConstantDA.MONTH_ON_A_YEAR;
        }

        // The month count below runs for children under two years old, so it stays between 0
        // and 23.
        Calendar toDate = Calendar.getInstance();
        Calendar fromDate = birthDateCal;
        int year = toDate.get(Calendar.YEAR) - fromDate.get(Calendar.YEAR);
        int months = year * ConstantDA.MONTH_ON_A_YEAR + (toDate.get(Calendar.MONTH) - fromDate.get(Calendar.MONTH));
        // Born on the 20th and checked on the 5th three months later gives 3 - 1 = 2, because that
        // month's birthday day has not come yet.
        if (toDate.get(Calendar.DAY_OF_MONTH) < fromDate.get(Calendar.DAY_OF_MONTH)) {
            months--;
        }
        return months;
    }

    public static int getAgeInDays(String birthDate) {
        Calendar birthDateCal = Tools.stringToCalendar(birthDate, ConstantDA.DATE_FORMAT_WITH_HOUR);
        Calendar toDate = Calendar.getInstance();
        // The millisecond difference is divided by one day and truncated toward zero, so 36 hours
        // after the birth time counts as 1 day; a future birth date gives a negative count.
        return (int) ((toDate.getTimeInMillis() - birthDateCal.getTimeInMillis()) / (1000 * 60 * 60 * 24));

    }

    /**
     * Uses the same month count as getAgeInMonths(String), but between any two calendars and
     * without the whole-year shortcut, so the result is not capped at 23.
     */
    public static int getAgeInMonths(Calendar fromDate, Calendar toDate) {
        int year = toDate.get(Calendar.YEAR) - fromDate.get(Calendar.YEAR);
        int months = year * ConstantDA.MONTH_ON_A_YEAR + (toDate.get(Calendar.MONTH) - fromDate.get(Calendar.MONTH));
        if (toDate.get(Calendar.DAY_OF_MONTH) < fromDate.get(Calendar.DAY_OF_MONTH)) {
            months--;
        }
        return months;
    }

    private static int getAge(Calendar birthDate) {
        return getAgeFrom(birthDate, Calendar.getInstance());
    }

    /**
     * Year difference, less one while fromDate's month and day fall before the birthday's: born on
     * the 10th and checked on the 9th of that month five years on gives 4; checked on the 10th it
     * gives 5.
     */
    public static int getAgeFrom(Calendar birthDate, Calendar fromDate) {
        int age;
        int yearDiff;
        int monthMinor;
        age = 0;
        yearDiff = fromDate.get(Calendar.YEAR) - birthDate.get(Calendar.YEAR);
        monthMinor = fromDate.get(Calendar.MONTH);
        if (birthDate.get(Calendar.MONTH) <= monthMinor) {
            if (birthDate.get(Calendar.MONTH) == monthMinor) {
                int dayMinor = fromDate.get(Calendar.DAY_OF_MONTH);
                int day = birthDate.get(Calendar.DAY_OF_MONTH);
                if (day <= dayMinor) {
                    age = yearDiff;
                } else {
                    age = yearDiff - 1;
                }

            } else {
                age = yearDiff;
            }
        } else {
            age = yearDiff - 1;
        }
        return age;
    }
}
