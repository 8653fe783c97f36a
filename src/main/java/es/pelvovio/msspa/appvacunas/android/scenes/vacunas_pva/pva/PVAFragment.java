/*
 * Loads one person's vaccination schedule and shows it either as a list grouped by month or as a
 * table of vaccines against months. onCreate reads the arguments and onCreateView binds the views,
 * sets up the list and calls loadData, which asks PVAManager for the data. On success,
 * reloadRecyclerView groups the entries by period into mapPVA, collects the vaccine rows and sorts
 * the months, and reloadListRecyclerView then builds the list items. matrixConfiguration starts
 * MatrixTask, which builds the table cells in the background and fills the grid and its fixed
 * first column on the UI thread. refreshData clears this shared state and loads again, and the
 * hosting activity must implement OnPVAFragmentInteraction for rotation control and the landscape
 * screen.
 */
package es.pelvovio.msspa.appvacunas.android.scenes.vacunas_pva.pva;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.jfmargar.dasrecyclerview.RecyclerAdapter;
import es.jfmargar.dasrecyclerview.RecyclerItem;
import es.pelvovio.msspa.appvacunas.android.R;
import es.pelvovio.msspa.appvacunas.android.app.tools.CalculationTools;
import es.pelvovio.msspa.appvacunas.android.data.BusinessCallback;
import es.pelvovio.msspa.appvacunas.android.data.entity.Beneficiario;
import es.pelvovio.msspa.appvacunas.android.data.entity.EncapsuledPVAList;
import es.pelvovio.msspa.appvacunas.android.data.entity.PVA;
import es.pelvovio.msspa.appvacunas.android.data.entity.PVARow;
import es.pelvovio.msspa.appvacunas.android.data.entity.SexEnum;
import es.pelvovio.msspa.appvacunas.android.data.entity.Vacuna;
import es.pelvovio.msspa.appvacunas.android.scenes.LoadingFragment;
import es.pelvovio.msspa.appvacunas.android.scenes.vacunas_detail.VacunaDetailActivity;
import es.pelvovio.msspa.appvacunas.android.scenes.vacunas_pva.EmptyRecyclerItem;
import es.pelvovio.msspa.appvacunas.android.scenes.vacunas_pva.SectionRecyclerItem;
import es.pelvovio.msspa.appvacunas.android.scenes.vacunas_pva.VacunaPVARecyclerAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public class PVAFragment extends LoadingFragment {

    // ---------- Constants ----------

    private final static String ARG_BENEFICIARIO = "beneficiario";
    /**
     * Both keys are written into the arguments Bundle by newInstance and read back in onCreate.
     */
    private final static String ARG_LANDSCAPE = "isLandscape";


    // ---------- Fields ----------

    // User info
    protected Beneficiario beneficiario;

    @BindView(R.id.containerFilter)
    protected LinearLayout containerFilter;

    /**
     * Disabled state is lifted at the end of MatrixTask.onPostExecute, once the table has been
     * built.
     */
    @BindView(R.id.containerSexFilter)
    public LinearLayout containerSexFilter;

    /**
     * Set in onCreate only when arguments exist; it is used for month labels and for inflating the
     * fixed-column cards.
     */
    protected Context context;

    @BindView(R.id.emptyView)
    RelativeLayout emptyView;


    @BindView(R.id.rvPVA)
    RecyclerView rvPVA;

    /**
     * Drives rvPVA over lstItem; the click listener looks up the tapped item in lstItem by adapter
     * position.
     */
    VacunaPVARecyclerAdapter adapter;

    /**
     * Created only in MatrixTask.onPostExecute, so it stays null until the first table build;
     * refreshData checks for that.
     */
    VacunaPVARecyclerAdapter matrixAdapter;

    /**
     * Holds, in order, a section header per month, that month's entries, and one trailing empty
     * item.
     */
    List<RecyclerItem> lstItem = new ArrayList<>();

    @BindView(R.id.rvMatrix)
    RecyclerView rvMatrix;

    /**
     * Filled column by column by reloadMatrixRecyclerView: a month title followed by one cell per
     * vaccine row.
     */
    List<RecyclerItem> matrixListItem = new ArrayList<>();

    @BindView(R.id.tvHelp)
    TextView tvHelp;

    @BindView(R.id.tvTextoNacidos)
    TextView tvTextoNacidos;


    /**
     * Guards matrixConfiguration so MatrixTask runs once per load; refreshData resets it to false.
     */
    protected boolean loaded = false;

    // Interface with the activity that hosts it
    private OnPVAFragmentInteraction mListener;

    // Data for table view mode
    Map<Integer, List<PVA>> mapPVA = new HashMap<>();
    /**
     * Distinct periods taken from mapPVA's keys, sorted ascending; null until the first successful
     * load.
     */
    List<Integer> months;
    /**
     * Keeps insertion order, and entries that PVARow treats as equal are kept once.
     */
    LinkedHashSet<PVARow> rowsVacuna = new LinkedHashSet<>();
    /**
     * The same sorted order feeds both the matrix cells and the fixed column, so the labels line
     * up with the cells.
     */
    ArrayList<PVARow> rowsVacunaSorted = new ArrayList<>();
    /**
     * Keeps the inflated fixed-column cards so that refreshData can remove them from
     * containerFixedCol.
     */
    ArrayList<CardView> listRows = new ArrayList<>();

    private boolean landscapeLaunched = false;

    /**
     * True only for the instance shown on the landscape screen; it is read from the arguments in
     * onCreate.
     */
    private boolean isLandscape = false;



    // Table view components
    @BindView(R.id.svTable)
    ScrollView svTable;

    @BindView(R.id.tvSelectVisualization)
    TextView tvSelectVisualization;

    @BindView(R.id.containerFixedCol)
    LinearLayout containerFixedCol;



    /**
     * Factory
     */
    public static PVAFragment newInstance(Beneficiario beneficiario, boolean isLandscape) {
        PVAFragment fragment = new PVAFragment();
        Bundle args = new Bundle();

        args.putSerializable(ARG_BENEFICIARIO, beneficiario);
        // putSerializable boxes the boolean, and onCreate reads it back with getBoolean.
        args.putSerializable(ARG_LANDSCAPE, isLandscape);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return rvPVA;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, beneficiario and context stay null, and loadData then depends on
        // getSex alone.
        if (getArguments() != null) {
            beneficiario = (Beneficiario) getArguments().getSerializable(ARG_BENEFICIARIO);
            isLandscape = getArguments().getBoolean(ARG_LANDSCAPE);
            context = getActivity();
        }
    }

    @Override
    public void onConfigurationChanged(android.content.res.Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Launch the landscape view once and hide the container filter while in landscape
        int orientation = getResources().getConfiguration().orientation;
        // landscapeLaunched stops repeated configuration changes from launching the landscape screen more
        // than once while the device stays in landscape. onResume clears it once the device is
        // back in portrait.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE && !isLandscape && !landscapeLaunched) {
            // Only a portrait instance asks the host to open the landscape screen.
            mListener.launchLandscape(beneficiario);
            landscapeLaunched = true;
        }
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            containerFilter.setVisibility(View.GONE);
        } else {
            containerFilter.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        // Close this screen when it is not the landscape one but the device is in landscape
        int orientation = this.getResources().getConfiguration().orientation;
        boolean isLandscapeNow = orientation == Configuration.ORIENTATION_LANDSCAPE;
        // A portrait instance that resumes while the device is in landscape closes its own
        // activity.
        if(!isLandscape && isLandscapeNow) {
            getActivity().finish();
        }

        if (!isLandscapeNow) {
            landscapeLaunched = false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_pva, container, false);
        // Binding must come before initView, because initView and loadData touch the bound views.
        ButterKnife.bind(this, rootView);
        initView();
        loadData();
        return rootView;
    }

    // ---------- Init ----------

    /**
     * Init view.
     */
    protected void initView() {
        //if it is no landscape we will disable screen rotation
        if (!isLandscape) {
            // The portrait list keeps rotation locked; switching to the table unlocks it through
            // matrixConfiguration.
            mListener.disableScreenRotation();
        } else {
            containerFilter.setVisibility(View.GONE);
            tvHelp.setVisibility(View.GONE);
        }
        initRecyclerView();

    }


    // ---------- Data Loading ----------

    protected void loadData() {
        // Reset state
        hideEmptyView();

        showProgress();

        // Get calendar data from business
        if( (beneficiario != null && beneficiario.getSexo() != null) || (getSex() != null)) {
            getPVAFromManager();
        }
        else {
            showEmptyView(getString(R.string.error_download_service));
            hideProgress();
        }
    }


    /**
     * Loads a PVA from API through the manager.
     */
    private void getPVAFromManager() {
        PVAManager.getPVA(beneficiario, getSex(), new BusinessCallback<EncapsuledPVAList>() {
            @Override
            public void success(final EncapsuledPVAList pvaList) {
                // Skips all UI work if the fragment is no longer attached to an activity when the
                // result arrives.
                if(getActivity() != null) {
                    // Reload List
                    reloadRecyclerView(pvaList.getLstPVA());

                    if (pvaList.getStartDate() != null && !pvaList.getStartDate().isEmpty()) {
                        tvTextoNacidos.setText(getString(R.string.texto_nacidos) + " " + pvaList.getStartDate());
                    }

                    reloadListRecyclerView(months);
                    hideProgress();
                }
            }

            @Override
            public void failure(Object errorResponse) {
                if(getActivity() != null) {
                    String errorMessage = getString(R.string.error_download_service);
                    showEmptyView(errorMessage);
                    hideProgress();
                }
            }
        });
    }

    private void initRecyclerView() {
        // List
        rvPVA.setHasFixedSize(true);

        // Linear layout manager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rvPVA.setLayoutManager(linearLayoutManager);

        // Click listener
        RecyclerAdapter.ViewHolder.ClickListener clickListener = new RecyclerAdapter.ViewHolder.ClickListener() {
            @Override
            public void onClick(View view, int position, boolean isLongClick) {

                RecyclerItem item = lstItem.get(position);
                // Section headers and the trailing empty item are not tappable; every other item
                // is a PVARecyclerItem.
                if (!(item instanceof EmptyRecyclerItem) && !(item instanceof SectionRecyclerItem)) {

                    PVA pvaSelected = ((PVARecyclerItem) lstItem.get(position)).getPva();

                    // The detail screen receives a Vacuna carrying only the id and the name of the
                    // tapped entry.
                    Vacuna vacuna = new Vacuna();
                    vacuna.setId(pvaSelected.getId());
                    vacuna.setNombre(pvaSelected.getNombre());

                    Intent intent = new Intent(getActivity(), VacunaDetailActivity.class);
                    intent.putExtra(Vacuna.class.getName(), vacuna);
                    startActivity(intent);
                }
            }
        };

        // Adapter
        adapter = new VacunaPVARecyclerAdapter(lstItem, R.layout.cardview_pva, R.layout.cardview_section, getContext(), true);
        adapter.setClickListener(clickListener);
        rvPVA.setAdapter(adapter);

    }

    /**
     * Refresh the view when the data is loaded,
     *
     * @param lstPva list of PVA loaded
     */
    private void reloadRecyclerView(final List<PVA> lstPva) {
        if (!lstPva.isEmpty()) {
            hideEmptyView();
            // The landscape instance keeps them hidden, as initView left them.
            if (!isLandscape) {
                containerFilter.setVisibility(View.VISIBLE);
                tvHelp.setVisibility(View.VISIBLE);
            }
        } else {
            String displayError = getString(R.string.no_es_posible_mostrar_pva);
            showEmptyView(displayError);

            // INVISIBLE rather than GONE, so the hidden views still take up their space in the
            // layout.
            containerFilter.setVisibility(View.INVISIBLE);
            tvHelp.setVisibility(View.INVISIBLE);
        }


        // Groups entries by period and adds to what mapPVA already holds; only refreshData
        // replaces the map. For example, periods 12, 2, 12 for entries a, b, c give {2: [b], 12:
        // [a, c]}.
        List<PVA> auxList;
        for (PVA pva : lstPva) {
            if ((auxList = mapPVA.get(pva.getPeriodo()))==null) {
                auxList = new ArrayList<>();
                mapPVA.put(pva.getPeriodo(), auxList);
            }

            auxList.add(pva);

            rowsVacuna.add(new PVARow(pva.getNombre(), pva.getId()));
        }

        // With the example above, months becomes [2, 12] after sorting, whatever the map's key
        // order was.
        months = new ArrayList<>();
        months.addAll(mapPVA.keySet());

        // We sort the months in ascending order.
        Collections.sort(months, new Comparator<Integer>() {
            @Override
            public int compare(Integer o1, Integer o2) {
                return o1.compareTo(o2);
            }
        });
    }

    private void reloadListRecyclerView(List<Integer> months) {
        // With months [2, 12], the list becomes [section 2, b, section 12, a, c, empty].
        lstItem.clear();

        String sMonth;
        for (Integer month : months) {
            sMonth = CalculationTools.getMonthString(context, month, false);
            lstItem.add(new SectionRecyclerItem(sMonth));
            // Each month comes from mapPVA's keys, so this lookup always finds a non-empty list.
            for (PVA pva : mapPVA.get(month)) {
                lstItem.add(new PVARecyclerItem(pva));
            }
        }
        lstItem.add(new EmptyRecyclerItem());
        adapter.notifyDataSetChanged();
        // This also starts the table build, which happens only once per loaded flag; a list on
        // screen keeps its label and locked rotation.
        matrixConfiguration();
        if (rvPVA.getVisibility() == View.VISIBLE) {
            listConfiguration();
        }
    }

    /**
     * Called from MatrixTask.doInBackground, off the UI thread. For months [2, 12] and rows [A,
     * B], it produces [title 2, A?, B?, title 12, A?, B?], where each cell tells whether that
     * vaccine appears in that month.
     */
    private void reloadMatrixRecyclerView(final List<Integer> months) {
        matrixListItem.clear();

        // Carries over between cells, but each cell's inner loop overwrites it before use.
        boolean add = true;
        List<String> lsVacunas = new ArrayList<>();
        List<Integer> listMonths = new ArrayList<>();

        rowsVacunaSorted = new ArrayList<>();
        rowsVacunaSorted.addAll(rowsVacuna);

        Collections.sort(rowsVacunaSorted, new Comparator<PVARow>() {
            @Override
            public int compare(PVARow o1, PVARow o2) {
                return o1.compareTo(o2);
            }
        });

        for (PVARow pvaRow : rowsVacunaSorted) {
            lsVacunas.add(pvaRow.toString());
        }

        listMonths.addAll(months);

        for (int i = 0; i < listMonths.size(); i++) {
            for (int j = 0; j < lsVacunas.size(); j++) {
                if (j == 0) {
                    // months.get(i) and listMonths.get(i) hold the same value here; the long month
                    // form is requested for the table titles.
                    String sMonth = CalculationTools.getMonthString(context, months.get(i), true);
                    matrixListItem.add(new SectionRecyclerItem(sMonth));
                }

                List<PVA> lstPVA = mapPVA.get(listMonths.get(i));

                // Months come from mapPVA's keys, each holding at least one entry, so every month
                // gets one cell per row.
                if (lstPVA != null && !lstPVA.isEmpty()) {
                    for (PVA pva : lstPVA) {
                        // A cell is marked when any entry of that month has a name equal to the
                        // row's label; the loop stops at the first match, otherwise the last
                        // comparison leaves add false.
                        add = pva.getNombre().equals(lsVacunas.get(j));
                        if (add)
                            break;
                    }

                    matrixListItem.add(new PVAMatrixRecyclerItem(add));
                }
            }
        }
    }

    @OnClick(R.id.containerPeriodFilter)
    public void onClickSelectVisualization() {
        // Toggles between the two views; each branch also sets the label and the rotation policy
        // for the view it shows.
        if (svTable.getVisibility() == View.VISIBLE) {
            svTable.setVisibility(View.INVISIBLE);
            rvPVA.setVisibility(View.VISIBLE);
            listConfiguration();
        } else {
            svTable.setVisibility(View.VISIBLE);
            rvPVA.setVisibility(View.INVISIBLE);
            matrixConfiguration();
        }
    }

    protected void listConfiguration() {
        tvSelectVisualization.setText(getString(R.string.ordenar_por_edad));
        mListener.disableScreenRotation();
    }

    /**
     * Unlocks rotation for the table and starts the one-time table build unless it has already run
     * since the last refresh.
     */
    protected void matrixConfiguration() {
        tvSelectVisualization.setText(getString(R.string.ordenar_por_vacuna));
        mListener.enableScreenRotation();
        if (!loaded) {
            new MatrixTask().execute();
            loaded = true;
        }
    }

    /**
     * Builds the matrix view data in background and fills the table afterwards.
     */
    class MatrixTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            showProgress();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            rvMatrix.setHasFixedSize(true);

            // A horizontal grid with one title plus one cell per row in each column. With 3
            // vaccines the span count is 4, which matches the title-then-cells order of
            // matrixListItem.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(
                    getContext(),
                    rowsVacuna.size() + 1,
                    LinearLayoutManager.HORIZONTAL,
                    false
            );
            rvMatrix.setLayoutManager(gridLayoutManager);

            matrixAdapter = new VacunaPVARecyclerAdapter(matrixListItem, R.layout.cardview_matrix_cell, R.layout.cardview_matrix_title, getContext(), false);
            rvMatrix.setAdapter(matrixAdapter);

            // Uses the same sorted order as the matrix cells, so each fixed label sits beside its
            // row of cells.
            for (final PVARow row : rowsVacunaSorted) {
                // Inflated without a parent, so the layout params are set explicitly below.
                CardView cardRow = (CardView) LayoutInflater.from(context).inflate(R.layout.cardview_fixed_col, null);
                cardRow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Vacuna vacuna = new Vacuna();


                        vacuna.setNombre(row.toString());
                        vacuna.setId(row.getId());

                        Intent intent = new Intent(getActivity(), VacunaDetailActivity.class);
                        intent.putExtra(Vacuna.class.getName(), vacuna);
                        startActivity(intent);
                    }
                });

                ((TextView) cardRow.findViewById(R.id.text)).setText(row.toString());

                // Converts 45dp to pixels for the screen density; at density 2.0 that is 90px,
                // which the cast then truncates to an int.
                float rowHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45f, context.getResources().getDisplayMetrics());
                cardRow.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) rowHeight));

                containerFixedCol.addView(cardRow);
                listRows.add(cardRow);
            }

            matrixAdapter.notifyDataSetChanged();

            hideProgress();

            containerSexFilter.setEnabled(true);
        }

        @Override
        protected Void doInBackground(Void... params) {

            // months is still null if the table is requested before any data has loaded, and then
            // no cells are built.
            if (months != null && rowsVacuna != null) {
                reloadMatrixRecyclerView(months);
            }
            return null;
        }
    }


    // ---------- Java lifecycle ----------

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time if the host activity does not implement the interface, since every
        // rotation and landscape call goes through mListener.
        if (context instanceof OnPVAFragmentInteraction) {
            mListener = (OnPVAFragmentInteraction) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnPVAFragmentInteraction");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Locks rotation again before the listener reference is dropped.
        mListener.disableScreenRotation();
        mListener = null;
    }

    @Override
    protected void refreshData() {
        // lstItem is cleared in place, while the other collections below are replaced with new
        // instances.
        lstItem.clear();

        // Removes only the cards this fragment added, which leaves any other children of
        // containerFixedCol in place.
        for (CardView cardRow : listRows) {
            containerFixedCol.removeView(cardRow);
        }

        rowsVacuna = new LinkedHashSet<>();
        mapPVA = new HashMap<>();
        months = new ArrayList<>();
        listRows = new ArrayList<>();
        matrixListItem = new ArrayList<>();
        // Allows matrixConfiguration to start the table build again after the reload.
        loaded = false;
        // Builds the list adapter if view setup has not done so yet, so the notify below has an
        // adapter to call.
        if (adapter == null) {
            initRecyclerView();
        }
        adapter.notifyDataSetChanged();
        if (matrixAdapter != null)
            matrixAdapter.notifyDataSetChanged();

        loadData();

    }

    @Override
    @OnClick(R.id.btnEmptyView)
    public void onClickBtnEmptyView() {
        refreshData();
    }


    // ---------- Analytics ----------

    @Override
    public String getContentName() {
        return getString(R.string.analytic_name_pva);
    }


    /**
     * Interface for messaging with the activity that hosts this fragment.
     */
    public interface OnPVAFragmentInteraction {
        void disableScreenRotation();

        void enableScreenRotation();

        void launchLandscape(Beneficiario beneficiario);
    }


    // ---------- PVAFragment Customization ----------

    /**
     * Returns the sex according to the sex filter; null by default.
     * @return Sex filter.
     */
    public SexEnum getSex() {
        // Public and overridable; a non-null value here is passed to PVAManager and also lets
        // loadData proceed without the beneficiario's sex.
        return null;
    }
}
