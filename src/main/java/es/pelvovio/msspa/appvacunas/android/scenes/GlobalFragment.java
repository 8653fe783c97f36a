package es.pelvovio.msspa.appvacunas.android.scenes;

import androidx.fragment.app.Fragment;

import es.pelvovio.msspa.appvacunas.android.app.tools.AnalyticsTools;

/**
 * Fragment base que se extiende del resto.
 */
public abstract class GlobalFragment extends Fragment implements AnalyticsMethods{

    public GlobalFragment() {
        // Required empty public constructor
    }

    /**
     * Logs on every start, so returning to this fragment counts as a new view.
     */
    @Override
    public void onStart() {
        super.onStart();
        AnalyticsTools.logFabricContentView(getContentName());
    }

}
