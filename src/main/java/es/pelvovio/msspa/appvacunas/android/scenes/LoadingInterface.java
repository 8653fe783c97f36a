package es.pelvovio.msspa.appvacunas.android.scenes;

/**
 * Interfaz común para mostrar y ocultar la carga
 */
public interface LoadingInterface {

    /**
     * Muestra la animación girando (spinner)
     */
    void showProgress();

    /**
     * Oculta la animación girando (spinner)
     */
    void hideProgress();

}
