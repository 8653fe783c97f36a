package es.pelvovio.msspa.appvacunas.android.app.msspa;

import es.pelvovio.sas_msspa_library_android.models.MSSPAToken;

import java.util.Date;

/**
 * Holds the login token and authentication state in memory only, so it is lost when the process
 * dies.
 */
public class Session {


    /**
     * Left alone by clear, so a stale expiry date outlives the token it belonged to.
     */
    Date expiredDate;
    MSSPAToken token = null;
    /**
     * INDICA DE QUE TIPO ES LA AUTENTICACION
     */
    int authenticateType = 0;

    /**
     * CONTROL BACKGROUND
     */
    private boolean appInBackground;

    public Date getExpiredDate() {
        return expiredDate;
    }

    public void setExpiredDate(Date expiredDate){
        this.expiredDate=expiredDate;
    }

    public int getAuthenticateType() {
        return authenticateType;
    }

    /**
     * SETEA EL TIPO DE AUTENTIFICACION
     *
     * @param authenticateType el tipo de autenticacion.
     */
    public void setAuthenticateType(int authenticateType) {
        this.authenticateType = authenticateType;
    }

    public boolean isAppInBackground() {
        return appInBackground;
    }

    /**
     * APPINBACKGROUND
     *
     * @param appInBackground true si la app ya, se encuentra en backgroud.
     */
    public void setAppInBackground(boolean appInBackground) {
        this.appInBackground = appInBackground;
    }

    /**
     * @return MSSPAToken que es obtenido al iniciar sesion.
     */
    public MSSPAToken getToken() {
        return token;
    }

    /**
     * SETMSSPATOKEN
     * <p/>
     * setea el token de la sesion.
     *
     * @param resp el token obtenido.
     */
    public void setToken(MSSPAToken resp) {

        token = resp;

    }

    /**
     * LIMPIA LA SESION DE USUARIO
     * <p/>
     * borra el token y reinicia el tipo de autenticacion.
     */
    public void clear() {
        this.token = null;
        this.authenticateType = 0;
    }

}
