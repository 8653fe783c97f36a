/*
 * Shows a static about screen. It inflates its layout, binds the single text view and makes the
 * links inside that text clickable, and getContentName returns a string resource used as the
 * screen's analytics name.
 */
package es.pelvovio.msspa.appvacunas.android.scenes.menu.acercade;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.pelvovio.msspa.appvacunas.android.R;
import es.pelvovio.msspa.appvacunas.android.scenes.GlobalFragment;

public class AcercaDeFragment extends GlobalFragment {

    @BindView(R.id.tvAcercade)
    TextView tvAcercade;

    /**
     * An empty public constructor lets the framework recreate the fragment; newInstance passes no
     * arguments either.
     */
    public AcercaDeFragment() {

    }

    public static AcercaDeFragment newInstance() {
        AcercaDeFragment fragment = new AcercaDeFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_acerca_de, container, false);
        // Binding has to happen before tvAcercade is used below, or that field is still null.
        ButterKnife.bind(this, view);

        //Texto enlazado
        tvAcercade.setMovementMethod(LinkMovementMethod.getInstance());

        return view;
    }

    @Override
    public String getContentName() {
        return getString(R.string.analytic_name_acercade);
    }

}
