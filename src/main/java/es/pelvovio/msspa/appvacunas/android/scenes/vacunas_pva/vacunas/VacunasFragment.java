/*
 * Shows a beneficiary's vaccines as a list. newInstance stores the Beneficiario in the arguments
 * and onCreate reads it back; onCreateView then binds the views, builds the RecyclerView and
 * starts the load. VacunaManager.getVacunas answers asynchronously: on success, reloadRecyclerView
 * rebuilds lstItem into a button header, period section headers, vaccine rows and a trailing empty
 * item; on failure, an error message is shown. Taps open the vaccine detail screen or call the
 * host's goToPVA. The host activity must implement OnVacunasFragmentInteraction, because onAttach
 * rejects any other context.
 */
package es.pelvovio.msspa.appvacunas.android.scenes.vacunas_pva.vacunas;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.jfmargar.dasrecyclerview.RecyclerAdapter;
import es.jfmargar.dasrecyclerview.RecyclerItem;
import es.pelvovio.msspa.appvacunas.android.R;
import es.pelvovio.msspa.appvacunas.android.app.tools.CalculationTools;
import es.pelvovio.msspa.appvacunas.android.data.BusinessCallback;
import es.pelvovio.msspa.appvacunas.android.data.entity.Beneficiario;
import es.pelvovio.msspa.appvacunas.android.data.entity.Vacuna;
import es.pelvovio.msspa.appvacunas.android.scenes.LoadingFragment;
import es.pelvovio.msspa.appvacunas.android.scenes.vacunas_detail.VacunaDetailActivity;
import es.pelvovio.msspa.appvacunas.android.scenes.vacunas_pva.CardButtonRecyclerItem;
import es.pelvovio.msspa.appvacunas.android.scenes.vacunas_pva.EmptyRecyclerItem;
import es.pelvovio.msspa.appvacunas.android.scenes.vacunas_pva.SectionRecyclerItem;
import es.pelvovio.msspa.appvacunas.android.scenes.vacunas_pva.VacunaPVARecyclerAdapter;
import es.pelvovio.msspa.appvacunas.android.scenes.vacunas_pva.VacunasPVARecyclerItem;

import java.util.ArrayList;
import java.util.List;

public class VacunasFragment extends LoadingFragment {

	/**
	 * Key that newInstance writes and onCreate reads; both must use the same key.
	 */
	private static final String ARG_BENEFICIARIO = "beneficiario";

	VacunaPVARecyclerAdapter adapter;
	private Beneficiario beneficiario;
	private OnVacunasFragmentInteraction mListener;
	@BindView(R.id.rvVacuna)
	RecyclerView rvVacuna;

	/**
	 * The adapter is built over this same list instance, and the click handler indexes it by
	 * adapter position, so it must be mutated in place rather than reassigned.
	 */
	List<RecyclerItem> lstItem = new ArrayList<>();

	public static VacunasFragment newInstance(Beneficiario beneficiario) {
		VacunasFragment fragment = new VacunasFragment();
		Bundle args = new Bundle();
		args.putSerializable(ARG_BENEFICIARIO, beneficiario);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected RecyclerView getRecyclerView() {
		return rvVacuna;
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			beneficiario = (Beneficiario) getArguments().getSerializable(ARG_BENEFICIARIO);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_vacunas, container, false);
		// Must run before initView, because initRecyclerView uses rvVacuna, which this binding
		// fills in.
		ButterKnife.bind(this, view);
		initView();
		loadData();
		return view;
	}

	@Override
	public String getContentName() {
		return getString(R.string.analytic_name_vacunas);
	}

	protected void initView() {
		// Safe to call here because onAttach, which sets mListener, runs before onCreateView.
		mListener.disableScreenRotation();
		initRecyclerView();
	}

	protected void loadData() {
		hideEmptyView();
		callManager();
	}

	@Override
	protected void refreshData() {
	}

	private void callManager() {
		// Each callback branch hides the progress again once it has updated the view.
		showProgress();
		VacunaManager.getVacunas(beneficiario, new BusinessCallback<List<Vacuna>>() {
			@Override
			public void success(List<Vacuna> result) {
				// The answer can arrive after the fragment has left its activity; getString needs
				// an attached host, so the update is skipped in that case.
				if (getActivity() != null) {
					reloadRecyclerView(result);
					hideProgress();
				}
			}

			@Override
			public void failure(Object object) {
				if (getActivity() != null) {
					String message = getString(R.string.error_download_service);
					showEmptyView(message);
					hideProgress();
				}
			}
		});
	}

	private void initRecyclerView() {
		rvVacuna.setHasFixedSize(true);
		LinearLayoutManager lm = new LinearLayoutManager(getContext());
		rvVacuna.setLayoutManager(lm);
		RecyclerAdapter.ViewHolder.ClickListener clickListener = new RecyclerAdapter.ViewHolder.ClickListener() {
			@Override
			public void onClick(View v, int position, boolean isLongClick) {
				// The position maps straight onto lstItem; for example, position 0 is always the
				// CardButtonRecyclerItem header, so tapping it calls goToPVA.
				RecyclerItem recyclerItem = lstItem.get(position);
				if (recyclerItem instanceof VacunasPVARecyclerItem) {
					Vacuna vacuna = ((VacunaRecyclerItem) lstItem.get(position)).getVacuna();
					Intent intent = new Intent(getActivity(), VacunaDetailActivity.class);
					intent.putExtra(Vacuna.class.getName(), vacuna);
					startActivity(intent);
				}
				else if (recyclerItem instanceof CardButtonRecyclerItem){
					mListener.goToPVA();
				}
			}
		};

		adapter = new VacunaPVARecyclerAdapter(lstItem, R.layout.cardview_vacuna, R.layout.cardview_section, getContext(), true);
		adapter.setClickListener(clickListener);
		rvVacuna.setAdapter(adapter);
	}

	private void reloadRecyclerView(List<Vacuna> listVacunas) {
		// Cleared first so that a repeated load replaces the rows instead of appending duplicates.
		lstItem.clear();
		RecyclerItem headerItem = new CardButtonRecyclerItem(getString(R.string.ver_plan_vacunacion));
		lstItem.add(headerItem);
		// For an empty result the message is shown, but the header button and the trailing empty
		// item are still added.
		if (listVacunas.isEmpty()){
			showEmptyView(getString(R.string.no_es_posible_mostrar_vacunas));
		}
		else{
			hideEmptyView();
		}
		// A section header is added only when a vaccine's month label differs, ignoring case, from
		// the last one. Labels A, A, B give Section A, V1, V2, Section B, V3. Vaccines with a null
		// period get no header and leave currentPeriodo unchanged.
		String currentPeriodo = null;
		for (int i = 0; i < listVacunas.size(); i++) {
			if (listVacunas.get(i).getPeriodo() != null){
				String periodoStr = CalculationTools.getMonthString(getActivity(), listVacunas.get(i).getPeriodo(), true);
				if (i == 0){
					currentPeriodo = periodoStr;
					lstItem.add(new SectionRecyclerItem(currentPeriodo));
				}
				else {
					if (!periodoStr.equalsIgnoreCase(currentPeriodo)){
						currentPeriodo = periodoStr;
						lstItem.add(new SectionRecyclerItem(currentPeriodo));
					}
				}
			}
			// Every vaccine gets a row, whether or not it has a period.
			lstItem.add(new VacunaRecyclerItem(listVacunas.get(i)));
		}
		lstItem.add(new EmptyRecyclerItem());
		// The whole list was rebuilt, so the adapter is told that all of its data changed.
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		if (context instanceof OnVacunasFragmentInteraction) {
			mListener = (OnVacunasFragmentInteraction) context;
		} else {
			throw new RuntimeException(context.toString()
					+ " must implement OnVacunasFragmentInteraction");
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Dropped so the fragment no longer refers to the activity after detaching.
		mListener = null;
	}

	/**
	 * Contract for the host: disableScreenRotation is called each time the view is created, and
	 * goToPVA when the header button is tapped.
	 */
	public interface OnVacunasFragmentInteraction {
		void disableScreenRotation();
		void goToPVA();
	}
}
