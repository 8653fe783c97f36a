package es.pelvovio.msspa.appvacunas.android.scenes.vacunas_pva;

import es.jfmargar.dasrecyclerview.RecyclerItem;

/**
 * <p>Clase que contiene la vista de cada elemento a mostrar en el RecyclerView.</p>
 */
public class VacunasPVARecyclerItem extends RecyclerItem {
}
