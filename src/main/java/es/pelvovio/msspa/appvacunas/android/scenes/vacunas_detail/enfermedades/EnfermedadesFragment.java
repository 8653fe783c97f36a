/*
 * Lists the diseases covered by one Vacuna and opens a detail screen for the one tapped.
 * newInstance stores the vaccine in the arguments, and onCreate reads it back. onCreateView binds
 * the views, builds the RecyclerView with its adapter and click listener, and then asks
 * EnfermedadManager for the diseases. The result refills lstItem, the list used by both the
 * adapter and the click listener, with one row per disease plus a trailing empty item.
 */
package es.pelvovio.msspa.appvacunas.android.scenes.vacunas_detail.enfermedades;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.jfmargar.dasrecyclerview.RecyclerAdapter;
import es.jfmargar.dasrecyclerview.RecyclerItem;
import es.pelvovio.msspa.appvacunas.android.R;
import es.pelvovio.msspa.appvacunas.android.data.BusinessCallback;
import es.pelvovio.msspa.appvacunas.android.data.entity.Enfermedad;
import es.pelvovio.msspa.appvacunas.android.data.entity.Vacuna;
import es.pelvovio.msspa.appvacunas.android.scenes.GlobalFragment;
import es.pelvovio.msspa.appvacunas.android.scenes.menu.vacunas.VacunaEnfermedadLocalRecyclerAdapter;
import es.pelvovio.msspa.appvacunas.android.scenes.vacunas_detail.enfermedad_detail.EnfermedadDetailActivity;
import es.pelvovio.msspa.appvacunas.android.scenes.vacunas_pva.EmptyRecyclerItem;

import java.util.ArrayList;
import java.util.List;

public class EnfermedadesFragment extends GlobalFragment {

    private static final String ARG_VACUNA = "vacuna";

    /**
     * The list is refilled in place and never reassigned, so the instance passed to the adapter
     * and the one the click listener reads by position stay the same object.
     */
    List<RecyclerItem> lstItem = new ArrayList<>();

    Vacuna vacuna;
    VacunaEnfermedadLocalRecyclerAdapter adapter;

    @BindView(R.id.rvEnfermedades) RecyclerView rvEnfermedades;

    public EnfermedadesFragment() { }

    public static EnfermedadesFragment newInstance(Vacuna vacuna) {
        EnfermedadesFragment fragment = new EnfermedadesFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_VACUNA, vacuna);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // vacuna stays null without arguments; EnfermedadManager then only logs and loads
            // nothing.
            vacuna = (Vacuna) getArguments().getSerializable(ARG_VACUNA);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_enfermedades, container, false);

        ButterKnife.bind(this,v);
        // initView must come first: the manager answers synchronously, and reloadRecyclerView uses
        // the adapter created in initRecyclerView.
        initView();
        loadData();

        return v;
    }

    protected void initView() {
        initRecyclerView();
    }

    protected void loadData() {
        callManager();
    }

    private void callManager(){
        EnfermedadManager.getEnfermedades(vacuna, new BusinessCallback<List<Enfermedad>>() {
            @Override
            public void success(List<Enfermedad> lstEnfermedades) {
                // Skips the update when the fragment is no longer attached to an activity.
                if (getActivity() != null)
                    reloadRecyclerView(lstEnfermedades);
            }

            @Override
            public void failure(Object error) {
                if (getActivity() != null)
                    Toast.makeText(getContext(), getString(R.string.error_download_service), Toast.LENGTH_LONG).show();
            }
        });
    }

    private void initRecyclerView(){
        rvEnfermedades.setHasFixedSize(true);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        rvEnfermedades.setLayoutManager(mLayoutManager);

        RecyclerAdapter.ViewHolder.ClickListener clickListener = new RecyclerAdapter.ViewHolder.ClickListener() {
            @Override
            public void onClick(View view, int position, boolean hasLink) {
                // The trailing EmptyRecyclerItem fails this check, so tapping it does nothing;
                // with two diseases, positions 0 and 1 open details and position 2 is ignored.
                if(lstItem.get(position) instanceof EnfermedadRecyclerItem) {

                    Enfermedad enfermedad = ((EnfermedadRecyclerItem) lstItem.get(position)).getEnfermedad();

                    //+Info: Ir a detalle de enfermedades

                    Intent intent = new Intent(getContext(), EnfermedadDetailActivity.class);
                    // Keyed by the class name, the same key EnfermedadDetailActivity uses to read
                    // the entity back.
                    intent.putExtra(Enfermedad.class.getName(), enfermedad);
                    startActivity(intent);
                }
            }
        };

        adapter = new VacunaEnfermedadLocalRecyclerAdapter(lstItem,R.layout.cardview_enfermedad,getContext(), true);
        adapter.setClickListener(clickListener);
        rvEnfermedades.setAdapter(adapter);
    }


    private void reloadRecyclerView(List<Enfermedad> lstEnfermedades){
        lstItem.clear();

        for (int i=0; i<lstEnfermedades.size(); i++){
            lstItem.add(new EnfermedadRecyclerItem(lstEnfermedades.get(i)));
        }
        // An EmptyRecyclerItem is appended even when the list is empty, so the view always holds
        // at least one row.
        lstItem.add(new EmptyRecyclerItem());


        adapter.notifyDataSetChanged();
    }

    @Override
    public String getContentName() {
        return getString(R.string.analytic_name_enfermedades);
    }
}
