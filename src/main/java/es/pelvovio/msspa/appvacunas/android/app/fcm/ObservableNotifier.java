package es.pelvovio.msspa.appvacunas.android.app.fcm;

import java.util.Observable;

/**
 * Carries the last push registration or unregistration result to observers.
 */
public class ObservableNotifier extends Observable {

    Boolean success;


    boolean isRegistration;



    public ObservableNotifier(Boolean success)
    {
        this.success = success;

    }


    public boolean isRegistration()
    {
        return isRegistration;
    }

    /**
     * @param success the success to set
     * @param isRegistration whether the result belongs to a registration
     */
    public void setResult(Boolean success, Boolean isRegistration)

    {
        this.success = success;
        this.isRegistration = isRegistration;

        this.setChanged();
        this.notifyObservers();
    }

    /**
     * @return the success
     */
    public Boolean getSuccess()
    {
        return success;
    }



}
