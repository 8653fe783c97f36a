/*
 * Displays the long description text of one vaccine. The vaccine arrives as a serializable
 * argument set by newInstance and is read back in onCreate. Once the view is inflated and bound,
 * the full vaccine list is requested from VacunaLocalManager, and each entry with a matching id
 * writes its long text into tvDescrip. The host must implement OnFragmentInteractionListener or
 * attaching fails.
 */
package es.pelvovio.msspa.appvacunas.android.scenes.vacunas_detail.descripcion_vacuna;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.pelvovio.msspa.appvacunas.android.R;
import es.pelvovio.msspa.appvacunas.android.data.BusinessCallback;
import es.pelvovio.msspa.appvacunas.android.data.entity.Vacuna;
import es.pelvovio.msspa.appvacunas.android.scenes.GlobalFragment;
import es.pelvovio.msspa.appvacunas.android.scenes.menu.vacunas.VacunaLocalManager;

import java.util.List;

/**
 * {@link GlobalFragment} subclass.
 * Use the {@link DescripcionVacunaFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class DescripcionVacunaFragment extends GlobalFragment {

    /**
     * Bundle key shared by newInstance and onCreate for the serialized vaccine.
     */
    private static final String ARG_VACUNA = "vacuna";

    @BindView(R.id.tvDescrip)
    TextView tvDescrip;

    private Vacuna vacuna;

    private OnFragmentInteractionListener mListener;

    public DescripcionVacunaFragment() {
        // Required empty public constructor
    }

    public static DescripcionVacunaFragment newInstance(Vacuna vacuna) {
        DescripcionVacunaFragment fragment = new DescripcionVacunaFragment();
        Bundle args = new Bundle();
        // Passing the vaccine through arguments lets the platform restore it when it recreates the
        // fragment with the empty constructor.
        args.putSerializable(ARG_VACUNA, vacuna);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            vacuna = (Vacuna) getArguments().getSerializable(ARG_VACUNA);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_descripcion_vacuna, container, false);
        // Binding must come before loadData because process writes into tvDescrip.
        ButterKnife.bind(this, view);
        loadData();
        return view;
    }

    private void loadData() {
        VacunaLocalManager.getVacunas(new BusinessCallback<List<Vacuna>>() {
            @Override
            public void success(List<Vacuna> vacunas) {
                process(vacunas);
            }

            // A failed load is ignored and tvDescrip keeps whatever text the layout gives it.
            @Override
            public void failure(Object object) {
            }
        });
    }

    /**
     * Compares ids with equals, skipping null entries or ids; with several matches the last one's
     * text stays, and with none the text is left unchanged.
     */
    private void process(List<Vacuna> vacunas) {
        if (vacunas != null && !vacunas.isEmpty()) {
            for (Vacuna vac: vacunas) {
                if (vac != null && vac.getId() != null &&
                        vacuna != null && vacuna.getId() != null &&
                        vac.getId().equals(vacuna.getId())) {
                    tvDescrip.setText(vac.getTextoLargoVacuna());
                }
            }
        }
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that is not a listener throws at once, which is why
        // VacunaDetailActivity implements the interface.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the host reference on detach means onButtonPressed does nothing until the
        // fragment is attached again.
        mListener = null;
    }

    @Override
    public String getContentName() {
        return getString(R.string.analytic_name_vacuna_description);
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
