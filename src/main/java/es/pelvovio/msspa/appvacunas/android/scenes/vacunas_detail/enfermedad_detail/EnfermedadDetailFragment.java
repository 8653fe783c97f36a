package es.pelvovio.msspa.appvacunas.android.scenes.vacunas_detail.enfermedad_detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.pelvovio.msspa.appvacunas.android.R;
import es.pelvovio.msspa.appvacunas.android.data.entity.Enfermedad;
import es.pelvovio.msspa.appvacunas.android.scenes.GlobalFragment;

/**
 * Shows the description of one {@link Enfermedad}.
 * Use the {@link EnfermedadDetailFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class EnfermedadDetailFragment extends GlobalFragment {

    private static final String ARG_ENFERMEDAD = "enfermedad";

    @BindView(R.id.tvText)
    TextView tvText;

    private Enfermedad enfermedad;

    /**
     * The system recreates fragments through this constructor, so data goes in via newInstance,
     * never via constructor parameters.
     */
    public EnfermedadDetailFragment() {
        // Required empty public constructor
    }

    /**
     * The enfermedad goes into the arguments bundle, so it is restored when the system recreates
     * the fragment.
     */
    public static EnfermedadDetailFragment newInstance(Enfermedad enfermedad) {
        EnfermedadDetailFragment fragment = new EnfermedadDetailFragment();
        Bundle args = new Bundle();
        // Enfermedad is Serializable, so it fits in the bundle.
        args.putSerializable(ARG_ENFERMEDAD, enfermedad);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments, enfermedad stays null and the text is left empty.
            enfermedad = (Enfermedad) getArguments().getSerializable(ARG_ENFERMEDAD);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_enfermedad_detail, container, false);
        // Binds tvText; this must run before tvText is used.
        ButterKnife.bind(this, view);
        // Without an enfermedad or a description the text stays empty.
        if (enfermedad != null && enfermedad.getDescrip() != null) {
            tvText.setText(enfermedad.getDescrip());
        }
        return view;
    }

    @Override
    public String getContentName() {
        return getString(R.string.analytic_name_enfermedad_detail);
    }
}
