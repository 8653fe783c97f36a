/*
 * Lists the locally stored vaccines and opens a detail screen for the one tapped. onCreateView
 * binds the view, builds the RecyclerView and its adapter over lstItem, and then asks
 * VacunaLocalManager for data. That manager answers synchronously, so the list is filled before
 * onCreateView returns. The adapter and this fragment share the same lstItem instance, so a
 * refresh only needs to rebuild the list and notify the adapter.
 */
package es.pelvovio.msspa.appvacunas.android.scenes.menu.vacunas;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.jfmargar.dasrecyclerview.RecyclerAdapter;
import es.jfmargar.dasrecyclerview.RecyclerItem;
import es.pelvovio.msspa.appvacunas.android.R;
import es.pelvovio.msspa.appvacunas.android.data.BusinessCallback;
import es.pelvovio.msspa.appvacunas.android.data.entity.Vacuna;
import es.pelvovio.msspa.appvacunas.android.scenes.GlobalFragment;
import es.pelvovio.msspa.appvacunas.android.scenes.vacunas_detail.VacunaDetailActivity;
import es.pelvovio.msspa.appvacunas.android.scenes.vacunas_pva.EmptyRecyclerItem;

import java.util.ArrayList;
import java.util.List;

public class VacunasLocalFragment extends GlobalFragment {


    /**
     * Shared with the adapter and the click listener; it is cleared and refilled in place and
     * never reassigned.
     */
    List<RecyclerItem> lstItem = new ArrayList<>();

    @BindView(R.id.rvVacuna)
    RecyclerView rvVacuna;

    VacunaEnfermedadLocalRecyclerAdapter adapter;

    public static VacunasLocalFragment newInstance() {
        return new VacunasLocalFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vacunas_local, container, false);
        ButterKnife.bind(this, view);
        initView();
        // initView has to run first, because reloadRecyclerView calls the adapter that
        // initRecyclerView creates.
        loadData();

        return view;
    }

    protected void initView() {
        initRecyclerView();
    }

    protected void loadData(){
        callManager();
    }

    private void callManager() {
        VacunaLocalManager.getVacunas(new BusinessCallback<List<Vacuna>>() {
            @Override
            public void success(List<Vacuna> list) {
                // Results are dropped when the fragment has no activity, since getString and the
                // Toast need one.
                if (getActivity() != null) {
                    reloadRecyclerView(list);
                }
            }

            @Override
            public void failure(Object error) {
                if (getActivity() != null) {
                    Toast.makeText(getContext(), getString(R.string.error_download_service), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private void initRecyclerView(){

        rvVacuna.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        rvVacuna.setLayoutManager(mLayoutManager);

        RecyclerAdapter.ViewHolder.ClickListener listenerVacunasPVA = new RecyclerAdapter.ViewHolder.ClickListener() {
            @Override
            public void onClick(View v, int position, boolean isLongClick) {

                // The trailing spacer row ignores taps. Every other row is cast to
                // VacunaLocalRecyclerItem, the only other item type this fragment adds.
                if(!(lstItem.get(position) instanceof EmptyRecyclerItem)){
                    VacunaLocalRecyclerItem vacunaLocalRecyclerItem = (VacunaLocalRecyclerItem) lstItem.get(position);
                    Vacuna vacuna = vacunaLocalRecyclerItem.getVacuna();
                    Intent intent = new Intent(getActivity(), VacunaDetailActivity.class);
                    // The Vacuna is passed under its class's full name as the extra key, so the
                    // detail screen has to read it with that same key.
                    intent.putExtra(Vacuna.class.getName(), vacuna);
                    startActivity(intent);
                }
           }
        };

        adapter = new VacunaEnfermedadLocalRecyclerAdapter(lstItem, R.layout.cardview_vacuna_local, getContext(), true);
        adapter.setClickListener(listenerVacunasPVA);

        rvVacuna.setAdapter(adapter);
    }

    private void reloadRecyclerView(List<Vacuna> vacunas){
        lstItem.clear();
        // isFirst is true only for the first vaccine.
        boolean isFirst = true;
        for (int i = 0; i < vacunas.size(); i++) {
            lstItem.add(new VacunaLocalRecyclerItem(vacunas.get(i), isFirst));
            isFirst = false;
        }
        // Example: three vaccines give four items, with the spacer last at position 3, where the
        // adapter uses the item_empty layout. An empty vaccine list still gets the spacer.
        lstItem.add(new EmptyRecyclerItem());
        adapter.notifyDataSetChanged();
    }

    @Override
    public String getContentName(){
        return getString(R.string.analytic_name_vacunas_local);
    }



}
