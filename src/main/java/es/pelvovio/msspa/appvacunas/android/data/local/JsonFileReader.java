/*
 * Reads bundled JSON assets as strings. Each named loader binds one dataset, local or demo, to a
 * fixed asset filename and delegates to loadJsonString, which reads the whole asset and decodes it
 * as UTF-8.
 */
package es.pelvovio.msspa.appvacunas.android.data.local;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class JsonFileReader {
    public JsonFileReader() {
    }

    public static String loadEnfermedadLocalJson(Context context){
        return loadJsonString(context,"json_enfermedades_local.json");
    }

    public static String loadPVALocalJson(Context context){
        return loadJsonString(context,"pva_local.json");
    }

    public static String loadVacunasLocalJson(Context context){
        return loadJsonString(context,"json_vacunas_local.json");
    }

    public static String loadDosisLocalJson(Context context){
        return loadJsonString(context,"dosis_vacunas.json");
    }

    public static String loadBeneficiariosDemoJson(Context context){
        return loadJsonString(context,"beneficiarios_demo.json");
    }

    /**
     * Returns null instead of throwing when the asset cannot be opened or read, so every caller
     * must check for null before parsing.
     */
    public static String loadJsonString(Context context, String filename) {
        String json = null;
        try {
            InputStream is = context.getAssets().open(filename);
            // The buffer is sized by available() and filled with one read() call before the stream
            // is closed.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    public static String loadPVADemoJson(Context context) {
            return loadJsonString(context, "pva_demo.json");
        }

    public static String loadVacunasDemoJson(Context context) {
        return loadJsonString(context, "vacunas_demo.json");
    }
}
