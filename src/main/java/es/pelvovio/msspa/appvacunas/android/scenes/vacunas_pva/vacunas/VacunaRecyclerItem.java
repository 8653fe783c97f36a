/*
 * Turns one Vacuna into a recycler row by building eight ViewPacks, each naming a view id, its
 * view class and the text, visibility or colours to apply. Optional fields (medical centre, brand
 * and lot) are hidden when empty. The administration state picks the state label and the colours
 * of the side strip and the row background. Strings and colours come from the application's base
 * context, since the constructor receives no Context.
 */
package es.pelvovio.msspa.appvacunas.android.scenes.vacunas_pva.vacunas;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import es.jfmargar.dasrecyclerview.ViewPack;
import es.pelvovio.msspa.appvacunas.android.R;
import es.pelvovio.msspa.appvacunas.android.app.MyApp;
import es.pelvovio.msspa.appvacunas.android.data.entity.EstadoEnum;
import es.pelvovio.msspa.appvacunas.android.data.entity.Vacuna;
import es.pelvovio.msspa.appvacunas.android.scenes.vacunas_pva.VacunasPVARecyclerItem;

import java.util.ArrayList;
import java.util.List;

public class VacunaRecyclerItem extends VacunasPVARecyclerItem {
    /**
     * Kept so getVacuna returns the source entity; the views only get values derived from its
     * fields.
     */
    Vacuna vacuna;

    public VacunaRecyclerItem(Vacuna v) {

        this.vacuna = v;
        Context context = MyApp.getInstance().getBaseContext();

        ViewPack vpVacuna = new ViewPack();
        ViewPack vpMarcaComercial = new ViewPack();
        ViewPack vpCentroMedico = new ViewPack();
        ViewPack vpFecha = new ViewPack();
        ViewPack vpLote = new ViewPack();
        ViewPack vpEstado = new ViewPack();
        ViewPack vpVerticalLabel = new ViewPack();
        ViewPack vpBackground = new ViewPack();

        vpVacuna.setObject(v.getNombre());
        vpVacuna.setResource(R.id.tvVacuna);
        vpVacuna.setViewClass(TextView.class);

        vpMarcaComercial.setObject(v.getMarcaComercial());
        vpMarcaComercial.setResource(R.id.tvMarcaComercial);
        vpMarcaComercial.setViewClass(TextView.class);

        // A null or empty centre is hidden with GONE, so no empty line takes up space; setObject
        // below still receives the raw value.
        if (v.getCentroMedico() != null && !v.getCentroMedico().isEmpty()) {
            vpCentroMedico.setVisibility(View.VISIBLE);
        } else {
            vpCentroMedico.setVisibility(View.GONE);
        }
        vpCentroMedico.setObject(v.getCentroMedico());
        vpCentroMedico.setResource(R.id.tvCentroMedico);
        vpCentroMedico.setViewClass(TextView.class);

        vpFecha.setObject(v.getFecha());
        vpFecha.setResource(R.id.tvFecha);
        vpFecha.setViewClass(TextView.class);

        // With a null lot the text is empty. Otherwise it is the localized lot label, a space and
        // the lot, with " | " in front only when a brand is present to precede it. For brand "X"
        // and lot "7" that gives " | " + label + " 7".
        vpLote.setObject(v.getLote() != null ? (v.getMarcaComercial() != null && !v.getMarcaComercial().isEmpty() ? " | " : "") + context.getString(R.string.lote) + " " + v.getLote() : "");
        vpLote.setResource(R.id.tvLote);
        vpLote.setViewClass(TextView.class);

        // Brand and lot are shown or hidden together, and both must be non-empty to show. A brand
        // without a lot, or a lot without a brand, hides both.
        if (v.getLote() != null && !v.getLote().isEmpty() && v.getMarcaComercial() != null && !v.getMarcaComercial().isEmpty()) {
            vpMarcaComercial.setVisibility(View.VISIBLE);
            vpLote.setVisibility(View.VISIBLE);
        } else {
            vpMarcaComercial.setVisibility(View.GONE);
            vpLote.setVisibility(View.GONE);
        }

        // The date is visible by default, and only the pending branch below switches it to
        // INVISIBLE. INVISIBLE hides it but keeps its space, so the row layout does not shift.
        vpFecha.setVisibility(View.VISIBLE);
        // getEstado must be non-null, since equals is called on it. Any state not listed in these
        // branches falls to the final else and reads as not administered.
        if (v.getEstado().equals(EstadoEnum.ADMINISTRADA)) {
            vpEstado.setObject(context.getString(R.string.administrada));
            vpEstado.setTextColor(ContextCompat.getColor(context, R.color.vacunaAdministrada));
            vpBackground.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            vpVerticalLabel.setBackgroundColor(ContextCompat.getColor(context, R.color.vacunaAdministrada));

            if (v.getEstadoDisplay() != null && !v.getEstadoDisplay().isEmpty()) {
                // For administered doses, a non-empty display text is appended to the name after a
                // space rather than shown as the state label.
                vpVacuna.setObject(v.getNombre() + " " + v.getEstadoDisplay());
            }

        } else if (v.getEstado().equals(EstadoEnum.NO_ADMINISTRADA_CONTRAINDICACION)) {
            vpEstado.setObject(v.getEstadoDisplay());
            vpEstado.setTextColor(ContextCompat.getColor(context, R.color.textColor));
            vpBackground.setBackgroundColor(ContextCompat.getColor(context, R.color.colorBackground));
            vpVerticalLabel.setBackgroundColor(ContextCompat.getColor(context, R.color.colorBackground));

        } else if (v.getEstado().equals(EstadoEnum.NO_ADMINISTRADA_PENDIENTE)) {
            // Esconder fecha si la vacuna está pendiente
            vpFecha.setVisibility(View.INVISIBLE);
            vpEstado.setObject(v.getEstadoDisplay());
            vpEstado.setTextColor(ContextCompat.getColor(context, R.color.vacunaNoAdministrada));
            vpBackground.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            vpVerticalLabel.setBackgroundColor(ContextCompat.getColor(context, R.color.vacunaNoAdministrada));

        } else if (v.getEstado().equals(EstadoEnum.NO_ADMINISTRADA_NEGADA)) {
            vpEstado.setObject(context.getString(R.string.negada));
            vpEstado.setTextColor(ContextCompat.getColor(context, R.color.vacunaNoAdministrada));
            vpBackground.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            vpVerticalLabel.setBackgroundColor(ContextCompat.getColor(context, R.color.vacunaNoAdministrada));
        } else if (v.getEstado().equals(EstadoEnum.NONE)) {
            // NONE clears the label and paints the strip and background white, and it sets no text
            // colour.
            vpEstado.setObject("");
            vpBackground.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            vpVerticalLabel.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        } else {
            vpEstado.setObject(context.getString(R.string.no_administrada));
            vpEstado.setTextColor(ContextCompat.getColor(context, R.color.vacunaNoAdministrada));
            vpBackground.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            vpVerticalLabel.setBackgroundColor(ContextCompat.getColor(context, R.color.vacunaNoAdministrada));
        }

        vpEstado.setResource(R.id.tvEstado);
        vpEstado.setViewClass(TextView.class);

        // The strip and background carry no content; only the background colours chosen above
        // matter for them.
        vpVerticalLabel.setObject(null);
        vpVerticalLabel.setViewClass(ImageView.class);
        vpVerticalLabel.setResource(R.id.vVerticalLabel);

        vpBackground.setObject(null);
        vpBackground.setViewClass(ImageView.class);
        vpBackground.setResource(R.id.vBackground);

        List<ViewPack> lstPack = new ArrayList<>();
        lstPack.add(vpVacuna);
        lstPack.add(vpMarcaComercial);
        lstPack.add(vpCentroMedico);
        lstPack.add(vpFecha);
        lstPack.add(vpLote);
        lstPack.add(vpEstado);
        lstPack.add(vpVerticalLabel);
        lstPack.add(vpBackground);
        setLstViewPack(lstPack);
    }

    public Vacuna getVacuna() {
        return vacuna;
    }
}
