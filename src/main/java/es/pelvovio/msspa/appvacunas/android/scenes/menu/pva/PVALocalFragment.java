/*
 * Shows the plan view from PVAFragment with a sex filter that starts at WOMAN and flips on each
 * tap. onCreateView inflates its own layout, binds the views, runs the base initView and then
 * makes the filter container visible. Each resume and each filter tap clear loaded and call
 * refreshData, and getSex exposes the current choice to the base class.
 */
package es.pelvovio.msspa.appvacunas.android.scenes.menu.pva;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.pelvovio.msspa.appvacunas.android.R;
import es.pelvovio.msspa.appvacunas.android.data.entity.SexEnum;
import es.pelvovio.msspa.appvacunas.android.scenes.vacunas_pva.pva.PVAFragment;

public class PVALocalFragment extends PVAFragment {


    @BindView(R.id.tvSelectSexVisualization)
    TextView tvSelectSexVisualization;

    /**
     * Only MAN and WOMAN are ever assigned here; setFilterText shows the mujer label for any value
     * other than MAN.
     */
    SexEnum sex = SexEnum.WOMAN;

    public static PVALocalFragment newInstance() {
        return new PVALocalFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pva_local, container, false);
        ButterKnife.bind(this, view);

        // The base class field context is filled before initView runs.
        context = getActivity();
        initView();
        containerSexFilter.setVisibility(View.VISIBLE);
        setFilterText();
        return view;
    }

    private void setFilterText() {
        if (sex.equals(SexEnum.MAN)) {
            tvSelectSexVisualization.setText(R.string.hombre);
        } else {
            tvSelectSexVisualization.setText(R.string.mujer);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onResume() {
        super.onResume();
        // loaded is cleared before every refreshData call, on resume just as after a filter
        // change.
        loaded = false;
        refreshData();
    }



    @Override
    public String getContentName(){
        return getString(R.string.analytic_name_pva_local);
    }

    @OnClick(R.id.containerSexFilter)
    public void onClickSelectSexFilter() {
        // Toggle: MAN becomes WOMAN and anything else becomes MAN. The new sex is stored and the
        // label updated before refreshData, so getSex already returns the new value during that
        // call. The filter container is disabled here, and no code in this class enables it again.
        if (sex.equals(SexEnum.MAN)) {
            sex = SexEnum.WOMAN;
        } else {
            sex = SexEnum.MAN;
        }

        loaded = false;
        containerSexFilter.setEnabled(false);
        setFilterText();
        refreshData();
    }

    @Override
    public SexEnum getSex(){
        return sex;
    }


}
