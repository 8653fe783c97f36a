/*
 * Holds a global demo-mode flag and a check for whether a reminder text is worth showing.
 */
package es.pelvovio.msspa.appvacunas.android.app;

import java.util.ArrayList;
import java.util.List;

public class GlobalInfo {

    static public boolean demoMode = false;

    public static boolean isValidReminderText ( String strRecordatorio ) {

        List<String> invalidConditions = new ArrayList<>();
        invalidConditions.add( "" );
        invalidConditions.add( "No tiene próximas vacunas" );
        // The match is exact and case-sensitive; null passes as valid because the list holds no
        // null.
        return !invalidConditions.contains( strRecordatorio );
    }

}
