/*
 * Describes one row of the beneficiary list as a list of view packs, each pairing a view id, a
 * view class and the value to show in it. A header row carries a caption and either a
 * single-person or a group icon. A person row carries the name, a subtitle, reminder icon, text
 * and button with its listener, and an image resource. The type string tells BeneficiariosAdapter
 * which layout the row needs.
 */
package es.pelvovio.msspa.appvacunas.android.scenes.menu.beneficiarios;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import es.jfmargar.dasrecyclerview.RecyclerItem;
import es.jfmargar.dasrecyclerview.ViewPack;
import es.pelvovio.msspa.appvacunas.android.R;
import es.pelvovio.msspa.appvacunas.android.app.MyApp;
import es.pelvovio.msspa.appvacunas.android.app.tools.CalculationTools;
import es.pelvovio.msspa.appvacunas.android.app.tools.ResourceTools;
import es.pelvovio.msspa.appvacunas.android.data.entity.Beneficiario;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BeneficiarioRecyclerItem extends RecyclerItem implements Serializable {

    /**
     * Row type codes read by BeneficiariosAdapter.getItemViewType: NORMAL and USER rows use the
     * card layout, and HEADER rows use the header layout.
     */
    public static String NORMAL = "0";
    public static String USER = "1";
    public static String HEADER = "2";

    String type;
    Beneficiario beneficiario;
    /**
     * Click listener for the reminder button. It may be null, and in that case the button pack
     * gets an empty listener list.
     */
    View.OnClickListener reminderListener;

    public BeneficiarioRecyclerItem(Beneficiario beneficiario, String type, View.OnClickListener reminderListener) {
        this.beneficiario = beneficiario;
        this.type = type;
        this.reminderListener = reminderListener;
        init(beneficiario);
    }

    /**
     * Header rows set no beneficiary, so getBeneficiario returns null for them, and the fragment's
     * click handler uses that to ignore taps on headers.
     */
    public BeneficiarioRecyclerItem(String header, boolean multibeneficiario) {
        this.type = HEADER;
        initHeader(header, multibeneficiario);
    }

    public String getType() {
        return type;
    }

    private void initHeader(String header, boolean multibeneficiario) {
        ViewPack viewPackHeader = new ViewPack();
        viewPackHeader.setObject(header);
        viewPackHeader.setViewClass(TextView.class);
        viewPackHeader.setResource(R.id.tvHeader);

        // The fragment passes true for the beneficiaries section header, which gets the group
        // icon, and false for the user header, which gets the single-person icon.
        int headerResource = multibeneficiario ? R.drawable.icon_multiuser : R.drawable.icon_user;
        ViewPack imageViewPack = new ViewPack();
        imageViewPack.setObject(headerResource);
        imageViewPack.setViewClass(ImageView.class);
        imageViewPack.setResource(R.id.ivHeader);

        List<ViewPack> lstViewPack = new ArrayList<>();
        lstViewPack.add(viewPackHeader);
        lstViewPack.add(imageViewPack);
        setLstViewPack(lstViewPack);
    }

    private void initCommon(Beneficiario beneficiario) {
        ViewPack viewPackName = new ViewPack();
        viewPackName.setObject(beneficiario.getNombre());
        viewPackName.setViewClass(TextView.class);
        viewPackName.setResource(R.id.cardTitle);

        // Example: a getNusha value of "AN1" with a birth date becomes "AN1  |  " followed by the
        // age text CalculationTools derives from that date; without a birth date the subtitle is
        // just "AN1".
        String subtitle = beneficiario.getNusha();
        if (beneficiario.getBirthDate() != null) {
            subtitle += "  |  " + CalculationTools.getMonthByBirthDateString(MyApp.getInstance().getContext(), beneficiario.getBirthDate(), false);
        }

        ViewPack viewPackSubtitle = new ViewPack();
        viewPackSubtitle.setObject(subtitle);
        viewPackSubtitle.setViewClass(TextView.class);
        viewPackSubtitle.setResource(R.id.cardSubtitle);

        ViewPack viewPackImageReminder = new ViewPack();
        // The reminder icon gets no data; only the visibility set below matters for it.
        viewPackImageReminder.setObject(null);
        viewPackImageReminder.setResource(R.id.ivReminder);
        viewPackImageReminder.setViewClass(ImageView.class);

        ViewPack viewPackTextReminder = new ViewPack();
        viewPackTextReminder.setObject(beneficiario.getTextoAviso());
        viewPackTextReminder.setResource(R.id.tvReminder);
        viewPackTextReminder.setViewClass(TextView.class);

        ViewPack viewPackButtonReminder = new ViewPack();
        viewPackButtonReminder.setResource(R.id.btnReminder);
        viewPackButtonReminder.setViewClass(Button.class);
        // The button pack always holds a list of listeners, which is empty when reminderListener
        // is null.
        List<View.OnClickListener> listenerList = new ArrayList<>();
        if (reminderListener != null) {
            listenerList.add(reminderListener);
        }
        viewPackButtonReminder.setObject(listenerList);

        //Si el aviso no está vacío mostramos los elementos mencionados
        if (beneficiario.getTextoAviso() != null) {
            viewPackImageReminder.setVisibility(View.VISIBLE);
            viewPackTextReminder.setVisibility(View.VISIBLE);
            viewPackButtonReminder.setVisibility(View.VISIBLE);
        } else { //Si no ocultamos los elementos mencionados
            viewPackImageReminder.setVisibility(View.GONE);
            viewPackTextReminder.setVisibility(View.GONE);
            viewPackButtonReminder.setVisibility(View.GONE);
        }

        List<ViewPack> lstViewPack = new ArrayList<>();
        lstViewPack.add(viewPackName);
        lstViewPack.add(viewPackSubtitle);
        lstViewPack.add(viewPackImageReminder);
        lstViewPack.add(viewPackTextReminder);
        lstViewPack.add(viewPackButtonReminder);
        setLstViewPack(lstViewPack);
    }

    /**
     * initCommon must run first, because it creates the list that addImageViewPack appends to.
     */
    private void init(Beneficiario beneficiario) {
        initCommon(beneficiario);
        addImageViewPack(beneficiario);
    }

    private void addImageViewPack(Beneficiario beneficiario) {
        //Recurso para la imagen
        ViewPack viewPackImage = new ViewPack();
        // ResourceTools picks the drawable from the beneficiary's own data.
        viewPackImage.setObject(ResourceTools.getResourceFromBeneficiario(beneficiario));
        viewPackImage.setResource(R.id.cardImage);
        viewPackImage.setViewClass(ImageView.class);

        //Añadidmos a la lista original que apunta a la lista que utiliza el adaptador
        getLstViewPack().add(viewPackImage);
    }

    public Beneficiario getBeneficiario() {
        return beneficiario;
    }
}
