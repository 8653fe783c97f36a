package es.pelvovio.msspa.appvacunas.android.scenes;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import es.pelvovio.msspa.appvacunas.android.R;
import es.pelvovio.msspa.appvacunas.android.app.GlobalInfo;

/**
 * Clase para tratar aspectos comunes de los fragments que muestran un progressbar y un listado con la opción de recargar datos en caso de fallo en la carga.
 */
public abstract class LoadingFragment extends GlobalFragment implements LoadingInterface {

    @BindView(R.id.progressGlobal)
    protected RelativeLayout progressGlobal;

    @BindView(R.id.tvErrorText)
    TextView tvErrorText;

    @BindView(R.id.emptyView)
    RelativeLayout emptyView;


    public LoadingFragment() {
        // Required empty public constructor
    }

    /**
     * Método abstracto que será desarrollado en cada fragment para obtener el recyclerview de cada uno de ellos.
     */
    protected abstract RecyclerView getRecyclerView();


    /**
     * Método para recargar datos que se llama desde "onClickBtnEmptyView"
     */
    protected abstract void refreshData();

    /**
     * The retry button just delegates to the subclass reload.
     */
    @OnClick(R.id.btnEmptyView)
    public void onClickBtnEmptyView() {
        refreshData();
    }

    /***
     * Muestra la vista con error
     * @param msg texto a mostrar
     */
    protected void showEmptyView(String msg) {
        // Only fills the error text and shows the panel. The progress spinner is not touched here.
        tvErrorText.setText(msg);
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Ocultar la vista con error
     */
    protected void hideEmptyView() {
        emptyView.setVisibility(View.GONE);
    }

    /**
     * The spinner is shown as soon as the view exists and stays until hideProgress is called.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showProgress();
    }

    @Override
    public void showProgress() {
        // In demo mode the spinner is neither shown nor hidden, so it keeps the visibility set by
        // the layout.
        if (!GlobalInfo.demoMode) {
            progressGlobal.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgress() {
        if (!GlobalInfo.demoMode) {
            progressGlobal.setVisibility(View.GONE);
        }
    }


}
